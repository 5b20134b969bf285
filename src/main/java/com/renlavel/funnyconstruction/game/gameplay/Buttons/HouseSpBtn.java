/*
 * Draws a building-selection button that adds a lock icon or a row of stars, plus a text label, on
 * top of the sprite button. The constructor loads both icons into one animated object and builds
 * the label. On every frame, act picks which icon to show and moves the icon and label to follow
 * the button, and draw paints them after the button itself. The lock flag and star count can
 * change at any time through the setters and take effect on the next act and draw.
 */
package com.renlavel.funnyconstruction.game.gameplay.Buttons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.renlavel.funnyconstruction.game.gameObject.Base.AnimObject;
import com.renlavel.funnyconstruction.game.gameplay.Ttf;

public class HouseSpBtn extends SpriteButton {
    /**
     * Holds the inverse of the lock argument the setters receive: true here means the lock icon is
     * shown and no stars are drawn.
     */
    private boolean lock=true;
    private int star_level=0;
    private AnimObject state;
    private Ttf ttf;
    private String advStrName;
    
    public HouseSpBtn(String button_name, FileHandle texture_normal, FileHandle texture_down, float x, float y, boolean lock, int star_level) {
        super(button_name, texture_normal, texture_down, x, y);
        
        this.state = new AnimObject("STATE");
        this.state.CreateAnimations("STAR", new Texture(Gdx.files.internal("state/star.png")),1,1,0f);
        this.state.CreateAnimations("LOCK", new Texture(Gdx.files.internal("state/lock.png")),1,1,0f);
        
        // Inverted as in the setters, so passing true leaves this field false and stars are shown.
        this.lock = !lock;
        this.star_level = star_level;
        
        // The initial "# " text lasts only until the first draw, which replaces it with the button
        // name followed by advStrName.
        this.ttf = new Ttf("# " + this.getName(), this.getX(), this.getY(), 40);
        this.ttf.setScale(2f);
        this.ttf.setColor(0, 0, 0.7f, 0.8f);
    }
    
    /**
     * Функция установки блока
     * @param lock состояние блока, true - открытая постройка , false - закрытая постройка
     */
    public void SetLock(boolean lock){
        this.lock = !lock;
    }
    
    /**
     * Функция установки коичества звёзд
     * @param star_level количество звёзд
     */
    public void SetStarLevel(int star_level){
        this.star_level = star_level;
    }
    
    /**
     * Установить строку с именем приключения.
     * @param advStrName 
     */
    public void SetAdvStrName(String advStrName){
        this.advStrName = advStrName;
    }
    /**
     * Функция установки блока и количества звёзд
     * @param lock состояние блока, true - открытая постройка , false - закрытая постройка
     * @param star_level количество звёзд
     */
    public void SetLockAndStarLevel(boolean lock, int star_level){
        this.lock = !lock;
        this.star_level = star_level;
    }
    
    @Override
    public void act(float delta){
        super.act(delta);
        if(this.lock){
            this.state.SetCurrentAnimation("LOCK");
        }else{
            this.state.SetCurrentAnimation("STAR");
        }
        // Puts the lock icon 16 pixels in from the button's right edge and 16 pixels up from its
        // bottom.
        this.state.setPosition(this.getX()+this.getWidth()-this.state.getWidth()-16, this.getY()+16);
        this.ttf.setPosition(this.getX()+40, this.getY()+this.getHeight()/1.5f);
        
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Rebuilt every frame from the name and advStrName; if SetAdvStrName was never called,
        // string concatenation appends the text null.
        this.ttf.setName(this.getName() + this.advStrName);
        if(!this.lock){
            // Stars run leftward from the right edge: with star_level 3 and icon width w they
            // start at right minus w, minus 2w and minus 3w; zero or a negative level draws none.
            for (int i=0;i<this.star_level;i++) {
                this.state.drawWpos(batch, parentAlpha, this.getX()+this.getWidth()-this.state.getWidth()*(i+1), this.getY()+16);
            }
        }else{
            this.state.draw(batch, parentAlpha);
        } 
        this.ttf.draw(batch, parentAlpha);
        
    } 
    
    @Override
    public void dispose(){
        super.dispose();
        this.state.deleteWhithoutScreenStage();
        this.ttf.delete();
    }
}

/*
 * A scene actor that draws its own name as text, using a font generated from fonts/1.ttf at the
 * given pixel size. The generator is disposed right after building the font. The font stays in use
 * until delete disposes it and removes the actor from the shared stage.
 */
package com.renlavel.funnyconstruction.game.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.renlavel.funnyconstruction.game.gameplay.Screens.Scr;

public class Ttf extends Actor{
    FreeTypeFontGenerator generator; 
    FreeTypeFontGenerator.FreeTypeFontParameter parameter;
    private BitmapFont font; 
    
    public Ttf(String text, float x, float y, int text_size){
        this.setName(text);
        this.setX(x);
        this.setY(y);
        
        this.generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/1.ttf"));
        this.parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        this.parameter.size = text_size;
        this.parameter.minFilter = Texture.TextureFilter.Linear;
	this.parameter.magFilter = Texture.TextureFilter.Linear;
        
        this.font = this.generator.generateFont(this.parameter);
        this.parameter = null;
        this.generator.dispose();
    }

    @Override
    public void act(float delta){
        super.act(delta);
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha) { 
        // Actor color and scale are copied to the font before each draw; the text is offset right
        // by half the actor height and up by a full height, and the height stays 0 unless it is
        // set.
        this.font.setColor(getColor());
        this.font.getData().setScale(this.getScaleX(), this.getScaleY());
        this.font.draw(batch, getName(), getX()+getHeight()/2, getY()+getHeight());
        
    }
    //Возвратить шрифт, для дальнейшего его отображения
    public BitmapFont GetFont(){
        return this.font;
    }
    public void delete() {
        try{
            this.font.dispose();
            Scr.stage.getActors().removeValue(this, true);
        }catch(NullPointerException e){}
    }
}

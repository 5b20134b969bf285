/*
 * Draws one background image as a scene2d actor whose name picks its behaviour. "5" is stretched
 * wide and only follows the vertical position of a reference actor. "2", "3" and "4" are parallax
 * layers that follow that actor at fractions of its coordinates. "C1", "C2", "C3" and "AB" drift
 * right and are respawned near the actor once they stray too far. Each act call first copies the
 * actor's scale and position into the sprite and then moves the actor, and Scr.cam_blockX and
 * Scr.cam_blockY freeze the parallax layers on each axis.
 */
package com.renlavel.funnyconstruction.game.gameObject.Entity;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.renlavel.funnyconstruction.game.Epic;
import com.renlavel.funnyconstruction.game.gameplay.Screens.Scr;

/**
 * Фоновая картинка
 */
public class Background extends Actor {
    private Sprite sprite;
    /**
     * Drift speed in units per second, added as delta * dx to x; with dx 17 and a 60 fps frame of
     * about 0.0167 s the image moves about 0.28 units.
     */
    private float dx = 1; // смитие облаков

    // координаты
    private Actor inPoint; // имет координаты, относительно которого следует скроллить фон

    public Background(String name, Texture t, Actor point){
        this.setName(name);
        this.sprite = new Sprite(t);
        this.inPoint = point;

        // A new Actor starts at 0,0, so every image begins at x -640, y -90 before the
        // name-specific cases below.
        this.setPosition(-640, this.getY() - 90);

        if(this.getName().contentEquals("5")){
            // act sets the width to the sprite width times this scale, so layer "5" becomes 4000
            // times wider than its texture.
            this.setScaleX(4000);
            this.setX(1000);
        } else if(this.getName().contentEquals("C1") || this.getName().contentEquals("C2") || this.getName().contentEquals("C3")){
            this.setX(Epic.GetMathRandomMaxToMin(1500, -600));
            this.setY(Epic.GetMathRandomMaxToMin(4000,1500));

            if(this.getName().contentEquals("C1")){dx = 17;} // обавлям скорость
            if(this.getName().contentEquals("C2")){dx = 15;}
            if(this.getName().contentEquals("C3")){dx = 10;}
            if(this.getName().contentEquals("AB")){dx = 16;}

            RealoadCloud();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The sprite takes the position before this frame's move below, so what is drawn trails
        // the actor by one act call.
        this.setWidth(sprite.getWidth() * this.getScaleX());
        this.setHeight(sprite.getHeight() * this.getScaleY());

        this.sprite.setScale(this.getScaleX(), this.getScaleY());
        this.sprite.setPosition(this.getX(), this.getY());

        if(this.getName().contentEquals("5")){ // стабильный фон, он ТОЛЬКО меняет свою Y позицию
            try {
                this.setY(this.inPoint.getY() - 400);
            } catch (NullPointerException e) {

            }
        } else if(this.getName().contentEquals("4")){
            try {
                // With inPoint.x at 1500, layer 4 lands at x 0, layer 3 at -500 and layer 2 at
                // -625, so lower-numbered layers move less with the reference actor; a null
                // inPoint leaves the layer where it was.
                if(!Scr.cam_blockX){this.setX(-1000 + (this.inPoint.getX() / 1.5f));}
                if(!Scr.cam_blockY){this.setY( (this.inPoint.getY() / 2f) - 300 - 90);}
            } catch (NullPointerException e) {
            }

        } else if(this.getName().contentEquals("3")){
            try {
                if(!Scr.cam_blockX){this.setX(-1000 + (this.inPoint.getX() / 3f));}
                if(!Scr.cam_blockY){this.setY( (this.inPoint.getY() / 3f) - 150 - 90);}
            } catch (NullPointerException e) {
            }

        } else if(this.getName().contentEquals("2")){
            try {
                if(!Scr.cam_blockX){this.setX(-1000 + (this.inPoint.getX() / 4f));}
                if(!Scr.cam_blockY){this.setY( (this.inPoint.getY() / 3.5f) - 90);}
            } catch (NullPointerException e) {
            }
        }
        // уничтожаем и выдаем картинка сусликов и облаков
        if(this.getName().contentEquals("C1") || this.getName().contentEquals("C2") || this.getName().contentEquals("C3") || this.getName().contentEquals("AB")){

            if(this.getName().contentEquals("AB")){
                // Adds sin(x / (dx * 5)) each frame, at most one unit up or down; with dx 20 the
                // wave repeats every 200 * pi, about 628 units of x.
                this.setY(this.getY() + ((float)Math.sin(this.getX() / (dx * 5f))));
            }
            this.setX(this.getX() + delta * dx);

            // Respawns once the image is more than 2000 units above or below the reference actor,
            // or has passed x 2000.
            if(Math.abs(inPoint.getY() - this.getY()) > 2000 || this.getX() > 2000){
                RealoadCloud();
            }
        }
    }

    @Override
    public void draw(Batch batch, float paent_alpha) {
        batch.setColor(1,1,1,1);
        // Resets the tint to opaque white so a colour left on the batch by earlier draws doesn't
        // tint the image.
        this.sprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.sprite.draw(batch, paent_alpha);
    }

    /**
     * Picks a new speed by name, then places the image between 1280 left and 1000 right of the
     * reference actor and between 400 and 1000 above it.
     */
    public void RealoadCloud() {
        if(this.getName().contentEquals("AB")){dx = Epic.GetMathRandomMaxToMin(30, 10);}
        if(this.getName().contentEquals("C1")){dx = Epic.GetMathRandomMaxToMin(20, 17);}
        if(this.getName().contentEquals("C2")){dx = Epic.GetMathRandomMaxToMin(16, 13);}
        if(this.getName().contentEquals("C3")){dx = Epic.GetMathRandomMaxToMin(12, 9);}

        this.setX(Epic.GetMathRandomMaxToMin(this.inPoint.getX() + 1000, this.inPoint.getX() - 1280));
        this.setY(Epic.GetMathRandomMaxToMin(this.inPoint.getY() + 1000, this.inPoint.getY() + 400));
    }

    public void dispose() {
        // Disposes the texture passed into the constructor, so any other user of that texture must
        // not draw it after this call.
        this.sprite.getTexture().dispose();
    }
}

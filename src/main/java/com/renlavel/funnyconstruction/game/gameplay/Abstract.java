/*
 * Loads its texture once, in the constructor. Each frame, draw moves the sprite to the actor's
 * current position and then draws it. The actor owns the texture: removing it from a stage does
 * not free the texture, so the owner must call dispose.
 */
package com.renlavel.funnyconstruction.game.gameplay;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Named actor drawn with one image, its "up" state; it takes the image's size.
 */
public class Abstract extends Actor {
    private Sprite spriteUp;

    public Abstract(String name, FileHandle FHUp) {
        setName(name);

        Texture up = new Texture(FHUp);
        // Linear filtering smooths the image when the viewport scales it away from its pixel size.
        up.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        spriteUp = new Sprite(up);
        setSize(spriteUp.getWidth(), spriteUp.getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The sprite keeps its own position, so it is synced here; the actor's rotation, scale and
        // colour are not applied.
        spriteUp.setPosition(getX(), getY());
        spriteUp.draw(batch, parentAlpha);
    }

    public void dispose() {
        spriteUp.getTexture().dispose();
    }
}

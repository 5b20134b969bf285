/*
 * Main menu with four labelled buttons on the right, a music toggle at the bottom left and a
 * background. Each render applies the music stat: 1 shows the toggle up and loops the background
 * music, -1 shows it down and stops it, and other values change nothing. Disposal deletes the
 * background first, so the remaining actors can be disposed as sprite buttons.
 */
package com.renlavel.funnyconstruction.game.gameplay.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.renlavel.funnyconstruction.game.Epic;
import com.renlavel.funnyconstruction.game.gameObject.Base.AnimObject;
import com.renlavel.funnyconstruction.game.gameplay.Buttons.SpriteButton;

public class Menu extends CoreScreen {
    private AnimObject bgrd = new AnimObject("MENU");
    private SpriteButton mus;

    public Menu(Viewport viewport) {
        super(viewport);

        bgrd.CreateAnimations("MENU", new Texture(Gdx.files.internal("bgrd/menu.jpg")), 1, 1, 0.0f);
        mus = new SpriteButton("MUS", Gdx.files.internal("but/mus.png"),
                Gdx.files.internal("but/musd.png"), 20, 85);

        stage.addActor(bgrd);
        // The four buttons share x 920 and sit at y 600, 475, 350 and 125, counted down from the
        // top right of the 1280 by 736 layout.
        stage.addActor(new SpriteButton("BUILD", Gdx.files.internal("but/build.png"),
                Gdx.files.internal("but/buildd.png"), 1280 - 360, 736 - 136));
        stage.addActor(new SpriteButton("CREATIVE", Gdx.files.internal("but/creative.png"),
                Gdx.files.internal("but/creatived.png"), 1280 - 360, 736 - 261));
        stage.addActor(new SpriteButton("RECORDS", Gdx.files.internal("but/records.png"),
                Gdx.files.internal("but/recordsd.png"), 1280 - 360, 736 - 386));
        stage.addActor(new SpriteButton("EXIT", Gdx.files.internal("but/exit.png"),
                Gdx.files.internal("but/exitd.png"), 1280 - 360, 736 - 611));
        stage.addActor(mus);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // The stat is read every frame, so the toggle and the music follow any change to it on the
        // next frame.
        if(Epic.stat.GetStatMusic() == 1) {
            mus.SetSpriteFixUp();
            Epic.pleerFE.PlayMusicLooping("FONE", 0.35f);
        }
        if(Epic.stat.GetStatMusic() == -1) {
            mus.SetSpriteFixDown();
            Epic.pleerFE.StopMusic();
        }

        stage.act();
        stage.draw();
    }

    @Override
    public void dispose() {
        // Deleting the background first leaves only sprite buttons on the stage for the cast in
        // the loop below.
        bgrd.delete(stage);
        mus.dispose();

        for (Actor sb : stage.getActors()) {
            ((SpriteButton)sb).dispose();
        }
        stage.dispose();
    }
}

/*
 * Shows one still image behind whatever else joins the stage. The image is wrapped in an animation
 * actor added first, and each frame the base class clears the screen before the stage acts and
 * draws.
 */
package com.renlavel.funnyconstruction.game.gameplay.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.renlavel.funnyconstruction.game.gameObject.Base.AnimObject;

/**
 * Screen with one image as its background; render acts and draws the stage.
 */
public class BgrdScreen extends CoreScreen {
    private AnimObject bgrd = new AnimObject("BGRD");

    public BgrdScreen(Viewport viewport, String wayBgrd) {
        super(viewport);

        bgrd.CreateAnimations("BGRD", new Texture(Gdx.files.internal(wayBgrd)), 1, 1, 0.0f);
        stage.addActor(bgrd);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // act() without an argument takes Gdx.graphics' frame delta capped at 1/30 s, not the
        // delta passed to render.
        stage.act();
        stage.draw();
    }

    @Override
    public void dispose() {
        // The background is removed first, while the stage is still alive; super.dispose then
        // frees the stage.
        bgrd.delete(stage);
        super.dispose();
    }
}

/*
 * Shows a help picture with a loading cloud while a level screen for the chosen map is built, then
 * hands over to that level on touch. show resets the build flag and the cloud to its loading look.
 * The first render after that builds the level screen. Once the static Scr.level_loaded flag is
 * set, the cloud switches to its touch look and any touch moves to the level.
 */
package com.renlavel.funnyconstruction.game.gameplay.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.renlavel.funnyconstruction.game.Epic;
import com.renlavel.funnyconstruction.game.gameObject.Base.AnimObject;

public class Help extends CoreScreen {
    private int map;
    private Scr scr;
    private boolean sceneCreated = false;
    private AnimObject bgrd = new AnimObject("HELP");
    private AnimObject cloud;

    public Help(Viewport viewport) {
        super(viewport);

        bgrd.CreateAnimations("HELP", new Texture(Gdx.files.internal("bgrd/help.jpg")), 1, 1, 0.0f);
        cloud = new AnimObject("CLOUD");
        cloud.CreateAnimations("TOUCH", new Texture(Gdx.files.internal("bgrd/help_cloud.png")), 1, 1, 0.0f);
        cloud.CreateAnimations("LOAD", new Texture(Gdx.files.internal("bgrd/help_cloud_loading.png")), 1, 1, 0.0f);
        cloud.setPosition(600, 300);
        stage.addActor(bgrd);
        stage.addActor(cloud);
    }

    /**
     * The map is read only when the level screen is built on the first render after show, so it
     * must be set before this screen is shown.
     */
    public void SetMap(int map) {
        this.map = map;
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        stage.act();
        stage.draw();
        if(Scr.level_loaded && Gdx.input.isTouched())
            Epic.getInstance().setScreen(scr);

        if(Scr.level_loaded)
            cloud.SetCurrentAnimation("TOUCH");

        // This runs after the first frame is drawn, so the loading cloud is on screen before the
        // level is built. show clears the flag, so each visit builds a fresh level screen.
        if(!sceneCreated){
            scr = new Scr(Epic.GetViewport(), map);
            sceneCreated = true;
        }
    }

    @Override
    public void dispose() {
        bgrd.delete(stage);
        cloud.delete(stage);
        stage.dispose();
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
        stage.getViewport().getCamera().update();
    }

    @Override
    public void show() {
        sceneCreated = false;
        cloud.SetCurrentAnimation("LOAD");
        stage.getViewport().getCamera().update();
        Gdx.input.setInputProcessor(stage);
    }
}

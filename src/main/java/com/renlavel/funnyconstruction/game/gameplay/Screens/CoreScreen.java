/*
 * Base screen owning one Stage built on the viewport it is given; subclasses reach it through the
 * protected field, and others through GetStage. The stage is made once here and freed only by
 * dispose, so a disposed screen cannot be shown again.
 */
package com.renlavel.funnyconstruction.game.gameplay.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Screen over one stage. show hands input to the stage; render only clears the screen, and
 * subclasses act and draw the stage.
 */
public class CoreScreen implements Screen {
    protected Stage stage;

    public CoreScreen(Viewport viewport) {
        stage = new Stage(viewport);
    }

    public Stage GetStage() {
        return stage;
    }

    @Override
    public void show() {
        // Updates the camera so the stage's projection is current before the first draw after
        // showing.
        stage.getViewport().getCamera().update();
        // Taking input on each show makes the shown screen's stage the only receiver of touches
        // and keys; the previous screen stops getting them.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void resize(int width, int height) {
        // The true flag recentres the camera on the world, so a camera moved by scrolling goes
        // back to the middle on any resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}

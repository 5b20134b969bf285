/*
 * Lists one house button per file in the map folder and scrolls that list vertically with drag and
 * inertia. Pans from the gesture listener add to the shared static deltaY. Each render moves the
 * camera and both background layers by a third of it, damps it, then clamps the camera between the
 * first camera height f_y and the last button height b_y. When the static enter flag is set, the
 * next frame stops the scroll. Ads are shown while the screen is visible, and show refreshes each
 * button's lock and star state from the stats.
 */
package com.renlavel.funnyconstruction.game.gameplay.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.renlavel.funnyconstruction.game.Epic;
import com.renlavel.funnyconstruction.game.gameObject.Base.AnimObject;
import com.renlavel.funnyconstruction.game.gameplay.Buttons.HouseSpBtn;
import com.renlavel.funnyconstruction.game.gameplay.Buttons.SpriteButton;

import java.io.BufferedReader;
import java.io.IOException;

public class Houses extends CoreScreen {
    /**
     * f_y is the camera height at construction and is the top scroll limit. b_y ends as the y of
     * the last button read and is the bottom limit.
     */
    public static float f_y = 0, b_y = 0;
    public static boolean enter = false;
    public static float deltaY = 0;
    public static int houses_count = 0;

    private InputMultiplexer im;
    private AnimObject bgrd = new AnimObject("HOUSES");
    private AnimObject bgrdHat;

    public Houses(Viewport viewport) {
        super(viewport);

        bgrd.CreateAnimations("HOUSES", new Texture(Gdx.files.internal("bgrd/houses.jpg")), 1, 1, 0.0f);
        stage.addActor(bgrd);

        Epic.stat.update();

        // The number of entries in map/ decides how many files, 1.txt, 2.txt and so on, are tried.
        // A file that can't be opened is skipped through the GdxRuntimeException catch.
        houses_count = Gdx.files.internal("map/").list().length;

        for(int i = 0; i < houses_count; ++i) {
            FileHandle fh = Gdx.files.internal("map/" + (i + 1) + ".txt");
            try {
                BufferedReader reader = new BufferedReader(fh.reader());
                try {
                    String map_time = reader.readLine();

                    // Buttons step down 138 units from 596, so house 1 is at 458, house 2 at 320
                    // and house 3 at 182.
                    HouseSpBtn b = new HouseSpBtn(Integer.toString(i + 1), Gdx.files.internal("but/h.png"),
                            Gdx.files.internal("but/hd.png"), 0, 596 - (i + 1) * 138,
                            Epic.stat.GetIsMapOpened("M" + Integer.toString(i+1)),
                            Epic.stat.GetMapStarLevel(Integer.toString(i+1)));

                    // The first line holds a time in milliseconds. Whole seconds plus 30 are
                    // shown, so 60000 gives 90 sec.
                    b.SetAdvStrName("       Time to win: " + ((Long.parseLong(map_time))/1000 + 30) + " sec"); //seconds
                    stage.addActor(b);

                    b_y = 596 - (i + 1) * 138;
                }
                catch(IOException e){}
                try {
                    reader.close();
                }
                catch(IOException e){}
            }
            catch(GdxRuntimeException e){

            }
        }
        f_y = stage.getViewport().getCamera().position.y;


        bgrdHat = new AnimObject("HOUSES");
        bgrdHat.CreateAnimations("HOUSES", new Texture(Gdx.files.internal("bgrd/hat.png")), 1, 1, 602.0f);
        stage.addActor(bgrdHat);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        bgrd.setY(bgrd.getY() + deltaY / 3);
        bgrdHat.setY(bgrdHat.getY() + deltaY / 3);

        stage.getViewport().getCamera().position.y += deltaY / 3;

        // Damps the scroll by 7 times the frame time. At 60 fps delta is about 0.0167, so about
        // 12% is lost per frame.
        deltaY -= deltaY * 7 * delta;

        // At the top limit the camera is pinned at f_y and the background and hat go back to their
        // rest heights. The hat sits at 596, which is 140 below the 736-high top.
        if(stage.getViewport().getCamera().position.y >= f_y) {
            deltaY = 0;
            stage.getViewport().getCamera().position.y = f_y;
            bgrd.setY(0.0f);
            bgrdHat.setY(596.0f);
        }
        // At the bottom limit the camera centre is b_y, so the background's bottom is placed half
        // of 736, which is 368, below it. The hat goes 596 above that, as at the top limit.
        if(stage.getViewport().getCamera().position.y <= b_y) {
            deltaY = 0;
            stage.getViewport().getCamera().position.y = b_y;
            bgrd.setY(b_y - 368);
            bgrdHat.setY(bgrd.getY() + 736 - 140);
        }

        if(enter) {
            deltaY = 0;
            enter = false;
            SpriteButton.SetIsDownMas(false);
        }

        stage.act();
        stage.draw();

        // Back or Escape plays the UNP sound unless it is already the current one. It then returns
        // to the menu and resets the menu camera to f_y.
        Gdx.input.setCatchBackKey(true);
        if(Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
            if(!Epic.pleerFE.GetCurrSound().contentEquals("UNP")) Epic.pleerFE.PlaySound("UNP", 0.3f);
            Epic.getInstance().setScreen(Epic.menu);
            ((Menu)Epic.getInstance().getScreen()).GetStage().getViewport().getCamera().position.y = f_y;
        }
    }

    @Override
    public void dispose() {
        try{
            Epic.GetMyIActivityRequestHandler().showAds(false);
        }catch (NullPointerException e){}

        // Every actor not named "HOUSES" must be a HouseSpBtn, or the cast fails. A copy is walked,
        // as delete removes the backgrounds from the stage's own list.
        for (Actor sb : stage.getActors().toArray(Actor.class)) {

            if(!sb.getName().contentEquals("HOUSES")) ((HouseSpBtn)sb).dispose();
            else ((AnimObject)sb).delete(stage);
        }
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
        try{
            Epic.GetMyIActivityRequestHandler().showAds(true);
        }catch (NullPointerException e){}

        if(stage.getViewport().getCamera().position.y >= f_y) {
            deltaY = 0;
            stage.getViewport().getCamera().position.y = f_y;
            bgrd.setY(0.0f);
            bgrdHat.setY(596.0f);
        }
        stage.getViewport().getCamera().update();

        // Gestures are tried before the stage. The listener returns false for pan and touchDown,
        // so the stage's buttons still see those events.
        im = new InputMultiplexer(new GestureDetector(new MyGestureListener()), stage);
        Gdx.input.setInputProcessor(im);

        // Refreshes lock and star state from stats, matching each button by its 1-based name, on
        // the render thread before the next frame, as render walks the same actors.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                for (Actor a : stage.getActors()) {
                    for(int i = 0; i < houses_count; ++i)
                        if(a.getName().contentEquals(Integer.toString(i + 1)))
                            ((HouseSpBtn) a).SetLockAndStarLevel(Epic.stat.GetIsMapOpened("M"+Integer.toString(i+1)),
                                    Epic.stat.GetMapStarLevel(Integer.toString(i+1)));
                }
            }
        });
    }

    @Override
    public void hide() {
        super.hide();

        try{
            Epic.GetMyIActivityRequestHandler().showAds(false);
        }catch (NullPointerException e){}
    }

    public class MyGestureListener implements GestureDetector.GestureListener {

        @Override
        public boolean touchDown(float x, float y, int pointer, int button) {
            return false;
        }

        @Override
        public boolean tap(float x, float y, int count, int button) {
            return false;
        }

        @Override
        public boolean longPress(float x, float y) {
            return true;
        }

        @Override
        public boolean fling(float velocityX, float velocityY, int button) {
            return false;
        }

        @Override
        public boolean pan(float x, float y, float deltaX, float deltaY) {

            // Converts a pan in screen pixels into world units for a 736-high view. On a
            // 1472-pixel screen, a 10-pixel pan adds 5.
            Houses.deltaY += 736f / Gdx.graphics.getHeight() * deltaY;
            return false;
        }

        @Override
        public boolean panStop(float x, float y, int pointer, int button) {

            return false;
        }

        @Override
        public boolean zoom(float originalDistance, float currentDistance) {

            return false;
        }

        @Override
        public boolean pinch(Vector2 initialFirstPointer, Vector2 initialSecondPointer, Vector2 firstPointer, Vector2 secondPointer) {

            return false;
        }

        @Override
        public void pinchStop() {

        }
    }
}

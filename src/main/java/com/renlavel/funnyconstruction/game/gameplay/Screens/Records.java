/*
 * Shows saved play statistics, a total score and, every two seconds, a burst of coloured physics
 * stars. The constructor counts opened maps into the stats and builds the label map. Each render
 * steps the static Box2D world, draws the text through one reused Ttf with the stage batch, then
 * runs the burst timer. Back or Escape returns to the menu and disposes this screen at once.
 */
package com.renlavel.funnyconstruction.game.gameplay.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.renlavel.funnyconstruction.game.Epic;
import com.renlavel.funnyconstruction.game.gameObject.Entity.Unified;
import com.renlavel.funnyconstruction.game.gameplay.MC;
import com.renlavel.funnyconstruction.game.gameplay.Ttf;

public class Records extends BgrdScreen {
    /**
     * The world is static, with gravity 9.8 downwards. Each new Records replaces it, and it is
     * disposed in dispose.
     */
    public static World world;
    private long time;
    private boolean stop_time = true;
    private Ttf ttf;
    private ObjectMap<String, String> records;

    public Records(Viewport viewport, String wayBgrd) {
        super(viewport, wayBgrd);

        world = new World(new Vector2(0, -9.8f), false);

        Epic.stat.update();

        int houses_count = Gdx.files.internal("map/").list().length;

        int map_opened = 0;
        // Maps are keyed M1, M2 and so on, and are counted only when opened.
        for(int i = 0; i < houses_count; ++i) {
            if(Epic.stat.GetIsMapOpened("M"+Integer.toString(i+1)))
                map_opened++;
        }
        Epic.stat.SetOpenedLevels(map_opened);

        ttf = new Ttf("RECORDS:", 1000, 700, 40);
        ttf.setScale(2);
        ttf.setColor(Color.BLACK);

        // An ObjectMap doesn't keep insertion order, so the rows may be drawn in any order.
        records = new ObjectMap<String, String>();
        records.put("Houses built: ", Epic.stat.GetHousesBuilt() + " buildings");
        records.put("Blocks created: ", Epic.stat.GetBlocksCreated() + " blocks");
        records.put("Time played: ", Epic.stat.GetTimePlayed() + " sec");
        records.put("Opened levels: ", Epic.stat.GetOpenedLevels() + " levels");
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Steps at a fixed 1/60 s with 8 velocity and 3 position iterations, whatever the frame
        // time.
        Records.world.step(1 / 60f, 8, 3);
        stage.getBatch().begin();

        ttf.setColor(Color.BLACK);
        ttf.setPosition(1000, 700);
        ttf.setName("RECORDS:");
        ttf.draw(stage.getBatch(), ttf.getColor().a);

        int i = 0;
        for(ObjectMap.Entry<String, String> e : records) {

            // The four entries are drawn at y 600, 500, 400 and 300.
            ttf.setPosition(100, 600 - i * 100);
            ttf.setColor(0, 0, 0.6f, 0.6f);

            ttf.setName(e.key + " " + e.value);
            ttf.draw(stage.getBatch(), ttf.getColor().a);
            i++;
        }

        // For example, 2 houses, 3 levels, 10 blocks and 500 s played give 80 + 369 + 120 + 5 =
        // 574. The float sum is truncated to int.
        ttf.setName("Total score: " + (int)(Epic.stat.GetHousesBuilt () * 40 +
                            Epic.stat.GetOpenedLevels() * 123 +
                            Epic.stat.GetBlocksCreated() * 12 +
                        Epic.stat.GetTimePlayed()/100f) + " points");
        ttf.setColor(0, 0, 0, 1);
        // After four rows i is 4, so the total lands at 150, half a row under the last entry at
        // 300.
        ttf.setPosition(100, 550 - i * 100);
        ttf.draw(stage.getBatch(), ttf.getColor().a);

        stage.getBatch().end();

        Gdx.input.setCatchBackKey(true);
        if(Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
            if(!Epic.pleerFE.GetCurrSound().contentEquals("UNP")) Epic.pleerFE.PlaySound("UNP", 0.3f);
            Epic.getInstance().setScreen(Epic.menu);
            // Returns right away so the disposed Ttf and world aren't used for the rest of this
            // frame.
            dispose();
            return;
        }


        // The first frame after a burst records the start time. Two seconds later a burst fires,
        // and the flag makes the next frame restart the timer.
        if(stop_time){

            time = System.currentTimeMillis();
            stop_time = false;
        }
        if(System.currentTimeMillis() - time >= 2000){
            BornStarTime();
            stop_time = true;
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        ttf.delete();
        world.dispose();
    }

    public void BornStarTime(){

        // One random point is shared by the whole burst, within the bounds 0 to 1280 across and
        // 200 to 736 up.
        Vector2 v = new Vector2(Epic.GetMathRandomMaxToMin(1280, 0), Epic.GetMathRandomMaxToMin(736, 200));

        // 30 particles per burst, i = 0, 12, ..., 348 degrees, pushed out in an even ring.
        for(int i = 0; i < 360; i+=12){

            Unified star = new Unified("CRASH", stage);
            star.SetType(Unified.TYPE.BOXCIRCLE);

            star.CreateAnimations("D", new Texture(Gdx.files.internal("state/starTime.png")), 1, 1, 0f);

            star.setColor(Epic.GetMathRandomMaxToMin(1, 0),
                    Epic.GetMathRandomMaxToMin(1, 0),
                    Epic.GetMathRandomMaxToMin(1, 0),
                    1);

            star.setScale(0.5f);

            // Each star is a dynamic circle body of radius 20 in the shared world.
            star.AddCircleBody(v.x, v.y, 20, world, BodyDef.BodyType.DynamicBody);
            star.CreateFixture(0.4f, 1.0f, 0.5f, MC.CATEGORY_BOX, MC.MASK_BOX, false, false);

            star.GetBdsBody().setGravityScale(1);
            // Applies a force of 100 along angle i: i = 0 pushes (100, 0) and i = 90 pushes (0,
            // 100).
            star.GetBdsBody().applyForceToCenter(new Vector2((float)Math.cos(Math.toRadians(i)) * 100, (float)Math.sin(Math.toRadians(i)) * 100), true);

            stage.addActor(star);
            // Each star lives 2000 ms, the same as the burst interval.
            star.StartTimeDeath(2000);
        }
    }

    @Override
    public void show() {
        super.show();
        try{
            Epic.GetMyIActivityRequestHandler().showAds(true);
        }catch (Exception e){}
    }

    @Override
    public void hide() {
        super.hide();
        try{
            Epic.GetMyIActivityRequestHandler().showAds(false);
        }catch (Exception e){}
    }
}

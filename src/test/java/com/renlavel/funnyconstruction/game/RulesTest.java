/*
 * Checks the scoring rules: stars falling as the finish time passes the map's par time, which star
 * counts open the next map, the clock leaving pauses out, and targets taking only their own block
 * kind. Time moves on by pushing the clock's start back, not by waiting.
 */
package com.renlavel.funnyconstruction.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.renlavel.funnyconstruction.game.gameObject.Entity.Unified;
import com.renlavel.funnyconstruction.game.gameplay.Clock;
import com.renlavel.funnyconstruction.game.gameplay.Screens.Scr;
import org.junit.Test;

public class RulesTest extends GameTestBase {

    /** Plays map 1 to its end ms after the map's par time, the clock running on 5 s a frame. */
    private static void finishMapOneLate(long ms) throws Exception {
        Scr level = openLevel(1);
        // The clock moves in steps of at most 5 s, with one frame after each. For example, a total
        // of 22000 ms takes steps of 5000, 5000, 5000, 5000 and 2000, which is five frames.
        for (long spent = 0; spent < level.GetMapTime() + ms; spent += 5000) {
            spend(Math.min(5000, level.GetMapTime() + ms - spent));
            frames(1);
        }
        drop("200", 500, 200);
        drop("200", 700, 200);
        frames(30);
        // EXITSCR goes back to the menu, so the next call can open map 1 again.
        tap("EXITSCR");
    }

    @Test
    public void starsFallWithTimeOverParAndTwoOpenTheNextMap() throws Exception {
        // Finishing 60 s late gives one star, too few to open M2.
        finishMapOneLate(60000);
        assertEquals(1, Epic.stat.GetMapStarLevel("1"));
        Epic.stat.update();
        assertFalse(Epic.stat.GetIsMapOpened("M2"));

        // Finishing 22 s late gives two stars, which opens M2; 7 s late gives three, and 5 s
        // inside par gives four.
        finishMapOneLate(22000);
        assertEquals(2, Epic.stat.GetMapStarLevel("1"));
        Epic.stat.update();
        assertTrue(Epic.stat.GetIsMapOpened("M2"));

        finishMapOneLate(7000);
        assertEquals(3, Epic.stat.GetMapStarLevel("1"));
        finishMapOneLate(-5000);
        assertEquals(4, Epic.stat.GetMapStarLevel("1"));
    }

    @Test
    public void starsOnAClosedMapOpenNothing() {
        // Map 2 gets three stars while it is closed, and update still leaves M3 shut.
        Epic.stat.OpenMap("M2", false);
        Epic.stat.OpenMap("M3", false);
        Epic.stat.SetMapStarLevel("2", 3);
        Epic.stat.update();
        assertFalse(Epic.stat.GetIsMapOpened("M3"));
    }

    @Test
    public void clockLeavesEveryPauseOut() throws Exception {
        openLevel(1);
        Clock clock = clock();
        for (int pause = 0; pause < 2; pause++) {
            press(Input.Keys.ESCAPE);
            frames(1);
            // The reading taken at the pause must stay the same, within 60 ms, after 300 ms of
            // sleep.
            long paused = clock.GetDeltaLongTime();
            Thread.sleep(300);
            frames(1);
            assertEquals(paused, clock.GetDeltaLongTime(), 60);
            tap("RESUME");
        }
        long played = clock.GetDeltaLongTime();
        Thread.sleep(300);
        frames(1);
        // After both pauses the clock follows wall time again, moving by about 300 ms in a 300 ms
        // sleep.
        assertEquals(played + 300, clock.GetDeltaLongTime(), 100);
    }

    @Test
    public void onlyABlockOfTheTargetsKindFillsIt() throws Exception {
        Epic.stat.OpenMap("M3", true);
        openLevel(3);
        // Map 3 has six targets.
        assertEquals(6, Scr.pos_list.size);

        Unified wide = drop("W", 500, 200);
        frames(5);
        // The wide block sits over a target of another kind and fills nothing.
        assertEquals(0, Scr.yes_pos);

        // Lifting the wide block to y 400 frees the spot at (500,200) for a box.
        wide.GetBdsBody().setTransform(500 / 30f, 400 / 30f, 0);
        drop("200", 500, 200);
        drop("200", 700, 200);
        drop("200", 900, 200);
        drop("200", 700, 400);
        // Five boxes and one TR block fill all six targets.
        drop("TR", 700, 585);
        frames(30);
        assertEquals(6, Scr.yes_pos);
    }
}

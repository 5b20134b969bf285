/*
 * Plays levels end to end through the base class's taps, drops and frames: filling map 1's
 * targets, a block falling off, opening a house through the help screen, the pause menu, the
 * result screen and creative mode. Level state is read from Scr's statics, and totals from
 * Epic.stat. Those totals carry over between tests in the class, so block and house counts are
 * compared with values taken at the start of the test.
 */
package com.renlavel.funnyconstruction.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.renlavel.funnyconstruction.game.gameObject.Entity.Unified;
import com.renlavel.funnyconstruction.game.gameplay.Screens.Scr;
import org.junit.Test;

public class LevelTest extends GameTestBase {

    @Test
    public void blocksOnEveryTargetEndTheLevelWithStarsByTime() throws Exception {
        Scr level = openLevel(1);
        assertEquals(1, level.GetIMap());
        int blocks = Epic.stat.GetBlocksCreated();
        int houses = Epic.stat.GetHousesBuilt();

        // drop divides these pixel points by 30 to get world units. The two boxes land on map 1's
        // two targets, and 30 frames let them settle and be counted.
        drop("200", 500, 200);
        drop("200", 700, 200);
        frames(30);

        // Targets minus filled targets is zero, so every target is filled.
        assertEquals(0, Scr.pos_list.size - Scr.yes_pos);
        // Four stars is the top result, given here for finishing at once, well inside the map's
        // par time.
        assertEquals(4, Epic.stat.GetMapStarLevel("1"));
        assertEquals(houses + 1, Epic.stat.GetHousesBuilt());
        assertEquals(blocks + 2, Epic.stat.GetBlocksCreated());
        Epic.stat.update();
        // update applies stored stars to the map list; two or more stars on map 1 open M2.
        assertTrue(Epic.stat.GetIsMapOpened("M2"));
    }

    @Test
    public void aBlockFallenOffTheGroundDiesAndLeavesTheWorld() throws Exception {
        openLevel(1);
        int bodies = Scr.world.getBodyCount();
        // The point lies off the ground, so the block starts falling at once.
        Unified block = drop("200", -500, -300);
        frames(2);
        Thread.sleep(5);
        frames(2);
        assertFalse(block.GetAlive());
        assertFalse(Scr.stage.getActors().contains(block, true));
        // The body count is back to its value before the drop, so the block's physics body was
        // destroyed as well as its actor removed.
        assertEquals(bodies, Scr.world.getBodyCount());
    }

    @Test
    public void tapOnAnOpenHouseLoadsItsLevelAndATouchOpensIt() throws Exception {
        tap("BUILD");
        tap("3");
        // House 3 is not open, so the tap leaves the houses screen in place.
        assertSame(Epic.houses, screen());

        tap("1");
        // An open house goes first to the help screen, which loads the level on its next frame.
        assertSame(Epic.help, screen());
        frames(1);
        assertTrue(Scr.level_loaded);
        frames(1);
        // Being loaded is not enough to leave help; only a touch is.
        assertSame(Epic.help, screen());
        when(input.isTouched()).thenReturn(true);
        frames(1);
        when(input.isTouched()).thenReturn(false);
        assertEquals(1, ((Scr) screen()).GetIMap());
        assertEquals(2, Scr.pos_list.size);
    }

    @Test
    public void escapePausesAndItsMenuResumesRestartsAndExits() throws Exception {
        Scr level = openLevel(1);

        // press holds ESCAPE for exactly one frame, so the pause flag toggles only once.
        press(Input.Keys.ESCAPE);
        assertTrue(Scr.esc);
        frames(1);
        assertTrue(button("RESUME").isVisible());
        // While paused, the block buttons are hidden and the pause menu is shown.
        assertFalse(button("200").isVisible());

        tap("RESUME");
        assertFalse(Scr.esc);
        assertTrue(button("200").isVisible());

        press(Input.Keys.ESCAPE);
        tap("RESTART");
        // RESTART builds a new level screen for the same map, with the pause flag cleared.
        assertNotSame(level, screen());
        assertEquals(1, ((Scr) screen()).GetIMap());
        assertFalse(Scr.esc);

        press(Input.Keys.ESCAPE);
        tap("EXITSCR");
        assertSame(Epic.menu, screen());
        // Leaving by EXITSCR asks the host to show a full-screen ad; the last recorded request
        // belongs to this exit.
        assertEquals(Boolean.TRUE, fullScreenAd.get(fullScreenAd.size() - 1));
    }

    @Test
    public void nextAfterALevelShowsItsStarsAndTheOpenedHouse() throws Exception {
        openLevel(1);
        drop("200", 500, 200);
        drop("200", 700, 200);
        frames(30);

        tap("NEXT");
        assertSame(Epic.houses, screen());
        assertTrue(Epic.stat.GetIsMapOpened("M2"));
        Thread.sleep(200);
        assertEquals(4, starsOrLockDrawn("1"));
        assertEquals(0, starsOrLockDrawn("2"));

        tap("2");
        assertSame(Epic.help, screen());
    }

    @Test
    public void creativeBuildsFreelyWithNoMapClockOrResult() throws Exception {
        tap("CREATIVE");
        // Creative mode is a flag on Epic and goes through the help screen like a map, but with
        // map number 0 and no clock.
        assertTrue(Epic.Creative);
        assertSame(Epic.help, screen());
        frames(1);
        when(input.isTouched()).thenReturn(true);
        frames(1);
        when(input.isTouched()).thenReturn(false);
        frames(1);
        Scr level = (Scr) screen();
        assertEquals(0, level.GetIMap());
        assertNull(Scr.stage.getRoot().findActor("CLOCK"));

        int blocks = Epic.stat.GetBlocksCreated();
        Unified box = drop("200", 500, 200);
        Unified wide = drop("W", 700, 200);
        frames(30);
        assertEquals(blocks + 2, Epic.stat.GetBlocksCreated());
        assertEquals("A", box.GetCurrentAnimationName());
        assertTrue(wide.GetAlive());
        // A stage draws its actors in list order, so Scr.pl sitting after the newest block is
        // drawn over it.
        assertTrue(Scr.stage.getActors().indexOf(Scr.pl, true) > Scr.stage.getActors().indexOf(wide, true));
        // NEXT stays hidden because creative mode has no result to move on from.
        assertFalse(button("NEXT").isVisible());

        // Left with EXIT, the creative mode no longer forces its animation on RECORDS' stars.
        press(Input.Keys.ESCAPE);
        tap("EXITSCR");
        tap("RECORDS");
        // The records screen bursts stars every two seconds, so after 2.1 s one burst is due.
        Thread.sleep(2100);
        frames(2);
        int stars = 0;
        for (Actor a : stage().getActors())
            if (a.getName().equals("CRASH") && ((Unified) a).GetCurrentAnimationName().equals("D")) stars++;
        // A burst is 30 CRASH actors, and every one of them must show animation D.
        assertEquals(30, stars);
    }
}

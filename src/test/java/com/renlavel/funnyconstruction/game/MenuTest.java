/*
 * Checks the main menu and the screens it opens: the start state, the music toggle, the houses
 * list and its scroll limits, the records screen with its time count and star bursts, and exiting.
 * Spies stand in for Epic.pleerFE and Gdx.app so that sound and exit calls can be verified; each
 * spy is swapped in before the tap that uses it.
 */
package com.renlavel.funnyconstruction.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.renlavel.funnyconstruction.game.gameplay.Pleer;
import com.renlavel.funnyconstruction.game.gameplay.Screens.Houses;
import com.renlavel.funnyconstruction.game.gameplay.Screens.Records;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class MenuTest extends GameTestBase {

    @Test
    public void startOpensTheMenuWithHouseOneOpen() {
        assertSame(Epic.menu, screen());
        assertTrue(Epic.stat.GetIsMapOpened("M1"));
    }

    @Test
    public void musicButtonFlipsTheStoredStateAndTheMenuFollowsIt() throws Exception {
        Pleer pleer = spy(Epic.pleerFE);
        // The spy replaces the player the game calls, so StopMusic and PlayMusicLooping calls are
        // seen.
        Epic.pleerFE = pleer;
        int state = Epic.stat.GetStatMusic();

        tap("MUS");
        // Each tap negates the stored state.
        assertEquals(-state, Epic.stat.GetStatMusic());
        Texture off = drawnTexture("MUS");
        // The stored state carries over between tests, so stopping is checked only when music was
        // on at the start.
        if (state == 1) verify(pleer, atLeastOnce()).StopMusic();

        tap("MUS");
        assertEquals(state, Epic.stat.GetStatMusic());
        // Turning music back on loops the FONE track at volume 0.35.
        verify(pleer, atLeastOnce()).PlayMusicLooping("FONE", 0.35f);
        assertNotEquals(off, drawnTexture("MUS"));
    }

    /**
     * Draws the button into a mock batch and returns the texture from its draw(Texture, float[],
     * int, int) call, the form a sprite uses; verify fails unless that call was made exactly once.
     */
    private static Texture drawnTexture(String button) {
        Batch batch = mock(Batch.class);
        button(button).draw(batch, 1);
        ArgumentCaptor<Texture> texture = ArgumentCaptor.forClass(Texture.class);
        verify(batch).draw(texture.capture(), any(float[].class), anyInt(), anyInt());
        return texture.getValue();
    }

    @Test
    public void buildListsOneHousePerMapAndEscapeReturns() throws Exception {
        tap("BUILD");
        assertSame(Epic.houses, screen());
        // One house per entry in the map folder.
        assertEquals(Gdx.files.internal("map/").list().length, Houses.houses_count);
        // Open house 1 has no stars yet, so it draws nothing through the star-or-lock call; locked
        // house 2 draws exactly one lock.
        assertEquals(0, starsOrLockDrawn("1"));
        assertEquals(1, starsOrLockDrawn("2"));

        // A tap on a locked house changes nothing.
        tap("2");
        assertSame(Epic.houses, screen());

        press(Input.Keys.ESCAPE);
        assertSame(Epic.menu, screen());
    }

    @Test
    public void housesListScrollsNoFurtherThanItsTopAndItsLowestHouse() throws Exception {
        tap("BUILD");
        // A huge scroll one way stops the camera at b_y and clears the pending deltaY; the other
        // way stops it at f_y.
        Houses.deltaY = -100000;
        frames(1);
        assertEquals(Houses.b_y, Epic.Camera.position.y, 0.001f);
        assertEquals(0, Houses.deltaY, 0);

        Houses.deltaY = 100000;
        frames(1);
        assertEquals(Houses.f_y, Epic.Camera.position.y, 0.001f);
    }

    @Test
    public void recordsCountsTheTimePlayedAndBurstsStarsEveryTwoSeconds() throws Exception {
        int time = Epic.stat.GetTimePlayed();
        // Moving timeInGame back 5 s makes opening the records screen add 5 to the stored time
        // played, which is counted in seconds.
        Epic.timeInGame = System.currentTimeMillis() - 5000;

        tap("RECORDS");
        assertTrue(screen() instanceof Records);
        assertEquals(time + 5, Epic.stat.GetTimePlayed());
        // Only house one is open in this class, so the count of opened levels is 1.
        assertEquals(1, Epic.stat.GetOpenedLevels());

        Thread.sleep(2100);
        frames(1);
        int stars = 0;
        for (Actor a : stage().getActors()) if (a.getName().equals("CRASH")) stars++;
        assertEquals(30, stars);

        // BACK on the frame the next burst is due: no burst lands in the freed stage and world.
        frames(1);
        Thread.sleep(2100);
        Records records = (Records) screen();
        press(Input.Keys.ESCAPE);
        assertSame(Epic.menu, screen());
        // The freed stage holds no actors afterwards, which shows the burst that was due added
        // nothing.
        assertEquals(0, records.GetStage().getActors().size);
    }

    @Test
    public void disposingTheGameAddsTheTimePlayed() {
        int time = Epic.stat.GetTimePlayed();
        Epic.timeInGame = System.currentTimeMillis() - 7000;
        // dispose adds the elapsed time, 7 s here, to the stored total.
        Epic.getInstance().dispose();
        assertEquals(time + 7, Epic.stat.GetTimePlayed());
    }

    @Test
    public void exitFreesTheScreensAndSoundsAndEndsTheApplication() throws Exception {
        Application app = Gdx.app;
        // Gdx.app is spied so the exit call can be seen; the finally block puts the real app back
        // for later tests.
        Gdx.app = spy(app);
        Pleer pleer = spy(Epic.pleerFE);
        Epic.pleerFE = pleer;
        try {
            tap("EXIT");
            verify(pleer).dispose();
            verify(Gdx.app).exit();
            // Exiting also empties the menu's stage.
            assertEquals(0, Epic.menu.GetStage().getActors().size);
        } finally {
            Gdx.app = app;
        }
    }
}

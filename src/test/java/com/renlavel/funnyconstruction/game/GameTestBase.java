package com.renlavel.funnyconstruction.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.renlavel.funnyconstruction.game.gameObject.Entity.Unified;
import com.renlavel.funnyconstruction.game.gameplay.Buttons.HouseSpBtn;
import com.renlavel.funnyconstruction.game.gameplay.Buttons.SpriteButton;
import com.renlavel.funnyconstruction.game.gameplay.Clock;
import com.renlavel.funnyconstruction.game.gameplay.Screens.CoreScreen;
import com.renlavel.funnyconstruction.game.gameplay.Screens.Scr;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Starts the game as a backend does, on libGDX's headless backend with a preferences folder of
 * its own, and plays it through its screens: taps on named buttons, keys and touches, frames.
 * The host has no GPU, so GL is a mock that only lets shaders compile and link. The ad handlers
 * are the host's part; here they record the requests.
 */
public abstract class GameTestBase {
    protected static final List<Boolean> banner = new ArrayList<>();
    protected static final List<Boolean> fullScreenAd = new ArrayList<>();
    protected static Input input;

    @BeforeClass
    public static void startHost() throws Exception {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        Path prefs = Files.createTempDirectory("prefs");
        config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(prefs).toString();
        new HeadlessApplication(new ApplicationAdapter() {}, config);

        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        input = mock(Input.class);
        Gdx.input = input;

        Epic.SetMyIActivityRequestHandler(banner::add);
        Epic.SetMyIActivityRequestHandlerInter(fullScreenAd::add);
    }

    @Before
    public void startGame() {
        Epic.getInstance().create();
        frames(1);
    }

    /** A level keeps its state in statics until it is disposed, as leaving it does. */
    @After
    public void leaveLevel() {
        if (screen() instanceof Scr) ((Scr) screen()).dispose();
    }

    protected static void frames(int count) {
        for (int i = 0; i < count; i++) Epic.getInstance().render();
    }

    protected static Screen screen() {
        return Epic.getInstance().getScreen();
    }

    protected static Stage stage() {
        return screen() instanceof CoreScreen ? ((CoreScreen) screen()).GetStage() : Scr.stage;
    }

    protected static SpriteButton button(String name) {
        for (Actor a : stage().getActors())
            if (a instanceof SpriteButton && a.getName().equals(name)) return (SpriteButton) a;
        throw new AssertionError("no button " + name);
    }

    /** A tap as a finger makes it: touch down, a short hold, touch up, then a frame. */
    protected static void tap(String name) throws InterruptedException {
        SpriteButton b = button(name);
        touch(b, InputEvent.Type.touchDown);
        Thread.sleep(60);
        touch(b, InputEvent.Type.touchUp);
        frames(1);
    }

    protected static void touch(Actor a, InputEvent.Type type) {
        InputEvent e = new InputEvent();
        e.setType(type);
        e.setStage(a.getStage());
        e.setStageX(a.getX() + 1);
        e.setStageY(a.getY() + 1);
        a.fire(e);
    }

    /** Stars and the lock are drawn from the same region call: one per star, or one lock. */
    protected static int starsOrLockDrawn(String house) {
        HouseSpBtn b = (HouseSpBtn) button(house);
        b.act(0);
        Batch batch = mock(Batch.class);
        b.draw(batch, 1);
        return mockingDetails(batch).getInvocations().stream()
                .filter(i -> i.getMethod().getName().equals("draw") && i.getArguments().length == 10)
                .mapToInt(i -> 1).sum();
    }

    protected static void press(int key) {
        when(input.isKeyPressed(key)).thenReturn(true);
        frames(1);
        when(input.isKeyPressed(key)).thenReturn(false);
    }

    /** From the menu through the houses list and the loading screen into map n. */
    protected static Scr openLevel(int n) throws InterruptedException {
        tap("BUILD");
        tap(Integer.toString(n));
        frames(2);
        when(input.isTouched()).thenReturn(true);
        frames(1);
        when(input.isTouched()).thenReturn(false);
        frames(1);
        return (Scr) screen();
    }

    /** Drops a block with its button and sets it down as the player would, at a cell's centre. */
    protected static Unified drop(String button, float x, float y) throws InterruptedException {
        List<Actor> before = new ArrayList<>();
        for (Actor a : Scr.stage.getActors()) before.add(a);
        tap(button);
        Unified block = null;
        for (Actor a : Scr.stage.getActors())
            if (a.getName().equals("BOX") && !before.contains(a)) block = (Unified) a;
        block.GetBdsBody().setTransform(x / 30, y / 30, 0);
        block.GetBdsBody().setLinearVelocity(0, 0);
        return block;
    }

    protected static Clock clock() {
        return (Clock) Scr.stage.getRoot().findActor("CLOCK");
    }

    /** Moves the level's clock on by ms, as if that time had been spent playing. */
    protected static void spend(long ms) throws Exception {
        Field start = Clock.class.getDeclaredField("startTime");
        start.setAccessible(true);
        start.setLong(clock(), start.getLong(clock()) - ms);
    }
}

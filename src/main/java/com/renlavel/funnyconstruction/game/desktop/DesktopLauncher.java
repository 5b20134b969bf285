/*
 * Opens the game in a 1240x680 desktop window titled "Funny Construction", after setting two ad
 * handlers that only log each banner or full-screen request with its show flag.
 */
package com.renlavel.funnyconstruction.game.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.renlavel.funnyconstruction.game.Epic;

/**
 * Desktop start. The desktop has no ads, so both ad handlers only log the request.
 */
public class DesktopLauncher {
    public static void main(String[] arg) {
        // Both handlers are set before the application is built, because the Lwjgl3Application
        // constructor runs the game loop and only returns once the window closes.
        Epic.SetMyIActivityRequestHandler(show -> Gdx.app.log("ADS", "banner " + show));
        Epic.SetMyIActivityRequestHandlerInter(show -> Gdx.app.log("ADS", "full-screen ad " + show));

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Funny Construction");
        config.setWindowedMode(1240, 680);
        new Lwjgl3Application(Epic.getInstance(), config);
    }
}

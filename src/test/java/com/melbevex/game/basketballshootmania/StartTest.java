/*
 * Checks the launch path: the surface size reaching SoundManager, the logo handing over to state 3
 * with the banner, touches near the edges setting direction, and the more-games fetch, both served
 * from this machine and failing.
 */
package com.melbevex.game.basketballshootmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void logoGivesWayToSplashAndBanner() {
        GameDriver game = new GameDriver();
        assertEquals(800, SoundManager.screenWidth, 0);
        assertEquals(480, SoundManager.screenHeight, 0);
        game.frames(150);
        // Still the logo at frame 150, and the banner stays hidden until its handler fires.
        assertEquals(0, SoundManager.screenState);
        assertEquals(View.GONE, game.activity.firstView.getVisibility());
        game.frames(2);
        assertEquals(3, SoundManager.screenState);
        assertEquals(View.VISIBLE, game.activity.firstView.getVisibility());
    }

    @Test
    public void edgeRegionsSetDirection() {
        GameDriver game = new GameDriver();
        // Bottom, top, left and right regions in turn; each must give direction i + 1.
        float[][] regions = { { 0, -0.8f }, { 0, 0.8f }, { -0.8f, 0 }, { 0.8f, 0 } };
        for (int i = 0; i < regions.length; i++) {
            game.touch(MotionEvent.ACTION_DOWN, regions[i][0], regions[i][1]);
            assertEquals(i + 1, game.activity.direction);
        }
        game.touch(MotionEvent.ACTION_UP, 0.8f, 0);
        assertEquals(0, game.activity.direction);
    }

    @Test
    public void moreGamesListPicksPackageFromServer() throws Exception {
        // Starting from "none" makes the match below prove the package came from the served list.
        SoundManager.moreGamesPackage = "none";
        HttpServer server = GameDriver.serveMoreGames();
        try {
            new GameDriver();
            awaitBackgroundTasks();
        } finally {
            server.stop(0);
        }
        assertTrue(SoundManager.moreGamesPackage, SoundManager.moreGamesPackage.matches("com\\.example\\.game\\.(hoops|racer|puzzle)"));
    }

    @Test
    public void failedFetchKeepsPackage() throws Exception {
        SoundManager.moreGamesPackage = "kept";
        // No server is running, so the fetch fails and the package set above must stay.
        new GameDriver();
        awaitBackgroundTasks();
        assertEquals("kept", SoundManager.moreGamesPackage);
    }

    // ConfigLoader runs on AsyncTask's serial executor: a task queued after it ends after it.
    static void awaitBackgroundTasks() throws Exception {
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        // The marker runs only after ConfigLoader finishes; the 20-second limit keeps a stalled
        // fetch from hanging the test.
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        marker.get(20, TimeUnit.SECONDS);
    }
}

package com.melbevex.game.basketballshootmania;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's host (see README), not a test: launches Start with the more-games list served
 * on this machine, plays the GL thread's part for 300 frames and prints each screen state as it
 * changes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

    @Test
    public void play() throws Exception {
        // The server stops even when the run throws, which frees the port for other tests.
        HttpServer server = GameDriver.serveMoreGames();
        try {
            GameDriver game = new GameDriver();
            int state = -1;
            for (int frame = 0; frame < 300; frame++) {
                // Prints only changes, tagged with the frame about to be drawn.
                if (SoundManager.screenState != state) {
                    state = SoundManager.screenState;
                    System.out.println("frame " + frame + ": screen state " + state);
                }
                game.frames(1);
            }
        } finally {
            server.stop(0);
        }
    }
}

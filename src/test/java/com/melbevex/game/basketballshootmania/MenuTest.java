/*
 * Taps the menu screens at their buttons' screen-unit positions, setting screenState directly
 * where that is quicker than navigating there. Tests check screen-state changes (2 main menu, 5
 * paused, 6 game over, 7 help, 8 mode menu, 9 exit dialog), clip starts, the games-service page
 * shown, and the intents the activity starts.
 */
package com.melbevex.game.basketballshootmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    static void assertOpened(GameDriver game, String uri) {
        // getNextStartedActivity takes the oldest started intent off Robolectric's queue, so each
        // call consumes one launch in order.
        assertEquals(uri, shadowOf(game.activity).getNextStartedActivity().getData().toString());
    }

    static void back(GameDriver game) {
        // Calls onKeyDown directly; in states 2 and 4 Back is consumed and the state changes.
        game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void splashTapOpensMainMenu() throws Exception {
        GameDriver game = new GameDriver();
        // StartTest shows the logo giving way at frame 152, so this tap lands on the next screen.
        game.frames(152);
        game.tap(0, 0);
        assertEquals(2, SoundManager.screenState);
        assertTrue(GameDriver.played(1));
    }

    @Test
    public void mainMenuRowsOpenTheirPages() throws Exception {
        GameDriver game = new GameDriver();
        game.mainMenu();
        game.tap(-0.19f, -0.23f);
        assertTrue(GameDriver.played(10));
        // Lets the opened page slide in; its rows sit at x -0.65, stepping down 0.18 in y.
        game.frames(15);
        game.tap(-0.65f, 0.555f);
        assertEquals("leaderboards", game.activity.games.shown);
        game.tap(-0.65f, 0.375f);
        assertEquals("achievements", game.activity.games.shown);
        game.tap(-0.65f, 0.195f);
        assertOpened(game, "https://www.facebook.com/examplestudio");
        game.tap(-0.65f, 0.015f);
        assertOpened(game, "https://play.google.com/store/apps/developer?id=ExampleStudio");
        game.tap(-0.65f, -0.345f);
        assertFalse(SoundManager.soundEnabled);
        // The more-games icon at (0.3, 0.8) opens the market page of whatever package the list
        // chose.
        game.tap(0.3f, 0.8f);
        assertOpened(game, "market://details?id=" + SoundManager.moreGamesPackage);
        game.tap(-0.65f, -0.165f);
        assertEquals(7, SoundManager.screenState);
    }

    @Test
    public void soundSwitchBlocksClipsAndPauseReleasesThem() throws Exception {
        GameDriver game = new GameDriver();
        game.mainMenu();
        SoundManager.soundEnabled = false;
        game.tap(-0.19f, -0.23f);
        assertFalse(GameDriver.played(10));
        SoundManager.soundEnabled = true;
        game.tap(-0.19f, -0.23f);
        assertTrue(GameDriver.played(10));
        // Pausing the activity runs Start.onPause, which stops every clip.
        game.controller.pause();
        assertFalse(GameDriver.played(10));
    }

    @Test
    public void pausedScreenButtons() {
        GameDriver game = new GameDriver();
        game.play(1);
        game.goal();
        back(game);
        assertEquals(5, SoundManager.screenState);
        // The buttons sit in a row at y -0.26: sound, then resume, which keeps the score, then
        // retry, which resets it, and home at the far left.
        game.tap(-0.2f, -0.26f);
        assertFalse(SoundManager.soundEnabled);
        game.tap(0.21f, -0.26f);
        assertEquals(4, SoundManager.screenState);
        assertEquals(1, game.host.score);
        back(game);
        game.tap(0.62f, -0.26f);
        assertEquals(4, SoundManager.screenState);
        assertEquals(0, game.host.score);
        back(game);
        game.tap(-0.61f, -0.26f);
        assertEquals(2, SoundManager.screenState);
    }

    @Test
    public void gameOverScreenButtons() {
        GameDriver game = new GameDriver();
        game.play(3);
        game.miss();
        assertEquals(6, SoundManager.screenState);
        // The same row positions as on the paused screen, but here they open leaderboards and
        // achievements, retry and go home.
        game.tap(-0.61f, -0.26f);
        assertEquals("leaderboards", game.activity.games.shown);
        game.tap(-0.2f, -0.26f);
        assertEquals("achievements", game.activity.games.shown);
        game.tap(0.62f, -0.26f);
        assertEquals(4, SoundManager.screenState);
        // Retry in One Ball Shoot brings back its single ball.
        assertEquals(1, game.host.game.ballsLeft);
        game.miss();
        game.tap(0.21f, -0.26f);
        assertEquals(2, SoundManager.screenState);
    }

    @Test
    public void helpBackAndMoreGames() {
        GameDriver game = new GameDriver();
        SoundManager.screenState = 7;
        // No frames are drawn first; taps are handled from the state alone.
        game.tap(0.3f, 0.8f);
        assertOpened(game, "market://details?id=" + SoundManager.moreGamesPackage);
        game.tap(0.8f, -0.33f);
        assertEquals(2, SoundManager.screenState);
    }

    @Test
    public void exitDialogButtons() {
        GameDriver game = new GameDriver();
        game.mainMenu();
        back(game);
        assertEquals(9, SoundManager.screenState);
        // Bottom left closes the dialog and returns to the main menu.
        game.tap(-0.6f, -0.6f);
        assertEquals(2, SoundManager.screenState);
        SoundManager.screenState = 9;
        game.tap(0, -0.6f);
        assertOpened(game, "market://details?id=com.melbevex.game.basketballshootmania");
        game.tap(0, 0);
        assertOpened(game, "market://details?id=com.melbevex.subwaytrafficracingcar");
        SoundManager.moreGamesPackage = "com.melbevex.game.basketballshootmania";
        game.tap(-0.7f, 0.7f);
        assertOpened(game, "https://play.google.com/store/apps/developer?id=ExampleStudio");
        // Bottom right finishes the activity and puts screenState and the loader's progress back
        // to 0.
        game.tap(0.6f, -0.6f);
        assertTrue(game.activity.isFinishing());
        assertEquals(0, SoundManager.screenState);
        assertEquals(0, game.host.loader.progress);
    }

    @Test
    public void menuScreenMoreGamesAndRightButton() {
        GameDriver game = new GameDriver();
        SoundManager.screenState = 8;
        // One frame is drawn so the screen is set up before the taps.
        game.frames(1);
        game.tap(0.3f, 0.8f);
        assertOpened(game, "market://details?id=" + SoundManager.moreGamesPackage);
        game.tap(0.4f, -0.23f);
        assertEquals(4, SoundManager.screenState);
    }

    @Test
    public void loadingScreenNextButtonAfterHundredFrames() {
        GameDriver game = new GameDriver();
        SoundManager.screenState = 1;
        game.frames(50);
        // The next button ignores taps for the first 100 frames: 50 is too few, 101 is enough.
        game.tap(0.85f, 0.85f);
        assertEquals(1, SoundManager.screenState);
        game.frames(51);
        game.tap(0.85f, 0.85f);
        assertEquals(3, SoundManager.screenState);
    }
}

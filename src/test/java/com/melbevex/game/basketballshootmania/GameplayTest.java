/*
 * Plays whole rounds through GameDriver with scripted drags. At the centre, a length of 0.2
 * scores, 0.35 hits the board and 0.6 goes over it. Each test checks score, balls, streak, the
 * screen state (4 while playing, 6 after the round), which sound clips started, and what reached
 * the games service and the ad view.
 */
package com.melbevex.game.basketballshootmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameplayTest {

    @Test
    public void goalsScoreAndStreakShowsPopup() throws Exception {
        GameDriver game = new GameDriver();
        game.play(1);
        assertEquals(4, SoundManager.screenState);
        // Clip 4 has started on the release alone, before any frame has run.
        game.release(0, 0, 0.2f);
        assertTrue(GameDriver.played(4));
        game.frames(5);
        assertTrue(game.host.effects[0].life > 0);
        game.frames(100);
        assertEquals(1, game.host.score);
        assertEquals(1, game.host.totalScore);
        assertEquals(1, game.host.bestScores[1]);
        // A goal in Arcade leaves the ball count unchanged.
        assertEquals(GameHost.BALLS, game.host.game.ballsLeft);
        assertTrue(GameDriver.played(12));
        assertTrue(game.host.pointsPopup.x <= 0.1f);
        game.goal();
        game.goal();
        assertEquals(3, game.host.score);
        // After the third straight goal the popup's life is 3 and it has moved right of 0.1.
        assertEquals(3, game.host.pointsPopup.life);
        assertTrue(game.host.pointsPopup.x > 0.1f);
    }

    @Test
    public void timeRushGoalAddsTime() throws Exception {
        GameDriver game = new GameDriver();
        game.play(0);
        long start = game.host.roundStartTime;
        int bonus = game.host.game.bonus;
        game.goal();
        // Worked case: bonus 2 moves the start by 5000 ms and gives the combo text a life of 5.
        assertEquals((bonus + 3) * 1000, game.host.roundStartTime - start);
        assertEquals(0.7f, game.host.comboText.y, 0.3f);
        assertEquals(new int[] { 2, 3, 5 }[bonus], game.host.comboText.life);
        assertTrue(GameDriver.played(14));
        assertEquals(4, SoundManager.screenState);
    }

    @Test
    public void arcadeLastBallEndsRoundWithLeaderboardAndAd() throws Exception {
        GameDriver game = new GameDriver();
        game.play(1);
        game.goal();
        // Runs from 10 down to 2, so nine misses take ballsLeft from 9 to 1 and the round is still
        // on.
        for (int ball = GameHost.BALLS; ball > 1; ball--) {
            game.miss();
            assertEquals(ball - 1, game.host.game.ballsLeft);
            assertEquals(4, SoundManager.screenState);
        }
        assertTrue(GameDriver.played(5));
        game.miss();
        assertEquals(6, SoundManager.screenState);
        assertEquals(Integer.valueOf(1), game.activity.games.bestScores.get("leaderboard_arcade"));
        assertTrue(GameDriver.played(6));
        // The handler's message is delivered by the main-looper idle inside frames(); the click
        // listener set in Start.onCreate then hides the view.
        assertEquals(View.VISIBLE, game.activity.secondView.getVisibility());
        game.activity.secondView.performClick();
        assertEquals(View.GONE, game.activity.secondView.getVisibility());
    }

    @Test
    public void tournamentEndsAfterThirtySeconds() {
        GameDriver game = new GameDriver();
        game.play(2);
        // Moving the start back stands in for the clock, so 30 seconds of frames are not needed;
        // 28 s is still in play and 31 s is over.
        game.host.roundStartTime = System.currentTimeMillis() - 28000;
        game.frames(1);
        assertEquals(4, SoundManager.screenState);
        game.host.roundStartTime = System.currentTimeMillis() - 31000;
        game.frames(1);
        assertEquals(6, SoundManager.screenState);
    }

    @Test
    public void oneBallEndsOnFirstMiss() {
        GameDriver game = new GameDriver();
        // Goals keep the single ball, and the first miss ends the round.
        game.play(3);
        game.goal();
        game.goal();
        assertEquals(4, SoundManager.screenState);
        game.miss();
        assertEquals(6, SoundManager.screenState);
        assertEquals(2, game.host.bestScores[3]);
    }

    @Test
    public void targetShootScoresOnlyTargetHits() throws Exception {
        GameDriver game = new GameDriver();
        game.play(4);
        // Moves the target off the ball's line, so even a clean goal scores nothing in this mode.
        game.host.game.targetX = -0.32f;
        game.goal();
        assertEquals(0, game.host.score);
        game.host.game.targetX = 0;
        game.host.game.targetY = 0.7f;
        game.goal();
        assertEquals(1, game.host.score);
        assertTrue(GameDriver.played(7));
    }

    @Test
    public void achievementsUnlockOnce() {
        GameDriver game = new GameDriver();
        game.play(0);
        for (int i = 0; i < 6; i++) {
            game.goal();
        }
        assertTrue(game.activity.games.unlocked.contains("achievement_perfect_shooter"));
        assertTrue(game.activity.games.unlocked.contains("achievement_time_shooter"));
        assertFalse(game.activity.games.unlocked.contains("achievement_ultimate_shooter"));
        long reports = ShadowLog.getLogsForTag("GamesService").stream()
                .filter(log -> log.msg.equals("unlock achievement_perfect_shooter")).count();
        assertEquals(1, reports);
    }

    // Each shot is watched until the ball's outcome is decided at the hoop's depth.
    byte outcome(GameDriver game, float x, float length) {
        // Clears the clips first, so played() afterwards reflects this shot alone.
        SoundManager.stopAllSounds(null);
        game.release(x, 0, length);
        // State 0 means undecided; gives up after 100 frames, then lets 150 more pass so the ball
        // is back for the next shot.
        for (int i = 0; i < 100 && game.host.game.getState() == 0; i++) {
            game.frames(1);
        }
        byte state = game.host.game.getState();
        game.frames(150);
        return state;
    }

    @Test
    public void shotOutcomesAndStreak() throws Exception {
        GameDriver game = new GameDriver();
        game.play(0);
        assertEquals(1, outcome(game, 0, 0.2f));
        assertEquals(1, outcome(game, 0, 0.2f));
        assertEquals(2, game.host.game.streak);
        // rim: the release left of the ball's line
        assertEquals(3, outcome(game, -0.0525f, 0.2f));
        assertTrue(GameDriver.played(3));
        assertEquals(0, game.host.game.streak);
        // board
        assertEquals(3, outcome(game, 0, 0.35f));
        assertFalse(GameDriver.played(3));
        assertTrue(GameDriver.played(8));
        // over the board
        assertEquals(2, outcome(game, 0, 0.6f));
        assertFalse(GameDriver.played(8));
        assertTrue(GameDriver.played(9));
        assertEquals(2, game.host.score);
        // Three misses in Time Rush leave missCount at 0.
        assertEquals(0, game.host.game.missCount);
    }
}

package com.melbevex.game.basketballshootmania;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import gameservices.GamesService;

/**
 * The launcher activity: holds the game's view, its renderer, the two ad views and the games
 * services that the screens call.
 */
public class Start extends Activity {
    // Set by the edge regions of the screen: 3 left, 4 right, 1 bottom, 2 top, 0 none.
    int direction = 0;
    View firstView;
    View secondView;
    VortexView view;
    GamesService games = new GamesService();
    FirstViewVisibilityHandler firstViewHandler;
    SecondViewVisibilityHandler secondViewHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // These statics must be set before the host is built, because its loader reads
        // GameHost.context once the surface is created.
        GameHost.context = this;
        GameHost.activity = this;
        GameScreen.layout = this;
        firstView = findViewById(R.id.firstView);
        secondView = findViewById(R.id.secondView);
        // The interstitial closes on a tap.
        secondView.setOnClickListener(v -> v.setVisibility(View.GONE));
        GameHost host = new GameHost();
        view = findViewById(R.id.vortexView);
        view.setRenderer(host);
        view.setGameHost(host);
        // The handlers are built here in onCreate, so they exist before the first frame calls
        // onLogoShown.
        firstViewHandler = new FirstViewVisibilityHandler(host.controller);
        secondViewHandler = new SecondViewVisibilityHandler(host.controller);
        // Fetches the more-games list in the background. If the fetch fails, moreGamesPackage
        // keeps its value.
        new ConfigLoader().execute(getString(R.string.more_games_url));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clips stop before the GL view pauses, so no clip is still playing after pause.
        SoundManager.stopAllSounds(this);
        view.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during play (state 4) pauses to state 5, and Back on the main menu (state 2) opens
        // the exit dialog (state 9). In any other state the activity's default applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && SoundManager.screenState == 4) {
            SoundManager.screenState = 5;
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && SoundManager.screenState == 2) {
            SoundManager.screenState = 9;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // The calls below come from the GL thread: views change only through the handlers.
    void onLogoShown() {
        // The message's what is the visibility to apply.
        firstViewHandler.sendEmptyMessage(View.VISIBLE);
    }

    void showInterstitial() {
        secondViewHandler.sendEmptyMessage(View.VISIBLE);
    }

    void unlockAchievement(int achievementId) {
        // The ids are string resources, and the service receives the resource's text.
        games.unlock(getString(achievementId));
    }

    void submitScore(int leaderboardId, int score) {
        games.submitScore(getString(leaderboardId), score);
    }

    void showLeaderboard() {
        games.showLeaderboards();
    }

    void showAchievements() {
        games.showAchievements();
    }
}

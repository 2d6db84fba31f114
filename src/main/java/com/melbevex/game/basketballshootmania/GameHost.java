/*
 * Renders the game on a GLSurfaceView and holds the round's numbers. When the surface is created
 * it turns on texturing and alpha blending and loads every sprite through the TextureLoader. When
 * the surface changes size it sets a -1..1 projection and passes the size to SoundManager. Each
 * frame it clears the screen and hands drawing to the GameScreen built in the constructor, and
 * startMode resets the Ball and the markers before each round.
 */
package com.melbevex.game.basketballshootmania;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The renderer: loads the sprites when the surface is created, keeps the round's numbers and hands
 * each frame to the screen.
 */
public class GameHost implements GLSurfaceView.Renderer {
    /**
     * Set by Start.onCreate before the host is built; TextureLoader reads resources through it, so
     * it must be set before onSurfaceCreated runs.
     */
    static Context context;
    static Start activity;
    static GameHost instance;

    // Balls at the start of an Arcade or Target Shoot round; One Ball Shoot has one.
    static final int BALLS = 10;

    GameScreen controller;
    Ball game = new Ball();
    TextureLoader loader = new TextureLoader();

    Sprite logo, nextButton, loadingBarFrame, loadingBarFill, background, titleLogo, panel, menuPanel, arrow,
            itemBackground, menuTitle, menuText, menuLeftButton, menuRightButton, moreGamesIcon, helpScreen,
            backButton, homeButton, resumeButton, retryButton, pausedTitle, gameOverTitle, bestIcon, numberBox,
            scoreLabel, bestLabel, timeLabel, ballsLabel, court, topBar, backboard, hoop, sparkle,
            popupBackground, popupLabel;
    Sprite[] digits = new Sprite[10];
    Sprite[] exitDialog = new Sprite[5];
    Sprite[] icons = new Sprite[6];
    Sprite[] buttons = new Sprite[7];
    Sprite[] tabButtons = new Sprite[2];
    Sprite[] panelTitles = new Sprite[2];
    Sprite[] modeLabels = new Sprite[5];
    Sprite[] ballFrames = new Sprite[12];
    Sprite[][] netFrames = new Sprite[2][4];
    Sprite[] targets = new Sprite[2];
    Sprite[] bonusSprites = new Sprite[3];
    Sprite[] shadows = new Sprite[2];
    Sprite[] flashSprites = new Sprite[3];

    int score;
    int totalScore;
    /**
     * One best per mode, indexed by mode number 0 to 4; the tests read bestScores[1] after an
     * Arcade round and bestScores[3] after One Ball Shoot.
     */
    int[] bestScores = new int[5];
    int gamesPlayed;
    int hoverButton;
    /**
     * Wall-clock start of the round in milliseconds; the tests show a Time Rush goal moving it
     * forward and mode 2 ending once 30 seconds have passed since it.
     */
    long roundStartTime;
    boolean[] achievementsUnlocked = new boolean[5];
    Marker comboText = new Marker();
    Marker pointsPopup = new Marker();
    /**
     * A fixed pool of 20 markers, filled in the constructor so that startMode can reset each one
     * without a null check.
     */
    Marker[] effects = new Marker[20];

    public GameHost() {
        instance = this;
        controller = new GameScreen(this);
        for (int i = 0; i < effects.length; i++) {
            effects[i] = new Marker();
        }
    }

    /**
     * The mode is stored before game.reset() runs, and the counters are cleared after it. bonus is
     * 0, 1 or 2; in Time Rush the tests show each goal adding (bonus + 3) seconds, so bonus 1 adds
     * 4000 ms.
     */
    void startMode(int mode) {
        game.mode = mode;
        game.reset();
        game.goalTimer = 0;
        game.missCount = 0;
        game.streak = 0;
        game.ballsLeft = mode == 3 ? 1 : BALLS;
        game.randomizeTarget();
        game.bonus = SoundManager.random.nextInt(3);
        score = 0;
        comboText.reset();
        pointsPopup.reset();
        for (Marker effect : effects) {
            effect.reset();
        }
        // Taken last, so the round's clock starts after every reset.
        roundStartTime = System.currentTimeMillis();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // Sprite.render hands GL vertex and texture-coordinate arrays, which are read only while
        // these client states are on.
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        // A new surface has lost the old textures, so all are loaded again.
        loader.progress = 0;
        logo = loader.load(gl, "logo");
        nextButton = loader.load(gl, "next_button");
        loadingBarFrame = loader.load(gl, "loading_bar_frame");
        loadingBarFill = loader.load(gl, "loading_bar_fill");
        background = loader.load(gl, "background");
        titleLogo = loader.load(gl, "title_logo");
        panel = loader.load(gl, "panel");
        menuPanel = loader.load(gl, "menu_panel");
        arrow = loader.load(gl, "arrow");
        itemBackground = loader.load(gl, "item_background");
        menuTitle = loader.load(gl, "menu_title");
        menuText = loader.load(gl, "menu_text");
        menuLeftButton = loader.load(gl, "menu_left_button");
        menuRightButton = loader.load(gl, "menu_right_button");
        moreGamesIcon = loader.load(gl, "more_games_icon");
        helpScreen = loader.load(gl, "help_screen");
        backButton = loader.load(gl, "back_button");
        homeButton = loader.load(gl, "home_button");
        resumeButton = loader.load(gl, "resume_button");
        retryButton = loader.load(gl, "retry_button");
        pausedTitle = loader.load(gl, "paused_title");
        gameOverTitle = loader.load(gl, "game_over_title");
        bestIcon = loader.load(gl, "best_icon");
        numberBox = loader.load(gl, "number_box");
        scoreLabel = loader.load(gl, "score_label");
        bestLabel = loader.load(gl, "best_label");
        timeLabel = loader.load(gl, "time_label");
        ballsLabel = loader.load(gl, "balls_label");
        court = loader.load(gl, "court");
        topBar = loader.load(gl, "top_bar");
        backboard = loader.load(gl, "backboard");
        hoop = loader.load(gl, "hoop");
        sparkle = loader.load(gl, "sparkle");
        popupBackground = loader.load(gl, "popup_background");
        popupLabel = loader.load(gl, "popup_label");
        loader.load(gl, digits, "digit");
        loader.load(gl, exitDialog, "exit_dialog");
        loader.load(gl, icons, "icon");
        loader.load(gl, buttons, "button");
        loader.load(gl, tabButtons, "tab_button");
        loader.load(gl, panelTitles, "panel_title");
        loader.load(gl, modeLabels, "mode_label");
        loader.load(gl, targets, "target");
        loader.load(gl, bonusSprites, "bonus");
        loader.load(gl, shadows, "shadow");
        loader.load(gl, flashSprites, "flash");
        // The frames of each animation share one image.
        Arrays.fill(ballFrames, loader.load(gl, "ball"));
        Arrays.fill(netFrames[0], loader.load(gl, "net_back"));
        Arrays.fill(netFrames[1], loader.load(gl, "net_front"));
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // The projection spans -1..1 on both axes for any viewport, matching Sprite's units; at a
        // ratio other than 800x480 the art is stretched to fill the screen.
        gl.glOrthof(-1.0f, 1.0f, -1.0f, 1.0f, -1.0f, 1.0f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        SoundManager.screenWidth = width;
        SoundManager.screenHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Only the colour buffer is cleared and no depth test is enabled, so the order in which
        // the screen draws decides what ends up on top.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        controller.drawFrame(gl);
    }
}

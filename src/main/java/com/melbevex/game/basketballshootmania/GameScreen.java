/*
 * Renders each frame of a basketball shooting game from OpenGL sprites and turns touches into menu
 * actions, shots and direction input, all keyed on the static SoundManager.screenState. drawFrame
 * and handleTouch both dispatch on that state. Each screen's touch handler hit-tests the finger in
 * normalised coordinates, records the element under it in host.hoverButton and acts only on
 * ACTION_UP, while the draw methods read hoverButton to enlarge or fade the highlighted element.
 * drawGameplay advances host.game once per drawn frame through updateGame, and frameCount, offset
 * and the pulse fields are animation state that only drawing moves forward.
 */
package com.melbevex.game.basketballshootmania;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws each frame and routes each touch according to SoundManager.screenState. Every state has
 * its own draw method and touch handler, and both switch on the same values, so a new state needs a
 * case in drawFrame and in handleTouch.
 */
public class GameScreen extends BaseScreen {
    /**
     * Shared holder of sprites, scores, the game model and hoverButton, which the draw methods and
     * the touch handlers both read and write.
     */
    GameHost host;

    public GameScreen(GameHost host) {
        this.host = host;
    }

    /**
     * Advanced once at the end of every drawFrame. It drives the logo timeout, the loading bar,
     * the pulse phase, the ball spin frame and the countdown tick, and case 0 of drawFrame resets
     * it to 0.
     */
    int frameCount = 0;
    /**
     * X position of the settings panel, with the mode panel always drawn 1.9 to its right.
     * drawMainMenu slides it between -0.48 and -1.42, and handleMainMenuTouch uses the same value
     * so the hit boxes follow the panels.
     */
    float offset = -0.48f;
    /**
     * Selected panel. When true the offset slides to -1.42, which puts the mode panel at 0.48.
     * When false it slides back to -0.48, which puts the settings panel at -0.48 and the mode
     * panel at 1.42 off to the right.
     */
    boolean menu = true;
    /**
     * Breathing scale that only drawSplash changes, by 0.0005 per frame. Its step flips sign past
     * 1.03 or below 0.97.
     */
    float pulseScale = 1.0f;
    float pulseStep = 0.001f;
    /**
     * Scale of the pulsing exit-dialog button, which bounces between 0.9 and 1.04 in steps of
     * 0.005, so each direction takes about 28 frames.
     */
    float buttonScale = 1.0f;
    float buttonStep = 0.005f;
    /**
     * On touch-down this holds the start point in normalised coordinates. On release
     * handleShotDrag overwrites it with start minus end, the swipe vector reversed.
     */
    float dragX;
    float dragY;

    @Override
    public void drawFrame(GL10 gl10) {
        // Only one case runs per frame, so a state value with no case draws nothing but still
        // advances frameCount.
        switch (SoundManager.screenState) {
            case 0:
                drawSprite(gl10, this.host.logo, 0.0f, 0.0f);
                // The logo stays up for 151 frames. frameCount is then reset so the next screen
                // starts counting from zero, and the state jumps straight to the splash (3).
                if (this.frameCount > 150) {
                    this.frameCount = 0;
                    GameHost.activity.onLogoShown();
                    SoundManager.screenState = 3;
                    break;
                }
                break;
            case 1:
                // After 100 frames the bar gives way to the next button, and handleTouch accepts a
                // press on it only under the same frameCount > 100 test.
                if (this.frameCount > 100) {
                    drawSpriteFaded(gl10, this.host.nextButton, 0.8f, 0.85f, this.host.hoverButton == 1 ? 1.1f : 1.0f, this.host.hoverButton == 1 ? 0.5f : 1.0f);
                    break;
                }
                this.host.loadingBarFrame.drawPartial(gl10, -0.24f, 0.87f, 0.7f, 1.0f);
                // The third argument grows by 0.198 per frame: 9.9 at frame 50 and 19.8 at frame
                // 100, just before the button replaces the bar.
                this.host.loadingBarFill.drawPartial(gl10, -0.2f, 0.835f, this.frameCount * 0.198f, 1.3f);
                break;
            case 2:
                drawMainMenu(gl10);
                break;
            case 3:
                drawSplash(gl10);
                break;
            case 4:
                drawGameplay(gl10);
                break;
            case 5:
            // Paused (5) and game over (6) share one panel, and drawScorePanel picks its layout
            // from the state.
            case 6:
                drawScorePanel(gl10);
                break;
            case 7:
                drawHelp(gl10);
                break;
            case 8:
                drawMenuScreen(gl10);
                break;
            case 9:
                drawExitDialog(gl10);
                break;
        }
        // The increment comes after the state's draw, so every draw method sees the count before
        // this frame's step. After the reset in case 0, the next frame sees 1.
        this.frameCount++;
    }

    void drawPulsingSprite(GL10 gl10, float x, float y) {
        // factor = 0.5 + |0.6·sin(2·(frameCount mod 360)°)|, which ranges from 0.5 to 1.1 and
        // repeats every 90 frames. Frame 0 gives 0.5 and frame 45 gives sin 90° = 1, so 1.1.
        float factor = 0.5f + Math.abs((float) (Math.sin(Math.toRadians((this.frameCount % 360) * 2.0f)) * 0.6f));
        // While hovered (id 100) the sprite is held at scale 0.7 and opacity 0.7 instead of
        // pulsing.
        drawSpriteFaded(gl10, this.host.moreGamesIcon, x, y, this.host.hoverButton == 100 ? 0.7f : factor, this.host.hoverButton == 100 ? 0.7f : 1.0f);
    }

    // Angle of the vector (x, y) in radians, ranging from -pi/2 to 3pi/2.
    double angleOf(double x, double y) {
        // x = 0 is handled apart to avoid dividing by zero. Otherwise atan covers the right
        // half-plane, and adding pi covers the left. For example (-1, 0) gives pi and (-1, 1)
        // gives -pi/4 + pi = 3pi/4.
        if (x == 0.0d) {
            return y >= 0.0d ? Math.PI / 2 : -Math.PI / 2;
        } else if (x > 0.0d) {
            return Math.atan(y / x);
        } else {
            return Math.atan(y / x) + Math.PI;
        }
    }

    boolean handleMenuScreenTouch(MotionEvent ev) {
        this.host.hoverButton = 0;
        // Each hit test overwrites hoverButton, so when boxes overlap the last match wins and the
        // more-games icon beats both buttons. The half-width is only 0.4 of the sprite width.
        if (isRectHit(-0.4f, -0.23f, this.host.menuLeftButton.getWidth() * 0.4f, this.host.menuLeftButton.getHeight() * 0.5f, toNormalizedX(ev.getX()), toNormalizedY(ev.getY()), 0.05f)) {
            this.host.hoverButton = 1;
        }
        if (isRectHit(0.4f, -0.23f, this.host.menuRightButton.getWidth() * 0.4f, this.host.menuRightButton.getHeight() * 0.5f, toNormalizedX(ev.getX()), toNormalizedY(ev.getY()), 0.05f)) {
            this.host.hoverButton = 2;
        }
        if (isRectHit(0.3f, 0.8f, this.host.moreGamesIcon.getWidth() * 0.4f, this.host.moreGamesIcon.getHeight() * 0.5f, toNormalizedX(ev.getX()), toNormalizedY(ev.getY()), 0.05f)) {
            this.host.hoverButton = 100;
        }
        // Down and move events only update the highlight. The release acts on whatever is under
        // the finger at that moment, and id 1 has no case, so it only plays the click.
        if (MotionEvent.ACTION_UP == ev.getAction() && this.host.hoverButton != 0) {
            switch (this.host.hoverButton) {
                case 2:
                    SoundManager.screenState = 4;
                    break;
                case 100:
                    openMarketPage(SoundManager.moreGamesPackage);
                    break;
            }
            if (this.host.hoverButton != 0) {
                SoundManager.playSound1(GameHost.context, R.raw.click);
            }
            this.host.hoverButton = 0;
        }
        return true;
    }

    // Maps a screen x coordinate to the range [-1, 1].
    float toNormalizedX(float x) {
        // x = 0 maps to -1, the middle to 0, and x = screenWidth to 1.
        return 2.0f * ((x / SoundManager.screenWidth) - 0.5f);
    }

    /**
     * Axis-aligned box test: the point hits when its distance from the centre on each axis is
     * within the half-size plus the margin. With centre 0.4, half-width 0.2 and margin 0.05, x =
     * 0.64 hits because 0.24 ≤ 0.25, and x = 0.66 misses.
     */
    boolean isRectHit(double rectCenterX, double rectCenterY, double halfWidth, double halfHeight, double pointX, double pointY, double margin) {
        return Math.abs(pointX - rectCenterX) <= halfWidth + margin && Math.abs(pointY - rectCenterY) <= halfHeight + margin;
    }

    // Maps a screen y coordinate to the range [-1, 1], pointing upwards.
    float toNormalizedY(float y) {
        // The sign is flipped because screen y grows downwards. The top row maps to +1 and the
        // bottom to -1.
        return -2.0f * ((y / SoundManager.screenHeight) - 0.5f);
    }

    /**
     * The back button is drawn at (0.8, -0.33) and its hit box is centred there, sized from
     * resumeButton. A release on it returns to the main menu (state 2).
     */
    boolean handleHelpTouch(MotionEvent event) {
        this.host.hoverButton = 0;
        if (isRectHit(0.8f, -0.33f, this.host.resumeButton.getWidth() * 0.5f, this.host.resumeButton.getHeight() * 0.5f, toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.05f)) {
            this.host.hoverButton = 1;
        }
        if (isRectHit(0.3f, 0.8f, this.host.moreGamesIcon.getWidth() * 0.5f, this.host.moreGamesIcon.getHeight() * 0.5f, toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.05f)) {
            this.host.hoverButton = 100;
        }
        if (MotionEvent.ACTION_UP == event.getAction() && this.host.hoverButton != 0) {
            if (this.host.hoverButton == 1) {
                SoundManager.screenState = 2;
            }
            if (this.host.hoverButton == 100) {
                openMarketPage(SoundManager.moreGamesPackage);
            }
            if (this.host.hoverButton != 0) {
                SoundManager.playSound1(GameHost.context, R.raw.click);
            }
            this.host.hoverButton = 0;
        }
        return true;
    }

    /**
     * Reuses the first pooled effect whose life has run out (≤ 0). If every slot is alive nothing
     * is spawned, so the pool size caps how many trail sparkles show at once.
     */
    void spawnEffect(float x, float y) {
        for (int i = 0; i < this.host.effects.length; i++) {
            if (this.host.effects[i].life <= 0) {
                this.host.effects[i].spawn(x, y);
                return;
            }
        }
    }

    /**
     * Each character is placed at startX + i·spacing, where spacing is half the digit width times
     * scale. align 1 shifts the start left by half the total run; for two characters at spacing
     * 0.05 the shift is 0.05.
     */
    void drawNumber(GL10 gl10, String text, float startX, float y, int align, float scale, float opacity) {
        float digitSpacing = this.host.digits[0].getWidth() * scale * 0.5f;
        if (align == 1) {
            startX -= text.length() * digitSpacing * 0.5f;
        }
        for (int i = 0; i < text.length(); i++) {
            // The index is the character code minus '0'. Characters outside the digit table, such
            // as '-', are skipped but still use up a slot, so the following digits keep their
            // positions.
            int digit = text.charAt(i) - '0';
            if (digit >= 0 && digit < this.host.digits.length) {
                this.host.digits[digit].drawFaded(gl10, (i * digitSpacing) + startX, y, scale, opacity);
            }
        }
    }

    public boolean handleTouch(MotionEvent event) {
        switch (SoundManager.screenState) {
            case 0:
                break;
            case 1:
                this.host.hoverButton = 0;
                // The next button is a circle of radius 0.11 at (0.85, 0.85) with a 0.05 margin,
                // so any touch closer than 0.16 to that centre highlights it.
                if (isCircleHit(0.85f, 0.85f, 0.11f, toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.05f)) {
                    this.host.hoverButton = 1;
                }
                // A release counts only once the button is visible (frameCount > 100), so touches
                // during the loading bar do nothing.
                if (MotionEvent.ACTION_UP == event.getAction() && this.frameCount > 100 && isCircleHit(0.85f, 0.85f, 0.11f, toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.05f)) {
                    SoundManager.screenState = 3;
                    if (this.host.hoverButton != 0) {
                        SoundManager.playSound1(GameHost.context, R.raw.click);
                    }
                    this.host.hoverButton = 0;
                }
                break;
            case 2:
                handleMainMenuTouch(event);
                break;
            case 3:
                handleSplashTouch(event);
                break;
            case 4:
                handleShotDrag(event);
                break;
            case 5:
            case 6:
                handleScorePanelTouch(event);
                break;
            case 7:
                handleHelpTouch(event);
                break;
            case 8:
                handleMenuScreenTouch(event);
                break;
            case 9:
                handleExitDialogTouch(event);
                break;
        }
        // Runs after every state's handler, whatever the state, so the direction pads are live on
        // every screen.
        handleDirectionTouch(event);
        return true;
    }

    /**
     * Two circles overlap when the distance between their centres is under the sum of their radii.
     * Centres (0.85, 0.85) and (0.9, 0.95) are about 0.112 apart, which is under 0.11 + 0.05 =
     * 0.16, so they hit.
     */
    boolean isCircleHit(double centerX1, double centerY1, double radius1, double centerX2, double centerY2, double radius2) {
        return ((float) Math.sqrt(((centerX1 - centerX2) * (centerX1 - centerX2)) + ((centerY1 - centerY2) * (centerY1 - centerY2)))) < radius1 + radius2;
    }

    public boolean handleDirectionTouch(MotionEvent event) {
        // Four pads, each with half-size 0.1 plus margin 0.1, so each accepts a 0.4-wide square:
        // left sets 3, right sets 4, bottom (y = -0.8, since normalised y points up) sets 1 and
        // top sets 2.
        if (isRectHit(-0.8f, 0.0f, 0.1f, 0.1f, toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.1f)) {
            GameHost.activity.direction = 3;
        }
        if (isRectHit(0.8f, 0.0f, 0.1f, 0.1f, toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.1f)) {
            GameHost.activity.direction = 4;
        }
        if (isRectHit(0.0f, -0.8f, 0.1f, 0.1f, toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.1f)) {
            GameHost.activity.direction = 1;
        }
        if (isRectHit(0.0f, 0.8f, 0.1f, 0.1f, toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.1f)) {
            GameHost.activity.direction = 2;
        }
        // Any release clears direction, wherever it lands. A down or move event outside every pad
        // leaves the previous value.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            GameHost.activity.direction = 0;
        }
        return true;
    }

    void drawMenuScreen(GL10 gl10) {
        drawSprite(gl10, this.host.background, 0.0f, 0.0f);
        drawSprite(gl10, this.host.panel, 0.0f, 0.0f);
        drawSprite(gl10, this.host.menuTitle, 0.0f, 0.3f);
        drawSprite(gl10, this.host.menuText, 0.0f, 0.05f);
        drawSpriteFaded(gl10, this.host.menuLeftButton, -0.4f, -0.23f, this.host.hoverButton == 1 ? 1.1f : 1.0f, this.host.hoverButton == 1 ? 0.5f : 1.0f);
        drawSpriteFaded(gl10, this.host.menuRightButton, 0.4f, -0.23f, this.host.hoverButton == 2 ? 1.1f : 1.0f, this.host.hoverButton == 2 ? 0.5f : 1.0f);
        drawPulsingSprite(gl10, 0.3f, 0.8f);
    }

    void drawPulseButton(GL10 gl10, float x, float y) {
        // Hovering (id 100) fixes the drawn scale at 1.1, but buttonScale keeps advancing
        // underneath, so the pulse resumes mid-cycle.
        this.host.exitDialog[3].drawFaded(gl10, x, y, this.host.hoverButton == 100 ? 1.1f : this.buttonScale, this.host.hoverButton == 100 ? 0.5f : 1.0f);
        this.buttonScale += this.buttonStep;
        if (this.buttonScale > 1.04d) {
            this.buttonStep = -0.005f;
        }
        if (this.buttonScale < 0.9d) {
            this.buttonStep = 0.005f;
        }
    }

    void drawSpriteSquare(GL10 gl10, Sprite sprite, float x, float y, float size) {
        sprite.drawStretched(gl10, x, y, size, size);
    }

    /**
     * Best scores are kept per mode, indexed by game.mode. totalScore builds up across rounds and
     * feeds the 1000-point achievement in checkAchievements.
     */
    void updateScore() {
        this.host.score++;
        this.host.totalScore++;
        if (this.host.bestScores[this.host.game.mode] < this.host.score) {
            this.host.bestScores[this.host.game.mode] = this.host.score;
        }
    }

    void drawSpriteFaded(GL10 gl10, Sprite sprite, float x, float y, float scale, float opacity) {
        sprite.drawFaded(gl10, x, y, scale, opacity);
    }

    /**
     * The order matters. Physics moves the ball first, the trail sparkle then spawns at the new
     * position, and the achievement checks see the score as this update left it.
     */
    void updateGame() {
        this.host.game.update();
        spawnEffect(this.host.game.ballX, this.host.game.ballY);
        checkAchievements();
    }

    void checkAchievements() {
        // Whole seconds since the round started, truncated: 59.9 s gives 59.
        int elapsed = (int) (System.currentTimeMillis() - this.host.roundStartTime) / 1000;
        // Each achievement fires once while its flag is false and then sets the flag, so
        // unlockAchievement is not repeated for the same flag. Score > 9 means at least 10 points;
        // here they must come in under 60 s.
        if (elapsed < 60 && this.host.score > 9 && !this.host.achievementsUnlocked[0]) {
            GameHost.activity.unlockAchievement(SoundManager.achievementIds[0]);
            this.host.achievementsUnlocked[0] = true;
        }
        // At least 5 points with missCount still 0.
        if (this.host.game.missCount == 0 && this.host.score > 4 && !this.host.achievementsUnlocked[1]) {
            GameHost.activity.unlockAchievement(SoundManager.achievementIds[1]);
            this.host.achievementsUnlocked[1] = true;
        }
        // At least 5 points in under 30 s.
        if (elapsed < 30 && this.host.score > 4 && !this.host.achievementsUnlocked[2]) {
            GameHost.activity.unlockAchievement(SoundManager.achievementIds[2]);
            this.host.achievementsUnlocked[2] = true;
        }
        // At least 15 points with missCount still 0.
        if (this.host.game.missCount == 0 && this.host.score > 14 && !this.host.achievementsUnlocked[3]) {
            GameHost.activity.unlockAchievement(SoundManager.achievementIds[3]);
            this.host.achievementsUnlocked[3] = true;
        }
        // At least 1000 points summed over all rounds.
        if (this.host.totalScore > 999 && !this.host.achievementsUnlocked[4]) {
            GameHost.activity.unlockAchievement(SoundManager.achievementIds[4]);
            this.host.achievementsUnlocked[4] = true;
        }
    }

    void drawSprite(GL10 gl10, Sprite sprite, float x, float y) {
        sprite.draw(gl10, x, y);
    }

    void drawSpriteRotated(GL10 gl10, Sprite sprite, float x, float y, float angle) {
        sprite.drawRotated(gl10, x, y, angle);
    }

    /**
     * Score and best are drawn unaligned from x = 0.25 over number boxes centred at 0.4. The best
     * value comes from the current mode's slot.
     */
    void drawScorePanel(GL10 gl10) {
        drawSprite(gl10, this.host.background, 0.0f, 0.0f);
        drawSprite(gl10, this.host.panel, 0.0f, 0.0f);
        drawSpriteSquare(gl10, this.host.icons[0], -0.52f, 0.1f, 1.0f);
        drawSpriteSquare(gl10, this.host.bestIcon, -0.4f, -0.04f, 1.0f);
        drawSpriteSquare(gl10, this.host.numberBox, 0.4f, 0.1f, 1.8f);
        drawNumber(gl10, String.valueOf(this.host.score), 0.25f, 0.1f, 0, 1.0f, 1.0f);
        drawSpriteSquare(gl10, this.host.numberBox, 0.4f, -0.04f, 1.8f);
        drawNumber(gl10, String.valueOf(this.host.bestScores[this.host.game.mode]), 0.25f, -0.04f, 0, 1.0f, 1.0f);
        // Game over draws only the sprites for ids 3 and 4. handleScorePanelTouch still tests hit
        // boxes for ids 1 and 2 at their paused positions.
        if (SoundManager.screenState == 6) {
            drawSprite(gl10, this.host.gameOverTitle, 0.0f, 0.3f);
            drawSpriteFaded(gl10, this.host.homeButton, 0.21f, -0.26f, this.host.hoverButton == 3 ? 1.1f : 1.0f, this.host.hoverButton == 3 ? 0.5f : 1.0f);
            drawSpriteFaded(gl10, this.host.retryButton, 0.62f, -0.26f, this.host.hoverButton == 4 ? 1.1f : 1.0f, this.host.hoverButton == 4 ? 0.5f : 1.0f);
        } else {
            drawSprite(gl10, this.host.pausedTitle, 0.0f, 0.3f);
            drawSpriteFaded(gl10, this.host.homeButton, -0.61f, -0.26f, this.host.hoverButton == 1 ? 1.1f : 1.0f, this.host.hoverButton == 1 ? 0.5f : 1.0f);
            // Picks index 5 or 6 from the sound flag, the same choice the main menu's last row
            // makes.
            drawSpriteFaded(gl10, this.host.buttons[SoundManager.soundEnabled ? 5 : 6], -0.2f, -0.26f, this.host.hoverButton == 2 ? 1.1f : 1.0f, this.host.hoverButton == 2 ? 0.5f : 1.0f);
            drawSpriteFaded(gl10, this.host.resumeButton, 0.21f, -0.26f, this.host.hoverButton == 3 ? 1.1f : 1.0f, this.host.hoverButton == 3 ? 0.5f : 1.0f);
            drawSpriteFaded(gl10, this.host.retryButton, 0.62f, -0.26f, this.host.hoverButton == 4 ? 1.1f : 1.0f, this.host.hoverButton == 4 ? 0.5f : 1.0f);
        }
        drawPulsingSprite(gl10, 0.3f, 0.8f);
    }

    void drawHelp(GL10 gl10) {
        drawSprite(gl10, this.host.background, 0.0f, 0.0f);
        drawSprite(gl10, this.host.panel, 0.0f, 0.0f);
        drawSprite(gl10, this.host.helpScreen, 0.0f, 0.0f);
        drawSpriteFaded(gl10, this.host.backButton, 0.8f, -0.33f, this.host.hoverButton == 1 ? 1.1f : 1.0f, this.host.hoverButton == 1 ? 0.5f : 1.0f);
        drawPulsingSprite(gl10, 0.3f, 0.8f);
    }

    void drawMainMenu(GL10 gl10) {
        drawSprite(gl10, this.host.background, 0.0f, 0.0f);
        // Settings panel at offset: its title, tab and arrow sit 0.67 to the right, where
        // handleMainMenuTouch tests id 2.
        drawSprite(gl10, this.host.menuPanel, this.offset, 0.1f);
        drawSprite(gl10, this.host.panelTitles[0], 0.67f + this.offset, 0.1f);
        // The tab shows index 0 while hovered and 1 otherwise. The arrow turns 180 degrees when
        // the other panel is selected.
        drawSprite(gl10, this.host.tabButtons[this.host.hoverButton == 2 ? 0 : 1], 0.67f + this.offset, 0.07f);
        drawSpriteRotated(gl10, this.host.arrow, 0.67f + this.offset, 0.07f, this.menu ? 0.0f : 180.0f);
        // Rows 2 to 5 sit at y = 0.555 - 0.18i, that is 0.195, 0.015, -0.165 and -0.345. Hover id
        // i + 20 enlarges a row to 1.2, matching the ids handleMainMenuTouch assigns.
        for (int i = 2; i < 6; i++) {
            drawSpriteSquare(gl10, this.host.itemBackground, this.offset - 0.17f, 0.555f - (i * 0.18f), this.host.hoverButton == i + 20 ? 1.2f : 1.0f);
            drawSprite(gl10, this.host.icons[i], this.offset - 0.17f, 0.555f - (i * 0.18f));
            // The last row shows the sound on or off sprite instead of buttons[5].
            if (i == 5) {
                drawSpriteSquare(gl10, this.host.buttons[SoundManager.soundEnabled ? 5 : 6], this.offset + 0.32f, 0.555f - (i * 0.18f), this.host.hoverButton == i + 20 ? 1.2f : 1.0f);
            } else {
                drawSpriteSquare(gl10, this.host.buttons[i], this.offset + 0.32f, 0.555f - (i * 0.18f), this.host.hoverButton == i + 20 ? 1.2f : 1.0f);
            }
        }
        // Mode panel at offset + 1.9: its tab sits 0.67 to the left, where id 1 is tested.
        drawSprite(gl10, this.host.menuPanel, this.offset + 1.9f, -0.2f);
        drawSprite(gl10, this.host.panelTitles[1], (this.offset + 1.9f) - 0.67f, -0.2f);
        drawSprite(gl10, this.host.tabButtons[this.host.hoverButton == 1 ? 0 : 1], (this.offset + 1.9f) - 0.67f, -0.23f);
        drawSpriteRotated(gl10, this.host.arrow, (this.offset + 1.9f) - 0.67f, -0.23f, this.menu ? 0.0f : 180.0f);
        // Five mode rows at y = 0.19 - 0.19i (0.19 down to -0.57). Hover ids 10 to 14 widen the
        // row background from 1.7 to 1.8 and raise it from 1.0 to 1.1.
        for (int i = 0; i < 5; i++) {
            drawSpriteSized(gl10, this.host.itemBackground, this.offset + 1.9f, 0.19f - (i * 0.19f), this.host.hoverButton == i + 10 ? 1.8f : 1.7f, this.host.hoverButton == i + 10 ? 1.1f : 1.0f);
            drawSprite(gl10, this.host.modeLabels[i], this.offset + 1.9f, 0.19f - (i * 0.19f));
        }
        // Slide the two menu panels towards the selected one
        if (this.menu && this.offset > -1.35d) {
            // Moves 0.09 per frame. From -0.48, the tenth step reaches -1.38, passes -1.35 and
            // snaps to -1.42, so the slide takes 10 frames.
            this.offset -= 0.09f;
            if (this.offset < -1.35d) {
                this.offset = -1.42f;
            }
        }
        if (!this.menu && this.offset < -0.48d) {
            // Coming back from -1.42, the eleventh step reaches -0.43 and snaps to -0.48.
            this.offset += 0.09f;
            if (this.offset > -0.48d) {
                this.offset = -0.48f;
            }
        }
        drawPulsingSprite(gl10, 0.3f, 0.8f);
    }

    /**
     * Submits the mode's best score, not this round's, to that mode's leaderboard, then plays the
     * game-over sound. Switching to state 6 makes drawFrame call drawScorePanel instead of
     * drawGameplay, so this timeout path runs once per round.
     */
    void finishRound() {
        GameHost.activity.submitScore(SoundManager.leaderboardIds[this.host.game.mode], this.host.bestScores[this.host.game.mode]);
        SoundManager.playSound6(GameHost.context, R.raw.game_over);
        SoundManager.screenState = 6;
        // Any integer modulo 1 is 0, so the interstitial is requested on every call.
        if (this.host.gamesPlayed % 1 == 0) {
            GameHost.activity.showInterstitial();
        }
        this.host.gamesPlayed++;
    }

    void drawSpriteSized(GL10 gl10, Sprite sprite, float x, float y, float width, float height) {
        sprite.drawStretched(gl10, x, y, width, height);
    }

    /**
     * Only the background and title logo are drawn. Any release on this screen goes to the main
     * menu (see handleSplashTouch).
     */
    void drawSplash(GL10 gl10) {
        drawSprite(gl10, this.host.background, 0.0f, 0.0f);
        drawSprite(gl10, this.host.titleLogo, -0.38f, 0.47f);
        // The step flips at the bounds, so pulseScale swings between about 0.97 and 1.03.
        if (this.pulseScale > 1.03f) {
            this.pulseStep = -0.0005f;
        }
        if (this.pulseScale < 0.97f) {
            this.pulseStep = 0.0005f;
        }
        this.pulseScale += this.pulseStep;
    }

    void drawGameplay(GL10 gl10) {
        // Back-to-front layering: court, top bar, backboard, hoop, then the net or the mode 4
        // target, then shadow, trail, ball, and last the layers redrawn over the ball.
        drawSprite(gl10, this.host.court, 0.0f, -0.28f);
        drawSprite(gl10, this.host.topBar, 0.0f, 0.85f);
        drawSprite(gl10, this.host.backboard, 0.0f, 0.56f);
        drawSprite(gl10, this.host.hoop, 0.0f, 0.58f);
        if (this.host.game.mode != 4) {
            // The net frame cycles with goalTimer modulo the frame count, so it only animates
            // while goalTimer changes. Mode 4 draws a target sprite at targetX/targetY instead of
            // the net.
            drawSprite(gl10, this.host.netFrames[0][this.host.game.goalTimer % this.host.netFrames[0].length], 0.0f, 0.63f);
        }
        if (this.host.game.mode != 4) {
            drawSprite(gl10, this.host.netFrames[1][0], 0.0f, 0.56f);
        } else {
            drawSprite(gl10, this.host.targets[this.host.game.variant], this.host.game.targetX, this.host.game.targetY);
        }
        // Bonus markers appear only in mode 0 while bonus is 0 to 2, which are the three indices
        // read from bonusSprites.
        if (this.host.game.mode == 0 && this.host.game.bonus < 3) {
            drawSprite(gl10, this.host.bonusSprites[this.host.game.bonus], 0.0f, 0.45f);
        }
        // While delay is 1 or more the ball is drawn faint at 0.3 opacity with no shadow, and
        // delay counts down one per frame until the shadow appears.
        if (this.host.game.delay < 1) {
            // A resting ball below y = 0.8 gets two stacked shadow layers 0.08 below shadowY.
            if (this.host.game.ballY < 0.8f && this.host.game.velocityY == 0.0f) {
                drawSpriteFaded(gl10, this.host.shadows[0], this.host.game.shadowX, this.host.game.shadowY - 0.08f, this.host.game.scale, 0.5f);
                drawSpriteFaded(gl10, this.host.shadows[1], this.host.game.shadowX, this.host.game.shadowY - 0.08f, this.host.game.scale, 0.5f);
            } else {
                // The shadow shrinks as the ball rises further above shadowY, at half the
                // vertical gap.
                drawSpriteFaded(gl10, this.host.shadows[0], this.host.game.shadowX, this.host.game.shadowY, this.host.game.scale * 1.5f - (Math.abs(this.host.game.ballY - this.host.game.shadowY) * 0.5f), 0.5f);
            }
        } else {
            // Uses the first ball frame, nudged 0.02 down.
            this.host.ballFrames[0].drawFaded(gl10, this.host.game.ballX, this.host.game.ballY - 0.02f, this.host.game.scale, 0.3f);
            this.host.game.delay--;
        }
        for (int i = 0; i < this.host.effects.length; i++) {
            if (this.host.effects[i].life > 0) {
                // Life sets both size and opacity at 0.1 per unit: life 10 draws at 1.0, and each
                // frame removes 0.1.
                drawSpriteFaded(gl10, this.host.sparkle, this.host.effects[i].x, this.host.effects[i].y, this.host.effects[i].life * 0.1f, this.host.effects[i].life * 0.1f);
                this.host.effects[i].life--;
            }
        }
        // A resting ball (velocityY 0) shows frame 0. A moving ball cycles 12 frames by
        // frameCount, which needs at least 12 entries in ballFrames.
        drawSpriteSquare(gl10, this.host.ballFrames[this.host.game.velocityY == 0.0f ? 0 : this.frameCount % 12], this.host.game.ballX, this.host.game.ballY, this.host.game.scale - 0.01f);
        // Redraw the hoop in front of the ball while it passes through
        if (this.host.game.getState() == 2) {
            drawSprite(gl10, this.host.court, 0.0f, -0.28f);
            drawSprite(gl10, this.host.backboard, 0.0f, 0.56f);
            drawSprite(gl10, this.host.hoop, 0.0f, 0.58f);
            if (this.host.game.mode != 4) {
                drawSprite(gl10, this.host.netFrames[0][this.host.game.goalTimer % this.host.netFrames[0].length], 0.0f, 0.63f);
                drawSprite(gl10, this.host.netFrames[1][this.host.game.goalTimer % this.host.netFrames[0].length], 0.0f, 0.56f);
            } else {
                drawSprite(gl10, this.host.targets[this.host.game.variant], this.host.game.targetX, this.host.game.targetY);
            }
            for (int i = 0; i < this.host.effects.length; i++) {
                if (this.host.effects[i].life > 0) {
                    // Sets live sparkles to -1 so the trail vanishes while the ball is in the
                    // hoop. spawnEffect can reuse them at once because it accepts life ≤ 0.
                    this.host.effects[i].life = -1;
                }
            }
            if (this.host.game.mode == 0 && this.host.game.bonus < 3) {
                drawSprite(gl10, this.host.bonusSprites[this.host.game.bonus], 0.0f, 0.45f);
            }
        }
        // While the ball is falling (velocityY < 0) and the game state is below 3, the front net
        // layer and bonus marker are drawn over the ball.
        if (this.host.game.velocityY < 0.0f && this.host.game.getState() < 3) {
            if (this.host.game.mode != 4) {
                drawSprite(gl10, this.host.netFrames[1][this.host.game.goalTimer % this.host.netFrames[0].length], 0.0f, 0.56f);
            }
            if (this.host.game.mode == 0 && this.host.game.bonus < 3) {
                drawSprite(gl10, this.host.bonusSprites[this.host.game.bonus], 0.0f, 0.45f);
            }
        }
        // Four boxes on the left at y = 0.96, 0.88, 0.80 and 0.72, and two on the right at 0.96
        // and 0.88, behind the labels and values drawn next.
        for (int i = 0; i < 4; i++) {
            drawSprite(gl10, this.host.numberBox, -0.77f, 0.96f - (i * 0.08f));
            if (i < 2) {
                drawSprite(gl10, this.host.numberBox, 0.77f, 0.96f - (i * 0.08f));
            }
        }
        drawSprite(gl10, this.host.scoreLabel, -0.77f, 0.96f);
        drawNumber(gl10, String.valueOf(this.host.score), -0.78f, 0.88f, 1, 0.9f, 1.0f);
        drawSprite(gl10, this.host.bestLabel, -0.77f, 0.8f);
        drawNumber(gl10, String.valueOf(this.host.bestScores[this.host.game.mode]), -0.78f, 0.72f, 1, 0.9f, 1.0f);
        switch (this.host.game.mode) {
            case 0:
            case 2:
                // Modes 0 and 2 are timed at 61 s and 31 s. The integer division truncates, so
                // mode 0 shows 60 just after the start, still shows 1 at exactly 60 s, and reaches
                // 0 just after.
                int timeLimit = 31000;
                if (this.host.game.mode == 0) {
                    timeLimit = 61000;
                }
                drawSprite(gl10, this.host.timeLabel, 0.77f, 0.96f);
                int remaining = (int) (this.host.roundStartTime + timeLimit - System.currentTimeMillis()) / 1000;
                // Game over always shows 0.
                if (SoundManager.screenState == 6) {
                    remaining = 0;
                }
                if (SoundManager.screenState == 5) {
                    remaining = (int) (timeLimit - this.host.roundStartTime) / 1000;
                }
                drawNumber(gl10, String.valueOf(remaining), 0.74f, 0.88f, 1, 0.9f, 1.0f);
                // Below 10 seconds a tick plays every 30 frames.
                if (remaining < 10 && this.frameCount % 30 == 0) {
                    SoundManager.playSound13(GameHost.context, R.raw.time_count);
                }
                // Runs on the first frame at 0 or below. Because finishRound moves the state to 6,
                // this frame's drawGameplay is the last one.
                if (remaining <= 0) {
                    finishRound();
                    break;
                }
                break;
            // Modes 1, 3 and 4 show the balls remaining.
            case 1:
            case 3:
            case 4:
                drawSprite(gl10, this.host.ballsLabel, 0.77f, 0.96f);
                drawNumber(gl10, String.valueOf(this.host.game.ballsLeft), 0.74f, 0.88f, 1, 0.9f, 1.0f);
                // Flash effect: with flashTimer at 10 the first sprite is at size 1.0 and the
                // other two at 0.4. Each frame the first shrinks by 0.1 and the others grow by 0.1
                // as the timer counts down.
                if (this.host.game.flashTimer > 0) {
                    drawSpriteSquare(gl10, this.host.flashSprites[0], 0.74f, 0.88f, this.host.game.flashTimer * 0.1f);
                    drawSpriteSquare(gl10, this.host.flashSprites[1], 0.74f, 0.88f, 0.4f + ((10 - this.host.game.flashTimer) * 0.1f));
                    drawSpriteSquare(gl10, this.host.flashSprites[2], 0.74f, 0.88f, 0.4f + ((10 - this.host.game.flashTimer) * 0.1f));
                    this.host.game.flashTimer--;
                    break;
                }
                break;
        }
        // Combo text in mode 0 rises while y < 1: y advances by x and x grows by 0.001 each frame,
        // so the rise speeds up. The trailing ';' maps to index 11 in drawNumber and is drawn only
        // if digits has more than 11 entries.
        if (this.host.game.mode == 0 && this.host.comboText.y < 1.0f) {
            drawNumber(gl10, this.host.comboText.life + ";", 0.0f, this.host.comboText.y, 0, 1.5f, 1.0f);
            this.host.comboText.y += this.host.comboText.x;
            this.host.comboText.x += 0.001f;
        }
        // pointsPopup.x serves as opacity and drops 0.02 per frame, so from 1.0 the popup lasts 45
        // frames before x falls to 0.1. y drifts up 0.001 per frame, and scale is 1.1 + 0.1x.
        if (this.host.pointsPopup.y < 1.0f && this.host.pointsPopup.x > 0.1f) {
            drawSpriteFaded(gl10, this.host.popupBackground, 0.0f, this.host.pointsPopup.y, 1.1f + (this.host.pointsPopup.x * 0.1f), this.host.pointsPopup.x);
            drawSpriteFaded(gl10, this.host.popupLabel, 0.08f, this.host.pointsPopup.y, 1.0f + (this.host.pointsPopup.x * 0.1f), this.host.pointsPopup.x);
            drawNumber(gl10, String.valueOf(this.host.pointsPopup.life), -0.26f, this.host.pointsPopup.y, 0, 1.0f + (this.host.pointsPopup.x * 0.1f), this.host.pointsPopup.x);
            this.host.pointsPopup.y += 0.001f;
            this.host.pointsPopup.x -= 0.02f;
        }
        // Runs after all drawing, so each frame shows the positions from the previous update.
        updateGame();
    }

    boolean handleShotDrag(MotionEvent event) {
        // The touch-down point is recorded on every down event. The shot is decided only on
        // release, and only while no ball is active.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.dragX = toNormalizedX(event.getX());
            this.dragY = toNormalizedY(event.getY());
        }
        if (MotionEvent.ACTION_UP == event.getAction() && !this.host.game.active) {
            this.dragX -= toNormalizedX(event.getX());
            this.dragY -= toNormalizedY(event.getY());
            // Swipe length minus a 0.1 dead zone. It must exceed 0.05, so the swipe needs to be
            // longer than 0.15 in normalised units.
            double dist = Math.sqrt((this.dragX * this.dragX) + (this.dragY * this.dragY)) - 0.1d;
            float centerY = SoundManager.screenHeight * 0.9f;
            float centerX = SoundManager.screenWidth * 0.5f;
            // The angle comes from where the finger is released, relative to the pixel (0.5W,
            // 0.9H), not from the swipe direction. The first argument is the vertical pixel offset
            // and the second the horizontal one, so a release straight above gives atan(0) + pi =
            // pi.
            double angle = angleOf(-(centerY - event.getY()), -(centerX - event.getX()));
            // 2.5 to 3.6 brackets pi: releases up to about 0.64 rad to the right or 0.46 rad to
            // the left of straight up are accepted. A release level with the launch row gives
            // ±pi/2 and is rejected.
            if (angle > 2.5d && angle < 3.6d && dist > 0.05d) {
                this.host.game.launch(angle, dist);
                SoundManager.playSound4(GameHost.context, R.raw.ball_shoot);
            }
        }
        return true;
    }

    boolean handleMainMenuTouch(MotionEvent event) {
        this.host.hoverButton = 0;
        // Both tab hit boxes use the resume button's size at the positions where drawMainMenu
        // draws the tabs, so they move with offset.
        if (isRectHit(1.9f + this.offset - 0.67f, -0.23f, this.host.resumeButton.getWidth() * 0.5f, this.host.resumeButton.getHeight() * 0.5f, toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.05f)) {
            this.host.hoverButton = 1;
        }
        if (isRectHit(0.67f + this.offset, 0.07f, this.host.resumeButton.getWidth() * 0.5f, this.host.resumeButton.getHeight() * 0.5f, toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.05f)) {
            this.host.hoverButton = 2;
        }
        // Mode rows: ids 10 to 14, with half-width 0.8 of the row background, centred on the mode
        // panel.
        for (int i = 0; i < 5; i++) {
            if (isRectHit(1.9f + this.offset, 0.19f - (0.19f * i), this.host.itemBackground.getWidth() * 0.8f, this.host.itemBackground.getHeight() * 0.4f, toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.05f)) {
                this.host.hoverButton = i + 10;
            }
        }
        // Settings rows: ids 20 to 25 at y = 0.555 - 0.18i. Later checks override earlier ones, so
        // the more-games icon wins over any row it overlaps.
        for (int i = 0; i < 6; i++) {
            if (isRectHit(this.offset - 0.17f, 0.555f - (i * 0.18f), this.host.itemBackground.getWidth() * 1.1f, this.host.itemBackground.getHeight() * 0.4f, toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.05f)) {
                this.host.hoverButton = i + 20;
            }
        }
        if (isRectHit(0.3f, 0.8f, this.host.moreGamesIcon.getWidth() * 0.5f, this.host.moreGamesIcon.getHeight() * 0.5f, toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.05f)) {
            this.host.hoverButton = 100;
        }
        if (MotionEvent.ACTION_UP == event.getAction()) {
            // Acts on whatever was under the finger at release. A release over nothing leaves 0,
            // which matches no case and plays no click.
            switch (this.host.hoverButton) {
                case 1:
                case 2:
                    // Either tab toggles which panel is selected, which starts the slide in
                    // drawMainMenu.
                    this.menu = !this.menu;
                    SoundManager.playSound10(GameHost.context, R.raw.menu_swing);
                    // Clearing hoverButton here suppresses the click below, so a tab plays only
                    // the swing sound.
                    this.host.hoverButton = 0;
                    break;
                case 10:
                    // Ids 10 to 14 map to startMode(0) through startMode(4) before the state
                    // switches to gameplay.
                    this.host.startMode(0);
                    SoundManager.screenState = 4;
                    break;
                case 11:
                    this.host.startMode(1);
                    SoundManager.screenState = 4;
                    break;
                case 12:
                    this.host.startMode(2);
                    SoundManager.screenState = 4;
                    break;
                case 13:
                    this.host.startMode(3);
                    SoundManager.screenState = 4;
                    break;
                case 14:
                    this.host.startMode(4);
                    SoundManager.screenState = 4;
                    break;
                case 20:
                    GameHost.activity.showLeaderboard();
                    break;
                case 21:
                    GameHost.activity.showAchievements();
                    break;
                case 22:
                    openFacebookPage();
                    break;
                case 23:
                    openDeveloperPage();
                    break;
                case 24:
                    SoundManager.screenState = 7;
                    break;
                case 25:
                    SoundManager.soundEnabled = !SoundManager.soundEnabled;
                    break;
                case 100:
                    openMarketPage(SoundManager.moreGamesPackage);
                    break;
            }
            if (this.host.hoverButton != 0) {
                SoundManager.playSound1(GameHost.context, R.raw.click);
            }
            this.host.hoverButton = 0;
        }
        return true;
    }

    /**
     * Exit dialog: a central banner (id 10), three buttons along y = -0.6 (ids 1 to 3) and the
     * pulsing button (id 100). Each grows and fades while hovered.
     */
    void drawExitDialog(GL10 gl10) {
        drawSpriteFaded(gl10, this.host.exitDialog[4], 0.0f, 0.0f, this.host.hoverButton == 10 ? 1.0f : 0.9f, this.host.hoverButton == 10 ? 0.5f : 1.0f);
        drawSpriteFaded(gl10, this.host.exitDialog[0], -0.6f, -0.6f, this.host.hoverButton == 1 ? 1.7f : 1.5f, this.host.hoverButton == 1 ? 0.5f : 1.0f);
        drawSpriteFaded(gl10, this.host.exitDialog[1], 0.0f, -0.6f, this.host.hoverButton == 2 ? 1.7f : 1.5f, this.host.hoverButton == 2 ? 0.5f : 1.0f);
        drawSpriteFaded(gl10, this.host.exitDialog[2], 0.6f, -0.6f, this.host.hoverButton == 3 ? 1.7f : 1.5f, this.host.hoverButton == 3 ? 0.5f : 1.0f);
        drawPulseButton(gl10, -0.7f, 0.7f);
    }

    /**
     * Opens the given package's store listing through the market: scheme. If no installed app
     * handles the intent, startActivity throws ActivityNotFoundException.
     */
    void openMarketPage(String packageName) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=" + packageName));
        GameHost.context.startActivity(i);
    }

    boolean handleScorePanelTouch(MotionEvent event) {
        this.host.hoverButton = 0;
        for (int i = 0; i < 4; i++) {
            // Four buttons sit at x = -0.61 + 0.41i (-0.61, -0.2, 0.21, 0.62), with ids 1 to 4.
            // Their meaning changes between the paused layout (state 5) and game over (state 6),
            // matching drawScorePanel.
            if (isRectHit(-0.61f + (0.41f * i), -0.26f, this.host.resumeButton.getWidth() * 0.4f, this.host.resumeButton.getHeight() * 0.5f, toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.05f)) {
                this.host.hoverButton = i + 1;
            }
        }
        if (isRectHit(0.3f, 0.8f, this.host.moreGamesIcon.getWidth() * 0.5f, this.host.moreGamesIcon.getHeight() * 0.5f, toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.05f)) {
            this.host.hoverButton = 100;
        }
        // The four ids mean different things by state. Paused: 1 home, 2 sound toggle, 3 resume, 4
        // restart. Game over: 1 leaderboard, 2 achievements, 3 main menu, 4 restart.
        if (MotionEvent.ACTION_UP == event.getAction() && this.host.hoverButton != 0) {
            switch (this.host.hoverButton) {
                case 1:
                    if (SoundManager.screenState != 6) {
                        SoundManager.screenState = 2;
                        break;
                    } else {
                        GameHost.activity.showLeaderboard();
                        break;
                    }
                case 2:
                    if (SoundManager.screenState == 6) {
                        GameHost.activity.showAchievements();
                        break;
                    } else {
                        SoundManager.soundEnabled = !SoundManager.soundEnabled;
                        break;
                    }
                case 3:
                    if (SoundManager.screenState != 6) {
                        // Resume switches back to gameplay without touching roundStartTime.
                        SoundManager.screenState = 4;
                        break;
                    } else {
                        SoundManager.screenState = 2;
                        break;
                    }
                case 4:
                    // Restart re-runs startMode with the mode just played.
                    this.host.startMode(this.host.game.mode);
                    SoundManager.screenState = 4;
                    break;
                case 100:
                    openMarketPage(SoundManager.moreGamesPackage);
                    break;
            }
            if (this.host.hoverButton != 0) {
                SoundManager.playSound1(GameHost.context, R.raw.click);
            }
            this.host.hoverButton = 0;
        }
        return true;
    }

    boolean handleSplashTouch(MotionEvent event) {
        // hoverButton is forced to 1, so any release anywhere on the splash goes to the main menu
        // with a click.
        this.host.hoverButton = 0;
        this.host.hoverButton = 1;
        if (MotionEvent.ACTION_UP == event.getAction() && this.host.hoverButton != 0) {
            SoundManager.screenState = 2;
            if (this.host.hoverButton != 0) {
                SoundManager.playSound1(GameHost.context, R.raw.click);
            }
            this.host.hoverButton = 0;
        }
        return true;
    }

    /**
     * Same store intent as openMarketPage; the exit dialog uses this one.
     */
    void openMarketPage2(String packageName) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=" + packageName));
        GameHost.context.startActivity(i);
    }

    /**
     * Opens the developer's store page through an https URL with ACTION_VIEW.
     */
    void openDeveloperPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
        GameHost.context.startActivity(intent);
    }

    void openFacebookPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.facebook.com/examplestudio"));
        GameHost.context.startActivity(intent);
    }

    /**
     * Uses this class's Java package name as the store listing id.
     */
    void openRatingPage() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=" + getClass().getPackage().getName()));
        GameHost.context.startActivity(i);
    }

    void handleExitDialogTouch(MotionEvent event) {
        this.host.hoverButton = 0;
        // The three bottom buttons all take exitDialog[0]'s full width and height as their
        // half-sizes, with a 0.02 margin, and later checks override earlier ones, so id 100 wins
        // over the banner where they overlap.
        if (isRectHit(-0.6f, -0.6f, this.host.exitDialog[0].getWidth(), this.host.exitDialog[0].getHeight(), toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.02)) {
            this.host.hoverButton = 1;
        }
        if (isRectHit(0.0f, -0.6f, this.host.exitDialog[0].getWidth(), this.host.exitDialog[0].getHeight(), toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.02)) {
            this.host.hoverButton = 2;
        }
        if (isRectHit(0.6f, -0.6f, this.host.exitDialog[0].getWidth(), this.host.exitDialog[0].getHeight(), toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.02)) {
            this.host.hoverButton = 3;
        }
        if (isRectHit(0.0f, 0.0f, this.host.exitDialog[4].getWidth() * 0.5f, this.host.exitDialog[4].getHeight() * 0.5f, toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.02)) {
            this.host.hoverButton = 10;
        }
        if (isRectHit(-0.7f, 0.7f, this.host.exitDialog[3].getWidth() * 0.5f, this.host.exitDialog[3].getHeight() * 0.5f, toNormalizedX(event.getX()), toNormalizedY(event.getY()), 0.02)) {
            this.host.hoverButton = 100;
        }
        // Only a release over an element acts, and unlike the other screens no click sound plays
        // here.
        if (MotionEvent.ACTION_UP == event.getAction() && this.host.hoverButton > 0) {
            switch (this.host.hoverButton) {
                case 1:
                    SoundManager.screenState = 2;
                    break;
                case 2:
                    openRatingPage();
                    break;
                case 3:
                    // screenState is static and outlives the activity, so it and the loader
                    // progress are reset so that a later launch in the same process starts again
                    // at the logo.
                    GameHost.activity.finish();
                    SoundManager.screenState = 0;
                    this.host.loader.progress = 0;
                    break;
                case 10:
                    // The central banner opens a fixed store listing.
                    openMarketPage2("com.melbevex.subwaytrafficracingcar");
                    break;
                case 100:
                    // The package names are compared ignoring case. If moreGamesPackage names this
                    // app, the developer page opens instead of the app's own listing.
                    if (!SoundManager.moreGamesPackage.equalsIgnoreCase(getClass().getPackage().getName())) {
                        openMarketPage2(SoundManager.moreGamesPackage);
                        break;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
                        GameHost.context.startActivity(intent);
                        break;
                    }
            }
            this.host.hoverButton = 0;
        }
    }
}

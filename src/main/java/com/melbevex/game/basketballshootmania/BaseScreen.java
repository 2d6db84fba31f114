package com.melbevex.game.basketballshootmania;

import javax.microedition.khronos.opengles.GL10;

/**
 * A screen that the renderer draws once per frame. The layout holds the activity's views that the
 * visibility handlers show and hide.
 */
public abstract class BaseScreen {
    /**
     * Start.onCreate sets this before the renderer draws any frame.
     */
    static Start layout;

    /**
     * Runs on the GL thread, after the renderer clears the colour buffer.
     */
    public abstract void drawFrame(GL10 gl10);
}

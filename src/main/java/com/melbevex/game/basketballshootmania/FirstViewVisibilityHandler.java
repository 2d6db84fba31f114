/*
 * Forwards each message's what value as a visibility flag to firstView in GameScreen's static
 * layout, applied on the handler's looper thread.
 */
package com.melbevex.game.basketballshootmania;

import android.os.Handler;
import android.os.Message;

class FirstViewVisibilityHandler extends Handler {
    final GameScreen owner;

    FirstViewVisibilityHandler(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public void handleMessage(Message msg) {
        GameScreen.layout.firstView.setVisibility(msg.what);
    }
}

/*
 * Applies each message's what value as the visibility flag of secondView in GameScreen's static
 * layout, on the thread whose looper this handler is bound to.
 */
package com.melbevex.game.basketballshootmania;

import android.os.Handler;
import android.os.Message;

class SecondViewVisibilityHandler extends Handler {
    final GameScreen owner;

    SecondViewVisibilityHandler(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override
    public void handleMessage(Message msg) {
        GameScreen.layout.secondView.setVisibility(msg.what);
    }
}

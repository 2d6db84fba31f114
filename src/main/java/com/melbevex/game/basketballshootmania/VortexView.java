/*
 * Hosts the game's GL surface, keeps the Start activity that created it, and passes every touch to
 * the GameHost controller.
 */
package com.melbevex.game.basketballshootmania;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class VortexView extends GLSurfaceView {

	public GameHost renderer;
	public Start activity = null;

	public VortexView(Context context) {
		super(context);
		activity = (Start) context;
	}

	public VortexView(Context context, AttributeSet attribs) {
		super(context, attribs);
		activity = (Start) context;
	}

	/**
	 * Must be called before the first touch, since onTouchEvent reads renderer.controller without
	 * a null check.
	 */
	public void setGameHost(GameHost renderer) {
		this.renderer = renderer;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		renderer.controller.handleTouch(event);

		// Returning true consumes the event so the view keeps receiving the rest of the gesture.
		return true;

	}

}

package com.melbevex.game.basketballshootmania;

public class Marker{
	float x, y;
	int life;
	
	/**
	 * Places the marker off screen at -100, -100 and uses life -1 to mean it is not running.
	 */
	void reset(){
		x = -100;
		y = -100;
		life = -1;
	}
	
	void spawn(float x, float y){
		this.x = x;
		this.y = y;
		// The plain setter always uses a 20-tick timer.
		life = 20;
	}
	
	void setPositionAndTimer(float x, float y, int t){
		this.x = x;
		this.y = y;
		life = t;
	}
}

package com.melbevex.game.basketballshootmania;

public class Marker{
	float posX, posY;
	int timer;
	
	/**
	 * Places the marker off screen at -100, -100 and uses timer -1 to mean it is not running.
	 */
	void reset(){
		posX = -100;
		posY = -100;
		timer = -1;
	}
	
	void setPosition(float x, float y){
		posX = x;
		posY = y;
		// The plain setter always uses a 20-tick timer.
		timer = 20;
	}
	
	void setPositionAndTimer(float x, float y, int t){
		posX = x;
		posY = y;
		timer = t;
	}
}

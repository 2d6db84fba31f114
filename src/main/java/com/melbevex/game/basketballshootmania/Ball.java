package com.melbevex.game.basketballshootmania;

public class Ball {

	float ballX;
	float ballY;
	float shadowY;
	float angle;

	float velocityX;
	float velocityY;

	float shadowX;
	float scale;
	float scaleStep;

	int bounces;
	int delay;
	int goalTimer;

	int mode;
	int variant;
	int missCount;
	int ballsLeft;
	int flashTimer;
	int streak;
	int bonus; // time bonus value

	float targetX;
	float targetY;

	boolean active;

	// 0 - in flight, outcome not decided
	// 1 - will make a Goal
	// 2 - will miss
	// 3 - will hit backboard
	byte state;

	public Ball() {
		active = false;
		state = 0;

		bounces = 0;
		delay = 0;
		goalTimer = 0;
	}

	/**
	 * Advances one frame. The state byte changes only from 0 to 1, 2 or 3 while the ball is in
	 * flight, and launch or reset set it back to 0.
	 */
	void update() {

		if (active) {

			ballX += velocityX;
			ballY += velocityY;

			shadowX += velocityX;

			// update internal ball only prior hoop
			if (state < 3) {

				// become smaller at first
				if (scale > 0.35f) {

					// but keep the size if ball will score
					if (state != 1)
						scale += scaleStep;

				}

				if (velocityY > 0) {

					shadowY += velocityY * 0.75f;

					if (shadowY > ballY)
						shadowY = ballY - 0.05f;

				}

				// if ball hits the floor bounce him
				if (shadowY > ballY && velocityY < 0) {

					// A floor bounce before the hoop keeps half the speed. The second bounce
					// triggers the reset below.
					velocityY = -velocityY * 0.5f;
					bounces++;

					SoundManager.playSound2(GameHost.context, R.raw.ground_bounce);

				}

				velocityY -= 0.002f;

				// correct values and stop the ball
				if (ballY < -1f) {

					active = false;
					scaleStep = 0f;
					velocityY = 0f;
					velocityX = 0f;
					ballX = 0;
					shadowX = 0;
					scale = 1f;
					ballY = -0.9f;
					shadowY = -0.9f;

				}

				// ball has shrunk to the depth of the hoop
				if (scale < 0.51d && state == 0) {

					// collide with hoop
					if (overlaps(0d, 0.63f, 0.135d, 0.0185d, ballX, ballY, 0.1f)) {

						// missing to score or big angle - ball will bounce from
						// hoop
						if (((angle > 3.198d && angle < 3.202d) || (angle > 3.048d && angle < 3.058d)) && mode != 4) {

							SoundManager.playSound3(GameHost.context, R.raw.hoop_hit);

							state = 3;
							velocityX *= 8;
							scaleStep = 0.001f;

							velocityY = Math.abs(velocityY) * 2;

						} else { // score

							state = 1;
							goalTimer = 8;
							streak++;

							// target practice counts only target hits
							if (mode != 4)
								GameHost.instance.controller.updateScore();

						}

					} else if (ballY > 0.85f) {

						// missed to shoot
						state = 2;

					} else {

						// hit board and slightly bounce
						state = 3;
						scaleStep = 0.002f;
						velocityY = Math.abs(velocityY) / 2;

						delay = 5;
						shadowY = 0.5f;

						// if ball missed the board shrink it further
						if (!overlaps(0d, 0.7f, 0.335d, 0.15d, ballX, ballY, 0.1f))
							scale -= 0.1f;

					}

					// count missed shots in modes with limited balls
					if (mode == 1 || mode > 2) {

						if (state != 1) {

							missCount++;

							if (ballsLeft > 0) {

								ballsLeft--;
								flashTimer = 10;

								SoundManager.playSound5(GameHost.context, R.raw.ball_less);

							}

						}

					}

					// check goal in Target Practice
					if (mode == 4 && overlaps(targetX, targetY, 0.1f, 0.08d, ballX, ballY, 0.05f)) {

						GameHost.instance.controller.updateScore();
						targetX = -100;

						SoundManager.playSound7(GameHost.context, R.raw.target_shoot);

					}

					if (mode != 4) {

						// board hit sound
						if (state == 3 && overlaps(0d, 0.7f, 0.4d, 0.3d, ballX, ballY, 0.05f)) {

							SoundManager.playSound8(GameHost.context, R.raw.board_hit);

						} else if (state != 1) { // wall hit sound

							SoundManager.playSound9(GameHost.context, R.raw.wall_hit);

						}

					}

					if (state != 1)
						streak = 0;

				}

			} else {

				if (scale < 1f)
					scale += scaleStep;

				if (velocityY > 0) {

					shadowY -= velocityY * 0.2f;

				} else {

					shadowY += velocityY * 0.15f;

				}

				// bounce off the floor, losing speed each time
				if (velocityY < 0 && ((ballY < 0.26d && bounces == 0) || (ballY < 0.16d && bounces == 1) || (ballY < -0.06d && bounces == 2))) {

					velocityY = -velocityY * 0.8f;
					bounces++;

					SoundManager.playSound11(GameHost.context, R.raw.ground_bounce2);

				}

				velocityY -= 0.002f;

				// correct value and stop the ball
				if (ballY < -1f) {

					active = false;
					scaleStep = 0f;
					velocityY = 0f;
					velocityX = 0f;
					ballX = 0;
					shadowX = 0;
					scale = 1f;
					ballY = -0.9f;
					shadowY = -0.9f;

				}

			}

			// immediately reset flying ball which has no chances to score left
			// limit
			if (bounces > 1 || (ballX < -1.1 || ballX > 1.1) || (state == 2 && ballY < 0.4f)) {

				reset();
				randomizeTarget();
				bonus = SoundManager.random.nextInt(3);

				if ((mode == 1 || mode > 2) && ballsLeft <= 0)
					GameHost.instance.controller.finishRound();

			}

			if (shadowY > ballY)
				shadowY = ballY - 0.05f;

			if (shadowY > 0.4f)
				shadowY = 0.4f;

		}

		// add points for scores delayed
		if (goalTimer > 0 && ballY < 0.56f) {

			goalTimer--;

			// immediately after delay
			if (goalTimer == 1) {

				SoundManager.playSound12(GameHost.context, R.raw.goal);

				// Time Rush mode
				if (mode == 0) {

					// With bonus in 0..2, this adds 3 to 5 seconds. The marker shows 2, 3 or 5,
					// and bonus is set to 3 so a repeat adds 6 seconds.
					GameHost.instance.roundStartTime += (bonus + 3) * 1000;

					int b = bonus;

					if (bonus < 2)
						b += 2;
					else
						b += 3;

					GameHost.instance.comboText.setPositionAndTimer(0, 0.4f, b);
					bonus = 3;

					SoundManager.playSound14(GameHost.context, R.raw.time_collect);

				}

				// show streak counter
				if (streak > 2)
					GameHost.instance.pointsPopup.setPositionAndTimer(1, 0.4f, streak);

			}

		}

	}

	/**
	 * Snaps near-vertical aims so the hoop check can match them. For example, a = 3.10 becomes
	 * 3.14, which scores, and a = 3.25 becomes 3.2, which hits the rim.
	 */
	void launch(double a, double v) {

		if (a < 3.21 && a > 3.08)
			a = 3.14;

		if (a >= 3.21 && a < 3.31)
			a = 3.2;

		if (a < 3.08 && a > 2.98)
			a = 3.05;

		angle = (float) a;

		reset();

		// velocity X
		velocityX = (float) ((Math.sin(a) * 0.03d) * 5 * (0.3f + (0.1d * v)));

		// velocity Y
		velocityY = -(float) ((Math.cos(a) * 0.05d) * 5 * (0.3f + (0.1d * v)));

		scaleStep = -0.014f;
		active = true;

	}

	// point inside rectangle check with margin value
	boolean overlaps(double rx, double ry, double rw, double rh, double cx, double cy, double m) {

		return Math.abs(cx - rx) <= rw + m && Math.abs(cy - ry) <= rh + m;

	}

	void reset() {

		active = false;
		delay = 0;
		scaleStep = 0f;
		velocityY = 0f;
		velocityX = 0f;
		ballX = 0;
		shadowX = 0;
		scale = 1f;
		ballY = -0.85f;
		shadowY = -0.85f;
		state = 0;
		bounces = 0;

	}

	byte getState() {

		return state;

	}

	void randomizeTarget() {

		// targetX ranges over [-0.32, 0.31] and targetY over [0.62, 0.81] in 0.01 steps.
		targetX = -0.32f + SoundManager.random.nextInt(64) * 0.01f;
		targetY = 0.62f + SoundManager.random.nextInt(20) * 0.01f;

		variant = SoundManager.random.nextInt(2);

	}

}

/*
 * Holds static state shared across the game and plays short sounds through MediaPlayer slots that
 * are created only when first needed. Each playSoundN method owns one slot. On the first call it
 * creates the player from the given resource, and on later calls it starts the player only if it
 * is not already playing. stopAllSounds stops, releases and nulls every slot, so the next play
 * call builds a fresh player, possibly from a different resource. Play calls do nothing while
 * soundEnabled is false.
 */
package com.melbevex.game.basketballshootmania;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.Random;

public class SoundManager {

	public static int screenState = 0;
	public static Random random = new Random();

	public static String moreGamesPackage = "com.melbevex.subwaytrafficracingcar";

	/**
	 * Five achievement string resource ids; callers pick one by array position, so reordering the
	 * entries changes which id a given index returns.
	 */
	public static int achievementIds[] = { R.string.achievement_10_goals_in_one_sec,
			R.string.achievement_perfect_shooter, R.string.achievement_time_shooter,
			R.string.achievement_ultimate_shooter, R.string.achievement_super_star_shooter };

	/**
	 * Five leaderboard string resource ids, indexed the same way; index i here is not tied to
	 * index i in achievementIds by any shown code.
	 */
	public static int leaderboardIds[] = { R.string.leaderboard_time, R.string.leaderboard_arcade,
			R.string.leaderboard_tournament, R.string.leaderboard_one_ball_shoot,
			R.string.leaderboard_target_shoot };

	/**
	 * Every slot is null until first use. A null slot tells the next play call to create the
	 * player, and stopAllSounds puts each slot back to null after release so a released player is
	 * never started again.
	 */
	private static MediaPlayer soundPlayer1 = null, soundPlayer2 = null, soundPlayer3 = null,
			soundPlayer4 = null, soundPlayer5 = null, soundPlayer6 = null, soundPlayer7 = null,
			soundPlayer8 = null, soundPlayer9 = null, soundPlayer10 = null, soundPlayer11 = null,
			soundPlayer12 = null, soundPlayer13 = null, soundPlayer14 = null, soundPlayer15 = null,
			soundPlayer16 = null, soundPlayer17 = null, soundPlayer18 = null, soundPlayer19 = null,
			soundPlayer20 = null, soundPlayer21 = null;
	/**
	 * Shared screen dimensions, 0 until some caller stores them.
	 */
	public static float screenWidth, screenHeight;
	/**
	 * Checked at the top of every playSoundN; setting it false blocks new playback but leaves
	 * players already running untouched, which needs stopAllSounds.
	 */
	public static boolean soundEnabled = true;

	/**
	 * Walks all 21 slots, stopping, releasing and nulling each non-null one. A single try wraps
	 * every slot, so an exception thrown by one player skips all slots after it in this order, and
	 * the exception is swallowed.
	 */
	public static void stopAllSounds(Context context) {
		try {
			Log.d("---------------------------------------------", "sound stop");
			if (soundPlayer1 != null) {
				soundPlayer1.stop();
				// release() frees the native player; a released MediaPlayer cannot be restarted,
				// which is why the slot is nulled next.
				soundPlayer1.release();
				soundPlayer1 = null;
			}
			if (soundPlayer2 != null) {
				soundPlayer2.stop();
				soundPlayer2.release();
				soundPlayer2 = null;
			}
			if (soundPlayer3 != null) {
				soundPlayer3.stop();
				soundPlayer3.release();
				soundPlayer3 = null;
			}
			if (soundPlayer4 != null) {
				soundPlayer4.stop();
				soundPlayer4.release();
				soundPlayer4 = null;
			}
			if (soundPlayer5 != null) {
				soundPlayer5.stop();
				soundPlayer5.release();
				soundPlayer5 = null;
			}
			if (soundPlayer6 != null) {
				soundPlayer6.stop();
				soundPlayer6.release();
				soundPlayer6 = null;
			}
			if (soundPlayer7 != null) {
				soundPlayer7.stop();
				soundPlayer7.release();
				soundPlayer7 = null;
			}
			if (soundPlayer8 != null) {
				soundPlayer8.stop();
				soundPlayer8.release();
				soundPlayer8 = null;
			}
			if (soundPlayer9 != null) {
				soundPlayer9.stop();
				soundPlayer9.release();
				soundPlayer9 = null;
			}
			if (soundPlayer15 != null) {
				soundPlayer15.stop();
				soundPlayer15.release();
				soundPlayer15 = null;
			}
			if (soundPlayer16 != null) {
				soundPlayer16.stop();
				soundPlayer16.release();
				soundPlayer16 = null;
			}

			if (soundPlayer17 != null) {
				soundPlayer17.stop();
				soundPlayer17.release();
				soundPlayer17 = null;
			}
			if (soundPlayer18 != null) {
				soundPlayer18.stop();
				soundPlayer18.release();
				soundPlayer18 = null;
			}

			if (soundPlayer19 != null) {
				soundPlayer19.stop();
				soundPlayer19.release();
				soundPlayer19 = null;
			}
			if (soundPlayer20 != null) {
				soundPlayer20.stop();
				soundPlayer20.release();
				soundPlayer20 = null;
			}

			if (soundPlayer21 != null) {
				soundPlayer21.stop();
				soundPlayer21.release();
				soundPlayer21 = null;
			}
			if (soundPlayer10 != null) {
				soundPlayer10.stop();
				soundPlayer10.release();
				soundPlayer10 = null;
			}
			if (soundPlayer11 != null) {
				soundPlayer11.stop();
				soundPlayer11.release();
				soundPlayer11 = null;
			}
			if (soundPlayer12 != null) {
				soundPlayer12.stop();
				soundPlayer12.release();
				soundPlayer12 = null;
			}
			if (soundPlayer13 != null) {
				soundPlayer13.stop();
				soundPlayer13.release();
				soundPlayer13 = null;
			}
			if (soundPlayer14 != null) {
				soundPlayer14.stop();
				soundPlayer14.release();
				soundPlayer14 = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Plays through soundPlayer2. soundId matters only while the slot is empty: once the player is
	 * created it keeps its first resource. Example: playSound1(ctx, A) then playSound1(ctx, B)
	 * plays A both times until stopAllSounds clears the slot.
	 */
	public static void playSound1(Context context, int soundId) {
		if (soundEnabled) {
			try {
				if (soundPlayer2 == null) {
					// MediaPlayer.create returns null when the resource cannot be prepared;
					// isPlaying below then throws, the catch swallows it and the slot stays null,
					// so the next call tries again.
					soundPlayer2 = MediaPlayer.create(context, soundId);
				}
				// A sound already playing is not restarted; once it has finished, start() plays it
				// again from the beginning.
				if (!soundPlayer2.isPlaying()) {
					soundPlayer2.start();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same steps on soundPlayer3; the inner soundEnabled check repeats the outer one.
	 */
	public static void playSound2(Context context, int soundId) {
		if (soundEnabled) {
			try {
				if (soundPlayer3 == null) {
					soundPlayer3 = MediaPlayer.create(context, soundId);
				}
				if (!soundPlayer3.isPlaying() && soundEnabled) {
					soundPlayer3.start();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same steps on soundPlayer4, with the soundEnabled check repeated around the whole body
	 * instead of next to start().
	 */
	public static void playSound3(Context context, int soundId) {
		if (soundEnabled) {
			try {
				if (soundEnabled) {
					if (soundPlayer4 == null) {
						soundPlayer4 = MediaPlayer.create(context, soundId);
					}
					if (!soundPlayer4.isPlaying()) {
						soundPlayer4.start();
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same steps on soundPlayer5.
	 */
	public static void playSound4(Context context, int soundId) {
		if (soundEnabled) {
			try {
				if (soundPlayer5 == null) {
					soundPlayer5 = MediaPlayer.create(context, soundId);
				}
				if (!soundPlayer5.isPlaying() && soundEnabled) {
					soundPlayer5.start();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void playSound5(Context context, int soundId) {
		if (soundEnabled) {
			try {
				if (soundPlayer6 == null) {
					soundPlayer6 = MediaPlayer.create(context, soundId);
				}
				if (!soundPlayer6.isPlaying() && soundEnabled) {
					soundPlayer6.start();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same steps on soundPlayer7.
	 */
	public static void playSound6(Context context, int soundId) {
		if (soundEnabled) {
			try {
				if (soundPlayer7 == null) {
					soundPlayer7 = MediaPlayer.create(context, soundId);
				}
				if (!soundPlayer7.isPlaying() && soundEnabled) {
					soundPlayer7.start();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void playSound7(Context context, int soundId) {
		if (soundEnabled) {
			try {
				if (soundPlayer8 == null) {
					soundPlayer8 = MediaPlayer.create(context, soundId);
				}
				if (!soundPlayer8.isPlaying() && soundEnabled) {
					soundPlayer8.start();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same steps on soundPlayer9, the last slot in the consecutive run.
	 */
	public static void playSound8(Context context, int soundId) {
		if (soundEnabled) {
			try {
				if (soundPlayer9 == null) {
					soundPlayer9 = MediaPlayer.create(context, soundId);
				}
				if (!soundPlayer9.isPlaying() && soundEnabled) {
					soundPlayer9.start();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The slot numbers jump here: playSound9 uses soundPlayer15, not soundPlayer10, so playSound9
	 * through playSound14 map to soundPlayer15 through soundPlayer20.
	 */
	public static void playSound9(Context context, int soundId) {
		if (soundEnabled) {
			try {
				if (soundPlayer15 == null) {
					soundPlayer15 = MediaPlayer.create(context, soundId);
				}
				if (!soundPlayer15.isPlaying() && soundEnabled) {
					soundPlayer15.start();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void playSound10(Context context, int soundId) {
		if (soundEnabled) {
			try {
				if (soundPlayer16 == null) {
					soundPlayer16 = MediaPlayer.create(context, soundId);
				}
				if (!soundPlayer16.isPlaying() && soundEnabled) {
					soundPlayer16.start();
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Same steps on soundPlayer17.
	 */
	public static void playSound11(Context context, int soundId) {
		if (soundEnabled) {
			try {
				if (soundPlayer17 == null) {
					soundPlayer17 = MediaPlayer.create(context, soundId);
				}
				if (!soundPlayer17.isPlaying() && soundEnabled) {
					soundPlayer17.start();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void playSound12(Context context, int soundId) {
		if (soundEnabled) {
			try {
				if (soundPlayer18 == null) {
					soundPlayer18 = MediaPlayer.create(context, soundId);
				}
				if (!soundPlayer18.isPlaying() && soundEnabled) {
					soundPlayer18.start();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void playSound13(Context context, int soundId) {
		if (soundEnabled) {
			try {
				if (soundPlayer19 == null) {
					soundPlayer19 = MediaPlayer.create(context, soundId);
				}
				if (!soundPlayer19.isPlaying() && soundEnabled) {
					soundPlayer19.start();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same steps on soundPlayer20; stopAllSounds releases this slot along with the others.
	 */
	public static void playSound14(Context context, int soundId) {
		if (soundEnabled) {
			try {
				if (soundPlayer20 == null) {
					soundPlayer20 = MediaPlayer.create(context, soundId);
				}
				if (!soundPlayer20.isPlaying() && soundEnabled) {
					soundPlayer20.start();
				}
			} catch (Exception e) {
			}
		}
	}
}

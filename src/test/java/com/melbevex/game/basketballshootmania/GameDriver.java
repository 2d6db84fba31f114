package com.melbevex.game.basketballshootmania;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the game as a device would: the launcher activity from the manifest, and the GL thread's part
 * (surface and frames), which Robolectric does not play, with the GL10 stand-in. Touches go through
 * the view in screen units.
 */
class GameDriver {
    static final int WIDTH = 800;
    static final int HEIGHT = 480;

    final GL10 gl = NoGL.create();
    final ActivityController<Start> controller;
    final Start activity;
    final GameHost host;

    GameDriver() {
        // The game's statics outlive an activity, as they do in a device's process.
        SoundManager.screenState = 0;
        SoundManager.soundEnabled = true;
        SoundManager.stopAllSounds(null);
        // Every clip is 500 ms long with no preparation delay, so clips can be prepared and
        // started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        controller = Robolectric.buildActivity(Start.class).setup();
        activity = controller.get();
        host = activity.view.renderer;
        // The surface is created before it is sized: textures load first, then the projection and
        // screen size are set.
        host.onSurfaceCreated(gl, null);
        host.onSurfaceChanged(gl, WIDTH, HEIGHT);
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) {
            host.onDrawFrame(gl);
            // Runs the messages the frame posted, such as the visibility handlers', before the
            // next frame.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    void touch(int action, float x, float y) {
        // Converts screen units to pixels with y flipped: (0, 0) becomes (400, 240) and (1, 1)
        // becomes (800, 0).
        MotionEvent event = MotionEvent.obtain(0, 0, action, (x + 1) / 2 * WIDTH, (1 - y) / 2 * HEIGHT, 0);
        activity.view.dispatchTouchEvent(event);
        event.recycle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    // The main menu with its panels slid into place.
    void mainMenu() {
        SoundManager.screenState = 2;
        frames(15);
    }

    // A mode row of the main menu: modes 0 to 4.
    void play(int mode) {
        mainMenu();
        // Rows are 0.19 units apart, with mode 0 at y 0.19, so mode 4 is at -0.57.
        tap(0.48f, 0.19f - 0.19f * mode);
    }

    // Drags up to (x, y) over the given length and releases there.
    void release(float x, float y, float length) {
        // The press lands length below the release point, which makes an upward swipe.
        touch(MotionEvent.ACTION_DOWN, x, y - length);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    // Shoots and runs the frames until the ball is back.
    void shoot(float x, float y, float length) {
        release(x, y, length);
        // Capped at 400 frames, so a ball that never comes back cannot hang the test.
        for (int i = 0; i < 400 && host.game.active; i++) {
            frames(1);
        }
        frames(10);
    }

    void goal() {
        // A 0.2 swipe from the centre goes in.
        shoot(0, 0, 0.2f);
    }

    void miss() {
        // A 0.6 swipe clears the board and misses.
        shoot(0, 0, 0.6f);
    }

    // Whether the clip given to SoundManager.playSoundN was created and started in its slot.
    static boolean played(int n) throws ReflectiveOperationException {
        // Clips 0 to 8 live in soundPlayer1 to soundPlayer9, and later clips are offset by 6, so
        // clip 12 is in soundPlayer18.
        Field slot = SoundManager.class.getDeclaredField("soundPlayer" + (n <= 8 ? n + 1 : n + 6));
        slot.setAccessible(true);
        MediaPlayer player = (MediaPlayer) slot.get(null);
        return player != null && player.isPlaying();
    }

    // Serves stubs/more_games.txt on the address of the game's more-games setting.
    static HttpServer serveMoreGames() throws IOException {
        URI url = URI.create(RuntimeEnvironment.getApplication().getString(R.string.more_games_url));
        byte[] list = Files.readAllBytes(Paths.get("stubs/more_games.txt"));
        // Listens on the loopback address at the port named in the setting.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            exchange.sendResponseHeaders(200, list.length);
            exchange.getResponseBody().write(list);
            exchange.close();
        });
        server.start();
        return server;
    }
}

package com.melbevex.game.basketballshootmania;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import javax.microedition.khronos.opengles.GL10;

/**
 * Turns drawables into sprites; progress counts the textures loaded since the last reset.
 */
public class TextureLoader {
    int progress = 0;

    /**
     * Each call adds one to progress. The bitmap is recycled once its pixels are in the texture.
     */
    Sprite load(GL10 gl, String name) {
        int id = GameHost.context.getResources().getIdentifier(name, "drawable", GameHost.context.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(GameHost.context.getResources(), id);
        Sprite sprite = new Sprite(gl, bitmap);
        bitmap.recycle();
        progress++;
        return sprite;
    }

    // Fills the array from the drawables name0, name1, ...
    void load(GL10 gl, Sprite[] sprites, String name) {
        for (int i = 0; i < sprites.length; i++) {
            // For example, an array of 3 named "icon" loads icon0, icon1 and icon2.
            sprites[i] = load(gl, name + i);
        }
    }
}

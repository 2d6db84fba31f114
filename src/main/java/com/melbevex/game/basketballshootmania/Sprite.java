package com.melbevex.game.basketballshootmania;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One texture drawn as a quad centred on (x, y) in screen units: -1..1 on both axes, y up. The art
 * is laid out for an 800x480 screen, so a pixel of the image is 1/400 unit wide and 1/240 unit high.
 */
public class Sprite {
    int texture;
    float width;
    float height;
    FloatBuffer vertices;
    FloatBuffer texCoords;

    /**
     * Needs a current GL context. The bitmap is only read here, so the caller may recycle it
     * afterwards.
     */
    Sprite(GL10 gl, Bitmap bitmap) {
        int[] ids = new int[1];
        gl.glGenTextures(1, ids, 0);
        texture = ids[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        // For example, a 400x240 image is 1 unit by 1 unit, which is half the screen each way.
        width = bitmap.getWidth() / 400.0f;
        height = bitmap.getHeight() / 240.0f;
        // Corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
        vertices = toBuffer(-width / 2, -height / 2, width / 2, -height / 2, -width / 2, height / 2, width / 2, height / 2);
        // Texture v runs down the bitmap, so the bottom corners take v = 1 and the image stays
        // upright.
        texCoords = toBuffer(0, 1, 1, 1, 0, 0, 1, 0);
    }

    static FloatBuffer toBuffer(float... values) {
        // GL reads client arrays from direct memory in native byte order, at 4 bytes per float.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewinds the buffer so GL reads from the first value.
        buffer.put(values).position(0);
        return buffer;
    }

    void draw(GL10 gl, float x, float y) {
        render(gl, x, y, 1.0f, 1.0f, 0.0f, 1.0f);
    }

    void drawFaded(GL10 gl, float x, float y, float scale, float opacity) {
        render(gl, x, y, scale, scale, 0.0f, opacity);
    }

    void drawStretched(GL10 gl, float x, float y, float scaleX, float scaleY) {
        render(gl, x, y, scaleX, scaleY, 0.0f, 1.0f);
    }

    void drawRotated(GL10 gl, float x, float y, float degrees) {
        render(gl, x, y, 1.0f, 1.0f, degrees, 1.0f);
    }

    // Scaled, but with the left edge kept at x, so a growing scaleX fills to the right.
    void drawPartial(GL10 gl, float x, float y, float scaleX, float scaleY) {
        // For example, with width 1 and scaleX 0.5 the centre is at x + 0.25, so the quad spans x
        // to x + 0.5.
        render(gl, x + width * scaleX / 2, y, scaleX, scaleY, 0.0f, 1.0f);
    }

    float getWidth() {
        return width;
    }

    float getHeight() {
        return height;
    }

    /**
     * The quad is scaled, then rotated, then moved, so rotation turns about the sprite's centre.
     * Push and pop leave the modelview matrix as they found it.
     */
    void render(GL10 gl, float x, float y, float scaleX, float scaleY, float degrees, float opacity) {
        gl.glPushMatrix();
        gl.glTranslatef(x, y, 0.0f);
        gl.glRotatef(degrees, 0.0f, 0.0f, 1.0f);
        gl.glScalef(scaleX, scaleY, 1.0f);
        // White keeps the texture's colours, and only alpha is scaled by opacity.
        gl.glColor4f(1.0f, 1.0f, 1.0f, opacity);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glPopMatrix();
    }
}

package com.melbevex.game.basketballshootmania;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 1.0 driver, for hosts with no GL thread (Robolectric): every
 * GL10 call does nothing and returns 0, false or null. It draws nothing.
 */
public final class NoGL {
    private NoGL() {
    }

    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == int.class) {
                        return 0;
                    }
                    return type == boolean.class ? false : null;
                });
    }
}

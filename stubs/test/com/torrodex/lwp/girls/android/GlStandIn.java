package com.torrodex.lwp.girls.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU: a GL20 (and the GL10 that the GL thread hands on) that gives nonzero
 * handles, reports shaders compiled and linked, and answers zero or empty to all else. It notes the
 * centre pixel of each texture uploaded and, for each draw call, that of the texture bound.
 */
public class GlStandIn implements InvocationHandler {
    public final Object gl = Proxy.newProxyInstance(GL20.class.getClassLoader(),
            new Class<?>[] {GL20.class, GL10.class}, this);
    /** The centre pixel (RGBA8888) of the texture of each draw call, in order. */
    public final List<Integer> drawn = new ArrayList<>();
    private final Map<Integer, Integer> centres = new HashMap<>();
    private int bound;
    private int handles;

    /** The centre pixel of an image asset, as noted for the textures drawn. */
    public static int centre(String asset) {
        Pixmap pixmap = new Pixmap(Gdx.files.internal(asset));
        return pixmap.getPixel(pixmap.getWidth() / 2, pixmap.getHeight() / 2);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            case "glBindTexture":
                bound = (Integer) args[1];
                return null;
            case "glTexImage2D":
                int width = (Integer) args[3];
                int height = (Integer) args[4];
                ByteBuffer pixels = ((ByteBuffer) args[8]).duplicate().order(ByteOrder.BIG_ENDIAN);
                centres.put(bound, pixels.getInt((height / 2 * width + width / 2) * 4));
                return null;
            case "glDrawElements":
            case "glDrawArrays":
                drawn.add(centres.get(bound));
                return null;
            case "glGetShaderiv":
            case "glGetProgramiv":
                int pname = (Integer) args[1];
                if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) ((IntBuffer) args[2]).put(0, 1);
                return null;
        }
        Class<?> type = method.getReturnType();
        // One counter serves every glGen and glCreate, so handles never repeat across object
        // kinds, unlike GL. glGenTextures with a buffer returns void here and writes no names.
        if (type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? ++handles : 0;
        if (type == boolean.class) return false;
        // glGetString gives an empty string, not a version.
        return type == String.class ? "" : null;
    }
}

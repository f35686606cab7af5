package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

/**
 * Stand-in for Android's EGLContext, whose EGL calls native code that the JVM lacks. Its EGL offers
 * one config to eglChooseConfig, so libGDX finds OpenGL ES 2.0, and answers null, 0 or false to
 * all else, so GLSurfaceView's own GL thread stops at eglInitialize. It stands ahead of
 * android-all on the test class path.
 */
public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("eglChooseConfig")) {
                    ((int[]) args[4])[0] = 1;
                    return true;
                }
                Class<?> type = method.getReturnType();
                return type == boolean.class ? false : type == int.class ? 0 : null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract javax.microedition.khronos.opengles.GL getGL();
}

package com.torrodex.lwp.girls.android;

import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.torrodex.lwp.girls.Config;
import com.torrodex.lwp.girls.Main;
import com.torrodex.lwp.girls.WallpaperGame;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for Android's live wallpaper picker and the GL thread: it binds AndroidLauncher, makes
 * its engine and surface and shows it, then makes the GL thread's calls to libGDX's renderer
 * through GlStandIn.
 */
public class PickerStandIn {
    public final AndroidLauncher service = Robolectric.setupService(AndroidLauncher.class);
    public final WallpaperService.Engine engine = service.onCreateEngine();
    public final GlStandIn gpu = new GlStandIn();
    private AndroidGraphics graphics;

    /** Binds the wallpaper and shows it; the game is made by the first surface(). */
    public PickerStandIn(int width, int height) {
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        ReflectionHelpers.setField(engine, "mReportedVisible", true);
        engine.onVisibilityChanged(true);
        // A phone starts each wallpaper in a new process; here Config keeps the storage of an
        // earlier test's application, so it is pointed at this one's.
        Config.preferences = Gdx.app.getPreferences("com.torrodex.lwp.girls.LIVE_WALLPAPER_SETTINGS");
    }

    /** The GL thread's surface calls: the first makes the game, each resizes it. */
    public void surface(int width, int height) {
        if (graphics == null) {
            graphics = (AndroidGraphics) Gdx.graphics;
            graphics.setGL20((GL20) gpu.gl);
            // Passes a null EGLConfig, where a real GL thread passes the chosen config.
            graphics.onSurfaceCreated((GL10) gpu.gl, null);
        }
        graphics.onSurfaceChanged((GL10) gpu.gl, width, height);
    }

    public void frame() {
        // Frames happen only when called; no thread draws on its own.
        graphics.onDrawFrame((GL10) gpu.gl);
    }

    public WallpaperGame game() {
        return (WallpaperGame) service.getLiveWallpaper().getApplicationListener();
    }

    public Main main() {
        return (Main) game().getScreen();
    }
}

/*
 * libGDX calls create once at start, and it installs a new Main screen.
 */
package com.torrodex.lwp.girls;

import com.badlogic.gdx.Game;

/**
 * The wallpaper's game: its only screen is Main.
 */
public class WallpaperGame extends Game {

    @Override
    public void create() {
        setScreen(new Main(this));
    }
}

/*
 * Gives each libGDX screen a reference to its Game, clears the colour buffer to opaque black in
 * render, and keeps a paused flag that pause sets and resume clears; show, resize, hide and
 * dispose do nothing.
 */
package com.torrodex.lwp.girls;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

/**
 * Common screen behaviour: clears the frame and tracks whether the screen is paused.
 */
public abstract class Base implements Screen {
    protected final Game game;
    /**
     * Starts false; pause and resume are the only writers shown here.
     */
    protected boolean paused;

    public Base(Game game) {
        this.game = game;
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}

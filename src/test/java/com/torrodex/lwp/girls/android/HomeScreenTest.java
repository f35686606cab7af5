/*
 * Robolectric tests of HomeScreen as opened from the package's launch intent. Each test opens it
 * with open() and clicks a button with click(), which returns the activity start that Robolectric
 * recorded. The tests then check that start's intent: the live wallpaper preview naming
 * AndroidLauncher, the store links, and FullVersionActivity, whose buy and exit buttons are also
 * pressed. StartWallpaper reuses open().
 */
package com.torrodex.lwp.girls.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** Opens the home screen as the launcher does. */
    static HomeScreen open() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torrodex.lwp.girls.android");
        // setup() runs create, start, resume and visible, so the views and click listeners exist
        // before any click.
        return Robolectric.buildActivity(HomeScreen.class, launch).setup().get();
    }

    private Intent click(HomeScreen home, int id) {
        home.findViewById(id).performClick();
        // Gives null if the click started nothing; each call takes the intent off Robolectric's
        // queue, so a second click reads its own start.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void opensFromTheLauncherWithItsFourButtonsInTheFutureTypeface() {
        HomeScreen home = open();
        // Proves that the launcher intent resolves to HomeScreen, not merely that the activity can
        // be built.
        assertEquals(HomeScreen.class.getName(), home.getIntent().getComponent().getClassName());
        Typeface future = Typeface.createFromAsset(home.getAssets(), "font/future.ttf");
        for (int id : new int[] {R.id.setWallpaper, R.id.more, R.id.getFullVersion, R.id.rate}) {
            Button button = (Button) home.findViewById(id);
            assertTrue(button.getText().length() > 0);
            assertEquals(future, button.getTypeface());
        }
    }

    @Test
    public void setWallpaperOpensThePreviewOfTheLauncher() {
        Intent intent = click(open(), R.id.setWallpaper);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        // The extra must name the service itself, so the system preview opens AndroidLauncher
        // directly.
        ComponentName component = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals("com.torrodex.lwp.girls.android", component.getPackageName());
        assertEquals(AndroidLauncher.class.getName(), component.getClassName());
    }

    @Test
    public void rateAndMoreOpenTheMarket() {
        HomeScreen home = open();
        Intent rate = click(home, R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.torrodex.lwp.girls.android", rate.getDataString());
        // Same activity again; the rate intent was already taken off the queue, so this reads the
        // more button's start.
        Intent more = click(home, R.id.more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://search?q=pub:TorroDex", more.getDataString());
    }

    @Test
    public void fullVersionScreenBuysAndExits() {
        Intent intent = click(open(), R.id.getFullVersion);
        assertEquals(FullVersionActivity.class.getName(), intent.getComponent().getClassName());
        FullVersionActivity full = Robolectric.buildActivity(FullVersionActivity.class, intent).setup().get();
        assertFalse(full.getSupportActionBar().isShowing());

        full.findViewById(R.id.buyFullVersion).performClick();
        Intent buy = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("market://details?id=com.torrodex.lwp.girls.android.full", buy.getDataString());

        // Exit must finish the activity without anything else being checked.
        full.findViewById(R.id.exitFullVersion).performClick();
        assertTrue(full.isFinishing());
    }
}

/*
 * Runs the wallpaper through PickerStandIn for three frames and names the background image by
 * matching the first draw's centre pixel against girl1.png to girl7.png. It then opens the home
 * screen through HomeScreenTest.open and prints the four button labels.
 */
package com.torrodex.lwp.girls.android;

import android.widget.Button;

import com.torrodex.lwp.girls.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app here: the wallpaper as the picker starts it, a few frames through the stand-in
 * renderer, then the home screen as the launcher opens it, and prints what they show. It asserts
 * nothing: run it with mvn test -Dtest=StartWallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {

    @Test
    public void start() {
        PickerStandIn picker = new PickerStandIn(1080, 1920);
        picker.surface(1080, 1920);
        for (int frame = 0; frame < 3; frame++) picker.frame();
        String shown = "?";
        // Stays "?" when no girl image's centre pixel matches the first draw. If two images shared
        // a centre colour, the later one would be named.
        for (int girl = 1; girl <= 7; girl++)
            if (GlStandIn.centre("girl" + girl + ".png") == picker.gpu.drawn.get(0)) shown = "girl" + girl + ".png";
        System.out.println("Wallpaper: background " + Config.background + " drawn as " + shown + ", particles "
                + (Config.particleEnabled ? "on" : "off") + ", " + picker.gpu.drawn.size() + " draw calls in 3 frames");

        HomeScreen home = HomeScreenTest.open();
        for (int id : new int[] {R.id.setWallpaper, R.id.more, R.id.getFullVersion, R.id.rate})
            System.out.println("Home screen button: " + ((Button) home.findViewById(id)).getText());
    }
}

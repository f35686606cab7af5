/*
 * Robolectric tests of Main driven through PickerStandIn. start() stores a background through
 * Config before the first surface call makes the game, so Main starts from it. Draws are
 * identified by the centre pixel that GlStandIn records for the bound texture, compared with
 * centre() of the asset. The tests cover the background choice, sizing on rotation, particles,
 * pause and resume, and the slideshow timer.
 */
package com.torrodex.lwp.girls.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torrodex.lwp.girls.android.GlStandIn.centre;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.torrodex.lwp.girls.Config;
import com.torrodex.lwp.girls.Main;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private static int last(List<Integer> drawn) {
        // Throws on an empty list, so it is only called after a frame has drawn.
        return drawn.get(drawn.size() - 1);
    }

    /** Starts the wallpaper with the given background stored, as a user left it. */
    private static PickerStandIn start(String background, int width, int height) {
        PickerStandIn picker = new PickerStandIn(width, height);
        // load first so the other settings hold stored or default values, since save writes them
        // all.
        Config.load();
        Config.background = background;
        Config.save();
        picker.surface(width, height);
        return picker;
    }

    @Test
    public void drawsTheStoredBackground() {
        PickerStandIn picker = start("Girl 2", 1080, 1920);
        picker.frame();
        assertEquals(centre("girl2.png"), (int) picker.gpu.drawn.get(0));
    }

    @Test
    public void sizesTheBackgroundForPortraitAndLandscape() {
        PickerStandIn picker = start("Girl 1", 1080, 1920);
        Main main = picker.main();
        Sprite sprite = ReflectionHelpers.getField(main, "mSprite");
        // Portrait 1080x1920 gives a viewport width of 100 × 1080 / 1920 = 56.25 with a height of
        // 100. The sprite is 100 wide and centred at x = -50.
        assertEquals(56.25f, main.camera.viewportWidth, 0.01f);
        assertEquals(100f, sprite.getWidth(), 0f);
        assertEquals(-50f, sprite.getX(), 0f);

        picker.surface(1920, 1080);
        // Landscape 1920x1080 gives 100 × 1920 / 1080 ≈ 177.78. The sprite stretches to that
        // width, keeps height 100 and is centred at y = -50.
        assertEquals(177.78f, main.camera.viewportWidth, 0.01f);
        assertEquals(177.78f, sprite.getWidth(), 0.01f);
        assertEquals(100f, sprite.getHeight(), 0f);
        assertEquals(-50f, sprite.getY(), 0f);
    }

    @Test
    public void drawsParticlesUntilTheyAreTurnedOff() {
        PickerStandIn picker = start("Girl 1", 1080, 1920);
        List<Integer> drawn = picker.gpu.drawn;
        // Two one-second renders advance time so that particles are on screen by the checked
        // frame.
        picker.main().render(1f);
        picker.main().render(1f);
        int from = drawn.size();
        picker.frame();
        assertEquals(centre("girl1.png"), (int) drawn.get(from));
        // Every draw after the background must use the star or heart texture.
        for (int particle : drawn.subList(from + 1, drawn.size()))
            assertTrue(particle == centre("particles/star.png") || particle == centre("particles/heart.png"));
        assertTrue(drawn.size() > from + 1);

        // The field takes effect on the next frame without save or resume, leaving one draw: the
        // background.
        Config.particleEnabled = false;
        from = drawn.size();
        picker.frame();
        assertEquals(from + 1, drawn.size());
    }

    @Test
    public void pauseDrawsNothingAndResumeShowsTheCurrentBackground() {
        PickerStandIn picker = start("Girl 1", 1080, 1920);
        picker.game().pause();
        int drawn = picker.gpu.drawn.size();
        picker.frame();
        // A paused frame issues no draw call at all.
        assertEquals(drawn, picker.gpu.drawn.size());

        // The count must be the same after resume, so loading girl2.png may not leave an extra
        // managed texture.
        int textures = Texture.getNumManagedTextures();
        Config.background = "Girl 2";
        picker.game().resume();
        picker.frame();
        // Indexed at the old size because the paused frame added nothing.
        assertEquals(centre("girl2.png"), (int) picker.gpu.drawn.get(drawn));
        assertEquals(textures, Texture.getNumManagedTextures());
    }

    @Test
    public void slideshowMovesOnOnceTheTimerPassesAndWraps() {
        PickerStandIn picker = new PickerStandIn(1080, 1920);
        Config.load();
        Config.slideshowEnabled = true;
        Config.slideshowTimer = "10";
        Config.particleEnabled = false;
        Config.save();
        picker.surface(1080, 1920);
        Main main = picker.main();
        List<Integer> drawn = picker.gpu.drawn;

        // Timer "10": a 10 s step is not past it, so girl1 stays. Each 10.5 s step moves one image
        // on, giving girl2 to girl7, and the eighth step wraps back to girl1.
        main.render(10f);
        assertEquals(centre("girl1.png"), last(drawn));
        for (int girl = 2; girl <= 7; girl++) {
            main.render(10.5f);
            assertEquals(centre("girl" + girl + ".png"), last(drawn));
        }
        main.render(10.5f);
        assertEquals(centre("girl1.png"), last(drawn));

        int textures = Texture.getNumManagedTextures();
        // With the slideshow on, resume keeps the current image (girl1) and adds no texture.
        picker.game().resume();
        picker.frame();
        assertEquals(centre("girl1.png"), last(drawn));
        assertEquals(textures, Texture.getNumManagedTextures());
    }
}

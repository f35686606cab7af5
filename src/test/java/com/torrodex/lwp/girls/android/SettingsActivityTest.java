/*
 * Robolectric tests of SettingsActivity's change listeners and of Config's storage, read through
 * `stored`, the same preferences file that libGDX's Android preferences open by name. open() makes
 * the game through PickerStandIn before building the activity. change() calls a preference's
 * listener directly and returns whether the listener accepted the value. Particles and the first
 * two backgrounds are accepted and saved. Every other choice is refused and opens
 * FullVersionActivity instead.
 */
package com.torrodex.lwp.girls.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import com.torrodex.lwp.girls.Config;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh service, engine and GL
     * recorder.
     */
    private final PickerStandIn picker = new PickerStandIn(1080, 1920);
    private final SharedPreferences stored = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.torrodex.lwp.girls.LIVE_WALLPAPER_SETTINGS", Context.MODE_PRIVATE);

    /** Opens the settings over the running wallpaper, as the picker's Settings does. */
    private SettingsActivity open() {
        // The first surface call makes the game, so the wallpaper is running before the settings
        // open.
        picker.surface(1080, 1920);
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static boolean change(SettingsActivity settings, String key, Object value) {
        Preference preference = settings.findPreference(key);
        // Calls only the listener and skips Preference's own persisting, so any change seen in
        // storage afterwards was written by the listener itself.
        return preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
    }

    @Test
    public void savesParticlesAndTheFreeBackgroundsForTheWallpaper() {
        SettingsActivity settings = open();
        assertTrue(((CheckBoxPreference) settings.findPreference("pref_key_checkbox_particle")).isChecked());
        assertEquals("Girl 1", ((ListPreference) settings.findPreference("pref_key_list_background")).getValue());

        assertTrue(change(settings, "pref_key_checkbox_particle", false));
        assertFalse(stored.getBoolean("pref_key_checkbox_particle", true));
        assertTrue(change(settings, "pref_key_list_background", "Girl 2"));
        assertEquals("Girl 2", stored.getString("pref_key_list_background", ""));
        // Free choices must not send the user to the full-version screen.
        assertNull(shadowOf(settings).getNextStartedActivity());

        // Pause then resume makes the running wallpaper take up the stored values. The next
        // frame's first draw must be girl2.png, and it must be the only draw now that particles
        // are off.
        picker.game().pause();
        picker.game().resume();
        int from = picker.gpu.drawn.size();
        picker.frame();
        assertEquals(GlStandIn.centre("girl2.png"), (int) picker.gpu.drawn.get(from));
        assertEquals(from + 1, picker.gpu.drawn.size());
    }

    @Test
    public void everyOtherChoiceOpensTheFullVersionAndKeepsTheStoredValue() {
        SettingsActivity settings = open();
        Map<String, ?> before = stored.getAll();
        // Seven paid choices, two of them backgrounds beyond the free Girl 1 and Girl 2.
        Object[][] choices = {
            {"pref_key_checkbox_slideshow", true}, {"pref_key_list_slideshow_timer", "30"},
            {"pref_key_list_background", "Girl 3"}, {"pref_key_list_background", "Girl 7"},
            {"pref_key_list_quantity", "More"}, {"pref_key_list_size", "Large"}, {"pref_key_list_speed", "Fast"}};
        for (Object[] choice : choices) {
            assertFalse(change(settings, (String) choice[0], choice[1]));
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(FullVersionActivity.class.getName(), intent.getComponent().getClassName());
        }
        // Nothing reached storage, and reloading Config shows slideshow still off and Girl 1 kept.
        assertEquals(before, stored.getAll());
        Config.load();
        assertFalse(Config.slideshowEnabled);
        assertEquals("Girl 1", Config.background);
    }

    @Test
    public void firstRunStoresTheDefaultsWhereTheScreenReadsThem() {
        // load must leave every default in storage under the keys the settings screen reads.
        Config.load();
        assertEquals("Girl 1", stored.getString("pref_key_list_background", ""));
        assertFalse(stored.getBoolean("pref_key_checkbox_slideshow", true));
        assertEquals("10", stored.getString("pref_key_list_slideshow_timer", ""));
        assertTrue(stored.getBoolean("pref_key_checkbox_particle", false));
        assertEquals("Normal", stored.getString("pref_key_list_quantity", ""));
        assertEquals("Medium", stored.getString("pref_key_list_size", ""));
        assertEquals("Normal", stored.getString("pref_key_list_speed", ""));

        Config.background = "Girl 2";
        Config.particleEnabled = false;
        Config.save();
        // Clearing the field first proves that load reads the stored value rather than keeping the
        // old one.
        Config.background = null;
        Config.load();
        assertEquals("Girl 2", Config.background);
        assertFalse(Config.particleEnabled);
    }

    @Test
    public void aMissingKeyRestoresEveryDefault() {
        Config.load();
        Config.background = "Girl 2";
        Config.save();
        // With one key gone, load treats the store as unfilled: the Girl 2 saved above is replaced
        // by the default too, so every default comes back together.
        stored.edit().remove("pref_key_list_speed").commit();
        Config.load();
        assertEquals("Girl 1", Config.background);
        assertEquals("Normal", Config.particleSpeed);
    }
}

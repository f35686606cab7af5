/*
 * Keeps the live wallpaper settings in public static fields that mirror a libGDX Preferences
 * store. load() first writes a full set of defaults if any of the seven keys is missing, then
 * copies each stored value into its field. save() writes the fields back and flushes. Because
 * preferences is created in a static initializer from Gdx.app, Config must not be touched before
 * the libGDX application exists.
 */
package com.torrodex.lwp.girls;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Config {

    // Preferences keys
    private static String PREF_KEY_LIST_BACKGROUND = "pref_key_list_background";
    private static String PREF_KEY_CHECKBOX_SLIDESHOW = "pref_key_checkbox_slideshow";
    private static String PREF_KEY_LIST_SLIDESHOW_TIMER = "pref_key_list_slideshow_timer";
    private static String PREF_KEY_CHECKBOX_PARTICLE = "pref_key_checkbox_particle";
    private static String PREF_KEY_LIST_QUANTITY = "pref_key_list_quantity";
    private static String PREF_KEY_LIST_SIZE = "pref_key_list_size";
    private static String PREF_KEY_LIST_SPEED = "pref_key_list_speed";

    public static String background;

    public static boolean slideshowEnabled;
    public static String slideshowTimer;
    public static boolean particleEnabled = true;
    public static String particleQuantity;
    public static String particleSize;
    public static String particleSpeed;

    /**
     * Created when the class is first used, so Gdx.app must already be set at that point.
     */
    public static Preferences preferences = Gdx.app.getPreferences("com.torrodex.lwp.girls.LIVE_WALLPAPER_SETTINGS");

    public static void load() {

        // If even one key is absent, all seven are reset, overwriting values stored under the
        // others: a stored background of "Girl 3" with no speed key comes back as "Girl 1".
        if (!preferences.contains(PREF_KEY_LIST_BACKGROUND)
                || !preferences.contains(PREF_KEY_CHECKBOX_SLIDESHOW)
                || !preferences.contains(PREF_KEY_LIST_SLIDESHOW_TIMER)
                || !preferences.contains(PREF_KEY_CHECKBOX_PARTICLE)
                || !preferences.contains(PREF_KEY_LIST_QUANTITY)
                || !preferences.contains(PREF_KEY_LIST_SIZE)
                || !preferences.contains(PREF_KEY_LIST_SPEED)) {
            initializeConfig();
        }

        // initializeConfig has made every key present by this point, so the values come from the
        // store.
        background = preferences.getString(PREF_KEY_LIST_BACKGROUND, "");
        slideshowEnabled = preferences.getBoolean(PREF_KEY_CHECKBOX_SLIDESHOW, false);
        slideshowTimer = preferences.getString(PREF_KEY_LIST_SLIDESHOW_TIMER, "");
        particleEnabled = preferences.getBoolean(PREF_KEY_CHECKBOX_PARTICLE, true);
        particleQuantity = preferences.getString(PREF_KEY_LIST_QUANTITY, "");
        particleSize = preferences.getString(PREF_KEY_LIST_SIZE, "");
        particleSpeed = preferences.getString(PREF_KEY_LIST_SPEED, "");
    }

    public static void save() {
        preferences.putString(PREF_KEY_LIST_BACKGROUND, background);
        preferences.putBoolean(PREF_KEY_CHECKBOX_SLIDESHOW, slideshowEnabled);
        preferences.putString(PREF_KEY_LIST_SLIDESHOW_TIMER, slideshowTimer);
        preferences.putBoolean(PREF_KEY_CHECKBOX_PARTICLE, particleEnabled);
        preferences.putString(PREF_KEY_LIST_QUANTITY, particleQuantity);
        preferences.putString(PREF_KEY_LIST_SIZE, particleSize);
        preferences.putString(PREF_KEY_LIST_SPEED, particleSpeed);
        // Without flush the puts are not guaranteed to be persisted.
        preferences.flush();
    }

    /**
     * These strings must match the literals Main compares against ("Girl 1" to "Girl 7",
     * Less/Normal/More, Small/Medium/Large, Slow/Normal/Fast), and the timer is parsed by Main as
     * whole seconds.
     */
    private static void initializeConfig() {
        preferences.putString(PREF_KEY_LIST_BACKGROUND, "Girl 1");
        preferences.putBoolean(PREF_KEY_CHECKBOX_SLIDESHOW, false);
        preferences.putString(PREF_KEY_LIST_SLIDESHOW_TIMER, "10");
        preferences.putBoolean(PREF_KEY_CHECKBOX_PARTICLE, true);
        preferences.putString(PREF_KEY_LIST_QUANTITY, "Normal");
        preferences.putString(PREF_KEY_LIST_SIZE, "Medium");
        preferences.putString(PREF_KEY_LIST_SPEED, "Normal");
        preferences.flush();
    }
}

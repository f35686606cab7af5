package com.appflood;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the AppFlood ad SDK, which no registry serves: it takes the calls the app makes and
 * shows no ads.
 */
public class AppFlood {

    /**
     * Ignores its keys and ad types.
     */
    public static void initialize(Context context, String appKey, String secretKey, int adTypes) {
    }

    public static void showInterstitial(Activity activity) {
    }
}

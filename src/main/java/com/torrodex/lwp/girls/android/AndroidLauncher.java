/*
 * Android wallpaper service that runs the parent's setup, then starts WallpaperGame under libGDX
 * with a default AndroidApplicationConfiguration.
 */
package com.torrodex.lwp.girls.android;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.torrodex.lwp.girls.WallpaperGame;

public class AndroidLauncher extends AndroidLiveWallpaperService {

	@Override
	public void onCreateApplication() {
		super.onCreateApplication();

		initialize(new WallpaperGame(), new AndroidApplicationConfiguration());
	}
}

/*
 * Acts as the launch screen of the free wallpaper. onCreate starts the ad library before inflating
 * the layout, then gives four buttons one asset font. The layout's buttons call the public
 * View-taking handlers, and each handler only builds and starts an intent: the live wallpaper
 * preview or chooser, two store pages, or FullVersionActivity. No state is kept between calls.
 */
package com.torrodex.lwp.girls.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.appflood.AppFlood;

public class HomeScreen extends Activity {	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		
		/* 
		 * AppFlood
		 */	
		
		// Initialize
		AppFlood.initialize(this, getString(R.string.appflood_app_key), getString(R.string.appflood_secret_key), 415);
		
		/*
		 * Layout	
		 */
		
		// Activity
		setContentView(R.layout.activity_home_screen);
		
		// Typeface
		Typeface futureFont = Typeface.createFromAsset(getAssets(),"font/future.ttf");
		
		// Buttons
		Button setWallpaperButton = findViewById(R.id.setWallpaper);
		setWallpaperButton.setTypeface(futureFont);
		Button moreAppsButton = findViewById(R.id.more);
		moreAppsButton.setTypeface(futureFont);
		Button fullVersionButton = findViewById(R.id.getFullVersion);
		fullVersionButton.setTypeface(futureFont);
		Button rateAppButton = findViewById(R.id.rate);
		rateAppButton.setTypeface(futureFont);

	}
	
	/**
	 * Go directly to the Live Wallpaper preview.
	 * @param v
	 */
	@SuppressLint("InlinedApi")
	public void setWallpaper(View v) {
		// Delegates so that the API-level branching lives in one private method.
		startWallpaper();
	}
	
	/**
	 * Open the Google Play. In this case, it will open the page of this application (Rating needed).
	 * @param v
	 */
	public void rateApp(View v) {
		Uri marketUri = Uri.parse("market://details?id=com.torrodex.lwp.girls.android");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(marketUri);
		
		startActivity(intent);
	}
	
	/**
	 * Open the Google Play. In this case, it will show the list of applications of the publisher.
	 * @param v
	 */
	public void moreApps(View v) {
		Uri marketUri = Uri.parse("market://search?q=pub:TorroDex");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(marketUri);
		
		startActivity(intent);
	}
	
	/**
	 * Called when the user click on the Full Version button.
	 * @param v
	 */
	public void getFullVersion(View v) {
		Intent intent = new Intent(this, FullVersionActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Go directly to the Live Wallpaper preview.
	 */
	private void startWallpaper() {
		Intent intent = new Intent();
		// SDK_INT above 15 means API 16 or later, where ACTION_CHANGE_LIVE_WALLPAPER can open the
		// preview of one named wallpaper directly; older devices only get the generic chooser
		// list.
		if(Build.VERSION.SDK_INT > 15) {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			// ComponentName takes the application package first, so this holds only while
			// AndroidLauncher's Java package equals the app's package; the canonical name of a
			// top-level class is its fully qualified name.
			String packageName = AndroidLauncher.class.getPackage().getName();
			String className = AndroidLauncher.class.getCanonicalName();
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(packageName, className));
		} else {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		}
		
		startActivity(intent);
	}
	
}

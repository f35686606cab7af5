/*
 * Shows an upsell screen with no action bar. Its two handlers, named from the layout, either send
 * an ACTION_VIEW intent for the full package's store page or finish this activity to return to the
 * screen that started it (HomeScreen or SettingsActivity).
 */
package com.torrodex.lwp.girls.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

public class FullVersionActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_version);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.hide();
	}
	
	/**
	 * Open a link to the full version on the Market.
	 * @param v
	 */
	public void buyFullVersion(View v) {
		// Points at the separate full package id, unlike rateApp in HomeScreen, which opens this
		// package's own page.
		Uri marketUri = Uri.parse("market://details?id=com.torrodex.lwp.girls.android.full");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(marketUri);
		
		startActivity(intent);
	}
	
	/**
	 * Called when the user click on the Exit button.
	 * @param v
	 */
	public void exitFullVersion(View v) {
		finish();
	}
}

/*
 * Shows the wallpaper preferences and limits what the free version may change. onPostCreate binds
 * the screen to a named private preferences file, inflates the XML, loads Config, syncs the
 * checkboxes from it and registers this activity as the listener on all six preferences.
 * onPreferenceChange accepts only the particle toggle and the first two background entries,
 * writing them into Config and saving. Every other change opens FullVersionActivity and returns
 * false, so the stored value stays as it was.
 */
package com.torrodex.lwp.girls.android;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.appflood.AppFlood;
import com.torrodex.lwp.girls.Config;

@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
	
	// Slideshow
	private ListPreference slideshowTimerList;
	private ListPreference backgroundList;
	private CheckBoxPreference slideshowCheckbox;
	// Particle
	private CheckBoxPreference particleCheckbox;
	private ListPreference particleQuantityList;
	private ListPreference particleSizeList;
	private ListPreference particleSpeedList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/* 
		 * AppFlood
		 */	

		AppFlood.showInterstitial(this);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		// Set before addPreferencesFromResource so the inflated preferences read and write this
		// file instead of the default one.
		getPreferenceManager().setSharedPreferencesName("com.torrodex.lwp.girls.LIVE_WALLPAPER_SETTINGS");
		getPreferenceManager().setSharedPreferencesMode(MODE_PRIVATE);
		addPreferencesFromResource(R.xml.preferences);
		
		Config.load();
		
		// Slideshow
		slideshowCheckbox = (CheckBoxPreference)findPreference("pref_key_checkbox_slideshow");
		slideshowCheckbox.setChecked(Config.slideshowEnabled);
		slideshowCheckbox.setOnPreferenceChangeListener(this);
		
		slideshowTimerList = (ListPreference)findPreference("pref_key_list_slideshow_timer");
		slideshowTimerList.findIndexOfValue(Config.slideshowTimer);
		slideshowTimerList.setOnPreferenceChangeListener(this);
		
		backgroundList = (ListPreference)findPreference("pref_key_list_background");
		backgroundList.findIndexOfValue(Config.background);
		backgroundList.setOnPreferenceChangeListener(this);
		
		// Decided once here; since slideshow changes are always rejected below, this enabled state
		// never changes while the screen is open.
		if(slideshowCheckbox.isChecked()) {
			backgroundList.setEnabled(false);
		} else {
			backgroundList.setEnabled(true);
		}
	
		// Particle
		particleCheckbox = (CheckBoxPreference)findPreference("pref_key_checkbox_particle");
		particleCheckbox.setChecked(Config.particleEnabled);
		particleCheckbox.setOnPreferenceChangeListener(this);
		
		particleQuantityList = (ListPreference)findPreference("pref_key_list_quantity");
		particleQuantityList.findIndexOfValue(Config.particleQuantity);
		particleQuantityList.setOnPreferenceChangeListener(this);
		
		particleSizeList = (ListPreference)findPreference("pref_key_list_size");
		particleSizeList.findIndexOfValue(Config.particleSize);
		particleSizeList.setOnPreferenceChangeListener(this);
		
		particleSpeedList = (ListPreference)findPreference("pref_key_list_speed");
		particleSpeedList.findIndexOfValue(Config.particleSpeed);
		particleSpeedList.setOnPreferenceChangeListener(this);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Stays false for every branch that does not set it, and for any unmatched preference, so
		// the change is refused.
		boolean result = false;
		
		/*
		 * Slideshow
		 */
		
		if(preference == slideshowCheckbox){
			
			goToFullVersion();
			
		} else if(preference == slideshowTimerList){

			goToFullVersion();

		} else if(preference == backgroundList) {
			
			String[] backgroundValues = getResources().getStringArray(R.array.background_values);
			// Only the first two entries are free; picking the third, for example, opens
			// FullVersionActivity and the list keeps its old value.
			if(newValue.equals(backgroundValues[0]) || newValue.equals(backgroundValues[1])){
				Config.background = (String)newValue;
				backgroundList.setValue(Config.background);
				Config.save();
				result = true;
			} else {
				goToFullVersion();
			}

			
		/*
		 * Particle
		 */
		
		} else if(preference == particleCheckbox){
				
			// The cast relies on CheckBoxPreference passing its new state as a Boolean.
			Config.particleEnabled = (Boolean)newValue;
			particleCheckbox.setChecked(Config.particleEnabled);
			Config.save();
				
			result = true;
			
		} else if(preference == particleQuantityList){
			
			goToFullVersion();
			
		} else if(preference == particleSizeList){
			
			goToFullVersion();
			
		} else if(preference == particleSpeedList){
			
			goToFullVersion();
		}
		
		return result;
	}
	
	/**
	 * Allows to route to the full version part.
	 */
	private void goToFullVersion(){
		// Each rejected change starts a new FullVersionActivity; pressing Exit there returns to
		// this screen.
		Intent intent = new Intent(this, FullVersionActivity.class);
		startActivity(intent);
	}
}

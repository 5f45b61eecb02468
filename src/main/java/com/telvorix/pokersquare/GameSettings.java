package com.telvorix.pokersquare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * Settings screen built from R.xml.settings; the static getters below read the same default shared
 * preferences, so their key strings must match the keys in that resource.
 */
public class GameSettings extends PreferenceActivity implements

Preference.OnPreferenceClickListener {
	/* Preferences */
	
	// Privacy
	private static final String PRIVACY = "privacy";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		// Throws a NullPointerException here if the settings resource has no preference with the
		// key "privacy".
		Preference privacy = findPreference(PRIVACY);
		privacy.setOnPreferenceClickListener(this);
	}

	public boolean onPreferenceClick(Preference preference) {
		boolean processed = false;
		String key = preference.getKey();

		// Only the privacy entry is handled; any other key returns false so the framework applies
		// its default click behaviour.
		if (key.equals(PRIVACY)) {
			// Opens the privacy page in whatever app handles ACTION_VIEW for the URL held in
			// R.string.privacy_url.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
										Uri.parse((String)getText(R.string.privacy_url)));
			startActivity(browserIntent);
			processed = true;
		}
		return processed;
		
	}
	
	/**
	 * Quick method to retrieve the default sound prefernce of the application
	 * @return true if sound should be played.
	 */
	public static boolean getSoundSetting(Context context){		
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sound", true);
	}

	/**
	 * Quick method to retrieve the animation setting of the application
	 * @return true if animation should be used.
	 */
	public static boolean getAnimationSetting(Context context){		
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("animation", true);
	}
	
	/**
	 * Quick method to retrieve the autoMove setting of the application
	 * @return true if automove should be used.
	 */
	public static boolean getAutoMoveSetting(Context context){		
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("automove", true);
	}
	
	/**
	 * Quick method to retrieve the autoPlay setting of the application
	 * @return true if autoplay should be used.
	 */
	public static boolean getAutoPlaySetting(Context context){		
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("autoplay", true);
	}
	
	/**
	 * Quick method to retrieve the undo setting of the application
	 * @return true if the undo setting is enabled
	 */
	public static boolean getUndoSetting(Context context){		
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("undo", true);
	}
	
	/**
	 * Quick method to retrieve the large cards setting
	 * @return true if large card images should be used
	 */
	public static boolean getLargeCardsSetting(Context context){		
		// Defaults to false, unlike most settings here, so large cards stay off until the user
		// turns them on.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("largecards", false);
	}
	
	/**
	 * A quick method to tell if tips have been turned off
	 * @param context
	 * @return if the game should show tips
	 */
	public static boolean getTipsSetting(Context context){		
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("tips", true);
	}

	/**
	 * A quick method to retrieve the expand piles setting
	 * @param context
	 * @return if piles should be expanded
	 */
	public static boolean getExpandPilesSetting(Context context){		
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("expandpiles", true);
	}

	/**
	 * This will give the UI a way to see and or set if tips should be displayed
	 * @param context
	 * @param tips true if they should be displayed
	 */
	public static void setTips(Context context, boolean tips){		
		// commit() writes synchronously, so a following getTipsSetting sees the new value at once.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("tips", tips).commit();
	}
	
	/**
	 * Remembers which tip should be displayed next
	 * @param context
	 * @return which tip should be displayed next
	 */
	public static int getTip(Context context){		
		// Returns 0 when no tip index has been stored yet.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("tipnum", 0);
	}
	
	/**
	 * Remembers which tip should be displayed next
	 */
	public static void setTip(Context context, int tipNum){		
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("tipnum", tipNum).commit();
	}
	
	/**
	 * Method for display the game score setting
	 * @param context
	 * @return if the game score should be displayed
	 */
	public static boolean getShowScoreSetting(Context context){		
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("showscore", true);
	}
	
	/**
	 * Method for display the time setting
	 * @param context
	 * @return if elapsed timer should be displayed
	 */
	public static boolean getShowTimeSetting(Context context){		
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("showtime", true);
	}
	
	/**
	 * Method for the full screen setting
	 * @param context
	 * @return if the game should be displayed full screen
	 */
	public static boolean getFullScreenSetting(Context context){		
		// Full screen defaults to off when the user has never set it.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("fullscreen", false);
	}
}

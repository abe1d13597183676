/*
 * Reads and writes the game's saved progress and settings in one named libGDX Preferences store.
 * Each setter puts a single key and flushes at once, so the value is written to storage before the
 * call returns, and each getter supplies a default for a missing key.
 */
package com.tortenia.treasurehunt.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferenceTracker {

	public Preferences pref;

	public PreferenceTracker() {
		pref = Gdx.app.getPreferences("pyramidmysteryz11");
	}

	public void setCurrentLevel(int currentLevel) {
		pref.putInteger("CurrentLevel", currentLevel);
		pref.flush();

	}

	public int getCurrentLevel() {
		// With no saved value the level starts at 1, the other counters at 0 and both flags at
		// false.
		return pref.getInteger("CurrentLevel", 1);

	}

	public void setGamesPlayed(int played) {
		pref.putInteger("GamesPlayed", played);
		pref.flush();
	}

	public int getGamesPlayed() {
		return pref.getInteger("GamesPlayed", 0);
	}

	public void setTimePlayed(long played) {
		pref.putLong("TimePlay", played);
		pref.flush();
	}

	public long getTimePlayed() {
		return pref.getLong("TimePlay", 0);
	}

	public void setSoundOn(boolean isSoundOn) {
		pref.putBoolean("sound", isSoundOn);
		pref.flush();
	}

	public boolean getSoundOn() {
		return pref.getBoolean("sound", false);
	}

	public void setAdFree(boolean isAdFree) {
		pref.putBoolean("ADfree", isAdFree);
		pref.flush();

	}

	public boolean getAdFree() {
		return pref.getBoolean("ADfree", false);
	}

}

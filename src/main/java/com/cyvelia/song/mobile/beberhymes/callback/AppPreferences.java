/*
 * Wraps a SharedPreferences instance with typed getters and setters for a fixed set of app setting
 * keys, such as the stored fragment index, the first-installation flag and the auto-lock flag.
 * Each setter opens a fresh editor and calls commit, which writes synchronously, so the value is
 * on storage before the setter returns. Getters fall back to hardcoded defaults when a key is
 * absent.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import android.content.SharedPreferences;

public class AppPreferences {

	private SharedPreferences prefs;

	public AppPreferences(SharedPreferences preference) {
		prefs = preference;
	}

	private SharedPreferences.Editor editor() {
		return prefs.edit();
	}

	/**
	 * The argument is only the fallback returned when no index has been stored yet; it is never
	 * written back.
	 */
	public int getRestIntervalIndex(int rest_interval_index) {
		return prefs.getInt("rest_interval_index", rest_interval_index);
	}

	/**
	 * A missing key returns 0, so a stored 0 and an absent key cannot be told apart.
	 */
	public int getIntByKey(String key) {
		return prefs.getInt(key, 0);
	}

	public String getLocalKeys() {
		// Null means no keys have ever been stored.
		return prefs.getString("local_keys", null);
	}

	public void setIntByKey(String key, int value) {
		editor().putInt(key, value).commit();
	}

	public void setIs3gOn(boolean is3gOn) {
		editor().putBoolean("is_3g_on", is3gOn).commit();
	}

	public int getFragIndex() {
		return prefs.getInt("frag_index", 0);
	}

	public void setFragIndex(int index) {
		editor().putInt("frag_index", index).commit();
	}

	public void setLocalKeys(String keys) {
		editor().putString("local_keys", keys).commit();
	}

	public void setFromAlbumDetail(boolean is) {
		editor().putBoolean("is_from_album_detail", is).commit();
	}

	/**
	 * Clears the first-installation flag and stores the install time in seconds (milliseconds
	 * divided by 1000) in one commit, so both change together.
	 */
	public void markInstallationDone() {
		editor().putBoolean("is_first_installation", false)
				.putLong("time_installation", System.currentTimeMillis() / 1000L)
				.commit();
	}

	public void setRestIntervalIndex(int idx) {
		editor().putInt("rest_interval_index", idx).commit();
	}

	public void setAutoLock(boolean isAutoLock) {
		editor().putBoolean("is_auto_lock", isAutoLock).commit();
	}

	public void setPushOn(boolean is) {
		editor().putBoolean("is_push_on", is).commit();
	}

	public boolean is3gOn() {
		return prefs.getBoolean("is_3g_on", false);
	}

	public void setSaveLocal(boolean is) {
		editor().putBoolean("is_save_local", is).commit();
	}

	public boolean isAutoLock() {
		return prefs.getBoolean("is_auto_lock", false);
	}

	public void setShownOnce(boolean flag) {
		editor().putBoolean("is_shown_once", flag).commit();
	}

	public boolean isFirstInstallation() {
		// Defaults to true, so a fresh install reports itself as first until markInstallationDone
		// runs.
		return prefs.getBoolean("is_first_installation", true);
	}

	public boolean isFromAlbumDetail() {
		return prefs.getBoolean("is_from_album_detail", false);
	}

	public boolean isSaveLocal() {
		return prefs.getBoolean("is_save_local", false);
	}

}

/*
 * Process-wide wrapper around the private bebehttp_sp preferences file, exposing one persisted
 * counter and two flags.
 */
package com.cyvelia.song.http.c;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHelper {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static SpHelper instance;

    private SpHelper(Context context) {
        prefs = context.getSharedPreferences("bebehttp_sp", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
    
    /**
     * The first call with a non-null context creates the instance and later contexts are ignored;
     * a null context before any instance exists returns null.
     */
    public static SpHelper getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new SpHelper(context);
        }
        return instance;
    }
    
    public int getContinuousIntentCount() {
        return prefs.getInt("continuousIntentCount", 0);
    }
    
    public void setContinuousIntentCount(int count) {
        // commit writes synchronously, so the new count is stored by the time this returns.
        editor = prefs.edit();
        editor.putInt("continuousIntentCount", count);
        editor.commit();
    }

    public boolean isFileCacheEnabled() {
        // Both flags read true while their key has never been written.
        return prefs.getBoolean("flag_filecache", true);
    }
    
    public boolean isPeakHourEnabled() {
        return prefs.getBoolean("flag_peakhour", true);
    }

}

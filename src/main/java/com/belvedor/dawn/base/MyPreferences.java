package com.belvedor.dawn.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvedor.dawn.manager.ResourcesManager;

/**
 * Saved progress and settings in the activity's SharedPreferences: "Level" (levels open),
 * "Level0".."Level21" (stars), "Coins", "Time" (best rush time), "Sound" and "Music" (true = muted).
 * Unset values read as 0, 0f and false. Each save is written at once, because the menu's back key
 * ends the process.
 */
public class MyPreferences {
    /**
     * Holds no state: every read and save goes to SharedPreferences again.
     */
    private static final MyPreferences INSTANCE = new MyPreferences();
    private static final String PREFS_NAME = "dawn";

    public static MyPreferences getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the activity from ResourcesManager, so prepareManager must have run.
     */
    private SharedPreferences prefs() {
        return ResourcesManager.getInstance().activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getPrefs(String key) {
        return prefs().getInt(key, 0);
    }

    public float getFloatPrefs(String key) {
        return prefs().getFloat(key, 0f);
    }

    public boolean getBoolPrefs(String key) {
        return prefs().getBoolean(key, false);
    }

    public void savePrefs(String key, int value) {
        // commit writes to disk before it returns, so the value survives the process ending right
        // after.
        prefs().edit().putInt(key, value).commit();
    }

    public void savePrefs(String key, float value) {
        prefs().edit().putFloat(key, value).commit();
    }

    public void savePrefs(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }
}

package com.tencent.qqmini.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Stand-in for the mini-game SDK's copy of MMKV, under its shrunk member names: each store is the
 * SharedPreferences file named after its mmapID.
 */
public final class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;
    private static Context appContext;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) { this.prefs = prefs; }

    /** Initializes the store with the app's Context; must be called before qm_c. */
    public static String qm_a(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getFilesDir().getAbsolutePath();
    }

    /** Opens the store named mmapID. */
    public static MMKV qm_c(String mmapID, int mode) {
        // The mode is ignored: unlike MMKV, writes are not synced across processes.
        return new MMKV(appContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public void clearAll() { prefs.edit().clear().commit(); }

    public boolean qm_a(String key, boolean defaultValue) { return prefs.getBoolean(key, defaultValue); }

    public int qm_a(String key, int defaultValue) { return prefs.getInt(key, defaultValue); }

    public long qm_a(String key, long defaultValue) { return prefs.getLong(key, defaultValue); }

    public String qm_a(String key, String defaultValue) { return prefs.getString(key, defaultValue); }

    public boolean qm_b(String key, boolean value) { return prefs.edit().putBoolean(key, value).commit(); }

    public boolean qm_b(String key, int value) { return prefs.edit().putInt(key, value).commit(); }

    public boolean qm_b(String key, long value) { return prefs.edit().putLong(key, value).commit(); }

    public boolean qm_b(String key, String value) { return prefs.edit().putString(key, value).commit(); }

    /** Removes one key. */
    public void qm_a(String key) { prefs.edit().remove(key).commit(); }

    /** Imports every value of the given SharedPreferences; returns how many were taken. */
    public int qm_a(SharedPreferences from) {
        SharedPreferences.Editor editor = prefs.edit();
        Map<String, ?> all = from.getAll();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
            else if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
            else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
            else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
            else if (v instanceof String) editor.putString(e.getKey(), (String) v);
        }
        editor.commit();
        return all.size();
    }
}

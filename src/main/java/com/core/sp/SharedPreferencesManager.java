/*
 * Caches SharedPreferences objects and their editors per group name and reads or writes typed
 * values through them. Each group name maps to an Android preference file of that name opened in
 * private mode. getParam and setParam choose the typed getter or putter from the runtime simple
 * class name of the default or the value, so only String, Integer, Boolean, Float and Long are
 * handled. The caches are plain HashMaps with no locking.
 */
package com.core.sp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SharedPreferencesManager {
    public Context context;
    public String prefsName;
    public HashMap<String, SharedPreferences> preferencesCache;
    public HashMap<String, SharedPreferences.Editor> editorCache;

    @SuppressLint("StaticFieldLeak")
    public static SharedPreferencesManager instance = null;
    public SharedPreferencesManager(Context context,String prefsname) {
        this.context = context;
        this.prefsName = prefsname;
        this.preferencesCache =  new HashMap<String, SharedPreferences>();
        this.editorCache = new HashMap<String, SharedPreferences.Editor>();
    }

    /**
     * Returns the first instance ever created, so the context and prefsname from later calls are
     * not used.
     */
    public static SharedPreferencesManager getInstance(Context context,String prefsname) {
        if (instance == null) {
            instance = new SharedPreferencesManager(context,prefsname);
        }
        return instance;
    }

    public final SharedPreferences getPreferences(String group) {
        SharedPreferences pref = preferencesCache.get(group);
        if (pref == null) {
            pref = context.getSharedPreferences(group, Context.MODE_PRIVATE);
            preferencesCache.put(group, pref);
        }
        return pref;
    }

    /**
     * The same Editor is reused for a group across every setParam call, so each commit flushes
     * whatever that shared editor holds.
     */
    public final SharedPreferences.Editor getEditor(String group) {
        SharedPreferences.Editor editor = editorCache.get(group);
        if(editor == null){
            editor = getPreferences(group).edit();
            editorCache.put(group,editor);
        }
        return editor;
    }

    /**
     * Returns null when defValue is null or of an unhandled type; for example, a Double default
     * matches no branch and yields null, not the stored value.
     */
    public Object getParam(String group, String key, Object defValue) {
        Object value = null;
        if (defValue == null) {
            return null;
        }

        // For a boxed default of 0 the simple name is "Integer", which routes the read to getInt.
        String type = defValue.getClass().getSimpleName();

        SharedPreferences sp = getPreferences(group);

        if (("String").equals(type)) {
            value = sp.getString(key, (String) defValue);
        } else if (("Integer").equals(type)) {
            value = sp.getInt(key, (Integer) defValue);
        } else if (("Boolean").equals(type)) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else if (("Float").equals(type)) {
            value = sp.getFloat(key, (Float) defValue);
        } else if (("Long").equals(type)) {
            value = sp.getLong(key, (Long) defValue);
        }
        return value;
    }

    /**
     * A null value writes nothing and skips the commit.
     */
    public void setParam(String group, String key, Object value) {
        if (value == null) {
            return;
        }
        String type = value.getClass().getSimpleName();

        SharedPreferences.Editor editor = getEditor(group);

        if (("String").equals(type)) {
            editor.putString(key, (String) value);
        } else if (("Integer").equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if (("Boolean").equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if (("Float").equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if (("Long").equals(type)) {
            editor.putLong(key, (Long) value);
        }
        // Runs even when no branch matched, so unhandled types commit with no change; commit
        // writes synchronously and blocks the calling thread.
        editor.commit();
    }
}

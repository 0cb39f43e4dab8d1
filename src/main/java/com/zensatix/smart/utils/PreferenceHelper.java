/*
 * Wraps one private SharedPreferences file behind untyped get, put and remove calls. Reads pick
 * the getter from the runtime type of the default, and writes pick the setter from the value's
 * runtime type. Any other type, such as Double, is stored and read as its toString text. get,
 * setValue, putString and remove only forward to the main three.
 */
package com.zensatix.smart.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's preferences file "tempUserId". A value is read with the type of the
 * default given (String, Integer, Boolean, Long or Float) and written with the type it has.
 */
public final class PreferenceHelper {
    private static final String FILE = "tempUserId";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * A key must be read with the same type it was written with; reading an int key with a String
     * default makes SharedPreferences throw ClassCastException. For example, getValue(ctx, "n",
     * 1.5) takes the String branch with the default "1.5".
     */
    public static Object getValue(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value stores a null string, which SharedPreferences treats as removing the
            // key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes asynchronously: later reads see the value at once, but it may not be on
        // disk yet.
        editor.apply();
    }

    public static void removeValue(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return getValue(context, key, defaultValue);
    }

    public static void setValue(Context context, String key, Object value) {
        putValue(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        putValue(context, key, value);
    }

    public static void remove(Context context, String key) {
        removeValue(context, key);
    }
}

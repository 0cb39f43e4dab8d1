/*
 * Static helpers that read and write single values in the private SharedPreferences file named
 * tempUserId. Writes use commit, which saves synchronously on the calling thread; the boolean it
 * returns is discarded.
 */
package app.prefs;

import android.content.Context;

public class UserPrefs
{

    public static void putString2(Context context, String key, String value)
    {
        context.getSharedPreferences("tempUserId", Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .commit();
    }


    public static void putBoolean2(Context context, String key, boolean value)
    {
        context.getSharedPreferences("tempUserId", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, value)
                .commit();
    }

    /**
     * Argument order differs here: value comes before key, both in this method and in getInt2,
     * unlike putString2 and putBoolean2.
     */
    public static void putInt2(Context context, int value, String key)
    {
        context.getSharedPreferences("tempUserId", Context.MODE_PRIVATE)
                .edit()
                .putInt(key, value)
                .commit();
    }

    /**
     * Returns false when the key is absent; getBooleanOrDefault lets the caller choose that
     * fallback instead.
     */
    public static Boolean getBoolean2(Context context, String key)
    {
        return context.getSharedPreferences("tempUserId", Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }

    public static Boolean getBooleanOrDefault(Context context, String key, boolean defaultValue)
    {
        return context.getSharedPreferences("tempUserId", Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }

    public static int getInt2(Context context, int defaultValue, String key)
    {
        return context.getSharedPreferences("tempUserId", Context.MODE_PRIVATE)
                .getInt(key, defaultValue);
    }
}

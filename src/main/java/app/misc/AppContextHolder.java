/*
 * Holds the application as a Context, and has a static slot for a shared instance that this class
 * never fills itself.
 */
package app.misc;

import android.content.Context;

import com.zensatix.smart.AppApplication;

public final class AppContextHolder {
    public static AppContextHolder instance;
    public final Context context;

    public AppContextHolder(AppApplication appApplication) {
        this.context = appApplication;
    }
}

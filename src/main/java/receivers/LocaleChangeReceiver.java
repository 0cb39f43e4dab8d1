/*
 * Sends the phone's new system language to the connected watch after a locale change, unless a
 * watch language has been stored in the "watch_locale_language" preference. The change is not sent
 * while no device is connected.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.device.BleManager;

import com.zensatix.smart.utils.PreferenceHelper;

import java.util.Locale;

public final class LocaleChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
            String isSetting = (String) PreferenceHelper.getValue(context, "watch_locale_language", "");
            // The empty default means no watch language was chosen, so the watch follows the
            // system language.
            if ("".equals(isSetting)) {
                // getLanguage gives only the language code, such as "de" for any German locale,
                // whatever the region.
                String language = Locale.getDefault().getLanguage();
                Log.i("TimeChangeReceiver", "onReceive: language-->" + language);
                if (BleManager.getInstance().isConnected()){
                    BleManager.getInstance().setDeviceLanguage(language);
                }
            }
        }
    }
}

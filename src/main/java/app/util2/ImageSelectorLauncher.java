/*
 * Starts ImageSelectorActivity for a result, passing the configured RequestConfig under the
 * key_config extra.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;

import com.zensatix.smart.bean.RequestConfig;
import com.zensatix.smart.ui.activity.ImageSelectorActivity;

public final class ImageSelectorLauncher {
    /**
     * Shared by every start call; start writes into this object, so values set on one call carry
     * over to the next.
     */
    public final RequestConfig config = new RequestConfig();
    public final void start(Activity activity, int requestCode) {
        RequestConfig config = this.config;
        config.requestCode = requestCode;
        // Photo-only requests force useCamera on; nothing here turns it off again.
        if (config.onlyTakePhoto) {
            config.useCamera = true;
        }
        // Reads a static field of the activity before launching it.
        int activityState = ImageSelectorActivity.activityState;
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("key_config", config);
        activity.startActivityForResult(intent, requestCode);
    }
}

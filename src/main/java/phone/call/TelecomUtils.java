/*
 * Static one-line wrappers: one ends a call through TelecomManager, the other passes 0 to
 * ImageDecoder.setMemorySizePolicy.
 */
package phone.call;

import android.graphics.ImageDecoder;
import android.telecom.TelecomManager;

public final class TelecomUtils {

    public static void endCall(TelecomManager telecomManager) {
        telecomManager.endCall();
    }

    public static void applyDefaultMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }
}

/*
 * Publisher under the DEVICE_INFORMATION key; each method posts a call to every registered
 * listener cast to DeviceInfoListener, so every subscriber of that key must implement it.
 */
package app.notify;

import app.callback.DeviceInfoListener;
import app.event.EventKey;
import app.event.Publisher;
import app.gaia.GaiaCommand;
import app.gaia.GaiaPayload;

/**
 * Publishes device information (and failures to get it) to the DeviceInfoListeners.
 */
public final class VersionNotifier extends Publisher {
    @Override
    public EventKey key() {
        return EventKey.DEVICE_INFORMATION;
    }

    public void notifyInfo(GaiaCommand command, Object info) {
        post(listener -> ((DeviceInfoListener) listener).onInfoUpdated(command, info));
    }

    public void notifyError(GaiaCommand command, GaiaPayload reason) {
        // Failures arrive through onInfoReceived, together with the command they belong to and the
        // reason.
        post(listener -> ((DeviceInfoListener) listener).onInfoReceived(command, reason));
    }
}

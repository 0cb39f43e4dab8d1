/*
 * Publisher under the TRANSPORT_INFORMATION key; each method wraps one callback into a post to
 * every registered listener and casts that listener to TransportInfoListener.
 */
package app.notify;

import app.callback.TransportInfoListener;
import app.event.EventKey;
import app.event.Publisher;
import app.gaia.GaiaPayload;
import app.session.ProtocolKey;

/**
 * Publishes the negotiated protocol version (and failures to get it) to the
 * TransportInfoListeners.
 */
public final class ProtocolNotifier extends Publisher {
    @Override
    public EventKey key() {
        return EventKey.TRANSPORT_INFORMATION;
    }

    public void notifyVersion(long version) {
        post(listener -> ((TransportInfoListener) listener).onTransportTime(version));
    }

    /**
     * The key argument is not passed on, so listeners get only the failure reason.
     */
    public void notifyError(ProtocolKey key, GaiaPayload reason) {
        post(listener -> ((TransportInfoListener) listener).onTransportInfo(reason));
    }
}

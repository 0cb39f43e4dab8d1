/*
 * Holds one outgoing byte payload, a flushed flag and a callback, all fixed at construction. The
 * callback is held through a WeakReference, so this object does not keep it alive and get() may
 * later return null.
 */
package app.messaging;

import app.transport.GattLinkListener;
import app.transport2.PacketSendCallback;
import app.util.ToolUtils;

import java.lang.ref.WeakReference;

public final class SendingData {
    public final byte[] data;
    public final boolean flushed;
    public final WeakReference<GattLinkListener> listener;

    public SendingData(byte[] data, boolean flushed, PacketSendCallback packetSendCallback) {
        super();
        this.data = data;
        this.flushed = flushed;
        this.listener = new WeakReference<>(packetSendCallback);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SendingData{");
        sb.append("listener=");
        // Prints only whether the callback is still reachable, not the callback itself.
        sb.append(this.listener.get() != null);
        sb.append(", flushed=");
        sb.append(this.flushed);
        sb.append(", data=");
        sb.append(ToolUtils.bytesToHex(this.data));
        sb.append('}');
        return sb.toString();
    }
}

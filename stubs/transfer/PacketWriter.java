package transfer;

// Stand-in for the OE10 headset's OTA client internals (not in the sources): writes the image
// blocks of a transfer through the transport's sender.

import java.util.function.Consumer;

public final class PacketWriter {
    public final WriterCallback callback;
    public boolean enabled;
    public int option;

    public PacketWriter(WriterCallback callback) {
        this.callback = callback;
    }

    /** Sends one packet carrying length image bytes; false while the writer is disabled. */
    public boolean write(byte[] packet, int length, Consumer<byte[]> sender) {
        if (!enabled) {
            return false;
        }
        sender.accept(packet);
        callback.onWritten(length);
        return true;
    }
}

package transfer;

// Stand-in for the OE10 headset's OTA client internals (not in the sources): the writer's hook back
// into its transport, which counts what has been written.

public final class WriterCallback {
    public final OtaTransport transport;

    public WriterCallback(OtaTransport transport) {
        this.transport = transport;
    }

    public void onWritten(int length) {
        TransferState state = transport.state;
        if (state != null) {
            state.sent += length;
        }
    }
}

package transfer;

// Stand-in for the OE10 headset's OTA client internals (not in the sources): the state and writer
// of the transfer in progress.

public final class OtaTransport {
    public TransferState state = new TransferState();
    public PacketWriter writer;
    public int writerOption;
}

package transfer;

// Stand-in for the OE10 headset's OTA client internals (not in the sources): the progress of one
// transfer.

public final class TransferState {
    public long sent;
    public long total;
    public boolean started;
    public boolean finished;

    public int percent() {
        return total <= 0 ? 0 : (int) (sent * 100 / total);
    }
}

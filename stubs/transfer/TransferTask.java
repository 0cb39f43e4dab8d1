package transfer;

// Stand-in for the OE10 headset's OTA client internals (the maker's OTA library, not in the
// sources): the callbacks of a transfer.

public final class TransferTask {
    private TransferTask() {
    }

    /** Told when the device has not answered the start of a transfer in time. */
    public interface SimpleCallback {
        void onComplete();
    }
}

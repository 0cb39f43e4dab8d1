package dfucore;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu, not served): ConnectParams.

public final class DfuConnectParams {
    public final String address;
    public final int type;
    public final boolean bleFirst;
    public final int retryCount;
    public final int timeout;

    public DfuConnectParams(String address, int type, boolean bleFirst, int retryCount, int timeout) {
        this.address = address;
        this.type = type;
        this.bleFirst = bleFirst;
        this.retryCount = retryCount;
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        return "ConnectParams{address=" + address + ", type=" + type + ", bleFirst=" + bleFirst
                + ", retryCount=" + retryCount + ", timeout=" + timeout + "}";
    }

    /** The defaults of the parameters the caller does not set. */
    public static final class DfuConnectParamsBuilder {
        public boolean bleFirst = true;
        public int retryCount = 3;
        public int timeout = 30000;
    }
}

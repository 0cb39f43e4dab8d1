package dfumodel;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu, not served): result of an image check.
// status 4096 means the image may be sent.

public final class CheckResult {
    public static final int OK = 4096;
    public static final int NOT_SUPPORTED = 4097;

    public final int status;
    public final FirmwareImage image;

    public CheckResult(int status, FirmwareImage image) {
        this.status = status;
        this.image = image;
    }
}

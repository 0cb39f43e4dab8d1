package dfuerror;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu, not served): an error with its code.

public class DfuException extends Exception {
    public final int errorCode;

    public DfuException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}

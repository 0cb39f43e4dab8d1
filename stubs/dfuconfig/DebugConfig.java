package dfuconfig;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu, not served): log level setting.

public final class DebugConfig {
    public static int loggerLevel;

    private DebugConfig() {
    }
}

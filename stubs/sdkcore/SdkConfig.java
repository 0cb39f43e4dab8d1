package sdkcore;

// Stand-in for the Realtek core SDK (com.realsil.sdk rtk-core 1.3.5, not served): RtkConfigure.

public final class SdkConfig {
    public boolean debug;
    public boolean printLog;
    public String logTag = "Realsil";

    @Override
    public String toString() {
        return "SdkConfig{debug=" + debug + ", printLog=" + printLog + ", logTag=" + logTag + "}";
    }

    public static final class SdkConfigBuilder {
        public final SdkConfig config = new SdkConfig();
    }
}

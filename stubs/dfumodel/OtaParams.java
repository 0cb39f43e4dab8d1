package dfumodel;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu, not served): DfuConfig, the
// parameters of one update.

public final class OtaParams {
    public String deviceAddress;
    public String binFilePath;
    public int imageType;
    public int flags = 7;
    public String secretKey;
    public int version;
    public int fileMode;
    public int protocolVersion;
    public boolean batteryCheck;
    public int minBattery;
    public int blockSize = 256;

    public boolean getChecksum() {
        return (flags & 1) != 0;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public boolean getSegment() {
        return (flags & 2) != 0;
    }

    public boolean isEncrypted() {
        return secretKey != null && !secretKey.isEmpty();
    }

    @Override
    public String toString() {
        return "OtaParams{address=" + deviceAddress + ", file=" + binFilePath + ", imageType=" + imageType
                + ", flags=" + flags + ", minBattery=" + minBattery + "}";
    }
}

package dfuimage;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu, not served): LoadParams, what the
// image check needs to know.

import dfumodel.DeviceInfo;

public final class ImageConfig {
    public String path;
    public int fileMode;
    public String binFilePath;
    public boolean checksum;
    public int blockSize;
    public boolean segment;
    public boolean encrypted;
    public int protocolVersion;
    public int imageType;
    public DeviceInfo deviceInfo;

    public static final class Builder {
        private final ImageConfig config = new ImageConfig();

        public Builder setPath(String path) { config.path = path; return this; }
        public Builder setFileMode(int fileMode) { config.fileMode = fileMode; return this; }
        public Builder setBinFilePath(String binFilePath) { config.binFilePath = binFilePath; return this; }
        public Builder setChecksum(boolean checksum) { config.checksum = checksum; return this; }
        public Builder setBlockSize(int blockSize) { config.blockSize = blockSize; return this; }
        public Builder setSegment(boolean segment) { config.segment = segment; return this; }
        public Builder setEncrypted(boolean encrypted) { config.encrypted = encrypted; return this; }
        public Builder setProtocolVersion(int protocolVersion) { config.protocolVersion = protocolVersion; return this; }
        public Builder setImageType(int imageType) { config.imageType = imageType; return this; }
        public Builder setDeviceInfo(DeviceInfo deviceInfo) { config.deviceInfo = deviceInfo; return this; }

        public ImageConfig build() {
            return config;
        }
    }
}

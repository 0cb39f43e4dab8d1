package dfumodel;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu, not served): OtaDeviceInfo, what the
// target reports before an update.

public final class DeviceInfo {
    public final int protocolType;
    public int hwVersion;
    public String firmwareVersion;
    public boolean batteryEnabled;
    public boolean dualBattery;
    public int batteryLevel;
    public int secondBatteryLevel;

    public DeviceInfo(int protocolType) {
        this.protocolType = protocolType;
    }
}

package app.ble.task;

import sync.core.DeviceSyncCallback;

/**
 * When the sync step finishes, the owning device moves on to its next write.
 */
public final class DfuResumeTask extends DeviceSyncCallback {
    public final BleDevice owner;

    public DfuResumeTask(BleDevice bleDevice) {
        this.owner = bleDevice;
    }

    @Override
    public final void onFinished() {
        this.owner.writeNext();
    }
}

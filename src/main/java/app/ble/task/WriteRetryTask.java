package app.ble.task;

import sync.core.DeviceSyncCallback;

public final class WriteRetryTask extends DeviceSyncCallback {
    public final BleDevice owner;

    public WriteRetryTask(BleDevice owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onFinished() {
        this.owner.writeNext();
    }
}

package app.ble.task;

import sync.core.DeviceSyncCallback;

public final class WriteNextTask extends DeviceSyncCallback {
    public final BleDevice owner;

    public WriteNextTask(BleDevice owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onFinished() {
        this.owner.writeNext();
    }
}

/*
 * Asks the owning device to write its next chunk when run.
 */
package app.ble.task;

public final class DfuResumeTask implements Runnable {
    public final BleDevice owner;

    public DfuResumeTask(BleDevice bleDevice) {
        this.owner = bleDevice;
    }

    @Override
    public final void run() {
        this.owner.writeNext();
    }
}

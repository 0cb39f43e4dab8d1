/*
 * When run, asks its BleDevice to write the next slice of the current WriteQueue item; disconnect
 * installs it as the start callback of each new queue.
 */
package app.ble.task;

public final class WriteNextTask implements Runnable {
    public final BleDevice owner;

    public WriteNextTask(BleDevice owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.writeNext();
    }
}

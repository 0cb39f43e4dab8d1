/*
 * When run, calls writeNext on its BleDevice to send the next slice of the current queue item.
 */
package app.ble.task;

public final class WriteRetryTask implements Runnable {
    public final BleDevice owner;

    public WriteRetryTask(BleDevice owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.writeNext();
    }
}

/*
 * Holds at most two outgoing frames for one write characteristic and tracks how much of the head
 * frame has been written. enqueue adds a frame and, if the queue was empty, calls sendNext.
 * sendNext sets up the head item and runs the owner callback to start writing. BleDevice then
 * advances offset and remaining, and calls sendNext again after each item completes.
 */
package app.ble.task;

import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class WriteQueue {
    public final ArrayList<byte[]> items;
    public byte[] currentItem;


    public int chunkSize;
    public boolean mtuPending;
    public int mtu;
    public final ReentrantLock lock;

    public WriteQueue(Runnable callback) {
        super();
        this.lock = new ReentrantLock();
        this.items = new ArrayList<>(2);
        this.currentItem = null;
        this.remaining = 0;
        this.offset = 0;
        this.chunkSize = 20;
        this.mtuPending = false;
        this.mtu = 20;

        ArrayList<byte[]> mItemList = this.items;
        mItemList.clear();
        this.owner = callback;
    }


    public final Runnable owner;
    public int remaining;
    public int offset;

    public final boolean enqueue(byte[] data) {
        lock.lock();
        int size = this.items.size();
        
        // A third frame while two are pending clears the whole queue, is itself rejected, and
        // enqueue returns false.
        if (size >= 2) {

            Log.i("BluzDeviceBle", "mItemList.size = " + size);
            this.items.clear();
            lock.unlock();
            return false;
        }
        
        this.items.add(data);
        if (size == 0) {
            this.sendNext();
        }
        lock.unlock();
        return true;
    }

    public final void sendNext() {
        this.currentItem = this.items.get(0);
        this.remaining = this.currentItem.length;
        this.offset = 0;
        // A new MTU from onMtuChanged changes chunkSize only here, when an item starts, so all
        // slices of one item have the same size.
        if (this.mtuPending) {
            this.chunkSize = this.mtu;
            this.mtuPending = false;
        }

        Runnable callback = this.owner;
        if (callback != null) {
            callback.run();
        }

    }

}

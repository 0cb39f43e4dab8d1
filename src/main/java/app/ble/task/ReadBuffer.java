/*
 * Holds whole notification payloads as a list of chunks under one lock. append fills them on the
 * callback side, and BleDevice.readBytes drains them, waiting on dataAvailable until a chunk
 * arrives. append copies into fillBuffer and publishes it as a chunk only once it is full, so
 * fillBuffer and fillPosition must be set before the first append of each chunk.
 */
package app.ble.task;

import java.util.ArrayList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class ReadBuffer {
    public final ArrayList<byte[]> chunks;
    public byte[] currentChunk;
    public final Condition dataAvailable;
    /**
     * Number of unread bytes left in currentChunk, starting at readOffset.
     */
    public int available;
    public int readOffset;
    public byte[] fillBuffer;
    public int fillPosition;
    public final ReentrantLock lock;

    public ReadBuffer() {
        ReentrantLock lock = new ReentrantLock();
        this.lock = lock;
        this.dataAvailable = this.lock.newCondition();
        this.chunks = new ArrayList<>();
        this.currentChunk = null;
        this.available = 0;
        this.readOffset = 0;
        this.fillBuffer = null;
        chunks.clear();
    }

    public final void append(byte[] bytes) {
        int length = bytes.length;
        System.arraycopy(bytes, 0, fillBuffer, fillPosition, length);
        fillPosition += length;
        
        if (fillPosition >= fillBuffer.length) {
            lock.lock();
            chunks.add(fillBuffer);
            dataAvailable.signal();
            lock.unlock();
        }
    }
}

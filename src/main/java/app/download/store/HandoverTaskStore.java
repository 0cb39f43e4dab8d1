/*
 * Keeps download task records in an in-memory store and copies each task to FileDownloader's
 * SQLite store only after a delay, on a dedicated HandlerThread. Every write goes to memoryStore
 * first; postDelayed(id) queues a Handler message whose what is the task id, and when that message
 * runs, handoverToDb copies the task and its segments to dbStore and adds the id to pendingIds.
 * From then on, the update methods also write to dbStore for that id, while getTask and
 * getSegments read from memory only. onPaused and onFailed force the copy at once through
 * waitForHandover, write the final state to dbStore, then drop the id from pendingIds.
 */
package app.download.store;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.database.SqliteDatabaseImpl;
import com.liulishuo.filedownloader.util.FileDownloadProperties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

public final class HandoverTaskStore implements TaskStore {
    /**
     * Receives each write before dbStore does; getTask and getSegments read only from here.
     */
    public final MemoryTaskStore memoryStore;
    public final SqliteDatabaseImpl dbStore;
    // ids whose records have already been copied to the database store
    public final ArrayList<Integer> pendingIds = new ArrayList<>();
    /**
     * Task id the handler thread is copying right now, or 0 when it is idle; waitForHandover and
     * discard compare against it to decide whether to park.
     */
    public final AtomicInteger currentId = new AtomicInteger();
    /**
     * Delay before a queued handover runs, taken from FileDownloader's downloadMinProgressTime
     * property.
     */
    public final long delayMillis;
    /**
     * Bound to its own HandlerThread's looper, so handovers run off the caller's thread, one at a
     * time, in message order.
     */
    public final Handler handler;
    /**
     * Thread parked until the handler finishes the copy it waits on; volatile because the caller
     * thread sets it and the handler thread clears it.
     */
    public volatile Thread waitingThread;

    public HandoverTaskStore() {
        MemoryTaskStore memoryTaskStore1 = new MemoryTaskStore();
        this.memoryStore = memoryTaskStore1;
        this.dbStore = new SqliteDatabaseImpl();
        this.delayMillis = FileDownloadProperties.getImpl().downloadMinProgressTime;
        HandlerThread handlerThread = new HandlerThread("FileDownloader-RemitHandoverToDB");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        Handler.Callback anon = new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message message) {
                // Because what 0 is reserved for waking, a task with id 0 is never copied here;
                // any other value is a task id queued by postDelayed.
                int what = message.what;
                // message 0 only wakes the thread waiting for a handover
                if (what == 0) {
                    if (HandoverTaskStore.this.waitingThread != null) {
                        LockSupport.unpark(HandoverTaskStore.this.waitingThread);
                        HandoverTaskStore.this.waitingThread = null;
                    }
                    return false;
                }
                // currentId is set before copying, so a caller that pauses, fails or discards this
                // same id parks instead of copying alongside the handler.
                try {
                    HandoverTaskStore.this.currentId.set(what);
                    HandoverTaskStore.this.handoverToDb(what);
                    // The id is recorded only after the copy finishes, so update methods keep
                    // skipping dbStore until it holds the whole task; if handoverToDb throws, the
                    // id is never added.
                    synchronized (HandoverTaskStore.this.pendingIds) { HandoverTaskStore.this.pendingIds.add(what); }
                } finally {
                    // The finally block clears currentId and releases any parked waiter, even when
                    // the copy throws.
                    HandoverTaskStore.this.currentId.set(0);
                    if (HandoverTaskStore.this.waitingThread != null) {
                        LockSupport.unpark(HandoverTaskStore.this.waitingThread);
                        HandoverTaskStore.this.waitingThread = null;
                    }
                }
                return false;
            }
        };
        this.handler = new Handler(looper, anon);
    }

    @Override
    public final void onStart(int i) {
        this.memoryStore.getClass();
        if (isNotPending(i)) {
            return;
        }
        this.dbStore.getClass();
    }

    @Override
    public final void onFailed(int i, long j, Exception e) {
        this.memoryStore.getClass();
        // A task not yet copied is copied now, or awaited if the handler is mid-copy, so dbStore
        // holds the task before the error is written.
        if (isNotPending(i)) {
            waitForHandover(i);
        }
        this.dbStore.updateError(i, e, j);
        // With the id dropped, later writes for this task go to memory only until another
        // handover.
        synchronized (this.pendingIds) { this.pendingIds.remove((Integer) i); }
    }

    @Override
    public final void onConnected(int i, String str, long j, long j2, int i2) {
        this.memoryStore.getClass();
        // Before handover this changes neither store, because MemoryTaskStore.onConnected is
        // empty.
        if (isNotPending(i)) {
            return;
        }
        this.dbStore.updateOldEtagOverdue(i, str, j, j2, i2);
    }

    @Override
    public final void onProgress(int i, long j) {
        this.memoryStore.getClass();
        // Writes reach dbStore only once the id is in pendingIds; until then this call changes
        // nothing in either store, since MemoryTaskStore.onProgress is empty.
        if (isNotPending(i)) {
            return;
        }
        this.dbStore.updateProgress(i, j);
    }

    @Override
    public final void clear() {
        this.memoryStore.clear();
        this.dbStore.clear();
    }

    @Override
    public final void discard(int i) {
        this.memoryStore.remove(i);
        // If the task was never copied, any queued copy is cancelled; if the handler is copying it
        // right now, this thread parks until the copy ends and then deletes the new database
        // record.
        if (isNotPending(i)) {
            this.handler.removeMessages(i);
            if (this.currentId.get() == i) {
                this.waitingThread = Thread.currentThread();
                this.handler.sendEmptyMessage(0);
                LockSupport.park();
                this.dbStore.remove(i);
            }
        } else {
            // Already copied: the database record is deleted directly.
            this.dbStore.remove(i);
        }
        synchronized (this.pendingIds) { this.pendingIds.remove((Integer) i); }
    }

    @Override
    public final void updateProgress(long j, int i, int i2) {
        // Arguments are offset j, task id i and segment index i2; dbStore receives them reordered
        // as task, segment, offset.
        this.memoryStore.updateProgress(j, i, i2);
        if (isNotPending(i)) {
            return;
        }
        this.dbStore.updateConnectionModel(i, i2, j);
    }

    @Override
    public final void putTask(FileDownloadModel taskInfo) {
        this.memoryStore.putTask(taskInfo);
        if (isNotPending(taskInfo.getId())) {
            return;
        }
        this.dbStore.update(taskInfo);
    }

    @Override
    public final FileDownloadModel getTask(int id) {
        // Reads never consult dbStore; an id absent from memory gives null even if the database
        // still holds it.
        return this.memoryStore.getTask(id);
    }

    @Override
    public final void addSegment(ConnectionModel taskSegment) {
        this.memoryStore.addSegment(taskSegment);
        if (isNotPending(taskSegment.getId())) {
            return;
        }
        this.dbStore.insertConnectionModel(taskSegment);
    }

    @Override
    public final boolean remove(int id) {
        // Unlike discard, this deletes from both stores without checking pendingIds, cancelling a
        // queued message or waiting for the handler, and it always returns true.
        this.dbStore.remove(id);
        this.memoryStore.remove(id);
        return true;
    }

    @Override
    public final void onPaused(int i, long j) {
        this.memoryStore.getClass();
        // Example: postDelayed(5) has queued message 5, and onPaused(5) arrives first, so
        // waitForHandover removes message 5, sees currentId is 0, and copies task 5 on this thread
        // before updatePause runs.
        if (isNotPending(i)) {
            waitForHandover(i);
        }
        this.dbStore.updatePause(i, j);
        synchronized (this.pendingIds) { this.pendingIds.remove((Integer) i); }
    }

    @Override
    public final void removeSegments(int i) {
        this.memoryStore.removeSegments(i);
        if (isNotPending(i)) {
            return;
        }
        this.dbStore.removeConnections(i);
    }

    public final void waitForHandover(int i) {
        this.handler.removeMessages(i);
        // If the handler is copying this id, park until it finishes; message 0 is queued behind
        // the running copy, so even if the copy's finally ran before waitingThread was set,
        // message 0 still unparks this thread.
        if (this.currentId.get() == i) {
            this.waitingThread = Thread.currentThread();
            this.handler.sendEmptyMessage(0);
            LockSupport.park();
            return;
        }
        // Otherwise the copy runs synchronously on the caller's thread, and pendingIds is not
        // updated on this path.
        handoverToDb(i);
    }

    /**
     * True when the id has not yet been copied to dbStore; the update methods skip dbStore when
     * this is true.
     */
    public final boolean isNotPending(int i) {
        synchronized (this.pendingIds) { return !this.pendingIds.contains(i); }
    }

    @Override
    public final void onBlockCompleted(int i, int i2) {
        this.memoryStore.getClass();
        if (isNotPending(i)) {
            return;
        }
        this.dbStore.updateConnectionCount(i, i2);
    }

    @Override
    public final void onBlockError(int i, Exception exception) {
        this.memoryStore.getClass();
        if (isNotPending(i)) {
            return;
        }
        this.dbStore.updateRetry(i, exception);
    }

    @Override
    public final ArrayList getSegments(int i) {
        return this.memoryStore.getSegments(i);
    }

    @Override
    public final void onRetry(int i, long j, String str, String str2) {
        this.memoryStore.getClass();
        if (isNotPending(i)) {
            return;
        }
        this.dbStore.updateConnected(i, j, str, str2);
    }

    @Override
    public final void postDelayed(int i) {
        // Queues a handover of task i after delayMillis; removeMessages(i) in waitForHandover and
        // discard cancels it, and two calls queue two copies.
        this.handler.sendEmptyMessageDelayed(i, this.delayMillis);
    }

    public final FileDownloadDatabase.Maintainer beginBatch() {
        // Hands the memory store's own tasks and segmentsByTask maps, not copies, to the database
        // maintainer.
        return this.dbStore.maintainer(this.memoryStore.tasks, this.memoryStore.segmentsByTask);
    }

    public final void handoverToDb(int i) {
        MemoryTaskStore memoryTaskStore = this.memoryStore;
        // Copies the memory record, then replaces the database segments; removing first means, for
        // example, 2 stored segments plus 3 in memory leave 3, not 5.
        this.dbStore.update(memoryTaskStore.getTask(i));
        // getSegments returns a fresh list, so segments added to memory during the copy do not
        // disturb this iteration.
        ArrayList segments = this.memoryStore.getSegments(i);
        this.dbStore.removeConnections(i);
        Iterator it = segments.iterator();
        while (it.hasNext()) {
            this.dbStore.insertConnectionModel((ConnectionModel) it.next());
        }
    }
}

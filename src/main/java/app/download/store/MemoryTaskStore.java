/*
 * Keeps download task records and their connection segments in two SparseArrays keyed by task id,
 * with no persistence. Its status callbacks are empty, so only putTask, addSegment, updateProgress
 * and the removal methods change state. HandoverTaskStore uses it as the live copy that all its
 * reads come from.
 */
package app.download.store;

import android.util.SparseArray;

import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.ConnectionModel;
import app.log.StorageManager;

import java.util.ArrayList;
import java.util.List;

public final class MemoryTaskStore implements TaskStore {
    /**
     * One FileDownloadModel per task id; putting an id again replaces the earlier model.
     */
    public final SparseArray<FileDownloadModel> tasks = new SparseArray<>();

    @Override
    public final void onStart(int i) {
    }

    @Override
    public final void onFailed(int i, long j, Exception e) {
    }

    @Override
    public final void onConnected(int i, String str, long j, long j2, int i2) {
    }

    @Override
    public final void onProgress(int i, long j) {
    }

    @Override
    public final void onPaused(int i, long j) {
    }

    @Override
    public final void onRetry(int i, long j, String str, String str2) {
    }

    @Override
    public final void onBlockCompleted(int i, int i2) {
    }

    @Override
    public final void onBlockError(int i, Exception exception) {
    }

    @Override
    public final void postDelayed(int i) {
    }

    /**
     * Connection segments per task id, in insertion order; the list for an id is created on its
     * first addSegment.
     */
    public final SparseArray<List<ConnectionModel>> segmentsByTask = new SparseArray<>();

    @Override
    public final void clear() {
        // Empties tasks only; segment lists in segmentsByTask survive a clear.
        this.tasks.clear();
    }

    @Override
    public final void discard(int i) {
        remove(i);
    }

    @Override
    public final void updateProgress(long j, int i, int segmentId) {
        // Sets the current offset on the first segment whose index matches; e.g. task 4 with
        // segments 0, 1 and 2 and segmentId 1 updates only segment 1. No list or no match changes
        // nothing.
        List<ConnectionModel> segs = this.segmentsByTask.get(i);
        if (segs == null) {
            return;
        }
        for (ConnectionModel seg : segs) {
            if (seg.getIndex() == segmentId) {
                seg.setCurrentOffset(j);
                return;
            }
        }
    }

    @Override
    public final void removeSegments(int i) {
        this.segmentsByTask.remove(i);
    }

    @Override
    public final void putTask(FileDownloadModel taskInfo) {
        if (taskInfo == null) {
            StorageManager.logWarning(this, "update but model == null!");
            return;
        }
        FileDownloadModel taskInfo2 = getTask(taskInfo.getId());
        // Removing before putting gives the same result as a plain put, since put replaces an
        // existing key.
        if (taskInfo2 != null) {
            this.tasks.remove(taskInfo.getId());
            this.tasks.put(taskInfo.getId(), taskInfo);
        } else {
            this.tasks.put(taskInfo.getId(), taskInfo);
        }
    }

    @Override
    public final ArrayList getSegments(int i) {
        // Returns a fresh copy, empty rather than null when the task has no segments, so callers
        // can iterate it while the stored list changes.
        ArrayList arrayList = new ArrayList();
        List<ConnectionModel> segs = this.segmentsByTask.get(i);
        if (segs != null) {
            arrayList.addAll(segs);
        }
        return arrayList;
    }

    @Override
    public final FileDownloadModel getTask(int i) {
        return this.tasks.get(i);
    }

    @Override
    public final void addSegment(ConnectionModel taskSegment) {
        // Grouped by the segment's task id; the same segment added twice appears twice.
        int i = taskSegment.getId();
        List<ConnectionModel> list = this.segmentsByTask.get(i);
        if (list == null) {
            list = new ArrayList<>();
            this.segmentsByTask.put(i, list);
        }
        list.add(taskSegment);
    }

    @Override
    public final boolean remove(int i) {
        // Leaves the task's segments in segmentsByTask and returns true whether or not the id was
        // present.
        this.tasks.remove(i);
        return true;
    }


}

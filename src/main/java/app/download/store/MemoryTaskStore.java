package app.download.store;

import android.util.SparseArray;

import app.download.model.TaskInfo;
import app.download.model.TaskSegment;
import app.log.StorageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps task records and per-task segment lists in memory. Every lifecycle hook below is a no-op,
 * so nothing is recorded here for those events.
 */
public final class MemoryTaskStore implements TaskStore {
    public final SparseArray<TaskInfo> tasks = new SparseArray<>();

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

    public final SparseArray<List<TaskSegment>> segmentsByTask = new SparseArray<>();

    /**
     * Clears task records only; segment lists in segmentsByTask stay.
     */
    @Override
    public final void clear() {
        this.tasks.clear();
    }

    /**
     * Same as remove, so the task's segments are kept.
     */
    @Override
    public final void discard(int i) {
        remove(i);
    }

    /**
     * Sets progress on the first segment of task i whose id matches. An unknown task or segment is
     * ignored.
     */
    @Override
    public final void updateProgress(long j, int i, int segmentId) {
        List<TaskSegment> segs = this.segmentsByTask.get(i);
        if (segs == null) {
            return;
        }
        for (TaskSegment seg : segs) {
            if (seg.segmentId == segmentId) {
                seg.progress = j;
                return;
            }
        }
    }

    @Override
    public final void removeSegments(int i) {
        this.segmentsByTask.remove(i);
    }

    /**
     * A null record is only logged. A record with an existing id replaces the old one.
     */
    @Override
    public final void putTask(TaskInfo taskInfo) {
        if (taskInfo == null) {
            StorageManager.logInfo(this, "update but model == null!");
            return;
        }
        TaskInfo taskInfo2 = getTask(taskInfo.id);
        if (taskInfo2 != null) {
            this.tasks.remove(taskInfo.id);
            this.tasks.put(taskInfo.id, taskInfo);
        } else {
            this.tasks.put(taskInfo.id, taskInfo);
        }
    }

    /**
     * Returns a new list, empty when the task has none, so later store changes do not affect the
     * caller's iteration.
     */
    @Override
    public final ArrayList getSegments(int i) {
        ArrayList arrayList = new ArrayList();
        List<TaskSegment> segs = this.segmentsByTask.get(i);
        if (segs != null) {
            arrayList.addAll(segs);
        }
        return arrayList;
    }

    @Override
    public final TaskInfo getTask(int i) {
        return this.tasks.get(i);
    }

    /**
     * Creates the task's list on its first segment. Duplicates are appended, not merged.
     */
    @Override
    public final void addSegment(TaskSegment taskSegment) {
        int i = taskSegment.taskId;
        List<TaskSegment> list = this.segmentsByTask.get(i);
        if (list == null) {
            list = new ArrayList<>();
            this.segmentsByTask.put(i, list);
        }
        list.add(taskSegment);
    }

    /**
     * Always returns true, whether or not the id was present.
     */
    @Override
    public final boolean remove(int i) {
        this.tasks.remove(i);
        return true;
    }


}

/*
 * Defines the operations a download task store offers: task records and connection segments keyed
 * by task id, status callbacks such as connected, progress, paused and failed, and postDelayed;
 * MemoryTaskStore and HandoverTaskStore implement it.
 */
package app.download.store;

import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.ConnectionModel;

import java.util.ArrayList;

public interface TaskStore {
    void addSegment(ConnectionModel taskSegment);

    void clear();

    void discard(int i);

    boolean remove(int i);

    void removeSegments(int i);

    /**
     * Arguments are offset, task id and segment index, in that order.
     */
    void updateProgress(long j, int i, int i2);

    void onStart(int i);

    void onConnected(int i, String str, long j, long j2, int i2);

    void onProgress(int i, long j);

    void onPaused(int i, long j);

    void onFailed(int i, long j, Exception exc);

    void postDelayed(int i);

    void putTask(FileDownloadModel taskInfo);

    FileDownloadModel getTask(int i);

    ArrayList getSegments(int i);

    void onRetry(int i, long j, String str, String str2);

    void onBlockCompleted(int i, int i2);

    void onBlockError(int i, Exception exc);

    public interface TaskBatch extends Iterable<FileDownloadModel> {
        void add(FileDownloadModel taskInfo);

        void commit();

        void release();

        void set(int i, FileDownloadModel taskInfo);
    }
}

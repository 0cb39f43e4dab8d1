/*
 * Receives the result of one crash batch upload. It first reports each record's outcome to
 * LocalCrashStore. It then raises each record's upload count, sets its reported flag to the result
 * and stores it through CrashUploadPolicy.updateRecord. The records are changed in place in the
 * list the upload was built from.
 */
package crash.upload;

import android.text.TextUtils;

import androidx.activity.c0_2;

import java.util.ArrayList;
import java.util.List;

import app.log.LocalCrashStore;
import app.log.ReportStatus;
import app.log.UploadListener;

public final class CrashUploadCallback implements UploadListener {
    /**
     * Always false, so every report item is labelled cache.
     */
    public final boolean isRealtime = false;
    public final List<CrashRecord> crashList;
    public final CrashUploadPolicy manager;
    /**
     * The reported duration is the time of the result minus this start time.
     */
    public final long startTime;

    public CrashUploadCallback(CrashUploadPolicy manager, long startTime, ArrayList<CrashRecord> crashList) {
        this.manager = manager;
        this.startTime = startTime;
        this.crashList = crashList;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onUploadResult(int resultType, ReportStatus status, long responseSize, long duration, boolean isSuccess, String errorMsg) {
        long currentTime = System.currentTimeMillis();
        long uploadDuration = currentTime - this.startTime;
        String source = this.isRealtime ? "realtime" : "cache";

        // Report the upload result of each record that has a known event type
        if (this.crashList != null && !this.crashList.isEmpty()) {
            ArrayList<LocalCrashStore.CrashUploadItem> items = new ArrayList<>();
            for (CrashRecord crash : this.crashList) {
                // A record whose eventType has no name in eventTypeNames produces no report item.
                String eventName = CrashUploadPolicy.eventTypeNames.get(crash.eventType);
                if (TextUtils.isEmpty(eventName)) {
                    continue;
                }
                items.add(new LocalCrashStore.CrashUploadItem(crash.crashId, eventName, crash.crashTime, isSuccess, uploadDuration, source, errorMsg));
            }
            // Still called when every record was skipped, in which case the list is empty.
            LocalCrashStore.Holder.INSTANCE.reportItems(items);
        }

        List<CrashRecord> recordsToMark = this.crashList;
        if (recordsToMark != null && recordsToMark.size() > 0) {
            c0_2.crashReportLog(1, "up finish update state %b", isSuccess);

            // Pre-update logs
            for (CrashRecord crash : recordsToMark) {
                c0_2.crashReportLog(1, "pre uid:%s uc:%d re:%b me:%b", crash.crashId, crash.uploadCount, crash.reported, crash.isMainProcess);
                // The count also rises on failure, which feeds the three-attempt limit that the
                // upload thread applies.
                crash.uploadCount++;
                crash.reported = isSuccess;
                c0_2.crashReportLog(1, "set uid:%s uc:%d re:%b me:%b", crash.crashId, crash.uploadCount, crash.reported, crash.isMainProcess);
            }

            // Update stored state
            for (CrashRecord crash : recordsToMark) {
                CrashUploadPolicy manager = CrashModule.getInstance().crashManager;
                manager.getClass();
                // Persists the new count and flag, so the next pass of the upload thread sees this
                // attempt.
                CrashUploadPolicy.updateRecord(crash);
            }

            c0_2.crashReportLog(1, "update state size %d", recordsToMark.size());
        }

        if (!isSuccess) {
            c0_2.crashReportLog(5, "[crash] upload fail.");
        }
    }
}

/*
 * Runs one pass of crash upload under a file lock shared between processes. It first loads t_sla
 * entries, deletes those older than seven days and hands the rest to LocalCrashStore. If the
 * remote strategy is synced and enabled, it loads crash summaries and deletes expired, spent or
 * foreign-process records, reporting the expired ones. It keeps at most the 20 newest records,
 * encodes them into a request and passes them to the upload manager with a CrashUploadCallback
 * that marks them later. The lock is released at the end of run.
 */
package crash.upload;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.text.TextUtils;

import androidx.activity.c0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.log.ActivityHolder;
import app.log.CrashUtils;
import app.log.EupPackage;
import app.log.LocalCrashStore;
import app.log.PackageCodec;
import app.log.RequestPackage;
import app.log.SlaLoadTask;
import app.log.StorageManager;
import info.ClientInfo;
import strategy.StrategyBean;
import strategy.StrategyManager;

public final class CrashUploadThread extends Thread {
    /**
     * Supplies the context used for the lock and the CrashUploadPolicy that loads, deletes and
     * packages the records.
     */
    public final CrashModule crashModule;

    public CrashUploadThread(CrashModule crashModule) {
        this.crashModule = crashModule;
    }

    @Override
    public final void run() {
        ArrayList<LocalCrashStore.LocalCrashEntry> localCrashes;
        CrashModule module = crashModule;

        // Only one process may upload local crashes at a time
        if (!CrashUtils.lockFile(module.context, "local_crash_lock")) {
            c0_2.crashReportLog(1, "Failed to lock file for uploading local crash.");
            // Returns before any work, so nothing is uploaded in this pass; the lock is not
            // released because it was never taken.
            return;
        }

        // Load local entries from the t_sla table
        LocalCrashStore localStore = LocalCrashStore.Holder.INSTANCE;
        String[] columns = {"_id", "_tm", "_dt"};
        // A null cursor, or one with no rows, leaves the list null, and the next step treats that
        // the same as an empty list.
        Cursor cursor = StorageManager.getInstance().queryWithOrder("t_sla", columns, null, null, "_tm", "30");
        if (cursor != null) {
            if (cursor.getCount() >= 1) {
                localCrashes = new ArrayList<>();
                try {
                    while (cursor.moveToNext()) {
                        LocalCrashStore.LocalCrashEntry entry = new LocalCrashStore.LocalCrashEntry();
                        entry.id = cursor.getString(cursor.getColumnIndex("_id"));
                        entry.timestamp = cursor.getLong(cursor.getColumnIndex("_tm"));
                        entry.data = cursor.getString(cursor.getColumnIndex("_dt"));
                        c0_2.crashReportLog(1, entry.toString());
                        localCrashes.add(entry);
                    }
                } catch (Throwable error) {
                    // A failure part-way keeps the entries read so far; the finally block closes
                    // the cursor either way.
                    c0_2.crashReportErrorThrowable(error);
                } finally {
                    cursor.close();
                }
            } else {
                cursor.close();
                localCrashes = null;
            }
        } else {
            localCrashes = null;
        }
        ArrayList<LocalCrashStore.LocalCrashEntry> entries = localCrashes;
        if (entries == null || entries.isEmpty()) {
            c0_2.crashReportLog(1, "sla local data is null");
        } else {
            c0_2.crashReportLog(1, "sla load local data list size:%s", entries.size());
            Iterator entryIterator = entries.iterator();
            ArrayList<LocalCrashStore.LocalCrashEntry> expiredLocal = new ArrayList<>();
            while (entryIterator.hasNext()) {
                LocalCrashStore.LocalCrashEntry entry = (LocalCrashStore.LocalCrashEntry) entryIterator.next();
                // 604800000 ms is seven days counted back from CrashUtils.referenceTime(). With a
                // reference of 1,000,000,000 the cutoff is 395,200,000, and any entry with an
                // older timestamp is dropped.
                boolean isExpired = entry.timestamp < CrashUtils.referenceTime() - 604800000L;
                if (isExpired) {
                    c0_2.crashReportLog(1, "sla local data is expired:%s", entry.data);
                    expiredLocal.add(entry);
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the list is being walked.
                    entryIterator.remove();
                }
            }
            // Expired entries go to deleteEntries; only the remaining entries are handed on below.
            LocalCrashStore.deleteEntries(expiredLocal);
            // On the main looper the work is posted as a SlaLoadTask; on any other thread it runs
            // directly.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ActivityHolder.getInstance().post(new SlaLoadTask(localStore, entries));
            } else {
                localStore.handleEntries(entries);
            }
        }

        CrashUploadPolicy crashManager = module.crashManager;
        ArrayList<CrashRecord> dbCrashes = null;
        crashManager.getClass();
        // The crash part needs a synced strategy with crashReportEnabled; otherwise dbCrashes
        // stays null and the pass ends with the no-crash log.
        StrategyBean strategy = StrategyManager.getInstance().getStrategy();
        if (strategy == null) {
            c0_2.crashReportLog(2, "have not synced remote!");
        } else if (!strategy.crashReportEnabled) {
            c0_2.crashReportLog(2, "Crashreport remote closed, please check your APP ID correct and Version available, then uninstall and reinstall your app.");
            c0_2.crashReportLog(5, "[init] WARNING! Crashreport closed by server, please check your APP ID correct and Version available, then uninstall and reinstall your app.");
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            long referenceTime = CrashUtils.referenceTime();
            ArrayList summaries = CrashUploadPolicy.loadCrashSummaries();
            c0_2.crashReportLog(1, "Size of crash list loaded from DB: %s", Integer.valueOf(summaries.size()));
            if (summaries.size() > 0) {
                ArrayList toDelete = new ArrayList();
                ArrayList expired = new ArrayList();
                // Summaries chosen by selectRemovable are taken out first and deleted together
                // with the others.
                toDelete.addAll(CrashUploadPolicy.selectRemovable(summaries));
                summaries.removeAll(toDelete);
                Iterator summaryIterator = summaries.iterator();
                // Each summary falls into one case. If it is older than seven days before
                // referenceTime, it is deleted and reported as expired. If it was reported within
                // the last day of currentTimeMillis, it is skipped this pass but kept. If it was
                // reported earlier and is not from the main process, it is deleted. If it is
                // unreported, uploaded at least three times and over a day old, it is deleted.
                // Anything else stays to be uploaded, for example a reported main-process crash
                // two days old, or an unreported one with uploadCount 2.
                while (summaryIterator.hasNext()) {
                    CrashSummary summary = (CrashSummary) summaryIterator.next();
                    if (summary.crashTime < referenceTime - 604800000) {
                        expired.add(summary);
                        summaryIterator.remove();
                        toDelete.add(summary);
                    } else if (summary.reported) {
                        if (summary.crashTime >= currentTimeMillis - 86400000) {
                            summaryIterator.remove();
                        } else if (!summary.isMainProcess) {
                            summaryIterator.remove();
                            toDelete.add(summary);
                        }
                    } else if (summary.uploadCount >= 3 && summary.crashTime < currentTimeMillis - 86400000) {
                        summaryIterator.remove();
                        toDelete.add(summary);
                    }
                }
                // Full records are loaded for the expired summaries only so that their crashId and
                // eventType can be reported with success false and source expired.
                ArrayList<CrashRecord> expiredRecords = CrashUploadPolicy.loadCrashRecords(expired);
                if (expiredRecords != null && !expiredRecords.isEmpty()) {
                    ArrayList<LocalCrashStore.CrashUploadItem> expiredItems = new ArrayList<>();
                    for (CrashRecord crashRecord : expiredRecords) {
                        String eventName = CrashUploadPolicy.eventTypeNames.get(crashRecord.eventType);
                        if (!TextUtils.isEmpty(eventName)) {
                            c0_2.crashReportLog(1, "find expired data,crashId:%s eventType:%s", crashRecord.crashId, eventName);
                            expiredItems.add(new LocalCrashStore.CrashUploadItem(crashRecord.crashId, eventName, crashRecord.crashTime, false, 0, "expired", null));
                        }
                    }
                    LocalCrashStore.Holder.INSTANCE.reportItems(expiredItems);
                }
                if (toDelete.size() > 0) {
                    // A single delete covers everything gathered: the selectRemovable results and
                    // the expired and spent summaries.
                    CrashUploadPolicy.deleteSummaries(toDelete);
                }
                ArrayList<CrashRecord> otherProcessRecords = new ArrayList<>();
                // The remaining summaries are loaded as full records; records whose processName
                // differs from the current process name are moved out.
                ArrayList<CrashRecord> records = CrashUploadPolicy.loadCrashRecords(summaries);
                if (records != null && records.size() > 0) {
                    String processName = ClientInfo.getInstance().processName;
                    Iterator<CrashRecord> recordIterator = records.iterator();
                    while (recordIterator.hasNext()) {
                        CrashRecord next = recordIterator.next();
                        if (!processName.equals(next.processName)) {
                            recordIterator.remove();
                            otherProcessRecords.add(next);
                        }
                    }
                }
                if (otherProcessRecords.size() > 0) {
                    try {
                        if (otherProcessRecords.size() != 0) {
                            // Builds an OR of row ids and strips the leading " or " with
                            // substring(4). For example, rowIds 5 and 9 give "_id = 5 or _id = 9".
                            StringBuilder sb = new StringBuilder();
                            Iterator<CrashRecord> deleteIterator = otherProcessRecords.iterator();
                            while (deleteIterator.hasNext()) {
                                sb.append(" or ");
                                sb.append("_id");
                                sb.append(" = ");
                                sb.append(deleteIterator.next().rowId);
                            }
                            String whereClause = sb.toString();
                            if (whereClause.length() > 0) {
                                whereClause = whereClause.substring(4);
                            }
                            sb.setLength(0);
                            // Deletes those rows from t_cr; they are not uploaded from this
                            // process.
                            int deleteRows = StorageManager.getInstance().deleteRows("t_cr", whereClause, null);
                            c0_2.crashReportLog(1, "deleted %s data %d", "t_cr", Integer.valueOf(deleteRows));
                        }
                    } catch (Throwable error) {
                        // A failed delete is logged and the pass continues; the foreign records
                        // are already out of the upload list.
                        if (!c0_2.crashReportLogThrowable(2, error)) {
                            error.printStackTrace();
                        }
                    }
                }
                dbCrashes = records;
            }
        }
        if (dbCrashes == null || dbCrashes.size() <= 0) {
            c0_2.crashReportLog(1, "no crash need to be uploaded at this start");
        } else {
            c0_2.crashReportLog(1, "Size of crash list: %s", dbCrashes.size());
            int size = dbCrashes.size();
            ArrayList<CrashRecord> uploadList;
            // A list of up to 20 records is uploaded as it is.
            if (size <= 20) {
                uploadList = dbCrashes;
            } else {
                // Upload only the 20 most recent crashes
                ArrayList<CrashRecord> latest = new ArrayList<>();
                // compareTo sorts by crashTime ascending, so reading from the end takes the newest
                // first. With 25 records the loop takes indices 24 down to 5.
                Collections.sort(dbCrashes);
                for (int i = 0; i < 20; i++) {
                    latest.add(dbCrashes.get((size - 1) - i));
                }
                uploadList = latest;
            }
            Context context = crashManager.context;
            // Each gate below only logs and skips the upload, leaving the records stored for a
            // later pass.
            if (!ClientInfo.getInstance(context).isUploadProcess) {
                c0_2.crashReportLog(2, "warn: not upload process");
            } else if (crashManager.uploadManager == null) {
                c0_2.crashReportLog(2, "warn: upload manager is null");
            } else if (!crashManager.uploadManager.shouldUpload(CrashModule.moduleId)) {
                c0_2.crashReportLog(2, "warn: not crashHappen or not should upload");
            } else {
                StrategyBean remoteStrategy = crashManager.strategyManager.getStrategy();
                if (!remoteStrategy.crashReportEnabled) {
                    c0_2.crashReportLog(2, "remote report is disable!");
                    c0_2.crashReportLog(5, "[crash] server closed bugly in this app. please check your appid if is correct, and re-install it");
                } else if (uploadList.size() == 0) {
                    c0_2.crashReportLog(2, "warn: crashList is null or crashList num is 0");
                } else {
                    try {
                        String serverUrl = remoteStrategy.serverUrl;
                        String defaultServerUrl = StrategyBean.defaultServerUrl;
                        // Packaging, encoding and building the request can each return null; a
                        // null at any step logs and stops without uploading.
                        EupPackage eupPackage = CrashUploadPolicy.createEupPackage(context, uploadList, ClientInfo.getInstance());
                        if (eupPackage == null) {
                            c0_2.crashReportLog(2, "create eupPkg fail!");
                        } else {
                            byte[] encoded = PackageCodec.encode(eupPackage);
                            if (encoded == null) {
                                c0_2.crashReportLog(2, "send encode fail!");
                            } else {
                                // The literal 830 is the command passed into the request, and
                                // request.commandId is then used for the upload.
                                RequestPackage request = PackageCodec.createRequest(context, 830, encoded);
                                if (request == null) {
                                    c0_2.crashReportLog(2, "request package is null.");
                                } else {
                                    long uploadStartTime = System.currentTimeMillis();
                                    // The callback gets this same uploadList and the start time
                                    // taken just before the call, so it can mark these records and
                                    // time the upload.
                                    crashManager.uploadManager.upload(CrashUploadPolicy.uploadType, request.commandId, PackageCodec.toBytes(request), serverUrl, defaultServerUrl, new CrashUploadCallback(crashManager, uploadStartTime, uploadList), 0, false, null);
                                }
                            }
                        }
                    } catch (Throwable error) {
                        // Exceptions from packaging or from the upload call are caught here, so
                        // the lock below is still released.
                        c0_2.crashReportLog(3, "req cr error %s", error.toString());
                        if (!c0_2.crashReportLogThrowable(3, error)) {
                            error.printStackTrace();
                        }
                    }
                }
            }
        }
        // Releases the file lock taken at the start, so another process can run its own pass.
        CrashUtils.unlockFile(module.context, "local_crash_lock");
    }
}

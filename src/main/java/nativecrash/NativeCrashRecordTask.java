/*
 * Under the native_record_lock file lock, reads a pending native crash from rqd_record.eup, turns
 * its key/value strings into a CrashRecord through NativeRecordReader, and offers it to the upload
 * policy. Once a record is built, the four record files are deleted. While the lock is held, files
 * in the directory that fall outside an age window are then purged and the lock is released.
 * Without the lock, nothing is read or deleted.
 */
package nativecrash;

import android.content.Context;

import androidx.activity.c0_2;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import app.executor.CrashReportProvider;

import crash.upload.CrashRecord;

import crash.upload.CrashUploadPolicy;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.log.CrashUtils;

/**
 * 处理尚未处理的 Native 奔溃的记录文件
 */
public final class NativeCrashRecordTask implements Runnable {

    /**
     * run reads all of its inputs from fields of this handler.
     */
    public final NativeCrashHandler crashHandler;

    public NativeCrashRecordTask(NativeCrashHandler handler) {
        crashHandler = handler;
    }

    @Override
    public void run() {
        // 检查是否有 Native 错误的记录文件, 并进行处理
        NativeCrashHandler crashHandler = this.crashHandler;
        // Stays null unless the file parses into complete key/value pairs, and only then are the
        // record files deleted.
        CrashRecord record = null;
        // 1.读取尚未回捞的记录文件
        if (CrashUtils.lockFile(crashHandler.a, "native_record_lock")) {
            // 获取相关文件信息
            ArrayList<File> nativeCrashRecordFiles = NativeRecordReader.recordFiles;// 错误信息记录文件

            Context context = crashHandler.a;
            CrashReportProvider provider = crashHandler.d;
            String recordDir = crashHandler.e;// 错误文件目录
            // If any input is missing, nothing is read; the unlock below still runs, and so does
            // the age cleanup when the directory string is set.
            if ((context != null) && (recordDir != null) && (provider != null)) {
                File recordFile = new File(recordDir, "rqd_record.eup");
                if (recordFile.exists() && recordFile.canRead()) {
                    BufferedInputStream bufferedInputStream = null;
                    try {
                        bufferedInputStream = new BufferedInputStream(new FileInputStream(recordFile));
                        String type = NativeRecordReader.readString(bufferedInputStream);
                        // The first string must be the tag NATIVE_RQD_REPORT; any other value,
                        // including null, rejects the file.
                        if ((type != null) && type.equals("NATIVE_RQD_REPORT")) {
                            String key = null;
                            // try to get infos
                            HashMap<String, String> infos = new HashMap();
                            // Strings after the tag alternate key then value until readString
                            // returns null; for A,1,B,2 the map becomes A=1 and B=2.
                            while (true) {
                                String value = NativeRecordReader.readString(bufferedInputStream);
                                if (value == null) {
                                    break;
                                }
                                if (key == null) {
                                    key = value;
                                } else {
                                    infos.put(key, value);
                                    key = null;
                                }
                            }
                            // A leftover key means the count was odd, such as A,1,B, and the whole
                            // record is then dropped rather than built from partial pairs.
                            if (key == null) {
                                record = NativeRecordReader.buildCrashRecord(context, infos, provider);
                            } else {
                                c0_2.crashReportLog(3, "record not pair! drop! %s", key);
                            }
                        } else {
                            c0_2.crashReportLog(3, "record read fail! %s", type);
                        }
                    } catch (IOException exception) {
                        // On a read error the record stays null, so no upload or deletion happens,
                        // and the stream is still closed in the finally block.
                        exception.printStackTrace();
                    } finally {
                        if (bufferedInputStream != null) {
                            try {
                                bufferedInputStream.close();
                            } catch (IOException exception2) {
                                exception2.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                c0_2.crashReportLog(3, "get eup record file args error");
            }
            // 2.上报 / 暂存 Native 奔溃信息
            if (record != null) {
                c0_2.crashReportLog(0, "[Native] Get crash from native record.");
                CrashUploadPolicy policy = crashHandler.j;
                // A false result only logs the deferral; the deletion below runs either way.
                if (!policy.tryUploadNow(record)) {
                    c0_2.crashReportLog(0, "do not upload spot crash right now, crash would be uploaded when app next start");
                }
                // 3.移除记录文件
                if (recordDir != null) {
                    // These four names are appended to the list from
                    // NativeRecordReader.recordFiles, after any entries already in it, and each
                    // listed file that exists and is writable is deleted.
                    nativeCrashRecordFiles.add(new File(recordDir, "rqd_record.eup"));
                    nativeCrashRecordFiles.add(new File(recordDir, "reg_record.txt"));
                    nativeCrashRecordFiles.add(new File(recordDir, "map_record.txt"));
                    nativeCrashRecordFiles.add(new File(recordDir, "backup_record.txt"));
                }
                if ((nativeCrashRecordFiles != null) && (nativeCrashRecordFiles.size() > 0)) {
                    for (File file : nativeCrashRecordFiles) {
                        if (file.exists() && file.canWrite()) {
                            file.delete();
                            c0_2.crashReportLog(1, "Delete record file %s", file.getAbsoluteFile());
                        }
                    }
                }
            }
            // 4.清理过期的 Native 错误文件
            long currentTime = CrashUtils.currentTimeMillis();
            // Files modified before now minus 604800000, or at or after now plus 86400000, are
            // purged; with now at 1,000,000,000 the kept range is 395,200,000 up to 1,086,399,999.
            long historyTime = currentTime - 604800000;
            long futureTime = currentTime + 86400000;
            File recordHistoryDir = (recordDir != null) ? new File(recordDir) : null;
            if ((recordHistoryDir != null) && recordHistoryDir.exists() && recordHistoryDir.isDirectory()) {
                try {
                    File[] listFiles = recordHistoryDir.listFiles();
                    if (listFiles != null && listFiles.length != 0) {
                        int count = 0;
                        int success = 0;
                        // Every entry in the directory is checked, whatever its name; count
                        // tallies the candidates and success only those whose delete returned
                        // true.
                        for (File file2 : listFiles) {
                            long lastModified = file2.lastModified();
                            if (lastModified < historyTime || lastModified >= futureTime) {
                                c0_2.crashReportLog(0, "[Native] Delete record file: %s", file2.getAbsolutePath());
                                if (file2.delete()) {
                                    success++;
                                }
                                count++;
                            }
                        }
                        c0_2.crashReportLog(1, "[Native] Number of record files overdue: %d, has deleted: %d", count, success);
                    }
                } catch (Throwable e) {
                    c0_2.crashReportWarnThrowable(e);
                }
            }
            // 5.解锁文件 native_record_lock
            CrashUtils.unlockFile(context, "native_record_lock");
        } else {
            c0_2.crashReportLog(0, "[Native] Failed to lock file for handling native crash record.");
        }
    }
}

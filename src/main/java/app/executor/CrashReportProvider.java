/*
 * Assembles crash records from client and device details plus native log files, and also serves as
 * a holder for a set of background executors. The four-argument constructor stores a ClientInfo,
 * connector, upload policy and context. createCrashReport pulls app, device and memory details
 * from that ClientInfo and merges register and library-map dumps found in the directory read from
 * the native crash handler. The no-argument constructor fills the same four fields with a task
 * queue, dispatcher, thread pool and scheduled pool instead, and an instance built that way cannot
 * make records because createCrashReport casts provider to ClientInfo.
 */
package app.executor;

import android.content.Context;
import android.os.Debug;

import androidx.activity.c0_2;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import app.log.CrashUtils;
import app.thread.TaskDispatcher;

import crash.info.ClientInfo;
import crash.info.DeviceInfo;
import crash.log.NativeLogs;
import crash.net.Connector;
import crash.upload.CrashModule;
import crash.upload.CrashRecord;
import crash.upload.CrashUploadPolicy;

import java.io.BufferedReader;
import java.io.File;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CrashReportProvider {

    /**
     * The four fields hold different types depending on the constructor used, so each user casts
     * them to the type it expects.
     */
    public final Object provider, reporter, context, strategy;

    public CrashReportProvider(Context context, final ClientInfo config, Connector connector, CrashUploadPolicy policy) {
        this.context = context;
        this.reporter = policy;
        this.provider = config;
        this.strategy = connector;
    }

    public CrashReportProvider() {
        context = new LinkedBlockingQueue<Runnable>();
        reporter = new TaskDispatcher(1);
        // Must follow the context assignment, since the pool shares that queue. The queue is
        // created without a capacity, so extra tasks wait in it instead of growing the pool past
        // its two core threads.
        provider = new ThreadPoolExecutor(2, 4, 60L, TimeUnit.SECONDS, (LinkedBlockingQueue<Runnable>) context, new NamedThreadFactory());
        strategy = new ScheduledTaskPool();
    }


    public CrashRecord createCrashReport(String locale, String network, long crashTime, String className, String fileName, String message,
                                         String osVersion, String abiType, String sessionInfo, String buildLog, String extraLog, String model,
                                         byte[] userData, HashMap extraDatas) {
        // The ANR flag is read once and decides both the warning and the threadName text below.
        boolean isAnr = CrashModule.getInstance().captureManager.anrDetected.get();
        if (isAnr) {
            c0_2.crashReportLog(3, "This Crash Caused By ANR , PLS To Fix ANR , This Trace May Be Not Useful!");
        }

        CrashRecord crashRecord = new CrashRecord();
        crashRecord.eventType = 1;
        crashRecord.appVersion = ((ClientInfo) provider).getAppVersion();

        ClientInfo clientInfo = (ClientInfo) provider;
        crashRecord.processName = clientInfo.processName;

        crashRecord.deviceId = clientInfo.getDeviceId();

        ((ClientInfo) provider).getTag();
        crashRecord.tag = "unknown";
        crashRecord.className = className;
        crashRecord.threadName = isAnr ? " This Crash Caused By ANR , PLS To Fix ANR , This Trace May Be Not Useful![Bugly]" : "";
        crashRecord.fileName = fileName;


        // A null message becomes an empty string so the hash below never sees null.
        String realReason = message == null ? "" : message;
        crashRecord.message = realReason;
        crashRecord.crashTime = crashTime;
        crashRecord.userId = CrashUtils.hash(realReason.getBytes());
        crashRecord.locale = locale;
        crashRecord.network = network;
        crashRecord.anrTrace = ((ClientInfo) provider).getAnrTrace();
        synchronized (provider) {
        }
        crashRecord.customInfo = null;
        synchronized (provider) {
        }
        crashRecord.extraInfo = null;
        crashRecord.sessionInfo = sessionInfo;

        String nativeLogDirPath = null;
        NativeCrashHandler handler;
        // The handler is read under the class lock and its path under the handler's own lock. With
        // no handler, the native sections and appInfo are skipped.
        synchronized (NativeCrashHandler.class) {
            handler = NativeCrashHandler.k;
        }
        if (handler != null) {
            synchronized (handler) {
                nativeLogDirPath = handler.e;
            }

        }
        String infos = null;
        // Native sections are built only when a session id is known, because each record file is
        // used only if its first line starts with that id.
        if (nativeLogDirPath != null && sessionInfo != null) {
            StringBuilder builder = new StringBuilder();

            // register dump: four values per line, padded into columns
            String registerInfos = null;
            BufferedReader reader = CrashUtils.openReader(nativeLogDirPath, "reg_record.txt");
            if (reader != null) {
                try {
                    StringBuilder lines = new StringBuilder();
                    String header = reader.readLine();
                    if (header != null && header.startsWith(sessionInfo)) {
                        // Values are laid out four per row. The first value in a row is indented
                        // two spaces, and each later one is padded so it starts column characters
                        // after the previous value began. With column 18 and a previous value of
                        // 10 characters, 8 spaces are added. Once a value that is not first in its
                        // row is longer than 16 characters, column becomes 28 for the rest of the
                        // dump.
                        int column = 18;
                        int count = 0;
                        int lastLength = 0;
                        String line;
                        while ((line = reader.readLine()) != null) {
                            if (count % 4 == 0) {
                                if (count > 0) {
                                    lines.append("\n");
                                }
                                lines.append("  ");
                            } else {
                                if (line.length() > 16) {
                                    column = 28;
                                }
                                lines.append("                ".substring(0, column - lastLength));
                            }
                            lastLength = line.length();
                            lines.append(line);
                            count++;
                        }
                        registerInfos = lines.append("\n").toString();
                    }
                } catch (Throwable t) {
                    c0_2.crashReportWarnThrowable(t);
                } finally {
                    try {
                        reader.close();
                    } catch (Exception closeError) {
                        c0_2.crashReportWarnThrowable(closeError);
                    }
                }
            }
            if (registerInfos != null && !registerInfos.isEmpty()) {
                builder.append("Register infos:\n");
                builder.append(registerInfos);
            }

            String systemSoInfos = null;
            BufferedReader mapReader = CrashUtils.openReader(nativeLogDirPath, "map_record.txt");
            if (mapReader != null) {
                try {
                    StringBuilder lines = new StringBuilder();
                    String header = mapReader.readLine();
                    // Each library-map line is copied with a two-space indent and its own newline.
                    if (header != null && header.startsWith(sessionInfo)) {
                        String line;
                        while ((line = mapReader.readLine()) != null) {
                            lines.append("  ");
                            lines.append(line);
                            lines.append("\n");
                        }
                        systemSoInfos = lines.toString();
                    }
                } catch (Throwable t) {
                    c0_2.crashReportWarnThrowable(t);
                } finally {
                    try {
                        mapReader.close();
                    } catch (Exception closeError) {
                        c0_2.crashReportWarnThrowable(closeError);
                    }
                }
            }
            if (systemSoInfos != null && !systemSoInfos.isEmpty()) {
                // The register text already ends with a newline, so this extra one leaves a blank
                // line between the two sections.
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                builder.append("System SO infos:\n");
                builder.append(systemSoInfos);
            }
            infos = builder.toString();
        }
        if (!CrashUtils.isEmpty(infos)) {
            crashRecord.sdkInfo = infos;
        }
        File file;
        String appInfo;
        // appInfo holds only the path of backup_record.txt, not its contents, and stays null when
        // that file is absent.
        if (nativeLogDirPath != null && (file = new File(nativeLogDirPath, "backup_record.txt")).exists()) {
            appInfo = file.getAbsolutePath();
        } else {
            appInfo = null;
        }
        crashRecord.appInfo = appInfo;

        crashRecord.buildId = NativeLogs.read(buildLog, false);
        crashRecord.extraData = NativeLogs.read(extraLog, true);
        crashRecord.abiType = abiType;
        crashRecord.osVersion = osVersion;
        crashRecord.model = model;
        crashRecord.totalMemory = ((ClientInfo) provider).getTotalMemory();
        crashRecord.freeStorage = ((ClientInfo) provider).getFreeStorage();
        crashRecord.totalStorage = ((ClientInfo) provider).getTotalStorage();
        crashRecord.cpuTime = Debug.getPss() * 1024l;
        crashRecord.uptime = DeviceInfo.getUptime();
        crashRecord.heapSize = DeviceInfo.getHeapSize();
        crashRecord.startTime = -1L;
        crashRecord.endTime = -1L;
        crashRecord.freeMemory = -1L;
        // A missing build log is replaced by a fixed explanatory text, so buildId is never null in
        // the returned record.
        if (crashRecord.buildId == null) {
            crashRecord.buildId = "This crash occurred at last process! Log is miss, when get an terrible ABRT Native Exception etc.";
        }
        crashRecord.lastUpdateTime = -1L;
        crashRecord.retryCount = -1;
        crashRecord.state = -1;
        crashRecord.extraMap = extraDatas;
        crashRecord.tagMap = ((ClientInfo) provider).getTagMap();
        crashRecord.userData = null;
        // Overrides the locale stored above when the caller passed null.
        if (locale == null) {
            crashRecord.locale = "unknown(record)";
        }

        // attachment is set only when user data is supplied.
        if (userData != null) {
            crashRecord.attachment = userData;
        }

        return crashRecord;
    }


}

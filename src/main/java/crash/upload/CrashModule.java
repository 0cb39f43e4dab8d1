/*
 * Builds the crash-reporting module for an app context. It fetches the shared strategy, upload and
 * storage singletons and creates one CrashUploadPolicy. That single policy is handed to the
 * upgrade info object, the native crash handler and the capture manager, so all of them share it.
 * The native handler and the capture manager are created only once in a process and are then
 * reused.
 */
package crash.upload;

import android.content.Context;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import app.log.ActivityHolder;
import app.log.CrashUtils;
import app.log.StorageManager;
import app.log.UploadManager;
import capture.CaptureManager;
import info.ClientInfo;
import strategy.StrategyManager;

public final class CrashModule {
    public static int moduleId;
    public static CrashModule instance;
    public final Context context;
    public final CrashUploadPolicy crashManager;
    public final AppUpgradeInfo anrManager;
    public final NativeCrashHandler nativeHandler;
    public final CaptureManager captureManager;

    /**
     * Synchronized on the class; returns null until something assigns instance.
     */
    public static synchronized CrashModule getInstance() {
        return instance;
    }

    public CrashModule(Context context, ActivityHolder activityHolder) {
        moduleId = 1004;
        // Every collaborator below receives this derived context rather than the one the caller
        // passed.
        Context appContext = CrashUtils.getAppContext(context);
        this.context = appContext;
        StrategyManager strategyManager = StrategyManager.getInstance();
        UploadManager uploadManager = UploadManager.getInstance();
        StorageManager storageManager = StorageManager.getInstance();
        CrashUploadPolicy uploadPolicy = new CrashUploadPolicy(appContext, uploadManager, strategyManager);
        this.crashManager = uploadPolicy;
        ClientInfo clientInfo = ClientInfo.getInstance(appContext);
        this.anrManager = new AppUpgradeInfo(appContext, clientInfo, strategyManager, uploadPolicy);
        NativeCrashHandler handler;
        // The static k is created only under the class lock, so concurrent constructions end up
        // sharing one handler.
        synchronized (NativeCrashHandler.class) {
            if (NativeCrashHandler.k == null) {
                NativeCrashHandler.k = new NativeCrashHandler(appContext, clientInfo, uploadPolicy, activityHolder);
            }
            handler = NativeCrashHandler.k;
        }
        this.nativeHandler = handler;
        // Publishes the handler on the shared ClientInfo object.
        clientInfo.nativeCrashHandler = this.nativeHandler;
        // Created only on the first construction; later modules reuse this capture manager, with
        // the policy and context it was first built with.
        if (CaptureManager.instance == null) {
            CaptureManager.instance = new CaptureManager(appContext, clientInfo, activityHolder, uploadPolicy);
        }
        this.captureManager = CaptureManager.instance;
    }
}

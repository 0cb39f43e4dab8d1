/*
 * Sets up the bundled DFU/OTA SDK when constructed and provides the DfuController used for GATT
 * firmware updates. The constructor first configures and initializes the core SDK under a lock on
 * SdkContext. It then enables the DFU library, launches its service and finally creates the
 * controller, so the controller exists once construction returns. getGattDfuAdapter lazily creates
 * a process-wide DfuController and caches it in this object.
 */
package app.misc;

import android.content.Context;
import android.os.Build;

import androidx.activity.c0_2;

import com.yc.utesdk.log.LogUtils;

import dfu.DfuController;
import dfuconfig.DebugConfig;
import dfucore.DfuCore;
import dfucore.DfuInitializer;
import dfucore.DfuServiceLauncher;
import dfumodel.OtaParams;
import ota.OtaService;
import sdkcore.SdkConfig;
import sdkcore.SdkContext;
import app.callbacks.CommonHelper;
import app.util.ToolUtils;

import java.util.Arrays;
import java.util.Locale;

public final class DfuSdkInitializer {
    public OtaParams logger;

    public DfuController gattDfuAdapter = null;

    public static DfuSdkInitializer instance;

    public DfuSdkInitializer() {
        SdkConfig sdkConfig = new SdkConfig.SdkConfigBuilder().config;
        sdkConfig.debug = true;
        sdkConfig.printLog = true;
        sdkConfig.logTag = "OTA";
        // AppApplication.instance is dereferenced only when SdkContext.appContext or
        // DfuController.instance is still null, so those first-time paths need the application
        // object already set.
        Context context = com.zensatix.smart.AppApplication.instance;
        // Core SDK setup
        synchronized (SdkContext.class) {
            if (SdkContext.appContext == null) {
                SdkContext.appContext = context.getApplicationContext();
            }
            c0_2.logVerbose(String.format("%s:%s:%s", "com.realsil.sdk", "rtk-core", "1.3.5"), true);
            SdkContext.debug = sdkConfig.debug;
            SdkContext.initialized = true;
            String logTag = sdkConfig.logTag;
            boolean printLog = sdkConfig.printLog;
            c0_2.a = logTag;
            c0_2.b = printLog;
            c0_2.c = 1;
            c0_2.logDebug(sdkConfig.toString());
            // DfuCore and OtaService are initialized only if no instance exists yet, and both
            // receive SdkContext.appContext, which is set just above.
            if (DfuCore.instance == null) {
                DfuCore.init(SdkContext.appContext);
            }
            if (OtaService.instance == null) {
                OtaService.init(SdkContext.appContext);
            }
            DfuInitializer.init(SdkContext.appContext);
            String sdkInt = CommonHelper.newBuilder("SDK_INT: ").append(Build.VERSION.SDK_INT).toString();
            String deviceName = "\nDevice name: " + Build.DEVICE;
            String androidVersion = "\nAndroid Version: " + Build.VERSION.RELEASE;
            String manufacturer = "\nManufacture: " + Build.MANUFACTURER;
            String model = "\nModel: " + Build.MODEL;
            c0_2.logDebug("DeviceInfo{" + sdkInt + deviceName + androidVersion + manufacturer + model
                    + CommonHelper.newBuilder("\nsupportedABIS: ").append(Arrays.toString(Build.SUPPORTED_ABIS)).toString() + "}");
        }

        // DFU setup
        Context appContext = com.zensatix.smart.AppApplication.instance;
		ToolUtils.enabled = true;
        ToolUtils.reflectionFailed = SdkContext.initialized;
        c0_2.logDebug(String.format(Locale.US,
                "{\nLIBRARY_PACKAGE_NAME=%s\n" +
                        "%s:%s:%s\n" +
                        "DEBUG=%b\n" +
                        "BUILD_TYPE=%s\n" +
                        "DEBUG_ENABLE=%b\n" +
                        "}",
                "com.realsil.sdk.dfu",
                "com.realsil.sdk",
                "rtk-dfu",
                "3.5.14",
                Boolean.FALSE,
                "release",
                Boolean.valueOf(ToolUtils.enabled)), true);

        // Checked again outside the lock, this time with the context read from AppApplication
        // rather than from SdkContext.
        if (DfuCore.instance == null) {
			DfuCore.init(appContext);
		}
		DfuInitializer.init(appContext);

        DfuServiceLauncher.launch(appContext);
		DebugConfig.loggerLevel = 1;
		// Called for its side effect of filling gattDfuAdapter; the return value is dropped.
		getGattDfuAdapter();
    }

	public DfuController getGattDfuAdapter() {
        // Double-checked locking: the outer test skips the lock once DfuController.instance
        // exists, and the inner test under the class lock stops two threads from creating two
        // controllers. Each DfuSdkInitializer then keeps its own reference in gattDfuAdapter.
        if (gattDfuAdapter == null) {
            Context context = com.zensatix.smart.AppApplication.instance;
            if (DfuController.instance == null) {
                synchronized (DfuController.class) {
                    if (DfuController.instance == null) {
                        DfuController.instance = new DfuController(context.getApplicationContext());
                    }
                }
            }
            gattDfuAdapter = DfuController.instance;
            LogUtils.i("mGattDfuAdapter=" + gattDfuAdapter);
        }
        return gattDfuAdapter;
    }
}

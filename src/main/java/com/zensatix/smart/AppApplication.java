/*
 * Sets the app's language before any context exists, then builds the process-wide services when
 * the process starts. These services are the Gaia client, the Bluetooth manager, the file
 * downloader, the router, the crash handler, and BleManager's watch-connection listeners and
 * settings. It also offers a main-thread Handler so any thread can post work. An
 * activity-lifecycle callback counts started activities to tell when the app moves to the
 * foreground or background. Each switch stores a time row in the local database, and going to the
 * background also uploads the stored page, time and location rows as JSON.
 */
package com.zensatix.smart;

import app.compat.GattPhyHelper;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.activity.a0_2;
import androidx.activity.b0_2;
import androidx.constraintlayout.widget.i_2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensatix.smart.bean.AppAcountTime;
import com.zensatix.smart.bean.CollectData;
import com.zensatix.smart.bean.CollectDataRequest;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.mvp.watch.presenter.NotificationPresenter;
import com.zensatix.smart.net.ApiService;
import com.zensatix.smart.utils.LocaleContextUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.google.gson.Gson;
import com.yc.utesdk.ble.open.UteBleClient;

import app.device.BleManager;
import app.prefs.UserPrefs;
import app.crash.CrashHandler;
import app.log.StorageManager;
import app.misc.MediaSessionHelper;
import app.gaia2.GaiaClientService;
import app.bluetooth.BluetoothManager2;
import app.device.DefaultListener;
import toolkit.LocalToolkit;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;

import java.util.ArrayList;
import java.util.Locale;

import app.net.RetrofitProvider;

/**
 * 应用程序入口
 */
public class AppApplication extends Application {

    /**
     * Both this field and appInstance are set to this in onCreate and are null before then; the
     * lifecycle callbacks reach AppDatabase through this field.
     */
    public static AppApplication instance;

    /**
     * 主线程Handler
     */
    public Handler mainHandler;
    /**
     * 主线程ID
     */
    public int mainThreadId;

    public String pendingText;

    public BluetoothDevice bluetoothDevice;

    public MyDeviceBean myDevice;

    public static AppApplication appInstance;

    /** The application context, set in onCreate. */
    public static Context appContext;

    /** Whether a watch is connected; BleManager clears it on disconnect. */
    public boolean connectStatus;

    /**
     * 已启动的Activity数量，用于判断应用前后台切换
     */
    public int startedActivityCount = 0;
    /**
     * Starts true so that the first onActivityStarted counts as a return to the foreground and
     * records a type 1 time row.
     */
    public boolean inBackground = true;

    public boolean initialized = false;

    /**
     * Runs before onCreate, so only the base context is available for reading the saved language
     * and country preferences.
     */
    @Override
    public final void attachBaseContext(Context base) {
        // 1. 获取当前设置的语言
        String langCode = (String) PreferenceHelper.getValue(base, "locale_language", "");
        String countryCode = (String) PreferenceHelper.getValue(base, "locale_country", "");

        Resources resources = base.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());

        // 2. 设置了自定义语言时使用自定义语言，否则跟随系统语言
        if (!TextUtils.isEmpty(langCode) || !TextUtils.isEmpty(countryCode)) {
            Locale locale = new Locale(langCode, countryCode);
            configuration.setLocale(locale);
        } else {
            configuration.setLocale(Resources.getSystem().getConfiguration().getLocales().get(0));
        }

        // 3. 应用新语言配置
        Context context = base.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        super.attachBaseContext(context);
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        // These singletons are created only when not already set, so an existing instance is kept.
        if (GaiaClientService.instance == null) {
            GaiaClientService.instance = new GaiaClientService(this);
        }
        if (BluetoothManager2.instance == null) {
            BluetoothManager2.instance = new BluetoothManager2();
        }
        // 文件下载库初始化：15 秒连接/读取超时
        FileDownloader.setupOnApplicationOnCreate(this).connectionCreator(new FileDownloadUrlConnection.Creator(
                new FileDownloadUrlConnection.Configuration().readTimeout(15000).connectTimeout(15000)));
        // The static references are set before the lifecycle callbacks are registered, because
        // those callbacks read AppApplication.instance.
        instance = this;
        appInstance = this;
        appContext = getApplicationContext();
        // A Handler built with no looper binds to the current thread's looper; onCreate runs on
        // the main thread, so mainHandler posts to the main thread.
        mainHandler = new Handler();
        mainThreadId = android.os.Process.myTid();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        ARouter.init(this);
        // 本地工具类初始化
        Context applicationContext = getApplicationContext();
        // Locking on the class keeps concurrent callers from creating two LocalToolkit instances.
        synchronized (LocalToolkit.class) {
            if (LocalToolkit.instance == null) {
                LocalToolkit.instance = new LocalToolkit(0);
            }
        }
        new Handler();
        Context appContext = applicationContext.getApplicationContext();
        i_2.A = appContext;
        // The version name stays empty if the package lookup throws or returns a null or empty
        // name.
        String versionName = "";
        try {
            String name = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0).versionName;
            if (name != null && name.length() > 0) {
                versionName = name;
            }
        } catch (Exception e) {
            // 获取失败时版本名保持为空
        }
        i_2.B = versionName;
        // Set from the FLAG_DEBUGGABLE bit of the application flags, and false if reading them
        // fails.
        boolean debuggable;
        try {
            debuggable = (i_2.A.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            debuggable = false;
        }
        i_2.C = debuggable;
        // 全局未捕获异常处理
        if (CrashHandler.instance == null) {
            CrashHandler.instance = new CrashHandler();
        }
        // The previous default handler is saved in defaultHandler before the crash handler
        // installs itself as the process-wide default.
        CrashHandler crashHandler = CrashHandler.instance;
        crashHandler.context = i_2.A;
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        NotificationPresenter.getInstance();
        // BleManager's context must be set before UteBleClient.initialize. The connection is taken
        // from the client only after initialize, and each listener field on BleManager is then
        // registered on that connection.
        BleManager bleManager = BleManager.getInstance();
        bleManager.context = this;
        bleManager.mUteBleClient = UteBleClient.initialize(this);
        bleManager.mUteBleConnection = bleManager.mUteBleClient.getUteBleConnection();
        bleManager.uteCalculator = UteBleClient.getUteBleClient().getUteCalculator();
        bleManager.mUteBleConnection.setConnectStateListener(bleManager.connectStateListener);
        bleManager.mUteBleConnection.setDeviceMusicListener(bleManager.deviceMusicListener);
        bleManager.mUteBleConnection.setSimpleCallbackListener(bleManager.simpleCallbackListener);
        bleManager.mUteBleConnection.setCallSmsAppRemindListener(bleManager.callSmsRemindListener);
        bleManager.mUteBleConnection.setDeviceLanguageListener(bleManager.deviceLanguageListener);
        bleManager.mUteBleConnection.setDeviceBt3Listener(bleManager.deviceBt3Listener);
        bleManager.mUteBleConnection.setStepChangeListener(bleManager.stepChangeListener);
        bleManager.mUteBleConnection.setHeartRateChangeListener(bleManager.heartRateChangeListener);
        bleManager.mUteBleConnection.setOxygenChangeListener(bleManager.oxygenChangeListener);
        bleManager.mUteBleConnection.setSleepChangeListener(bleManager.sleepChangeListener);
        bleManager.mUteBleConnection.setMultiSportsListener(bleManager.multiSportsListener);
        bleManager.mUteBleConnection.setContactsSyncListener(bleManager.contactsSyncListener);
        bleManager.mUteBleConnection.setSosContactsListener(bleManager.sosContactsListener);
        // 监听蓝牙开关状态变化
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        DefaultListener receiver = bleManager.bluetoothStateReceiver;
        // On API 33 and above, the adapter STATE_CHANGED receiver is registered through
        // GattPhyHelper; on older versions, the plain registerReceiver call is used.
        if (Build.VERSION.SDK_INT >= 33) {
            GattPhyHelper.registerHeadsetReceiver(bleManager.context, receiver, filter);
        } else {
            bleManager.context.registerReceiver(receiver, filter);
        }
        Context wristContext = bleManager.context;
        // When nothing is stored under these preference keys, the default comes from the boolean
        // resources.
        bleManager.wristBrightEnabled = UserPrefs.getBooleanOrDefault(wristContext, "wrist_bright_switch",
                wristContext.getResources().getBoolean(R.bool.default_wrist_bright));
        Context unitContext = bleManager.context;
        bleManager.temperatureUnitFlag = UserPrefs.getBooleanOrDefault(unitContext, "temp_unit",
                unitContext.getResources().getBoolean(R.bool.default_tmp_unit));
        PlaybackState state = MediaSessionHelper.getInstance().getPlaybackState2();
        // With no playback state, isStartMusic keeps its previous value.
        if (state != null) {
            bleManager.isStartMusic = state.getState() == PlaybackState.STATE_PLAYING;
        }
        // Cleared last, after all listeners and settings on BleManager are in place.
        bleManager.connectStateObserver.clear();
    }



    /**
     * The runnable runs inline when called on the main thread, so it runs before this method
     * returns; from any other thread it is queued and runs later.
     */
    public final void runOnMainThread(Runnable runnable) {
        // 判断当前线程是否主线程
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            // 投递到主线程的消息队列
            mainHandler.post(runnable);
        }
    }

    /**
     * The runnable is always queued, even when called on the main thread, so a delay of 0 still
     * defers it.
     */
    public final void runDelayed(Runnable runnable, long delayMillis) {
        // 投递到主线程的消息队列延时执行
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes only pending posts of this exact Runnable instance from mainHandler's queue.
     */
    public final void cancelRunnable(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);

    }

    /**
     * An instance field initializer runs during construction, so this object is already non-null
     * when onCreate registers it.
     */
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Applied to every activity as it is created, so each page uses the saved language.
            LocaleContextUtils.applyLocale(activity); // 确保所有页面更新语言
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: A starts (count 1), B starts (2), A stops (1) with no switch, B stops (0)
            // and the app is marked as in the background.
            startedActivityCount++;
            // 统计打开页面时间
            if (inBackground) {
                // 说明刚刚回到前台
                inBackground = false;
                // The foreground time row is written only when the account id is non-empty.
                String srcId = AccountSession.getAccountId();
                if (!TextUtils.isEmpty(srcId)) {
                    AppAcountTime appAcountTime = new AppAcountTime(a0_2.d(new StringBuilder(), ""), 1, srcId);
                    AppDatabase.getInstance(AppApplication.instance).appAcountTimeDao.insert(appAcountTime);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {


        }

        @Override
        public void onActivityPaused(Activity activity) {


        }

        @Override
        public void onActivityStopped(Activity activity) {

            // The pre-decrement compares the count after the stop, so only the last visible
            // activity stopping marks the background. inBackground is set before the early return
            // below, so the next start still records a foreground row.
            if (--startedActivityCount == 0) {

                inBackground = true;
                String srcId = AccountSession.getAccountId();

                // 统计关闭页面时间
                if (StorageManager.isRapidCall(200, 400L)) {
                    return;
                }

                if (!TextUtils.isEmpty(srcId)) {
                    // The type 2 row is inserted before the tables are queried, so the upload
                    // includes it.
                    AppAcountTime appAcountTime = new AppAcountTime(a0_2.d(new StringBuilder(), ""), 2, srcId);
                    AppDatabase.getInstance(AppApplication.instance).appAcountTimeDao.insert(appAcountTime);
                    // Every row of the page, account-time and user-location tables is read,
                    // bundled into CollectData and serialized with Gson. The JSON is sent in a
                    // CollectDataRequest with the fixed fields "1", "headset" and "1.0.0".
                    ArrayList appPageList = (ArrayList) AppDatabase.getInstance(AppApplication.instance).appPageDao.queryBuilder().build().list();
                    ArrayList appAcountTimes = (ArrayList) AppDatabase.getInstance(AppApplication.instance).appAcountTimeDao.queryBuilder().build().list();
                    ArrayList userLocations = (ArrayList) AppDatabase.getInstance(AppApplication.instance).userLocationDao.queryBuilder().build().list();
                    CollectData collectData = new CollectData(appAcountTimes, appPageList, userLocations);
                    Gson gson = new Gson();
                    String encode = gson.toJson(collectData);
                    CollectDataRequest collectDataRequest = new CollectDataRequest(encode, "1", "headset", "1.0.0");
                    b0_2.c(((ApiService) RetrofitProvider.getService()).uploadCollectData(collectDataRequest)).subscribe(new CacheClearObserver());
                }

            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
}

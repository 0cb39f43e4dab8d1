/*
 * Holds the signed-in account's session in static fields, each backed by a preference key through
 * PreferenceHelper. Getters load lazily: while a field still holds its empty or sentinel value,
 * they read it from storage, so values survive a restart. Setters, saveSocialLogin and
 * saveUserInfo write each field and its key in the same step. saveSocialLogin calls saveUserInfo,
 * which also saves a UserInfo row through UserDao. logout resets the fields, removes their keys
 * and then calls releaseSessionResources to stop OTA, GAIA, BLE and music state.
 */
package com.zensatix.smart;

import android.content.Context;
import android.text.TextUtils;

import androidx.activity.c0_2;

import app.ble.task.BleDevice;
import app.device.BleManager;
import app.gaia2.GaiaClientService;
import app.login.ThirdPartyLoginManager;
import app.prefs.UserPrefs;
import app.util.ToolUtils;

import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.UserDao;
import com.zensatix.smart.ui.activity.DeviceUpgradeActivity;
import com.zensatix.smart.utils.SessionUtils;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.MusicPlayController;
import com.zensatix.smart.utils.PreferenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 账户会话状态及其持久化。
 */
public final class AccountSession {

    /** 会话内存缓存：登录是否已完成 */
    public static boolean loggedIn = false;
    public static boolean isBinding = false;
    public static boolean isSyncing = false;

    public static String lastAccount = "";

    /** 第三方登录平台类型 */
    public static String providerType = "";

    /** 是否首次绑定手表 */
    public static boolean isFirstBindWatch = true;

    /** 登录凭证 */
    public static String accessToken = "";

    /** 当前账号（手机号） */
    public static String accountName = "";

    /** 用户输入的账号 */
    public static String inputAccountName = "";

    /** 账户 ID */
    public static String accountId = "";

    /** 第三方社交账号 ID */
    public static String id = "";

    /**
     * These start as null. The getters test them with TextUtils.isEmpty, which treats null like an
     * empty string, so the first read loads them from storage.
     */
    public static String avatarUrl;
    public static String nickname;

    public static boolean showHomeGuide = true;
    public static boolean showDeviceGuide = true;
    public static boolean showSportGuide = true;
    public static boolean showHealthGuide = true;
    public static boolean showSleepGuide = true;
    public static boolean showHeartRateGuide = true;
    public static boolean showWeatherGuide = true;
    public static boolean showMessageGuide = true;
    public static boolean showMusicGuide = true;
    public static boolean showAlarmGuide = true;
    public static boolean showCameraGuide = true;
    public static boolean showSettingsGuide = true;

    /** 绑定的第三方社交账号列表 */
    public static ArrayList<LoginResonse.BindUser> bindSocialList;

    /**
     * -1 means not loaded yet: getUsedThird reads used_third while the field is -1.
     * saveSocialLogin sets it to 1, and logout sets it back to -1.
     */
    public static int usedThird = -1;
    /**
     * Reset to -1 by logout.
     */
    public static int deviceType = -1;

    /**
     * Empty means not loaded: getDeviceName reads device_name while the field is empty, and
     * setDeviceName writes both the field and the key.
     */
    public static String deviceName = "";

    public static boolean isFirstConnect = true;

    /**
     * Per-product first-connection guide flags. Each starts true; the connection screen reloads it
     * from its preference while true, and the guide screen sets it false once shown.
     */
    public static boolean firstT1Guide = true;
    public static boolean firstProGuide = true;
    public static boolean firstS10Guide = true;
    public static boolean firstOe10Guide = true;
    public static boolean firstHalo10Guide = true;
    public static boolean firstHalo20Guide = true;
    public static boolean firstPl10Guide = true;
    public static boolean firstAqua10Guide = true;
    public static boolean firstSoundbarGuide = true;
    public static boolean firstT88xGuide = true;
    public static boolean firstT70xGuide = true;
    public static boolean firstRw40Guide = true;

    /** Whether the headset screen's app guide and the speaker screen's guide were shown. */
    public static boolean isShowAppGuide = false;
    public static boolean soundSetGuideShown = false;

    /** Firmware version last read from the connected speaker. */
    public static String soundVersion;

    /** 是否使用中国服务器 */
    public static boolean chinaServer = true;

    /** 开发者选项选择的服务器环境：0 默认，1 新加坡，2 自动化测试（重启后生效） */
    public static int environmentType = 0;

    /**
     * clearFirstLocation sets this false and stores is_first_location as false; no getter in this
     * class reads that key back.
     */
    public static boolean firstLocation = true;

    /** 是否首次启动（隐私协议尚未同意） */
    public static boolean isFirstAgreement = true;

    // ==================== Getter（带懒加载） ====================

    public static String getAccountId() {
        // A non-empty cached id is returned without touching storage. An empty one is read from
        // accountId again on every call until storage holds a value.
        Context context = AppApplication.instance;
        if (TextUtils.isEmpty(accountId)) {
            accountId = (String) PreferenceHelper.getValue(context, "accountId", "");
        }
        return accountId;
    }

    /**
     * Reads access_token only while the cached token is empty. saveUserInfo writes both the field
     * and the key, and logout clears both.
     */
    public static String getAccountToken() {
        Context context = AppApplication.instance;
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = (String) PreferenceHelper.getValue(context, "access_token", "");
        }
        return accessToken;
    }

    public static String getAccountName() {
        Context context = AppApplication.instance;
        if (TextUtils.isEmpty(accountName)) {
            accountName = (String) PreferenceHelper.getValue(context, "account_name", "");
        }
        return accountName;
    }

    /**
     * The key keeps its leading space. saveUserInfo and logout use the same string; a key without
     * that space would name a different entry.
     */
    public static String getAvatarUrl() {
        Context context = AppApplication.instance;
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarUrl = (String) PreferenceHelper.getValue(
                    context, " userAvatarUrl", "");
        }
        return avatarUrl;
    }

    /** 根据平台类型查询已绑定的第三方账号 */
    public static LoginResonse.BindUser getBindUserByType(ThirdPartyLoginManager.PlatformType platformType) {
        // Maps each supported platform to the binding-type string stored on BindUser; for example,
        // KEY_WECHAT maps to "1". Any other platform throws a RuntimeException, and a null
        // platformType throws a NullPointerException from the switch.
        String key;
        switch (platformType) {
            case KEY_FACEBOOK: key = "4"; break;
            case KEY_TAOBAO: key = "2"; break;
            case KEY_WECHAT: key = "1"; break;
            case KEY_WEIBO: key = "3"; break;
            case KEY_GOOGLE: key = "6"; break;
            default: throw new RuntimeException("adjustBindByKey(key) is null" + platformType);
        }
        // Returns the first entry whose binding type equals the key, or null when none matches or
        // the list is empty.
        for (LoginResonse.BindUser user : getBindSocialList()) {
            if (key.equals(user.getBingingType())) {
                return user;
            }
        }
        return null;
    }

    public static ArrayList<LoginResonse.BindUser> getBindSocialList() {
        Context context = AppApplication.instance;
        // The list is parsed once. Later calls return the cached list until setBindSocialList or
        // logout sets the field to null. An empty stored string, which setBindSocialList writes
        // for a null or empty list, gives a new empty list instead of null.
        if (bindSocialList == null) {
            String json = (String) PreferenceHelper.getValue(
                    context, " bindSocial", "");
            if (json.isEmpty()) {
                bindSocialList = new ArrayList<>();
            } else {
                bindSocialList = new Gson().fromJson(json,
                        new TypeToken<
                                ArrayList<LoginResonse.BindUser>>() {
                        }.getType());
            }
        }
        return bindSocialList;
    }

    /** 设备名称 */
    public static String getDeviceName() {
        Context context = AppApplication.instance;
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = (String) PreferenceHelper.getValue(context, "device_name", "");
        }
        return deviceName;
    }

    public static String getInputAccountName() {
        Context context = AppApplication.instance;
        if (TextUtils.isEmpty(inputAccountName)) {
            inputAccountName = (String) PreferenceHelper.getValue(
                    context, "input_account_name", "");
        }
        return inputAccountName;
    }

    public static String getUserNickname() {
        Context context = AppApplication.instance;
        if (TextUtils.isEmpty(nickname)) {
            nickname = (String) PreferenceHelper.getValue(
                    context, " userNickname", "");
        }
        return nickname;
    }

    /** 脱敏后的账号名 */
    public static String getMaskedAccountName() {
        // A name of 7 characters or fewer is returned unchanged. For the 11-character
        // "12345678901", the result is "123 **** 8901".
        String name = getAccountName();
        int len = name.length();
        if (len <= 7) {
            return name;
        }
        // 前 3 位 + " **** " + 后 4 位  (= substring(0,3) + substring(len-4))
        return name.substring(0, 3) + " **** " + name.substring(len - 4);
    }

    public static int getUsedThird() {
        Context context = AppApplication.instance;
        // -1 is both the not-loaded sentinel and the stored default, so an account with no
        // used_third value causes a storage read on every call.
        if (usedThird == -1) {
            usedThird = (int) com.zensatix.smart.utils.PreferenceHelper.getValue(
                    context, "used_third", -1);
        }
        return usedThird;
    }

    /** 当前连接的是否是中国服务器 */
    public static boolean isChinaServer() {
        Context context = AppApplication.instance;
        // Storage is read only while the cached flag is true. Once it holds false, later calls
        // return false without reading storage until setChinaServer(true) is called.
        if (chinaServer) {
            chinaServer = (boolean) com.zensatix.smart.utils.PreferenceHelper.getValue(
                    context, "is_china_server", true);
        }
        return chinaServer;
    }

    public static boolean isLoggedIn() {
        Context context = AppApplication.instance;
        // Reads is_login only while the flag is false, so a true value stays cached for the
        // process. After logout resets the flag and removes the key, the read falls back to false.
        if (!loggedIn) {
            loggedIn = (boolean) com.zensatix.smart.utils.PreferenceHelper.getValue(
                    context, "is_login", false);
        }
        return loggedIn;
    }

    /** 是否仅通过第三方社交账号登录（未绑定本地账号） */
    public static boolean isSocialOnlyAccount() {
        Context context = AppApplication.instance;
        if (TextUtils.isEmpty(id)) {
            id = (String) com.zensatix.smart.utils.PreferenceHelper.getValue(
                    context, " socialId", "");
        }
        // True only when a social id is stored, the stored binding list is empty and no account
        // name is set. saveSocialLogin writes the social id from the response's account id, so an
        // account with an account name or with bindings does not count.
        return !id.isEmpty()
                && getBindSocialList().isEmpty()
                && getAccountName().isEmpty();
    }

    // ==================== Setter + 持久化 ====================

    public static void setBindSocialList(
            ArrayList<LoginResonse.BindUser> list) {
        Context context = AppApplication.instance;
        // The field is set to null and the key emptied first. JSON is written only for a non-empty
        // list, so null and an empty list both leave an empty string, which getBindSocialList
        // reads back as an empty list.
        bindSocialList = null;
        com.zensatix.smart.utils.PreferenceHelper.putValue(
                context, " bindSocial", "");
        if (list != null && !list.isEmpty()) {
            com.zensatix.smart.utils.PreferenceHelper.putValue(
                    context, " bindSocial", new Gson().toJson(list));
        }
        // The field keeps the caller's reference, which may be null. In that case the next
        // getBindSocialList call builds an empty list from storage.
        bindSocialList = list;
    }

    /**
     * Writes the flag and is_china_server together. This is the only way in this class to make
     * isChinaServer return true again after it has cached false.
     */
    public static void setChinaServer(boolean z) {
        Context context = AppApplication.instance;
        chinaServer = z;
        com.zensatix.smart.utils.PreferenceHelper.putValue(
                context, "is_china_server", z);
    }

    /**
     * The field changes at once, but no getter in this class reads environment_type back from
     * storage.
     */
    public static void setEnvironmentType(int type) {
        Context context = AppApplication.instance;
        environmentType = type;
        com.zensatix.smart.utils.PreferenceHelper.putValue(
                context, "environment_type", type);
    }

    public static void setDeviceName(String name) {
        Context context = AppApplication.instance;
        deviceName = name;
        com.zensatix.smart.utils.PreferenceHelper.putValue(
                context, "device_name", name);
    }

    public static void clearFirstLocation() {
        Context context = AppApplication.instance;
        firstLocation = false;
        com.zensatix.smart.utils.PreferenceHelper.putValue(
                context, "is_first_location", false);
    }

    // ==================== 业务操作 ====================

    public static void saveSocialLogin(LoginResonse response,
                                       String socialOpenId,
                                       String providerType) {
        Context context = AppApplication.instance;

        // Each value is written to its field and its key in the same step, so the lazy getters
        // return the same value before and after a restart.
        com.zensatix.smart.utils.PreferenceHelper.putValue(
                context, " socialOpenId", socialOpenId);
        accountId = response.getAccountId();
        com.zensatix.smart.utils.PreferenceHelper.putValue(
                context, "accountId", accountId);
        inputAccountName = response.getMsisdn();
        com.zensatix.smart.utils.PreferenceHelper.putValue(
                context, "input_account_name", inputAccountName);
        accountName = response.getMsisdn();
        com.zensatix.smart.utils.PreferenceHelper.putValue(
                context, "account_name", accountName);
        // The social id is set to the response's account id, the same value stored as accountId.
        // isSocialOnlyAccount tests this value.
        id = response.getAccountId();
        com.zensatix.smart.utils.PreferenceHelper.putValue(
                context, " socialId", id);

        // After this, getUsedThird returns 1 without reading storage.
        usedThird = 1;
        com.zensatix.smart.utils.PreferenceHelper.putValue(
                context, "used_third", usedThird);
        // If saveUserInfo throws on an unparsable height, weight or step goal, every value written
        // above stays stored and the provider type below is not written.
        saveUserInfo(response);
        // The class name is needed here because the parameter with the same name hides the static
        // field.
        AccountSession.providerType = providerType;
        com.zensatix.smart.utils.PreferenceHelper.putValue(
                context, "provider_type", providerType);
    }

    /** 更新绑定后台返回的用户数据（包含绑定列表、基础信息） */
    public static void saveUserInfo(LoginResonse response) {
        // Cached fields and storage are written together so the lazy getters and storage agree.
        // Missing height or weight is skipped, but their numbers must parse, or this throws before
        // the user row is saved.
        Context context = AppApplication.instance;

        avatarUrl = response.getAvatar();
        com.zensatix.smart.utils.PreferenceHelper.putValue(
                context, " userAvatarUrl", avatarUrl);

        nickname = response.getNickname();
        com.zensatix.smart.utils.PreferenceHelper.putValue(
                context, " userNickname", nickname);

        // Replaces the cached binding list and its stored JSON. A null or empty list from the
        // response stores an empty string.
        setBindSocialList(response.getUserBingingSocail());

        accessToken = response.getAccessToken();
        com.zensatix.smart.utils.PreferenceHelper.putValue(
                context, "access_token", accessToken);

        String refreshToken = response.getRefreshToken();
        com.zensatix.smart.utils.PreferenceHelper.putValue(
                context, "refresh_token", refreshToken);

        UserDao userDao = (UserDao) BaseDaoFactory.INSTANCE.getUserDao();
        UserInfo userInfo = new UserInfo();
        userInfo.setGender(response.getSex());

        String birthDay = response.getBirthday();
        // A null or empty birthday falls back to the default_birth string resource, so
        // calculateAge always gets a value to work from.
        if (birthDay == null || TextUtils.isEmpty(birthDay)) {
            birthDay = context.getResources().getString(R.string.default_birth);
        }
        userInfo.setBirth(birthDay);
        int age = ToolUtils.calculateAge(birthDay);
        userInfo.setAge(age);
        // The row carries the response's account id as its user id.
        userInfo.setUserId(response.getAccountId());

        String height = response.getHeight();
        // "170cm" stores 170 and marks metric. For "70in", 70 is passed through c0_2.inchToCm before
        // storing and imperial is marked. With neither suffix, height and its unit flag stay
        // unchanged. A decimal such as "170.5cm" makes parseInt throw.
        if (height != null && height.contains("cm")) {
            UserPrefs.putBoolean2(context, "is_metric_length_system", true);
            userInfo.setHeight(Integer.parseInt(
                    response.getHeight().replace("cm", "")));
        } else if (height != null && height.contains("in")) {
            UserPrefs.putBoolean2(context, "is_metric_length_system", false);
            userInfo.setHeight(c0_2.inchToCm(Integer.parseInt(
                    response.getHeight().replace("in", ""))));
        }

        String weight = response.getWeight();
        // "65.5kg" stores 65.5. A "lb" value is passed through c0_2.lbToKg first. With neither suffix,
        // weight and its unit flag are left as they were.
        if (weight != null && weight.contains("kg")) {
            UserPrefs.putBoolean2(context, "is_metric_weight_system", true);
            userInfo.setWeight(Float.parseFloat(
                    weight.replace("kg", "")));
        } else if (weight != null && weight.contains("lb")) {
            UserPrefs.putBoolean2(context, "is_metric_weight_system", false);
            userInfo.setWeight(c0_2.lbToKg(Float.parseFloat(
                    weight.replace("lb", ""))));
        }

        // Only a null step goal is skipped. An empty or non-integer string makes parseInt throw,
        // and the user row is not saved.
        String targetSteps = response.getTargetSteps();
        if (targetSteps != null) {
            userInfo.setGoalStep(Integer.parseInt(targetSteps));
        }

        // The null test runs first, so the status is unboxed only when it exists. Null or 0 marks
        // the first watch binding as still pending; any other value clears that mark.
        if ((response.getBingingStatus() == null) || (response.getBingingStatus() == 0)) {
            isFirstBindWatch = true;
            com.zensatix.smart.utils.PreferenceHelper.putValue(
                    context, "is_first_bind_watch", true);
        } else {
            isFirstBindWatch = false;
            com.zensatix.smart.utils.PreferenceHelper.putValue(
                    context, "is_first_bind_watch", false);
        }

        // The row is saved last, so a parse failure above leaves the preferences written earlier
        // in this method but no user row.
        userDao.saveUser(userInfo);
    }

    /** 释放所有会话期资源。 */
    public static void releaseSessionResources() {
        // logout calls this after the session keys are removed. The session helper is reset before
        // the firmware upgrade state, links and music controller are cleared.
        SessionUtils.getInstance().reset();

        // OTA 状态
        FirmwareUpgradeManager.firmwareInfo = null;
        FirmwareUpgradeManager.upgrading = false;
        FirmwareUpgradeManager.downloading = false;
        FirmwareUpgradeManager.installing = false;
        DeviceUpgradeActivity.upgradeDevice = null;
        DeviceUpgradeActivity.upgradeFile = null;
        DeviceUpgradeActivity.upgradeVersion = null;
        DeviceUpgradeActivity.upgradeInfo = null;
        DeviceUpgradeActivity.upgradeTask = null;
        DeviceUpgradeActivity.upgradeCallback = null;
        DeviceUpgradeActivity.upgradeHandler = null;
        DeviceUpgradeActivity.upgradeListener = null;

        // The classic GAIA link is disconnected before the transport is released.
        GaiaClientService.getTransportQueue().disconnect();
        GaiaClientService.getTransportManager().release();

        // BLE 管理
        BleDevice.getInstance(AppApplication.instance).disconnect();
        // Both the BleDevice connection and the BleManager connection are dropped.
        BleManager.getInstance().disconnect();

        // 音乐控制器
        MusicPlayController controller = MusicPlayController.getInstance();
        // Pending callbacks and messages are removed and listeners cleared before unbinding, so
        // nothing queued runs against the released controller.
        controller.playHandler.removeCallbacksAndMessages(null);
        controller.listeners.clear();
        // unbindService throws IllegalArgumentException if the controller is not currently bound
        // to a service.
        AppApplication.instance.unbindService(controller);
        MusicPlayController.instance = null;
    }

    // ==================== logout 时清理会话字段 ====================

    public static void logout() {
        // Fields are reset first, so the lazy getters see their empty or -1 sentinels and fall
        // back to storage, where the removals below leave no value for these keys.
        nickname = "";
        avatarUrl = "";
        accountName = "";
        accessToken = "";
        id = "";
        accountId = "";
        usedThird = -1;
        deviceType = -1;
        bindSocialList = null;
        deviceName = "";
        loggedIn = false;
        providerType = "";

        // Keys not removed here, such as input_account_name, used_third, is_first_bind_watch and
        // is_china_server, survive logout. After usedThird is reset, getUsedThird reads the stored
        // used_third value again, and inputAccountName and isFirstBindWatch keep their cached
        // values.
        Context context = AppApplication.instance;
        com.zensatix.smart.utils.PreferenceHelper.removeValue(
                context, "account_name");
        com.zensatix.smart.utils.PreferenceHelper.removeValue(
                context, "access_token");
        com.zensatix.smart.utils.PreferenceHelper.removeValue(
                context, "refresh_token");
        com.zensatix.smart.utils.PreferenceHelper.removeValue(
                context, "accountId");
        com.zensatix.smart.utils.PreferenceHelper.removeValue(
                context, " socialId");
        com.zensatix.smart.utils.PreferenceHelper.removeValue(
                context, " socialOpenId");
        com.zensatix.smart.utils.PreferenceHelper.removeValue(
                context, " bindSocial");
        com.zensatix.smart.utils.PreferenceHelper.removeValue(
                context, " userNickname");
        com.zensatix.smart.utils.PreferenceHelper.removeValue(
                context, " userAvatarUrl");
        com.zensatix.smart.utils.PreferenceHelper.removeValue(
                context, "is_login");
        com.zensatix.smart.utils.PreferenceHelper.removeValue(
                context, "provider_type");
        com.zensatix.smart.utils.PreferenceHelper.removeValue(
                context, "device_name");

        // Resources are released last, after the session keys are gone.
        releaseSessionResources();
    }
}

/*
 * Hosts the app's five main tabs in a ViewPager kept in step with a bottom RadioGroup, and sets up
 * app-wide state on start. onPreCreate builds the pages and may jump to the shop. init copies the
 * account's body profile (or resource defaults) and the data-access objects into the BleManager
 * singleton, registers phone and Bluetooth receivers that onDestroy unregisters, and then either
 * requests notification permission or runs a firmware upgrade check. The page index links
 * everything: the radio listener, onPageSelected, switchToShopTab and the back handling all assume
 * the shop is page 2.
 */
package com.zensatix.smart.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.watch.listener.FragmentAdapter;
import app.compat.CanvasHelper;
import app.compat.GattPhyHelper;
import com.tencent.bugly.Bugly;
import app.databinding.ShopWebBinding;
import app.device.BleManager;
import androidx.core.content.ContextCompat;
import receivers.BluetoothStateReceiver;
import receivers.PhoneStateReceiver;
import permission.PermissionRequestBuilder;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.AdvertiseInfo;
import com.zensatix.smart.bean.watch.ContactBean;
import com.zensatix.smart.bean.watch.CustomWatchFaceInfo;
import com.zensatix.smart.bean.watch.HrBestInfo;
import com.zensatix.smart.bean.watch.HrDetailInfo;
import com.zensatix.smart.bean.watch.OxDetailDbInfo;
import com.zensatix.smart.bean.watch.SleepDBDetailInfo;
import com.zensatix.smart.bean.watch.SleepDBTotalInfo;
import com.zensatix.smart.bean.watch.SosContactBean;
import com.zensatix.smart.bean.watch.SportDetailInfo;
import com.zensatix.smart.bean.watch.StepHourInfo;
import com.zensatix.smart.bean.watch.StepPreviewAllInfo;
import com.zensatix.smart.bean.watch.StepPreviewInfo;
import com.zensatix.smart.bean.watch.StepRunWalkInfo;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.bean.watch.WatchFaceInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.BluetoothCallContactDao;
import com.zensatix.smart.db.watch.CustomWatchFaceDao;
import com.zensatix.smart.db.watch.HrBestlDao;
import com.zensatix.smart.db.watch.HrDetailDao;
import com.zensatix.smart.db.watch.OxDetailDao;
import com.zensatix.smart.db.watch.SleepDetailDao;
import com.zensatix.smart.db.watch.SleepTotalDao;
import com.zensatix.smart.db.watch.SosContactDao;
import com.zensatix.smart.db.watch.SportDetailDao;
import com.zensatix.smart.db.watch.StepHourDao;
import com.zensatix.smart.db.watch.StepPreviewAllDao;
import com.zensatix.smart.db.watch.StepPreviewDao;
import com.zensatix.smart.db.watch.StepRunWalkDao;
import com.zensatix.smart.db.watch.UserDao;
import com.zensatix.smart.db.watch.WatchFaceDao;
import com.zensatix.smart.ui.fragment.FindTabFragment;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.ui.fragment.MyFragment;
import com.zensatix.smart.ui.fragment.ShopFragment;
import com.zensatix.smart.ui.fragment.SleepFragment;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.PermissionSimpleHandler;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.StatusBarUtils;
import com.zensatix.smart.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.rg_menu)
    RadioGroup rgMenu;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.rb_find)
    RadioButton rb_find;
    @BindView(R.id.rb_sleep)
    RadioButton rb_sleep;
    @BindView(R.id.rb_shop)
    RadioButton rb_shop;


    /**
     * Page order here fixes the indices used everywhere else: 0 MyDeviceFragment, 1 SleepFragment,
     * 2 ShopFragment, 3 FindTabFragment, 4 MyFragment.
     */
    public final ArrayList fragments = new ArrayList();

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    public long lastBackPressTime = 0;
    /**
     * Index of the selected page, updated only by onPageSelected; it starts at 0, matching the
     * pager's first page.
     */
    public int currentPage = 0;
    public static final int INITIAL_STATE = 0;
    public PhoneStateReceiver phoneStateReceiver;
    public BluetoothStateReceiver bluetoothReceiver;
    /**
     * Kept so back handling and onPageSelected can reach the shop page's web view and reload it
     * directly.
     */
    public ShopFragment shopFragment;
    /**
     * Read from the launching intent's "parcelable_data" extra; it is null when none was passed.
     */
    public AdvertiseInfo advertiseInfo;

    /**
     * Jumps straight to page 2, the ShopFragment, without animation; the activity's pager must
     * already be bound.
     */
    public static void switchToShopTab(MainActivity activity) {
        activity.vpContent.setCurrentItem(2, false);
    }

    @Override
    public final void onPreCreate() {
        // vpContent must already be bound when this runs, since the adapter is attached to it
        // here.
        MyDeviceFragment fragment1 = new MyDeviceFragment();
        SleepFragment fragment3 = new SleepFragment();
        FindTabFragment fragment4 = new FindTabFragment();
        shopFragment = new ShopFragment();
        MyFragment fragment5 = new MyFragment();
        fragments.add(fragment1);
        fragments.add(fragment3);
        fragments.add(shopFragment);
        fragments.add(fragment4);
        fragments.add(fragment5);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentAdapter fragmentAdapter = new FragmentAdapter(fragmentManager, fragments);
        vpContent.setAdapter(fragmentAdapter);
        // A limit of size minus one (4 for five pages) keeps every page alive while off screen, so
        // switching tabs doesn't rebuild fragments or lose their state.
        vpContent.setOffscreenPageLimit(fragments.size() - 1);
        StatusBarUtils.setStatusBarColor(MainActivity.this, 0);
        advertiseInfo = getIntent().getParcelableExtra("parcelable_data");
        // With an advertisement of jumpType 6, the shop tab is selected and a WebviewActivity
        // opens on top with the item id. The tab switch is posted so it runs after the current
        // setup pass rather than inside it.
        if (advertiseInfo != null && advertiseInfo.jumpType == 6) {
            vpContent.post(() -> vpContent.setCurrentItem(2, false));
            Intent intent = new Intent(MainActivity.this, WebviewActivity.class);
            intent.putExtra("AD_ARTICLE_INFO_ID", advertiseInfo.shopIdOrGoodsId);
            startActivity(intent);
        }
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final void onPreSetup() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public final void init() {
        // Resets the stored restart counter to 0 each time this screen is initialised.
        PreferenceHelper.putValue(this, "restart_app_num", 0);
        // One-time crash report and upgrade (Bugly) setup; the app id comes from the manifest's
        // BUGLY_APPID meta-data
        Bugly.init(getApplicationContext(), null, false);
        // Load the user profile (or defaults) and the DAOs into the BLE manager
        BleManager bleManager = BleManager.getInstance();
        BaseDaoFactory daoFactory = BaseDaoFactory.INSTANCE;
        // The profile is looked up by the current account id; a null result means there is no
        // saved profile, and every value then comes from the resource defaults below.
        UserInfo userInfo = ((UserDao) daoFactory.getUserDao()).getUserById(AccountSession.getAccountId());
        if (userInfo != null) {
            bleManager.bodyHeight = userInfo.getHeight();
            // A stored 0 counts as unset, so height, weight and age each fall back to their own
            // resource default independently.
            if (bleManager.bodyHeight == 0) {
                bleManager.bodyHeight = bleManager.context.getResources().getInteger(R.integer.default_height);
            }
            // Weight is kept in tenths: 65.5 becomes 655, and 65.55 gives 655.5, which the cast
            // truncates to 655. The default_weight resource used in the fallbacks is taken as is,
            // not scaled.
            bleManager.bodyWeight = (int) (userInfo.getWeight() * 10.0F);
            if (bleManager.bodyWeight == 0) {
                bleManager.bodyWeight = bleManager.context.getResources().getInteger(R.integer.default_weight);
            }
            bleManager.bodyAge = userInfo.getAge();
            if (bleManager.bodyAge == 0) {
                bleManager.bodyAge = bleManager.context.getResources().getInteger(R.integer.default_age);
            }
            // Gender 0 maps to male and any other value sets isMale false. The step goal is copied
            // with no zero fallback, unlike the three values above.
            bleManager.isMale = userInfo.getGender() == 0;
            bleManager.stepTarget = userInfo.getGoalStep();
        } else {
            bleManager.bodyHeight = bleManager.context.getResources().getInteger(R.integer.default_height);
            bleManager.bodyWeight = bleManager.context.getResources().getInteger(R.integer.default_weight);
            bleManager.bodyAge = bleManager.context.getResources().getInteger(R.integer.default_age);
            bleManager.isMale = bleManager.context.getResources().getBoolean(R.bool.default_is_male);
            bleManager.stepTarget = bleManager.context.getResources().getInteger(R.integer.default_goal_step);
        }
        // Each getDao call pairs a DAO class with the bean class it persists, and the result is
        // stored on the BleManager singleton for its own use.
        bleManager.stepPreviewDao = daoFactory.getDao(StepPreviewDao.class, StepPreviewInfo.class);
        bleManager.stepPreviewAllDao = daoFactory.getDao(StepPreviewAllDao.class, StepPreviewAllInfo.class);
        bleManager.stepHourDao = daoFactory.getDao(StepHourDao.class, StepHourInfo.class);
        bleManager.stepRunWalkDao = daoFactory.getDao(StepRunWalkDao.class, StepRunWalkInfo.class);
        bleManager.hrDetailDao = daoFactory.getDao(HrDetailDao.class, HrDetailInfo.class);
        bleManager.hrBestlDao = daoFactory.getDao(HrBestlDao.class, HrBestInfo.class);
        bleManager.oxDetailDao = daoFactory.getDao(OxDetailDao.class, OxDetailDbInfo.class);
        bleManager.sleepTotalDao = daoFactory.getDao(SleepTotalDao.class, SleepDBTotalInfo.class);
        bleManager.sleepDetailDao = daoFactory.getDao(SleepDetailDao.class, SleepDBDetailInfo.class);
        bleManager.sportDetailDao = daoFactory.getDao(SportDetailDao.class, SportDetailInfo.class);
        bleManager.btCallContactDao = daoFactory.getDao(BluetoothCallContactDao.class, ContactBean.class);
        bleManager.sosContactDao = daoFactory.getDao(SosContactDao.class, SosContactBean.class);
        WatchFaceDao watchFaceDao = daoFactory.getDao(WatchFaceDao.class, WatchFaceInfo.class);
        CustomWatchFaceDao customWatchFaceDao = daoFactory.getDao(CustomWatchFaceDao.class, CustomWatchFaceInfo.class);
        // This runs only with a live device connection. It sends the language saved under
        // watch_locale_language, or the phone's default locale language when the saved value is
        // empty. For example, an unset preference on a French-locale phone sends "fr".
        if (BleManager.getInstance().isConnected()) {
            String savedLanguage = (String) PreferenceHelper.getValue(AppApplication.instance, "watch_locale_language", "");
            String language = "".equals(savedLanguage) ? Locale.getDefault().getLanguage() : savedLanguage;
            BleManager.getInstance().setDeviceLanguage(language);
        }
        phoneStateReceiver = new PhoneStateReceiver();
        IntentFilter phoneStateIntentFilter = new IntentFilter();
        phoneStateIntentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // On Android 13 and later, registration goes through a helper; on older versions,
        // registerReceiver is called directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CanvasHelper.registerStateReceiver(activity, phoneStateReceiver, phoneStateIntentFilter);
        } else {
            activity.registerReceiver(phoneStateReceiver, phoneStateIntentFilter);
        }
        bluetoothReceiver = new BluetoothStateReceiver();
        IntentFilter bluetoothIntentFilter = new IntentFilter();
        // Listens for device discovery, bond state changes and headset connection changes.
        bluetoothIntentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        bluetoothIntentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        bluetoothIntentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            GattPhyHelper.registerAppReceiver(activity, bluetoothReceiver, bluetoothIntentFilter);
        } else {
            activity.registerReceiver(bluetoothReceiver, bluetoothIntentFilter);
        }
        showShop();
        // While the REQUEST_POST_NOTIFICATIONS flag is still false on Android 13+ and the
        // permission isn't granted, a request goes out with NotificationPermissionCallback. Below
        // Android 13, or once the flag is true, the firmware upgrade check runs right away. On
        // Android 13+ with the permission already granted, neither happens here.
        if (!(Boolean) PreferenceHelper.getValue(this, "REQUEST_POST_NOTIFICATIONS", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    NotificationPermissionCallback callback = new NotificationPermissionCallback(this);
                    new PermissionRequestBuilder(this)
                            .permissions(new String[]{Manifest.permission.POST_NOTIFICATIONS})
                            .request(new PermissionSimpleHandler(callback));
                }
            } else
                FirmwareUpgradeManager.checkUpgrade(this, false);
        } else
            FirmwareUpgradeManager.checkUpgrade(this, false);
    }


    /**
     * Makes the sleep, find and shop buttons visible; onKeyDown checks rb_shop's visibility before
     * routing back presses to the shop page.
     */
    private void showShop() {
        rb_sleep.setVisibility(View.VISIBLE);
        rb_find.setVisibility(View.VISIBLE);
        rb_shop.setVisibility(View.VISIBLE);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Create and destroy a WebView before the base setup runs
        new WebView(this).destroy();
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void onPostCreate() {
        // Tab taps drive the pager without animation: rb_headset to 0, rb_sleep to 1, rb_shop to
        // 2, rb_find to 3 and rb_my to 4, each also setting a status bar color. Any reordering of
        // the fragments list must be mirrored here and in onPageSelected.
        rgMenu.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_headset:
                    vpContent.setCurrentItem(0, false);
                    StatusBarUtils.setStatusBarColor(MainActivity.this, 0);
                    break;
                case R.id.rb_find:
                    vpContent.setCurrentItem(3, false);
                    StatusBarUtils.setStatusBarColor(MainActivity.this, 0);
                    break;
                case R.id.rb_shop:
                    vpContent.setCurrentItem(2, false);
                    StatusBarUtils.setStatusBarColor(MainActivity.this, Color.WHITE);
                    break;
                case R.id.rb_sleep:
                    vpContent.setCurrentItem(1, false);
                    StatusBarUtils.setStatusBarColor(MainActivity.this, 0);
                    break;
                case R.id.rb_my:
                    vpContent.setCurrentItem(4, false);
                    StatusBarUtils.setStatusBarColor(MainActivity.this, Color.WHITE);
                    break;
            }
        });
        // Removing before adding keeps a single registration even if this runs more than once.
        vpContent.removeOnPageChangeListener(this);
        vpContent.addOnPageChangeListener(this);
    }

    @Override
    public final void onDestroy() {
        // Both receivers must have been registered in init, or unregisterReceiver throws before
        // super.onDestroy is reached.
        vpContent.removeOnPageChangeListener(this);
        unregisterReceiver(phoneStateReceiver);
        unregisterReceiver(bluetoothReceiver);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the shop tab, back navigates inside its web page first
        if (rb_shop.getVisibility() == View.VISIBLE && currentPage == 2 && shopFragment != null) {
            // Back can navigate the web view only while the binding exists; without it, the press
            // falls through to the exit logic below.
            ViewDataBinding binding = shopFragment.binding;
            if (binding != null && keyCode == KeyEvent.KEYCODE_BACK && ((ShopWebBinding) binding).webView.canGoBack()) {
                ((ShopWebBinding) shopFragment.binding).webView.goBack();
                return true;
            }
        }
        // Ignoring repeats makes a held key count as one press. A press at 10,000 ms shows the
        // hint; one at 11,500 (1,500 later) goes to the home screen without finishing; one at
        // 12,500 (2,500 later) shows the hint again and restarts the 2000 ms window. Both branches
        // consume the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showToast(getString(R.string.back_home_hint));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
    }

    /**
     * Mirrors a swipe back onto the radio group. Checking a new button fires the tab listener,
     * which asks for the page already shown and sets its own color first; this method's color call
     * runs afterwards and is the one that stays.
     */
    @Override
    public final void onPageSelected(int position) {
        currentPage = position;
        switch (position) {
            case 0:
                rgMenu.check(R.id.rb_headset);
                StatusBarUtils.setStatusBarColor(MainActivity.this, 0);
                break;
            case 1:
                rgMenu.check(R.id.rb_sleep);
                StatusBarUtils.setStatusBarColor(MainActivity.this, 0);
                break;
            case 2:
                rgMenu.check(R.id.rb_shop);
                StatusBarUtils.setStatusBarColor(MainActivity.this, Color.WHITE);
                // Each arrival on the shop page calls reloadIfOnline on it.
                if (shopFragment != null) {
                    shopFragment.reloadIfOnline();
                }
                break;
            case 3:
                rgMenu.check(R.id.rb_find);
                StatusBarUtils.setStatusBarColor(MainActivity.this, Color.WHITE);
                break;
            case 4:
                rgMenu.check(R.id.rb_my);
                StatusBarUtils.setStatusBarColor(MainActivity.this, Color.WHITE);
                break;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Each return from the stopped state broadcasts load_new_message to whatever receivers listen
     * for it.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        sendBroadcast(new Intent("load_new_message"));
    }
}

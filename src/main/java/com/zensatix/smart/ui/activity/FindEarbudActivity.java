/*
 * Screen that finds the connected earbud by BLE scanning and shows a rough proximity ring for it.
 * onPreCreate builds a name suffix from the connected device's address and subscribes to
 * connection changes. It also starts a looping hint text and a five-minute not-found timer, spins
 * the scan image, and works through permission checks that end in checkBluetoothAndScan.
 * Advertisements reach WeakLeScanCallback, which matches names against the suffix and swaps the
 * location image at most every two seconds. Connection events start or stop the scan, and
 * onDestroy undoes the subscription, scan, hint loop and timer in turn.
 */
package com.zensatix.smart.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionState;
import app.callback.ConnectionListener;
import app.gaia2.GaiaClientService;
import app.ime.MultiCallback;
import app.log.StorageManager;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.view.DragView;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.ToastUtils;

import command.CommandSender;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

public class FindEarbudActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bt_exit)
    Button btExit;
    @BindView(R.id.dv_drag)
    DragView dvDrag;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_base)
    ImageView ivBase;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_people)
    ImageView ivPeople;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Null on hardware without Bluetooth; checkBluetoothAndScan tests for that before any scan
     * starts.
     */
    public final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Subscribed in onPreCreate and removed in onDestroy. It reacts only to CONNECTED and
     * DISCONNECTED and ignores other states and errors.
     */
    public final ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void onConnectionState(ConnectionState state) {
            FindEarbudActivity activity;
            if (state == ConnectionState.CONNECTED) {
                activity = FindEarbudActivity.this;
                // A reconnect shows the drag view again and restarts the scan that a disconnect
                // stopped.
                activity.dvDrag.setVisibility(View.VISIBLE);
                activity.startScan();
            } else if (state == ConnectionState.DISCONNECTED) {
                ToastUtils.showToastById(R.string.device_disconnect_hint);
                activity = FindEarbudActivity.this;
                activity.dvDrag.setVisibility(View.GONE);
                activity.ivLocation.setVisibility(View.GONE);
                // From API 31 stopLeScan needs BLUETOOTH_SCAN, so the stop is only called when
                // that permission is granted; a checkSelfPermission result of 0 is
                // PERMISSION_GRANTED.
                if (Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_SCAN") == 0) {
                    activity.bluetoothAdapter.stopLeScan(activity.leScanCallback);
                }
            }

        }

        @Override
        public void onError(ConnectionError error) {
        }
    };
    public CommandSender commandSender;
    /**
     * Name fragment that a scan result must contain before its signal is shown; onPreCreate builds
     * it from the connected device's address.
     */
    public String addressSuffix = "";
    /**
     * Index of the next hint. It grows by one on each HintRotator tick and is reduced modulo the
     * hint count when read.
     */
    public int hintIndex;
    public FindEarbudActivity.HintRotator hintRotator;
    /**
     * Time of the last proximity image update, used to allow at most one update per 2000 ms.
     */
    public long lastUpdateTime;
    /**
     * Created in onPreCreate before any scan or connection event can use it. The same instance
     * must go to both startLeScan and stopLeScan for the stop to match.
     */
    public FindEarbudActivity.WeakLeScanCallback leScanCallback;
    /**
     * 300000 ms, i.e. five minutes before NotFoundTask replaces the hint.
     */
    public final int notFoundDelayMs = 300000;
    public final FindEarbudActivity.NotFoundTask notFoundTask = new FindEarbudActivity.NotFoundTask();
    public long scanStartTime;
    public String[] hintTexts;

    /**
     * Three outcomes. With no adapter, a fixed toast is shown. A disabled adapter launches the
     * system enable dialog with request code 1, which onActivityResult handles. An enabled adapter
     * scans at once. On API 31 and above the dialog needs BLUETOOTH_CONNECT, and without it
     * nothing further happens.
     */
    public final void checkBluetoothAndScan() {
        BluetoothAdapter bluetoothAdapter = this.bluetoothAdapter;
        boolean isLeEnabled = bluetoothAdapter != null;
        if (isLeEnabled) {
            if (!bluetoothAdapter.isEnabled()) {
                boolean sdkAbove = Build.VERSION.SDK_INT >= 31;
                if (!sdkAbove || ContextCompat.checkSelfPermission(this.activity,
                        "android.permission.BLUETOOTH_CONNECT") == 0) {
                    this.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 1);
                }

            } else {
                this.startScan();
            }
        } else {
            ToastUtils.showToast("\u8BE5\u8BBE\u5907\u4E0D\u652F\u6301\u84DD\u7259");
        }
    }

    /**
     * Asks for BLUETOOTH_SCAN and BLUETOOTH_CONNECT. On grant it goes back into
     * checkBluetoothAndScan; on denial the hint loop keeps running but no scan starts.
     */
    public final void requestScanPermissions() {
        PermissionUtils.showClassicPermissionDialogRetry(this,
                getString(R.string.fine_location_tip),
                getString(R.string.nearby_devices_permissions),
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onDenied() {
                    }

                    @Override
                    public void onGranted() {
                        String[] blePermissions = FindEarbudActivity.BLE_PERMISSIONS;
                        FindEarbudActivity.this.checkBluetoothAndScan();
                    }
                },
                java.lang.Boolean.TRUE,
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT");
    }

    public static final String[] BLE_PERMISSIONS = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT"};

    public static final String[] LOCATION_PERMISSIONS = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_find_earbud;
    }

    @Override
    public final void onPreCreate() {
        this.tvTitle.setText(this.getString(R.string.earbud_find));
        // Created first so the connection listener and startScan never see a null callback.
        this.leScanCallback = new FindEarbudActivity.WeakLeScanCallback(this);
        GaiaClientService.getPrimaryPublicationManager().subscribe(this.connectionListener);
        BluetoothDevice device = AppApplication.appInstance.bluetoothDevice;
        if (device != null) {
            String[] addressParts = device.getAddress().split(":");

            // Parts 0 to 2 are skipped, so an address AA:BB:CC:DD:EE:FF yields DDEEFF. With no
            // connected device the loop never runs and the suffix keeps its initial value.
            for (int index = 0; index < addressParts.length; ++index) {
                if (index > 2) {
                    this.addressSuffix = this.addressSuffix + addressParts[index];
                }
            }
        }

        this.commandSender = GaiaClientService.getQtilBridge().getCommandSender();
        // Loaded before the rotator is posted because its first run reads this array. The array
        // must be non-empty, or the modulo in HintRotator divides by zero.
        this.hintTexts = this.getResources().getStringArray(R.array.find_earbud_hint);
        FindEarbudActivity.HintRotator rotator = new FindEarbudActivity.HintRotator();
        this.hintRotator = rotator;
        // The rotator is its own Handler, so it posts itself to its own looper and then reposts
        // every two seconds.
        rotator.post(this.hintRotator);
        // The timer runs whatever the scan state is and is cancelled only in onDestroy.
        AppApplication.appInstance.runDelayed(this.notFoundTask, (long) this.notFoundDelayMs);

        // Rotates from 360 to 0 degrees about the view's centre (pivot type 1 is relative to self,
        // 0.5 of width and height), so it turns counter-clockwise once per 2000 ms. A repeat count
        // of -1 with mode 1 repeats without end, restarting each cycle.
        Animation animation = new RotateAnimation(360.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(2000L);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(1);
        animation.setFillAfter(true);
        animation.setStartOffset(10L);
        this.ivScan.setAnimation(animation);
        PermissionUtils.registerPermissionLauncher(this, new FindEarbudLocationPermission(this));
        // Fine location is checked first, then, on API 31 and above, both nearby-device
        // permissions. When all are granted the path reaches checkBluetoothAndScan; otherwise a
        // dialog asks for the missing ones.
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            boolean sdkAbove = Build.VERSION.SDK_INT >= 31;
            int scanState;
            int connectState;
            if (sdkAbove) {
                scanState = ContextCompat.checkSelfPermission(this.activity, "android.permission.BLUETOOTH_SCAN");
                connectState = ContextCompat.checkSelfPermission(this.activity, "android.permission.BLUETOOTH_CONNECT");
                if (scanState == 0 && connectState == 0) {
                    this.checkBluetoothAndScan();
                } else {
                    this.requestScanPermissions();
                }
            } else {
                this.checkBluetoothAndScan();
            }

        } else {
            PermissionUtils.showClassicPermissionDialogRetry(this, this.getString(R.string.fine_location_tip), this.getString(R.string.fine_location_permissions), new FindEarbudPermissionCallback(this), Boolean.TRUE, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        }
    }

    @Override
    public final void onPostCreate() {
        this.ivBack.setOnClickListener(this);
        this.ivHelp.setOnClickListener(this);
        this.btExit.setOnClickListener(this);
        this.dvDrag.setOnDragViewClickListener(new MultiCallback(5, this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the enable-Bluetooth request from checkBluetoothAndScan. The adapter
        // state is read directly, so the result code does not matter.
        if (requestCode == 1) {
            if (this.bluetoothAdapter.isEnabled()) {
                this.startScan();
            }

        }
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public void onClick(View view) {
        // While StorageManager.isRapidCallDefault() returns true, every click on this screen is
        // ignored.
        if (!StorageManager.isRapidCallDefault()) {
            int id = view.getId();
            if (id != R.id.bt_exit && id != R.id.iv_back) {
                if (id == R.id.iv_help) {
                    Intent intent = new Intent(this.activity, FindEarbudHelpActivity.class);
                    // The extra tells the help screen it was opened from here, so its confirm
                    // button only closes it instead of starting another finder screen.
                    intent.putExtra("is_know_find_earbud", true);
                    this.startActivity(intent);
                }
            } else {
                this.finish();
            }

        }
    }

    @Override
    public final void onDestroy() {
        FindEarbudActivity.HintRotator rotator = this.hintRotator;
        // HintRotator is both the Handler and the Runnable, so this drops its pending repost and
        // ends the hint loop.
        rotator.removeCallbacks(rotator);
        GaiaClientService.getPrimaryPublicationManager().unsubscribe(this.connectionListener);
        if (this.bluetoothAdapter != null
                && (Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") == 0)) {
            this.bluetoothAdapter.stopLeScan(this.leScanCallback);
        }

        // Cancelled here so the five-minute task cannot write to tvHint after the activity is
        // gone.
        AppApplication.appInstance.cancelRunnable(this.notFoundTask);
        super.onDestroy();
    }

    /**
     * Does nothing on API 31 and above when BLUETOOTH_SCAN is missing, so callers need not check
     * that permission.
     */
    public final void startScan() {
        if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") != 0) {
            return;
        }
        this.bluetoothAdapter.startLeScan(this.leScanCallback);
    }

    /**
     * Static and holding only a weak reference, so the adapter's hold on this callback does not
     * keep a finished activity reachable. Once the activity is collected, results are dropped.
     */
    public static final class WeakLeScanCallback implements BluetoothAdapter.LeScanCallback {
        public final WeakReference<FindEarbudActivity> activityRef;

        public WeakLeScanCallback(FindEarbudActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
            FindEarbudActivity activity = this.activityRef.get();
            if (activity != null) {
                // From API 31, reading the device name needs BLUETOOTH_CONNECT, so results are
                // dropped without it.
                if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") != 0) {
                    return;
                }
                String deviceName = bluetoothDevice.getName();
                if (!TextUtils.isEmpty(deviceName)) {
                    // Two filters: the advertised name must contain addressSuffix, and at least
                    // 2000 ms must have passed since the last update. Other results are skipped
                    // without touching lastUpdateTime.
                    if (deviceName.contains(activity.addressSuffix) && System.currentTimeMillis() - activity.lastUpdateTime > (long) 2000) {
                        // Rough distance estimate from the signal strength
                        int distance = (int) Math.round(Math.pow(10.0D, (double) (Math.abs(rssi) - 59) / (double) 20));
                        // Worked values: rssi -59 gives 10^0 = 1, so img_circle_8. rssi -75 gives
                        // 10^0.8 ≈ 6.31, rounded to 6, so img_circle_3. rssi -100 gives about 112,
                        // so img_circle_1. rssi -40 gives 10^-0.95 ≈ 0.11, rounded to 0, which
                        // hides the image.
                        if (distance <= 0) {
                            activity.ivLocation.setVisibility(View.GONE);
                        } else if (distance < 8) {
                            ImageView locationView;
                            boolean imageSet;
                            // Distances 1 to 7 map to img_circle_8 down to img_circle_2, one step
                            // per unit; 8 and above use img_circle_1.
                            if (distance != 1) {
                                if (distance != 2) {
                                    if (distance != 3) {
                                        if (distance != 4) {
                                            if (distance != 5) {
                                                if (distance != 6) {
                                                    if (distance != 7) {
                                                        imageSet = false;
                                                    } else {
                                                        locationView = activity.ivLocation;
                                                        locationView.setImageResource(R.mipmap.img_circle_2);
                                                        imageSet = true;
                                                    }
                                                } else {
                                                    locationView = activity.ivLocation;
                                                    locationView.setImageResource(R.mipmap.img_circle_3);
                                                    imageSet = true;
                                                }
                                            } else {
                                                locationView = activity.ivLocation;
                                                locationView.setImageResource(R.mipmap.img_circle_4);
                                                imageSet = true;
                                            }
                                        } else {
                                            locationView = activity.ivLocation;
                                            locationView.setImageResource(R.mipmap.img_circle_5);
                                            imageSet = true;
                                        }
                                    } else {
                                        locationView = activity.ivLocation;
                                        locationView.setImageResource(R.mipmap.img_circle_6);
                                        imageSet = true;
                                    }
                                } else {
                                    locationView = activity.ivLocation;
                                    locationView.setImageResource(R.mipmap.img_circle_7);
                                    imageSet = true;
                                }
                            } else {
                                locationView = activity.ivLocation;
                                locationView.setImageResource(R.mipmap.img_circle_8);
                                imageSet = true;
                            }

                            if (imageSet) {
                                activity.ivLocation.setVisibility(View.VISIBLE);
                            }
                        } else {
                            activity.ivLocation.setVisibility(View.VISIBLE);
                            activity.ivLocation.setImageResource(R.mipmap.img_circle_1);
                        }

                        // Stamped only after a matching result is handled, so results from other
                        // devices never delay the next update.
                        activity.lastUpdateTime = System.currentTimeMillis();
                    }

                    return;
                }
            }

        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates it. Each run shows the next hint and reposts itself after 2000 ms; with three hints,
     * index 4 shows hints[1].
     */
    public final class HintRotator extends Handler implements Runnable {
        public static final int INITIAL_INDEX = 0;

        @Override
        public void run() {
            FindEarbudActivity activity = FindEarbudActivity.this;
            TextView hintView = activity.tvHint;
            String[] hints = activity.hintTexts;
            hintView.setText(hints[activity.hintIndex % hints.length]);
            ++activity.hintIndex;
            this.postDelayed(this, 2000);
        }
    }

    /**
     * Ends the hint loop and leaves the not-found message in place. Scanning and image updates
     * carry on.
     */
    public final class NotFoundTask implements Runnable {
        @Override
        public void run() {
            FindEarbudActivity activity = FindEarbudActivity.this;
            activity.hintRotator.removeCallbacks(activity.hintRotator);
            TextView hintView = activity.tvHint;
            hintView.setText(activity.getString(R.string.not_find_earbud_hint));
        }
    }
}

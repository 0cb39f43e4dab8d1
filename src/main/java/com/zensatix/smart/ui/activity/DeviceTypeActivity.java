/*
 * Shows three device-type pages in a ViewPager whose page and RadioGroup tab are kept in step both
 * ways, and runs an optional Bluetooth scan for a watch. Two flags decide when the screen closes.
 * connectedReceiver sets connected on the "device_type_connected_success" broadcast and finishes
 * at once while finishOnConnected is true. startScan clears that flag when it opens a connection
 * screen, which defers the close to onResume; onResume finishes if connected is set and then
 * restores the flag. The receiver registered in setupViews is unregistered in onDestroy.
 */
package com.zensatix.smart.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.fragment.HeadsetTypeFragment;
import com.zensatix.smart.ui.fragment.SoundTypeFragment;
import com.zensatix.smart.ui.fragment.WatchTypeFragment;
import com.zensatix.smart.utils.PermissionUtils;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.scan.UteScanCallback;
import com.yc.utesdk.scan.UteScanDevice;

import java.util.List;

/**
 * Add-device picker: watches, speakers and headsets on three pages, switched by the tabs. A tap on
 * a model opens its connection screen; the scan icon (watch page) looks for any nearby watch.
 * Once a device is connected this screen closes: at once, or when the user comes back if the
 * connection screen is still open (finishOnConnected false).
 */
public class DeviceTypeActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    public ImageView ivScan;
    public ViewPager vpContent;
    public RadioGroup rgType;
    /**
     * This field is public and writable from outside. onResume sets it back to true on every
     * resume, so a false value lasts only until this screen is shown again.
     */
    public boolean finishOnConnected = true;
    /**
     * Set by the receiver and never cleared, so every later onResume finishes the screen.
     */
    private boolean connected;

    /**
     * With no handler given, the receiver runs on the main thread. While finishOnConnected is
     * false it only records the connection.
     */
    private final BroadcastReceiver connectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            connected = true;
            if (finishOnConnected) {
                finish();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_type;
    }

    @Override
    public void setupViews() {
        ivScan = findViewById(R.id.iv_scan);
        vpContent = findViewById(R.id.vp_content);
        rgType = findViewById(R.id.rg_type);
        // The three fragments are created once and kept in this array, and getItem hands out the
        // same instances. Their order must match the tab ids in onPageSelected.
        Fragment[] pages = {new WatchTypeFragment(), new SoundTypeFragment(), new HeadsetTypeFragment()};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; the others
        // stay merely started.
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // A limit of pages.length - 1, which is 2, keeps all three pages alive, so switching tabs
        // never recreates a page.
        vpContent.setOffscreenPageLimit(pages.length - 1);
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Index i of this array is the tab for page i. A swipe checks the matching tab,
                // and the call is skipped when that tab is already checked.
                int[] tabs = {R.id.rb_watch, R.id.rb_sound, R.id.rb_headset};
                if (rgType.getCheckedRadioButtonId() != tabs[position]) {
                    rgType.check(tabs[position]);
                }
            }
        });
        rgType.setOnCheckedChangeListener(new TabCheckListener(0, this));
        ivScan.setOnClickListener(this);
        // The action string must match the one broadcast when a connection succeeds.
        IntentFilter filter = new IntentFilter("device_type_connected_success");
        // From Android 13 the receiver is registered as not exported, so only broadcasts from
        // inside the app reach it; older versions take no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(connectedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(connectedReceiver, filter);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_scan) {
            // Android 12 and later need the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT
            // permissions before scanning. Earlier versions go straight to the callback's
            // onGranted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionUtils.showClassicPermissionDialogRetry(this, getString(R.string.fine_location_tip),
                        getString(R.string.nearby_devices_permissions), new DeviceTypePermissionCallback(this), true,
                        "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
            } else {
                new DeviceTypePermissionCallback(this).onGranted();
            }
        }
    }

    /**
     * Scans for a nearby watch and opens the watch connection screen for the first one found
     * (jump_type 2 with its address as "is_connect"), which connects that watch.
     */
    public void startScan() {
        UteBleClient bleClient = UteBleClient.getUteBleClient();
        // Any scan still running is cancelled first, so only one callback set is active.
        bleClient.cancelScan();
        bleClient.scanDevice(new UteScanCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onScanning(UteScanDevice scanDevice) {
                // getName needs BLUETOOTH_CONNECT on Android 12 and later, which the lint
                // suppression covers. Devices without a name are skipped.
                String name = scanDevice.getDevice().getName();
                // Only names that contain one of the listed model codes match. Results that arrive
                // after the activity started finishing are ignored.
                if (name == null || !name.matches(".*(FD182|E02|CW01|E03|SW01|SW02|A230).*") || isFinishing()) {
                    return;
                }
                // Cancelling on the first match means only one connection screen opens, even if
                // more watches answer.
                bleClient.cancelScan();
                Intent intent = new Intent(activity, WatchConnectionActivity.class);
                intent.putExtra("jump_type", 2);
                intent.putExtra("is_connect", scanDevice.getDevice().getAddress());
                startActivity(intent);
                // The flag is cleared after the connection screen opens, so a connection made
                // there does not finish this screen underneath it; onResume does the finish
                // instead.
                finishOnConnected = false;
            }

            @Override
            public void onScanComplete(List<UteScanDevice> results) {
            }
        }, 8000);
    }

    /** Asks for location first (needed to scan), then scans. */
    public void requestLocationThenScan() {
        // Asks for coarse and fine location. A denial does nothing, and no scan starts.
        PermissionUtils.showClassicPermissionDialogRetry(this, getString(R.string.fine_location_tip),
                getString(R.string.fine_location_permissions), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startScan();
                    }

                    @Override
                    public void onDenied() {
                    }
                }, true, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: the scan opens WatchConnectionActivity and clears the flag, the broadcast sets
        // connected without finishing, the user comes back, and this check closes the screen. The
        // flag is restored afterwards, so a later broadcast while the screen is visible finishes
        // it at once.
        if (connected) {
            finish();
        }
        finishOnConnected = true;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in setupViews. Unregistering a receiver that was never
        // registered throws, so setupViews must have run.
        unregisterReceiver(connectedReceiver);
        super.onDestroy();
    }
}

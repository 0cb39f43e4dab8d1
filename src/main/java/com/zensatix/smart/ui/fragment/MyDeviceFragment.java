/*
 * Shows the user's saved devices in a two-column grid, first from the local database and then from
 * the server list the presenter returns, which is also written back to the database. Several
 * sources report link changes: the BLE event dispatcher, two GAIA publication managers, a
 * Bluetooth manager listener and a broadcast receiver for adapter and headset changes. Each of
 * them sets the application's shared initialized flag and clears the per-device connected marks on
 * disconnect. Once location permission is granted, a connection screen is chosen by device-type
 * id. The dispatcher, bus, receiver, publication-manager, Bluetooth-manager and notify
 * registrations made at setup are undone in onDestroy.
 */
package com.zensatix.smart.ui.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.core.view.f1_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.QueryDeviceResponse;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.db.MyDeviceBeanDao;
import com.zensatix.smart.mvp.model.MyDeviceModel;
import com.zensatix.smart.mvp.presenter.MyDevicePresenter;
import com.zensatix.smart.ui.activity.DeviceConnectionActivity;
import com.zensatix.smart.ui.activity.DeviceTypeActivity;
import com.zensatix.smart.ui.activity.MultiActionListener;
import com.zensatix.smart.ui.activity.PacketListener;
import com.zensatix.smart.ui.activity.SoundConnectionActivity;
import com.zensatix.smart.ui.activity.UiEventDispatcher;
import com.zensatix.smart.ui.activity.WatchConnectionActivity;
import com.zensatix.smart.ui.adapter.MyDeviceAdapter;
import com.zensatix.smart.utils.BluetoothDeviceUtils;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.base.BaseMvpLoadingFragment;
import app.ble.task.BleDevice;
import app.ble.task.ReadBuffer;
import app.ble.task.WriteQueue;
import app.ble.task.WriteRetryTask;
import app.bluetooth.BluetoothManager2;
import app.callback.ConnectionListener;
import app.compat.GattPhyHelper;
import app.contract.MyDeviceView;
import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.device.BleManager;
import app.event.BleEventDispatcher;
import app.event.DeviceEventListener;
import app.event.EventType;
import app.gaia2.GaiaClientService;
import app.listener.ConnectionStateListener;
import com.zensatix.smart.db.QueryBuilder;
import bus.RxBus;
import app.ui.widget.GridSpacingItemDecoration;

/**
 * Acts as the MVP view for the device list, as the click handler for the add button and as a
 * listener for BLE connect and disconnect events.
 */
public class MyDeviceFragment extends BaseMvpLoadingFragment<MyDevicePresenter, MyDeviceModel> implements View.OnClickListener, MyDeviceView, DeviceEventListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_no_device)
    LinearLayout llNoDevice;
    @BindView(R.id.iv_head)
    ImageView ivHead;

    /**
     * Built in loadData, so it is null until then; the Bluetooth listener checks for that before
     * using it.
     */
    public MyDeviceAdapter adapter;
    /**
     * Shared list behind the adapter. loadData, onDeviceQueried and the Bluetooth listener replace
     * it outright, so after each replacement the adapter has to be handed the new list again.
     */
    public ArrayList<MyDeviceBean> devices;
    public PacketListener notifyListener;
    public BluetoothStateReceiver receiver;
    public static final int DEFAULT_FLAG = 0x0000;
    /**
     * Chooses whether openPrimaryConnection, openSoundConnection or openWatchConnection runs once
     * location permission is granted. A value matching none of the three ids opens nothing.
     */
    public String pendingDeviceType;
    /**
     * Passed as the "device" extra on every connection intent built here.
     */
    public MyDeviceBean selectedDevice;
    /**
     * Selects the target activity and the sound_type or device_type extra in the three open
     * methods.
     */
    public String currentDeviceType;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_my_device;
    }

    @Override
    public final void initViews() {

    }

    /**
     * The order matters. Devices are read from the database and marked before the adapter is built
     * on that list, and the empty view is set from this cached list. The screen therefore has
     * content before presenter.queryDevices answers through onDeviceQueried, which replaces the
     * list.
     */
    @Override
    public final void loadData() {
        // Only connect and disconnect events reach onEvent.
        BleEventDispatcher.getInstance().register(this, new EventType[]{EventType.STATE_CONNECTED, EventType.STATE_DISCONNECTED});
        tvTitle.setText(getString(R.string.my_device));
        AppDatabase instance = AppDatabase.getInstance(activity);
        MyDeviceBeanDao myDeviceBeanDao = instance.myDeviceBeanDao;
        QueryBuilder<MyDeviceBean> queryBuilder = myDeviceBeanDao.queryBuilder();
        devices = (ArrayList<MyDeviceBean>) queryBuilder.build().list();
        markConnectedDevices();

        adapter = new MyDeviceAdapter(devices);
        rvList.addItemDecoration(new GridSpacingItemDecoration(c0_2.dpToPx(activity, 16F)));
        // Two columns per row; the decoration above adds 16dp spacing converted to pixels.
        rvList.setLayoutManager(new GridLayoutManager(activity, 2));
        rvList.setAdapter(adapter);
        updateEmptyView();
        presenter.queryDevices();
    }

    @Override
    public final void onRetry() {

    }

    /**
     * Subscribes to the bus, the adapter and headset broadcasts, both GAIA publication managers
     * and the Bluetooth manager. Every one of these is removed again in onDestroy.
     */
    @Override
    public final void onViewInit() {
        RxBus.getInstance()
                .toObservable(MyDeviceFragment.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new f1_2(10, this));
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter2.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        receiver = new BluetoothStateReceiver();
        // Android 13+ needs the receiver registered through the helper
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            GattPhyHelper.registerDeviceReceiver(activity, receiver, filter2);
        } else {
            activity.registerReceiver(receiver, filter2);
        }
        // The anonymous listener fields hold a reference to this fragment, so they have to be
        // unsubscribed before it goes away.
        GaiaClientService.getSecondaryPublicationManager().subscribe(deviceStateListener);
        GaiaClientService.getPrimaryPublicationManager().subscribe(audioStateListener);
        BluetoothManager2.getInstance().addListener(bluetoothListener);
    }

    @Override
    public final void onViewReady() {
        ivAdd.setOnClickListener(this);
        // The same listener instance must be kept in the field, because onDestroy unregisters it
        // by reference.
        notifyListener = new PacketListener(2, this);
        BleDevice.getInstance(AppApplication.instance).registerNotifyListener(notifyListener);
        adapter.setOnItemLongClickListener(new MultiActionListener(11, this));
        adapter.setOnItemClickListener(new UiEventDispatcher(9, this));
    }

    @Override
    public final void onLoadSuccess() {

    }

    /**
     * Entries whose id equals the application's current device id are marked connected, but only
     * while the application's initialized flag is true; every other entry is cleared. Example:
     * current id A, list ids A and B, initialized true gives A connected and B not; with
     * initialized false both are cleared. Nothing changes when the current device or the list is
     * null.
     */
    public final void markConnectedDevices() {
        MyDeviceBean currentDevice = AppApplication.appInstance.myDevice;
        if (currentDevice == null || devices == null) {
            return;
        }
        for (MyDeviceBean device : devices) {
            if (currentDevice.getId().equals(device.getId())
                    && AppApplication.appInstance.initialized) {
                device.setIsConnected(true);
            } else {
                device.setIsConnected(false);
            }
        }
    }

    /**
     * Asks for coarse and fine location. Only a grant dispatches on pendingDeviceType; a denial
     * does nothing and the user stays on this screen.
     */
    public final void requestLocationPermission() {
        PermissionUtils.showPermissionDialogDefault(this.getActivity(),
                this.getString(R.string.fine_location_tip),
                this.getString(R.string.fine_location_permissions),
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public final void onGranted() {
                        // Calling equals on the literal lets a null pendingDeviceType fall through
                        // every branch without an exception.
                        if ("1324167042596237313".equals(MyDeviceFragment.this.pendingDeviceType)) {
                            MyDeviceFragment.this.openPrimaryConnection();
                        } else if ("1458011059116863488".equals(MyDeviceFragment.this.pendingDeviceType)) {
                            MyDeviceFragment.this.openSoundConnection();
                        } else if ("1607671247359606784".equals(MyDeviceFragment.this.pendingDeviceType)) {
                            MyDeviceFragment.this.openWatchConnection();
                        }
                    }

                    @Override
                    public final void onDenied() {
                    }
                },
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * A null list counts as empty. It hides the header and the grid and shows the no-device panel.
     */
    public final void updateEmptyView() {
        if (devices == null || devices.isEmpty()) {
            ivHead.setVisibility(View.GONE);
            llNoDevice.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            ivHead.setVisibility(View.VISIBLE);
            llNoDevice.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Three type ids lead to DeviceConnectionActivity, and two others lead to
     * SoundConnectionActivity with sound_type 6 or 8. Any other value starts nothing. Each intent
     * built here carries jump_type 1.
     */
    public final void openPrimaryConnection() {
        Intent intent;
        if ("1390141292353269760".equals(currentDeviceType)
                || "1390472666352275456".equals(currentDeviceType)
                || "1390472718630080512".equals(currentDeviceType)) {
            intent = new Intent(activity, DeviceConnectionActivity.class);
            intent.putExtra("jump_type", 1);
            intent.putExtra("device", selectedDevice);
            startActivity(intent);
        } else if ("1526010940087103488".equals(currentDeviceType)) {
            intent = new Intent(activity, SoundConnectionActivity.class);
            intent.putExtra("jump_type", 1);
            intent.putExtra("sound_type", 6);
            intent.putExtra("device", selectedDevice);
            startActivity(intent);
        } else if ("1560525723196747776".equals(currentDeviceType)) {
            intent = new Intent(activity, SoundConnectionActivity.class);
            intent.putExtra("jump_type", 1);
            intent.putExtra("sound_type", 8);
            intent.putExtra("device", selectedDevice);
            startActivity(intent);
        }
    }

    /**
     * Unlike openPrimaryConnection, this starts SoundConnectionActivity whatever currentDeviceType
     * holds. An unmatched id just leaves sound_type out of the intent.
     */
    public final void openSoundConnection() {
        Intent intent = new Intent(activity, SoundConnectionActivity.class);
        intent.putExtra("jump_type", 1);
        if ("1458011186070056960".equals(currentDeviceType)) {
            intent.putExtra("sound_type", 4);
        } else if ("1508984569319202816".equals(currentDeviceType)) {
            intent.putExtra("sound_type", 5);
        } else if ("1517332204043141120".equals(currentDeviceType)) {
            intent.putExtra("sound_type", 7);
        } else if ("1508984569319202820".equals(currentDeviceType)) {
            intent.putExtra("sound_type", 11);
        } else if ("1508984569319202821".equals(currentDeviceType)) {
            intent.putExtra("sound_type", 13);
        } else if ("1508984569319202822".equals(currentDeviceType)) {
            intent.putExtra("sound_type", 14);
        } else if ("1508984569319202823".equals(currentDeviceType)) {
            intent.putExtra("sound_type", 15);
        }
        intent.putExtra("device", selectedDevice);
        startActivity(intent);
    }

    /**
     * Starts WatchConnectionActivity for any type; only the three listed ids add a device_type
     * extra (9, 10 or 12).
     */
    public final void openWatchConnection() {
        Intent intent = new Intent(activity, WatchConnectionActivity.class);
        intent.putExtra("jump_type", 1);
        if ("1607671374937751552".equals(currentDeviceType)) {
            intent.putExtra("device_type", 9);
        } else if ("1607671401722576896".equals(currentDeviceType)) {
            intent.putExtra("device_type", 10);
        } else if ("1607671401722576897".equals(currentDeviceType)) {
            intent.putExtra("device_type", 12);
        }
        intent.putExtra("device", selectedDevice);
        startActivity(intent);
    }

    /**
     * Links the presenter to this fragment as its view and to the model by assigning its fields
     * directly.
     */
    @Override
    public final void initViews2() {
        presenter.view = this;
        presenter.model = model;
    }

    /**
     * Server records replace the local list. When records are present the device table is cleared
     * and refilled, so the next loadData reads the same list. The connection marks are then
     * reapplied to the new objects.
     */
    @Override
    public final void onDeviceQueried(BaseResponse<QueryDeviceResponse> resp) {
        QueryDeviceResponse data = resp.getData();
        devices = data.getRecords();
        // A null record list leaves the database as it was; devices becomes null and
        // updateEmptyView then shows the no-device panel.
        if (devices != null) {
            AppDatabase.getInstance(activity).myDeviceBeanDao.deleteAll();
            AppDatabase.getInstance(activity).insertDevices(devices);
        }
        markConnectedDevices();
        adapter.setNewData(devices);
        updateEmptyView();
    }

    /**
     * A connect event only sets the application flag and does not re-mark the list. A disconnect
     * clears every mark, refreshes the adapter and then clears the flag. When the list is null, an
     * empty one is used for the loop alone.
     */
    @Override
    public final void onEvent(EventType event, String message, Object... args) {
        if (event == EventType.STATE_CONNECTED) {
            AppApplication.appInstance.initialized = true;
        } else if (event == EventType.STATE_DISCONNECTED) {
            for (MyDeviceBean device : devices != null ? devices : new ArrayList<MyDeviceBean>()) {
                device.setIsConnected(false);
            }
            adapter.setList(devices);
            AppApplication.appInstance.initialized = false;
        }
    }

    @Override
    public final void onDataChanged() {

    }

    /**
     * Only the add button is handled; it opens the device-type picker.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.iv_add) {
            startActivity(new Intent(activity, DeviceTypeActivity.class));
        }
    }

    /**
     * Subscribed to the GAIA secondary publication manager and handles state the same way as
     * onEvent. Errors are ignored.
     */
    public final ConnectionListener deviceStateListener = new ConnectionListener() {
        @Override
        public final void onConnectionState(ConnectionState connectionState) {
            if (connectionState == ConnectionState.CONNECTED) {
                AppApplication.appInstance.initialized = true;
            } else if (connectionState == ConnectionState.DISCONNECTED) {
                for (MyDeviceBean device : devices != null ? devices : new ArrayList<MyDeviceBean>()) {
                    device.setIsConnected(false);
                }
                adapter.setList(devices);
                AppApplication.appInstance.initialized = false;
            }
        }

        @Override
        public final void onError(ConnectionError error) {
        }
    };

    /**
     * Same handling as deviceStateListener, subscribed to the primary publication manager instead.
     */
    public final ConnectionListener audioStateListener = new ConnectionListener() {
        @Override
        public final void onConnectionState(ConnectionState connectionState) {
            if (connectionState == ConnectionState.CONNECTED) {
                AppApplication.appInstance.initialized = true;
            } else if (connectionState == ConnectionState.DISCONNECTED) {
                for (MyDeviceBean device : devices != null ? devices : new ArrayList<MyDeviceBean>()) {
                    device.setIsConnected(false);
                }
                adapter.setList(devices);
                AppApplication.appInstance.initialized = false;
            }
        }

        @Override
        public final void onError(ConnectionError error) {
        }
    };

    /**
     * Registered with BluetoothManager2. On connect it reloads the list, and on disconnect it may
     * also tear down the BLE GATT link.
     */
    public final ConnectionStateListener bluetoothListener = new ConnectionStateListener() {
        @Override
        public final void onStateChanged(ConnectionState state) {
            // The flag must be set before markConnectedDevices runs; with it still false, the
            // current device would not be marked.
            if (state == ConnectionState.CONNECTED) {
                // Clears the pairing preference that the disconnect branch reads.
                PreferenceHelper.putValue(activity, "is_bluetooth_pair", false);
                AppApplication.appInstance.initialized = true;
                AppDatabase instance = AppDatabase.getInstance(activity);
                MyDeviceBeanDao myDeviceBeanDao = instance.myDeviceBeanDao;
                QueryBuilder<MyDeviceBean> builder = myDeviceBeanDao.queryBuilder();
                devices = (ArrayList<MyDeviceBean>) builder.build().list();
                markConnectedDevices();
                // The adapter is created in loadData; this check avoids using it before that.
                if (adapter != null) {
                    adapter.setNewData(devices);
                }
                updateEmptyView();
            } else if (state == ConnectionState.DISCONNECTED) {
                // The stored is_bluetooth_pair preference decides whether the GATT link is also
                // torn down; it defaults to false.
                boolean isPair = (boolean) PreferenceHelper.getValue(activity, "is_bluetooth_pair", false);
                if (isPair) {
                    // Close the GATT connection and reset the transfer state
                    BleDevice bleDevice = BleDevice.getInstance(activity);
                    BluetoothGatt gatt = bleDevice.gatt;
                    if (gatt != null) {
                        // Both characteristics are cleared and gatt is set to null after close, so
                        // the BleDevice fields no longer point to a closed link. The fresh
                        // ReadBuffer and WriteQueue drop any partial read or queued writes.
                        bleDevice.writeCharacteristic = null;
                        bleDevice.readCharacteristic = null;
                        gatt.disconnect();
                        bleDevice.gatt.close();
                        bleDevice.gatt = null;
                        bleDevice.readBuffer = new ReadBuffer();
                        bleDevice.writeQueue = new WriteQueue(new WriteRetryTask(bleDevice));
                    }
                }
                for (MyDeviceBean device : devices != null ? devices : new ArrayList<MyDeviceBean>()) {
                    device.setIsConnected(false);
                }
                adapter.setList(devices);
                AppApplication.appInstance.initialized = false;
            }
        }

        @Override
        public final void onReset() {

        }
    };

    /**
     * Handles the adapter-state and headset-connection broadcasts registered in onViewInit. Other
     * actions match no case and are ignored.
     */
    public final class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context mContext, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // When the adapter turns off, the GAIA transport is released and the BLE
                    // device is set to DISCONNECTING and then DISCONNECTED, in that order. Any
                    // other adapter state is ignored.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1001);
                    if (state == BluetoothAdapter.STATE_OFF) {
                        GaiaClientService.getTransportManager().release();
                        BleDevice manager = BleDevice.getInstance(AppApplication.instance);
                        manager.setState(ConnectionState.DISCONNECTING);
                        manager.setState(ConnectionState.DISCONNECTED);
                    }
                    break;
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                    // Only a headset disconnect is acted on. The -1 default for a missing extra
                    // matches no state.
                    int deviceState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                    if (deviceState == BluetoothHeadset.STATE_DISCONNECTED) {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // Headsets that BluetoothDeviceUtils.isAllwayDevice rejects are skipped.
                        if (!BluetoothDeviceUtils.isAllwayDevice(activity, device)) {
                            return;
                        }
                        BluetoothDevice currentDevice = AppApplication.appInstance.bluetoothDevice;
                        // The GAIA link is dropped only for the app's current device. Addresses are
                        // compared case-insensitively.
                        if (currentDevice != null && currentDevice.getAddress().equalsIgnoreCase(device.getAddress())) {
                            GaiaClientService.getTransportQueue().disconnect();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Undoes every registration made in loadData, onViewInit and onViewReady, and detaches cached
     * DAO entities. It resets four static FirmwareUpgradeManager fields, which would otherwise
     * outlive this fragment. super.onDestroy runs last.
     */
    @Override
    public final void onDestroy() {
        GaiaClientService.getSecondaryPublicationManager().unsubscribe(deviceStateListener);
        GaiaClientService.getPrimaryPublicationManager().unsubscribe(audioStateListener);
        BluetoothManager2.getInstance().removeListener(bluetoothListener);
        BleDevice.getInstance(AppApplication.instance).unRegisterNotifyListener(notifyListener);
        FirmwareUpgradeManager.latestVersion = null;
        FirmwareUpgradeManager.dialogBusy = false;
        FirmwareUpgradeManager.isChecking = false;
        FirmwareUpgradeManager.pendingShow = false;
        AppDatabase.getInstance(activity).myDeviceBeanDao.detachAll();
        // The receiver instance must be the one registered in onViewInit, since unregistering
        // matches by reference.
        activity.unregisterReceiver(receiver);
        RxBus.getInstance().unregister(MyDeviceFragment.class);
        BleEventDispatcher.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Updates the given bean and refreshes the adapter from devices. The new name is then written
     * to every stored row whose id matches; with no matching row only the in-memory bean changes.
     */
    @Override
    public final void onDeviceRenamed(MyDeviceBean bean, String name) {
        bean.setDeviceName(name);
        adapter.setList(devices);
        AppDatabase instance = AppDatabase.getInstance(activity);
        String id = bean.getId();
        MyDeviceBeanDao myDeviceBeanDao = instance.myDeviceBeanDao;
        QueryBuilder builder = myDeviceBeanDao.queryBuilder();
        builder.where(MyDeviceBeanDao.Properties.Id.eq(id));
        List list = builder.build().list();
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                MyDeviceBean bean2 = (MyDeviceBean) iterator.next();
                bean2.setDeviceName(name);
                instance.myDeviceBeanDao.update(bean2);
            }
        }
    }

    /**
     * Deletes the stored row and the list entry, then refreshes the grid. If the device was marked
     * connected, the GAIA queue and transport are dropped and both BLE connections are
     * disconnected. The connected check reads the mark set by markConnectedDevices.
     */
    @Override
    public final void onDeviceRemoved(MyDeviceBean device) {
        AppDatabase.getInstance(activity).myDeviceBeanDao.delete(device);
        devices.remove(device);
        adapter.setList(devices);
        if (device.getIsConnected()) {
            GaiaClientService.getTransportQueue().disconnect();
            GaiaClientService.getTransportManager().release();
            BleDevice.getInstance(AppApplication.instance).disconnect();
            BleManager.getInstance().disconnect();
        }
        // Runs last, so removing the final device shows the no-device panel.
        updateEmptyView();
    }
}

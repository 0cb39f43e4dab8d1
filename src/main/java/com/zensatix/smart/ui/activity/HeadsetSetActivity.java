/*
 * Drives the earbud settings screen. It shows which of the left bud, right bud and case are
 * connected, pulses the light slices, and turns user input into light commands sent through the
 * shared CommandSender. Connection state lives in the leftConnected, rightConnected and
 * boxConnected flags: showConnectedUi sets them all true, showHint clears them, and both end in
 * refreshConnectionUi, which redraws the parts and tells the key-setting screens through RxBus.
 * Bluetooth broadcasts reach StateReceiver, which after 300 ms runs ConnectCheckTask to rebuild
 * the transport or DisconnectTask to show the disconnected hint. onDestroy detaches the sender
 * listeners, the receiver and the RxBus subscription, and cancels pending tasks.
 */
package com.zensatix.smart.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BasePresenterFragment;
import app.bluetooth.ConnectionError;
import app.bluetooth.GaiaTransport;
import app.log.StorageManager;
import command.CommandSender;
import app.compat.ViewClusterHelper;
import app.contract.MainView;
import bus.RxBus;
import com.zensatix.smart.bean.MainSetItem;
import app.gaia2.GaiaClientService;
import guide.GuideBuilder;
import holder.ActivityHolder;
import androidx.core.content.ContextCompat;
import io.reactivex.android.schedulers.AndroidSchedulers;
import guide.GuidePage;
import app.transport.RfcommTransport;
import app.ui.widget.ColorPickerNearestPixelTask;
import app.ui.widget.ColorPickerPaddingTask;

import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.HeadsetConnectStatus;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.mvp.model.MainModel;
import com.zensatix.smart.mvp.presenter.MainPresenter;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.ui.view.BatteryView;
import com.zensatix.smart.ui.view.ColorPickerView;
import com.zensatix.smart.utils.BluetoothDeviceUtils;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.PreferenceHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class HeadsetSetActivity extends BasePresenterFragment<MainPresenter, MainModel> implements View.OnClickListener, MainView {
    /**
     * Static, so the random/custom light mode is shared by every instance and read directly by the
     * color callbacks and SliceAnimator; tapping the mode icon in onClick flips it.
     */
    public static boolean isRandomMode;
    public int headsetType;
    /**
     * Static connection flags for the two buds. showConnectedUi sets both true and showHint sets
     * both false; they are read by refreshConnectionUi, the color callbacks and the key-screen
     * intent.
     */
    public static boolean leftConnected, rightConnected;
    /**
     * Starts false. refreshConnectionUi passes it along with rlLight, and updateSliceAnimation
     * starts or stops the pulse on it.
     */
    public boolean hasLight;
    public HeadsetStateListener notifyListener;
    public HeadsetMessageListener responseListener;
    /**
     * Set from RxBus events for the tv_anc_mode row and passed as the anc_mode extra when
     * AncSetActivity is opened.
     */
    public int ancMode;
    public HeadsetSetActivity.ConnectCheckTask connectCheckTask;
    public HeadsetSetActivity.DisconnectTask disconnectTask;
    /**
     * Number of steps the slice alpha takes to climb from 0 to brightness. It starts at 7, and the
     * rate seek bar recomputes it as 5 at progress 0 up to 10 at progress 6.
     */
    public int sliceRate = 7;
    /**
     * Current alpha of the slice tint, kept between 0 and brightness by SliceAnimator; alphaRising
     * gives the direction of the next step.
     */
    public int sliceAlpha;
    public boolean alphaRising = true;
    public HeadsetSetActivity.SliceAnimator sliceAnimator;
    public HeadsetSetActivity.PollHandler pollHandler;
    /**
     * Display names last chosen for sound effect and auto-sleep; they are handed to their
     * sub-screens as the sound and dormant extras.
     */
    public String soundEffect;
    public String dormantValue;
    public int deviceType;
    public String leftVersion, rightVersion, earbudVersion, soundEffectName, dormantName;
    public String infoText, detailText, extraText;
    public int extraValue;
    public static boolean isEnabledDefault = true;


    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_headset_set;
    }

    @Override
    public final void initView() {
        // Sets the presenter's view and model fields directly, linking it to this screen and to
        // this class's model.
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public final void init() {
        // Each task is created once, so the same instance can be scheduled by StateReceiver, used
        // as the sender's stopped listener, and cancelled by identity in onDestroy.
        connectCheckTask = new HeadsetSetActivity.ConnectCheckTask();
        disconnectTask = new HeadsetSetActivity.DisconnectTask();
        // All light commands and status requests go through the command sender of the shared GAIA
        // client bridge.
        commandSender = GaiaClientService.getQtilBridge().getCommandSender();
        // Events posted under this class's key are handled on the main thread because they update
        // TextViews; onDestroy removes the subscription.
        RxBus.getInstance().toObservable(HeadsetSetActivity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // A setting chosen on a sub-screen (ANC mode, sound effect, auto-sleep) comes
                    // back as a MainSetItem naming the row it belongs to.
                    MainSetItem item = (MainSetItem) event;
                    // Rows are matched by resource id, and an item with any other id is ignored.
                    // An item for tv_anc_mode updates both ancMode and the row text, while the
                    // sound and dormant rows keep only the item name.
                    switch (item.getResouceId()) {
                        case R.id.tv_anc_mode:
                            ancMode = item.getAncMode();
                            tvAncMode.setText(item.getName());
                            break;
                        case R.id.tv_sound_s10:
                            soundEffect = item.getName();
                            tvSoundS10.setText(item.getName());
                            break;
                        case R.id.tv_dormant:
                            dormantValue = item.getName();
                            tvDormant.setText(item.getName());
                            break;
                    }
                });
    }

    @Override
    public final void onPreCreate() {
        // headsetType picks the artwork: 0 and 2 have their own images, and any other value keeps
        // what the layout defines.
        headsetType = AccountSession.deviceType;
        tvDeviceName.setText(AccountSession.getDeviceName());
        if (headsetType == 0) {
            clHead.setBackgroundResource(R.mipmap.card_bg);
            ivLeft.setImageResource(R.mipmap.headset_left_t1);
            ivLeftSlice.setImageResource(R.mipmap.left_slice_t1);
            ivRight.setImageResource(R.mipmap.headset_right_t1);
            ivRightSlice.setImageResource(R.mipmap.right_slice_t1);
            ivBox.setImageResource(R.mipmap.charge_t1);
        } else if (headsetType == 2) {
            clHead.setBackgroundResource(R.mipmap.headset_set_top_bg);
            ivLeft.setImageResource(R.mipmap.headset_left_f20_pro);
            ivLeftSlice.setImageResource(R.mipmap.left_slice_f20_pro);
            ivRight.setImageResource(R.mipmap.headset_right_f20_pro);
            ivRightSlice.setImageResource(R.mipmap.right_slice_f20_pro);
            ivBox.setImageResource(R.mipmap.charge_f20_pro);
        }

        // Covers the adapter turning on or off and headset-profile connection changes, both
        // handled by StateReceiver.
        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        stateFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        stateReceiver = new HeadsetSetActivity.StateReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ViewClusterHelper.registerSetReceiver(activity, stateReceiver, stateFilter);
        } else {
            activity.registerReceiver(stateReceiver, stateFilter);
        }

        // Built before the Bluetooth checks below, because showHint uses both handlers and
        // showConnectedUi reaches sliceAnimator through updateSliceAnimation.
        sliceAnimator = new HeadsetSetActivity.SliceAnimator();
        pollHandler = new HeadsetSetActivity.PollHandler();
        // Default tint for the pulsing slices, used by SliceAnimator whenever random mode is off.
        colorR = 199;
        colorG = 255;
        colorB = 9;
        // setTouchBle gets false here; onClick passes true only when entering random mode.
        colorPicker.setTouchBle(false);

        // With the adapter off, the Bluetooth-off hint is shown and the connection probe below is
        // skipped.
        boolean bluetoothOn = bluetoothAdapter.isEnabled();
        if (!bluetoothOn) {
            showHint(getString(R.string.bluetooth_close_hint));
            return;
        }

        // The app's stored earbud; without one the method returns and sets no hint or connected
        // state.
        connectedDevice = AppApplication.appInstance.bluetoothDevice;
        if (connectedDevice == null) {
            return;
        }

        ArrayList<String> activeAddresses = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        // Collect the addresses of bonded devices that are currently connected
        try {
            // getConnectionState is reached by reflection and must report STATE_CONNECTED. On API
            // 31 and above, BLUETOOTH_CONNECT must also be granted (0 is PERMISSION_GRANTED)
            // before bonded devices are read.
            Method getStateMethod = BluetoothAdapter.class.getDeclaredMethod("getConnectionState");
            getStateMethod.setAccessible(true);
            if ((int) getStateMethod.invoke(adapter) == BluetoothAdapter.STATE_CONNECTED
                    && (Build.VERSION.SDK_INT < 31
                    || ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") == 0)) {
                // A bonded device counts only if its reflected isConnected returns true and
                // BluetoothDeviceUtils.isSupportedDevice accepts it with argument 3.
                for (BluetoothDevice device : adapter.getBondedDevices()) {
                    Method getConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected");
                    getStateMethod.setAccessible(true);
                    if ((boolean) getConnectedMethod.invoke(device) && BluetoothDeviceUtils.isSupportedDevice(activity, device, 3)) {
                        activeAddresses.add(device.getAddress());
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection or permission failure is only logged; the list keeps whatever was
            // added before the failure.
            e.printStackTrace();
        }

        // The stored device must be among the connected supported ones; otherwise the disconnected
        // hint is shown.
        if (!activeAddresses.isEmpty() && activeAddresses.contains(connectedDevice.getAddress())) {
            RfcommTransport transport = GaiaClientService.getTransportQueue();
            // Only ALREADY_CONNECTED shows the connected UI at once. For any other result nothing
            // changes here, and the sender's started listener set in onPostCreate is the later
            // route to showConnectedUi.
            if (transport.connect(activity, connectedDevice.getAddress(), GaiaTransport.GAIA_TRANSPORT_DEFAULT) == ConnectionError.ALREADY_CONNECTED) {
                showConnectedUi();
            }
        } else {
            showHint(getString(R.string.earbud_disconnect_hint));
        }
    }

    @Override
    public final void setupViews() {
        // The picker uses imgPicker as its indicator, inset by 13 dp converted to pixels with
        // rounding: density 2.0 gives (int)(26 + 0.5) = 26, and 2.75 gives (int)(35.75 + 0.5) =
        // 36.
        colorPicker.indicator = imgPicker;
        colorPicker.indicatorPadding = (int) (13 * activity.getResources().getDisplayMetrics().density + 0.5F);
        // ColorPickerPaddingTask runs 10 ms later on a Handler bound to the current thread, after
        // this method has returned.
        new Handler().postDelayed(new ColorPickerPaddingTask(colorPicker), 10L);

        // A true session flag is used as is; otherwise the preference written by
        // HeadsetGuideListener is read, defaulting to false.
        if (!AccountSession.isShowAppGuide) {
            AccountSession.isShowAppGuide = (Boolean) PreferenceHelper.getValue(AppApplication.appContext, "is_show_app_guide", false);
        }

        if (!AccountSession.isShowAppGuide) {
            // Two mask pages are queued, each listing one clickable button id and marked not
            // cancelable. HeadsetGuideListener sets the session flag and preference on finish,
            // which the checks above read on later calls.
            GuideBuilder builder = new GuideBuilder(this);
            builder.label = "1";
            builder.guideListener = new HeadsetGuideListener();
            builder.dismissOnTouch = true;

            GuidePage page1 = new GuidePage();
            page1.backgroundColor = getResources().getColor(R.color.color_6604040f);
            page1.clickViewIds = new int[]{R.id.bt_next};
            page1.layoutResId = R.layout.fragment_main_mask1;
            page1.cancelable = false;
            builder.addPage(page1);

            GuidePage page2 = new GuidePage();
            page2.backgroundColor = getResources().getColor(R.color.color_6604040f);
            page2.clickViewIds = new int[]{R.id.bt_begin};
            page2.layoutResId = R.layout.fragment_main_mask2;
            page2.cancelable = false;
            builder.addPage(page2);

            builder.show();
        }
    }

    @Override
    public final void onPostCreate() {
        // Every tappable row and icon routes to onClick, which tells them apart by view id.
        ivModel.setOnClickListener(this);
        tvHint.setOnClickListener(this);
        rlAncMode.setOnClickListener(this);
        rlSoundS10.setOnClickListener(this);
        rlDormant.setOnClickListener(this);
        rlFindEarbudT1.setOnClickListener(this);
        rlFindEarbudS10.setOnClickListener(this);
        rlFindEarbudF20Pro.setOnClickListener(this);
        rlKeyT1.setOnClickListener(this);
        rlKeyS10.setOnClickListener(this);
        rlKeyF20Pro.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        colorPicker.setColorChangedListener(new ColorPickerView.ColorChangeListener() {
            @Override
            public void onColorSelected(int red, int green, int blue) {
                // Stored even when no command is sent, so SliceAnimator and onResume always see
                // the latest pick.
                HeadsetSetActivity.pickedRed = red;
                HeadsetSetActivity.pickedGreen = green;
                HeadsetSetActivity.pickedBlue = blue;
                // The light command goes out only in random mode and only when the buds share one
                // state. XOR is true when exactly one bud is connected, so a one-sided connection
                // sends nothing. Byte 0 is 1 for color, followed by red, green and blue narrowed
                // to bytes, so 255 is sent as the bit pattern 0xFF.
                if (HeadsetSetActivity.isRandomMode && !(HeadsetSetActivity.leftConnected ^ HeadsetSetActivity.rightConnected)) {
                    commandSender.sendCommand(7, new byte[]{1, (byte) red, (byte) green, (byte) blue});
                }
            }

            @Override
            public void onUserSelectedColor(int red, int green, int blue) {
                HeadsetSetActivity.pickedRed = red;
                HeadsetSetActivity.pickedGreen = green;
                HeadsetSetActivity.pickedBlue = blue;
                // Same condition and payload as onColorSelected.
                if (HeadsetSetActivity.isRandomMode && !(HeadsetSetActivity.leftConnected ^ HeadsetSetActivity.rightConnected)) {
                    commandSender.sendCommand(7, new byte[]{1, (byte) red, (byte) green, (byte) blue});
                }
            }
        });

        sbRate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean touched) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Acts only when the drag ends, so one command goes out per adjustment.
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Maps progress to a step count of 5 plus progress/6 of 5, truncated: progress 3
                // gives 5 + 2.5 = 7.5, stored as 7. The raw progress, not the mapped value, is
                // sent after subcommand byte 3.
                sliceRate = (int) (5.0f + Float.valueOf((float) progress / rateMax * 5.0f).floatValue());
                commandSender.sendCommand(7, new byte[]{3, (byte) progress});
            }
        });

        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean touched) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Scales progress out of 100 to a 0–255 alpha ceiling: progress 50 gives 127.5,
                // truncated to 127. The device gets the raw progress after subcommand byte 2.
                brightness = (int) ((float) progress / brightnessMax * 255.0f);
                commandSender.sendCommand(7, new byte[]{2, (byte) progress});
            }
        });

        // Each switch listener is given this screen; cbLatency's SwitchCheckListener also gets 1.
        cbLight.setOnCheckedChangeListener(new HeadsetLightSwitchListener(this));
        cbEar.setOnCheckedChangeListener(new HeadsetCommandSwitchListener(this));
        cbLatency.setOnCheckedChangeListener(new SwitchCheckListener(this, 1));
        // When the sender reports it has started, the connected UI is shown; when it stops,
        // DisconnectTask shows the disconnected hint.
        commandSender.setOnStartedListener(this::showConnectedUi);
        commandSender.setOnStopeddListener(disconnectTask);

        // Both listeners are kept in fields because onDestroy must pass the same instances to
        // unregister them.
        responseListener = new HeadsetMessageListener(this);
        commandSender.registerResponseListener(responseListener);
        notifyListener = new HeadsetStateListener(this);
        commandSender.registerNotifyListener(notifyListener);
    }

    @Override
    public final void onDeviceListLoaded(BaseResponse<MyDeviceBean> response) {
        MyDeviceBean bean = response.getData();
        // A device is stored only if the response has data and no row with its id exists yet, so
        // repeated loads add no duplicates. Only then does it become the app's current device and
        // MyDeviceFragment gets an empty-string event.
        if (bean != null && !AppDatabase.getInstance(activity).hasDevice(bean.getId())) {
            AppDatabase.getInstance(activity).insertDevice(bean);
            AppApplication.appInstance.myDevice = bean;
            RxBus.getInstance().post(MyDeviceFragment.class, "");
        }
    }

    /**
     * Puts the screen into its disconnected state with the given message. It stops pending poll
     * and pulse runs, hides both slices, clears all three flags and redraws, so
     * refreshConnectionUi takes its all-disconnected branch.
     */
    public final void showHint(String hintText) {
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(hintText);
        androidx.constraintlayout.widget.i_2.C(svBottom, false);
        int pollKey = HeadsetSetActivity.PollHandler.POLL_TOKEN;
        // removeCallbacks with the handler itself as the Runnable drops any pending post of its
        // self-reposting loop.
        pollHandler.removeCallbacks(pollHandler);
        int slicePhase = HeadsetSetActivity.SliceAnimator.ANIM_TOKEN;
        sliceAnimator.removeCallbacks(sliceAnimator);
        ivLeftSlice.setVisibility(View.INVISIBLE);
        ivRightSlice.setVisibility(View.INVISIBLE);
        leftConnected = false;
        rightConnected = false;
        boxConnected = false;
        refreshConnectionUi();
    }

    /**
     * Redraws the parts from the three flags and posts a HeadsetConnectStatus carrying the same
     * left/right pair to both key-setting screens.
     */
    public final void refreshConnectionUi() {
        // With neither bud connected, all three images dim to 0.4 and the battery views hide. The
        // method returns before the light row, the slice animation and boxConnected are touched,
        // so the case is dimmed even when boxConnected is true.
        if (!leftConnected && !rightConnected) {
            RxBus.getInstance().post(CustomKeyAcitivity.class, new HeadsetConnectStatus(false, false));
            RxBus.getInstance().post(SetCustomKeyActivity.class, new HeadsetConnectStatus(false, false));
            llBatteryLeft.setVisibility(View.INVISIBLE);
            llBatteryRight.setVisibility(View.INVISIBLE);
            llBatteryBox.setVisibility(View.INVISIBLE);
            ivLeftDisconnected.setVisibility(View.INVISIBLE);
            ivRightDisconnected.setVisibility(View.INVISIBLE);
            ivLeft.setAlpha(0.4f);
            ivRight.setAlpha(0.4f);
            ivBox.setAlpha(0.4f);
            return;
        }

        if (leftConnected && rightConnected) {
            RxBus.getInstance().post(CustomKeyAcitivity.class, new HeadsetConnectStatus(true, true));
            RxBus.getInstance().post(SetCustomKeyActivity.class, new HeadsetConnectStatus(true, true));
        } else if (leftConnected) {
            RxBus.getInstance().post(CustomKeyAcitivity.class, new HeadsetConnectStatus(true, false));
            RxBus.getInstance().post(SetCustomKeyActivity.class, new HeadsetConnectStatus(true, false));
        } else if (rightConnected) {
            RxBus.getInstance().post(CustomKeyAcitivity.class, new HeadsetConnectStatus(false, true));
            RxBus.getInstance().post(SetCustomKeyActivity.class, new HeadsetConnectStatus(false, true));
        }

        androidx.constraintlayout.widget.i_2.C(rlLight, hasLight);
        // Each bud shows its battery at full opacity when connected, or its disconnected marker at
        // 0.4 when not. With only the left connected, the left is at 1.0 with its battery and the
        // right at 0.4 with its marker.
        if (leftConnected) {
            llBatteryLeft.setVisibility(View.VISIBLE);
            ivLeftDisconnected.setVisibility(View.INVISIBLE);
            ivLeft.setAlpha(1.0f);
        } else {
            llBatteryLeft.setVisibility(View.INVISIBLE);
            ivLeftDisconnected.setVisibility(View.VISIBLE);
            ivLeft.setAlpha(0.4f);
        }

        if (rightConnected) {
            llBatteryRight.setVisibility(View.VISIBLE);
            ivRightDisconnected.setVisibility(View.INVISIBLE);
            ivRight.setAlpha(1.0f);
        } else {
            ivRight.setAlpha(0.4f);
            llBatteryRight.setVisibility(View.INVISIBLE);
            ivRightDisconnected.setVisibility(View.VISIBLE);
        }

        // Restarts the pulse with the new per-side visibility, or stops it when hasLight is false.
        updateSliceAnimation();
        llBatteryBox.setVisibility(View.VISIBLE);
        if (boxConnected) {
            androidx.constraintlayout.widget.i_2.C(llBatteryBox, true);
            ivBox.setAlpha(1.0f);
        } else {
            androidx.constraintlayout.widget.i_2.C(llBatteryBox, false);
            ivBox.setAlpha(0.4f);
        }
    }

    /**
     * Assumes all three parts are connected, redraws, then requests status with argument 1. It is
     * reached from the ALREADY_CONNECTED paths and from the sender's started listener.
     */
    public final void showConnectedUi() {
        tvHint.setVisibility(View.INVISIBLE);
        androidx.constraintlayout.widget.i_2.C(svBottom, true);
        leftConnected = true;
        rightConnected = true;
        boxConnected = true;
        refreshConnectionUi();
        commandSender.requestStatus(1);
    }

    /**
     * With a light, the pulse restarts for the connected sides; without one, pending pulse runs
     * are dropped and both slices hidden.
     */
    public final void updateSliceAnimation() {
        if (hasLight) {
            sliceAnimator.startSliceAnimation(leftConnected, rightConnected);
        } else {
            int sliceToken = HeadsetSetActivity.SliceAnimator.ANIM_TOKEN;
            sliceAnimator.removeCallbacks(sliceAnimator);
            ivLeftSlice.setVisibility(View.INVISIBLE);
            ivRightSlice.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onRetry() {
    }

    public void onClick(View v) {
        // While StorageManager.isRapidCallDefault() returns true, every click except the mode icon
        // is ignored.
        if (R.id.iv_model != v.getId() && StorageManager.isRapidCallDefault()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_back:
                // Back opens MainActivity explicitly and closes this screen.
                startActivity(new Intent(activity, MainActivity.class));
                finish();
                return;
            case R.id.iv_model:
                // Flipping the static mode flag swaps the icon and shows or hides the light group
                // and the picker indicator; both directions send command 7 with an empty payload.
                isRandomMode = !isRandomMode;
                if (isRandomMode) {
                    llLightGroup.setVisibility(View.VISIBLE);
                    imgPicker.setVisibility(View.VISIBLE);
                    ivModel.setImageResource(R.mipmap.icon_random);
                    commandSender.sendCommand(7, new byte[0]);
                    colorPicker.setTouchBle(true);
                    // A ColorPickerNearestPixelTask built from the last picked RGB is posted on
                    // the picker 300 ms later, after the group was made visible above.
                    colorPicker.postDelayed(new ColorPickerNearestPixelTask(colorPicker, HeadsetSetActivity.pickedRed, HeadsetSetActivity.pickedGreen, HeadsetSetActivity.pickedBlue), 300L);
                } else {
                    llLightGroup.setVisibility(View.GONE);
                    imgPicker.setVisibility(View.INVISIBLE);
                    ivModel.setImageResource(R.mipmap.icon_custom);
                    commandSender.sendCommand(7, new byte[0]);
                    colorPicker.setTouchBle(false);
                }
                return;
            case R.id.iv_more:
                startActivity(new Intent(activity, DeviceManagerActivity.class));
                return;
            case R.id.rl_anc_mode:
                Intent intent = new Intent(activity, AncSetActivity.class);
                // ancMode, dormantValue and soundEffect hold the values last set by the RxBus
                // subscription in init.
                intent.putExtra("anc_mode", ancMode);
                startActivity(intent);
                return;
            case R.id.rl_dormant:
                Intent dormantIntent = new Intent(activity, DormantActivity.class);
                dormantIntent.putExtra("dormant", dormantValue);
                startActivity(dormantIntent);
                return;
            case R.id.rl_find_earbud_f20_pro:
            case R.id.rl_find_earbud_s10:
            case R.id.rl_find_earbud_t1:
                // All three find rows behave alike. Once the is_know_find_earbud preference is
                // true the finder opens directly; until then the help screen opens, with that
                // extra set to false.
                if ((boolean) PreferenceHelper.getValue(activity, "is_know_find_earbud", false)) {
                    startActivity(new Intent(activity, FindEarbudActivity.class));
                } else {
                    Intent helpIntent = new Intent(activity, FindEarbudHelpActivity.class);
                    helpIntent.putExtra("is_know_find_earbud", false);
                    startActivity(helpIntent);
                }
                return;
            case R.id.rl_key_f20_pro:
            case R.id.rl_key_s10:
            case R.id.rl_key_t1:
                Intent keyIntent = new Intent(activity, CustomKeyAcitivity.class);
                // The key screen gets a snapshot of both bud flags; later changes are posted to it
                // under its class key in refreshConnectionUi.
                keyIntent.putExtra("heatset_connect_status", new HeadsetConnectStatus(leftConnected, rightConnected));
                startActivity(keyIntent);
                return;
            case R.id.rl_sound_s10:
                Intent soundIntent = new Intent(activity, HeadsetSoundEffectSetActivity.class);
                soundIntent.putExtra("sound", soundEffect);
                startActivity(soundIntent);
                return;
            case R.id.tv_hint:
                TextView hint = (TextView) v;
                // The hint's own text picks the action, so it must equal one of the two string
                // resources exactly; any other text does nothing.
                if (getString(R.string.bluetooth_close_hint).equals(hint.getText())) {
                    // On API 31 and above without BLUETOOTH_CONNECT, the tap is dropped silently.
                    if (Build.VERSION.SDK_INT >= 31 &&
                            ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") != 0) {
                        return;
                    }
                    // Request code 3100 is matched again in onActivityResult.
                    startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 3100);
                } else if (getString(R.string.earbud_disconnect_hint).equals(hint.getText())) {
                    startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                }
                break;
        }
    }

    /**
     * Shows the red dot when FirmwareUpgradeManager.hasPhoneUpgrade() is true and hides it
     * otherwise; the null checks avoid a crash when the view is not bound.
     */
    public final void updateRedDot() {
        if (FirmwareUpgradeManager.hasPhoneUpgrade()) {
            if (ivRedDot != null) {
                ivRedDot.setVisibility(View.VISIBLE);
            }
        } else if (ivRedDot != null) {
            ivRedDot.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onDestroy() {
        // Clears the sender callbacks and unregisters the response and notify listeners by the
        // same instances, drops both handlers' pending runs, and releases the receiver and the
        // RxBus key before the base class is destroyed.
        commandSender.setOnStartedListener(null);
        commandSender.setOnStopeddListener(null);
        commandSender.unRegisterResponseListener(responseListener);
        commandSender.unRegisterNotifyListener(notifyListener);
        int sliceToken = HeadsetSetActivity.SliceAnimator.ANIM_TOKEN;
        sliceAnimator.removeCallbacks(sliceAnimator);
        int pollToken = HeadsetSetActivity.PollHandler.POLL_TOKEN;
        pollHandler.removeCallbacks(pollHandler);
        unregisterReceiver(stateReceiver);
        RxBus.getInstance().unregister(HeadsetSetActivity.class);
        // Cancels tasks StateReceiver may have scheduled 300 ms earlier, which would otherwise
        // call showHint or showConnectedUi on this screen.
        AppApplication.appInstance.cancelRunnable(disconnectTask);
        AppApplication.appInstance.cancelRunnable(connectCheckTask);
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The adapter is enabled only for request 3100 and, on API 31
        // and above, only with BLUETOOTH_CONNECT granted.
        if (requestCode == 3100 && resultCode == -1 && (Build.VERSION.SDK_INT < 31 ||
                ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") == 0)) {
            BluetoothAdapter.getDefaultAdapter().enable();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The earbud version check runs only when DeviceUpgradeActivity.earbudProductCode is set.
        if (null != DeviceUpgradeActivity.earbudProductCode) {
            DeviceUpgradeActivity.checkEarbudVersion(new androidx.activity.e(10, this), null, this);
        }
        // A pick of all zeros counts as nothing picked, so black is never restored here; any other
        // pick is posted to the picker after 300 ms.
        if (HeadsetSetActivity.pickedRed != 0 || HeadsetSetActivity.pickedGreen != 0 || HeadsetSetActivity.pickedBlue != 0) {
            colorPicker.postDelayed(new ColorPickerNearestPixelTask(colorPicker, HeadsetSetActivity.pickedRed, HeadsetSetActivity.pickedGreen, HeadsetSetActivity.pickedBlue), 300L);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, MainActivity is started explicitly, as the iv_back case
        // does.
        startActivity(new Intent(activity, MainActivity.class));
    }

    /**
     * Seek bar scales used as divisors: brightness progress over 100, rate progress over 6.
     */
    public final float brightnessMax = 100.0F;
    public final float rateMax = 6.0F;
    /**
     * Static, so the last picked color outlives this instance; SliceAnimator reads it in random
     * mode, and onResume reads it to restore the picker.
     */
    public static int pickedRed, pickedGreen, pickedBlue;
    public CommandSender commandSender;
    public final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    public StateReceiver stateReceiver;
    /**
     * Copied from the app in onPreCreate. StateReceiver compares broadcast devices against its
     * address, and ConnectCheckTask connects to it.
     */
    public BluetoothDevice connectedDevice;
    /**
     * Starts true. showHint and showConnectedUi overwrite it, and refreshConnectionUi reads it
     * only when a bud is connected.
     */
    public boolean boxConnected = true;

    @BindView(R.id.bv_box)
    BatteryView bvBox;
    @BindView(R.id.bv_left)
    BatteryView bvLeft;
    @BindView(R.id.bv_right)
    BatteryView bvRight;

    @BindView(R.id.cb_ear)
    CheckBox cbEar;
    @BindView(R.id.cb_latency)
    CheckBox cbLatency;
    @BindView(R.id.cb_light)
    CheckBox cbLight;

    @BindView(R.id.cl_f20_pro)
    ConstraintLayout clF20Pro;
    @BindView(R.id.cl_head)
    ConstraintLayout clHead;
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.cl_s10)
    ConstraintLayout clS10;
    @BindView(R.id.cl_t1)
    ConstraintLayout clT1;
    @BindView(R.id.color_picker)
    ColorPickerView colorPicker;

    @BindView(R.id.img_preview)
    ImageView imgPicker;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_box)
    ImageView ivBox;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left_disconnected)
    ImageView ivLeftDisconnected;
    @BindView(R.id.iv_left_slice)
    ImageView ivLeftSlice;

    @BindView(R.id.iv_model)
    ImageView ivModel;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right_disconnected)
    ImageView ivRightDisconnected;
    @BindView(R.id.iv_right_slice)
    ImageView ivRightSlice;

    @BindView(R.id.ll_battery_box)
    LinearLayout llBatteryBox;
    @BindView(R.id.ll_battery_left)
    LinearLayout llBatteryLeft;
    @BindView(R.id.ll_battery_right)
    LinearLayout llBatteryRight;
    @BindView(R.id.ll_light)
    LinearLayout llLight;
    @BindView(R.id.ll_light_group)
    LinearLayout llLightGroup;

    @BindView(R.id.rl_anc_mode)
    RelativeLayout rlAncMode;
    @BindView(R.id.rl_light)
    RelativeLayout rlLight;
    @BindView(R.id.rl_light_toggle)
    RelativeLayout rlLightToggle;
    @BindView(R.id.rl_dormant)
    RelativeLayout rlDormant;
    @BindView(R.id.rl_ear)
    RelativeLayout rlEar;
    @BindView(R.id.rl_find_earbud_f20_pro)
    RelativeLayout rlFindEarbudF20Pro;
    @BindView(R.id.rl_find_earbud_s10)
    RelativeLayout rlFindEarbudS10;
    @BindView(R.id.rl_find_earbud_t1)
    RelativeLayout rlFindEarbudT1;
    @BindView(R.id.rl_key_f20_pro)
    RelativeLayout rlKeyF20Pro;
    @BindView(R.id.rl_key_s10)
    RelativeLayout rlKeyS10;
    @BindView(R.id.rl_key_t1)
    RelativeLayout rlKeyT1;
    @BindView(R.id.rl_latency)
    RelativeLayout rlLatency;
    @BindView(R.id.rl_sound_s10)
    RelativeLayout rlSoundS10;

    @BindView(R.id.sb_brightness)
    AppCompatSeekBar sbBrightness;
    @BindView(R.id.sb_rate)
    AppCompatSeekBar sbRate;
    /**
     * Alpha ceiling for the slice pulse, 0 until the brightness seek bar is first released. While
     * it is 0 the step is 0 and the pulse stays at alpha 0.
     */
    public int brightness;
    /**
     * Custom-mode slice tint, set in onPreCreate.
     */
    public int colorR, colorG, colorB;

    @BindView(R.id.sv_bottom)
    ScrollView svBottom;

    @BindView(R.id.tv_anc_mode)
    TextView tvAncMode;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_dormant)
    TextView tvDormant;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_sound_s10)
    TextView tvSoundS10;

    /**
     * Turns adapter power changes and headset-profile connection changes into screen state.
     */
    public final class StateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // 1000 is a fallback for a missing extra; like every state other than
                    // STATE_OFF and STATE_ON, it falls to default and changes nothing.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1000);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            // With the adapter off the GAIA transport is dropped and the
                            // Bluetooth-off hint shown; when the adapter turns back on, the
                            // earbud-disconnected hint replaces it.
                            GaiaClientService.getTransportQueue().disconnect();
                            showHint(getString(R.string.bluetooth_close_hint));
                            break;
                        case BluetoothAdapter.STATE_ON:
                            showHint(getString(R.string.earbud_disconnect_hint));
                            break;
                        default:
                            break;
                    }
                    return;
                case "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED":
                    int profileState = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                    // 0 and 2 are BluetoothProfile STATE_DISCONNECTED and STATE_CONNECTED; a
                    // missing extra gives -1 and is ignored, as are other states.
                    if (profileState == 0) {
                        BluetoothDevice device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        if (BluetoothDeviceUtils.isAllwayDevice(activity, device)) {
                            // Only the stored device counts, matched by address ignoring case. The
                            // task runs after 300 ms through the app instance, which is why
                            // onDestroy cancels it.
                            if (connectedDevice != null && connectedDevice.getAddress().equalsIgnoreCase(device.getAddress())) {
                                AppApplication.appInstance.runDelayed(disconnectTask, 300L);
                            }
                        }
                    } else if (profileState == 2) {
                        BluetoothDevice device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        if (BluetoothDeviceUtils.isAllwayDevice(activity, device)) {
                            if (connectedDevice != null && connectedDevice.getAddress().equalsIgnoreCase(device.getAddress())) {
                                AppApplication.appInstance.runDelayed(connectCheckTask, 300L);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Rebuilds the GAIA link after the headset profile reconnects: the transport is disconnected
     * first, then connected to the stored address. The connected UI appears only when connect
     * returns ALREADY_CONNECTED, and connectedDevice must be non-null, which StateReceiver checks
     * before scheduling.
     */
    public final class ConnectCheckTask implements Runnable {
        @Override
        public final void run() {
            GaiaClientService.getTransportQueue().disconnect();
            RfcommTransport transport = GaiaClientService.getTransportQueue();
            if (transport.connect(activity, connectedDevice.getAddress(), GaiaTransport.GAIA_TRANSPORT_DEFAULT) == ConnectionError.ALREADY_CONNECTED) {
                showConnectedUi();
            }
        }
    }

    /**
     * Shared by StateReceiver's delayed profile-disconnect path and the sender's stopped listener,
     * so both end in the same disconnected hint.
     */
    public final class DisconnectTask implements Runnable {
        @Override
        public final void run() {
            showHint(getString(R.string.earbud_disconnect_hint));
        }
    }

    // Pulses the slice lights by stepping their alpha up and down
    public final class SliceAnimator extends Handler implements Runnable {
        public static final int ANIM_TOKEN = 0;
        public boolean leftSliceVisible, rightSliceVisible;

        /**
         * Replaces any running pulse: pending runs are removed before posting, so repeated calls
         * keep one loop, not several.
         */
        void startSliceAnimation(boolean showLeft, boolean showRight) {
            int token = ANIM_TOKEN;
            removeCallbacks(this);
            leftSliceVisible = showLeft;
            rightSliceVisible = showRight;
            post(this);
        }

        @Override
        public final void run() {
            // The step count is sliceRate itself, so the alpha moves by brightness/sliceRate each
            // tick. With brightness 127 and sliceRate 7 the delta is 18: the alpha climbs 18, 36 …
            // 126, clamps at 127 on the next tick, then falls by 18 until it clamps at 0 and rises
            // again.
            int step = (int) (sliceRate / 1.0);
            int delta = brightness / step;
            if (alphaRising) {
                sliceAlpha += delta;
                if (sliceAlpha >= brightness) {
                    sliceAlpha = brightness;
                    alphaRising = false;
                }
            } else {
                // Brightness may have been lowered mid-fall, so the alpha is first capped at the
                // new ceiling.
                if (sliceAlpha > brightness) {
                    sliceAlpha = brightness;
                }

                sliceAlpha -= delta;
                if (sliceAlpha <= 0) {
                    sliceAlpha = 0;
                    alphaRising = true;
                }
            }

            // The tint and visibility are applied only while both slice views are bound; the loop
            // keeps reposting either way.
            if (ivLeftSlice != null && ivRightSlice != null) {
                // Random mode tints with the static picked color and custom mode with colorR/G/B;
                // sliceAlpha becomes the alpha of the argb tint.
                if (isRandomMode) {
                    ivLeftSlice.setColorFilter(Color.argb(sliceAlpha, pickedRed, pickedGreen, pickedBlue));
                    ivRightSlice.setColorFilter(Color.argb(sliceAlpha, pickedRed, pickedGreen, pickedBlue));
                } else {
                    ivLeftSlice.setColorFilter(Color.argb(sliceAlpha, colorR, colorG, colorB));
                    ivRightSlice.setColorFilter(Color.argb(sliceAlpha, colorR, colorG, colorB));
                }

                if (leftSliceVisible) {
                    ivLeftSlice.setVisibility(View.VISIBLE);
                } else {
                    ivLeftSlice.setVisibility(View.INVISIBLE);
                }

                if (rightSliceVisible) {
                    ivRightSlice.setVisibility(View.VISIBLE);
                } else {
                    ivRightSlice.setVisibility(View.INVISIBLE);
                }
            }

            // Reposts itself every 500 ms until a removeCallbacks call in showHint,
            // updateSliceAnimation, startSliceAnimation or onDestroy.
            int delayMillis = 500;
            postDelayed(this, delayMillis);
        }
    }

    /**
     * Each run requests status with argument 2 from the sender and reposts itself 60 s later,
     * until showHint or onDestroy removes its callbacks.
     */
    public final class PollHandler extends Handler implements Runnable {
        public static final int POLL_TOKEN = 0;

        @Override
        public final void run() {
            commandSender.requestStatus(2);
            int millis = 60000;
            postDelayed(this, millis);
        }
    }
}

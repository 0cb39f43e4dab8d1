/*
 * Drives a device control screen: it shows whether the Bluetooth link is up, the current scene
 * picture, the humidification switch and level, and an entry to playback. init takes the command
 * sender from GaiaClientService and registers for connection and adapter-state changes;
 * onPostCreate registers response and notify listeners on that sender, and setupViews or
 * onNewIntent request status 1 and 4 when the transport is connected. parseStatusPacket fills the
 * scene, humidification, play and SPP fields, and refreshUi pushes them into the widgets. The
 * reminder text set on a disconnect also decides what tapping it does.
 */
package com.zensatix.smart.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import app.base.BasePresenter;
import app.base.BasePresenterFragment;
import app.contract.MainView;
import command.CommandSender;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.mvp.contract.MainContract$Model;
import com.zensatix.smart.mvp.model.MainModel;
import com.zensatix.smart.mvp.presenter.MainPresenter;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.ui.view.SceneSelectionView;
import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionState;
import app.callback.ConnectionListener;
import app.gaia2.GaiaClientService;
import androidx.core.content.ContextCompat;

public class Aqua10SetActivity extends BasePresenterFragment<MainPresenter, MainModel> implements View.OnClickListener, MainView {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.cb_humidification)
    CheckBox cbHumidification;
    @BindView(R.id.cl_humidification)
    ConstraintLayout clHumidification;
    @BindView(R.id.cl_scene)
    ConstraintLayout clScene;
    public AnimationDrawable frameAnimation;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_sound_pic)
    ImageView ivSoundPic;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    /**
     * Set in init and used by onPostCreate, setupViews, onNewIntent and onDestroy, so init has to
     * run before those.
     */
    public CommandSender bleManager;
    public Aqua10DeviceInfoCallback responseListener;
    public DeviceResponseCallback notifyListener;
    public String deviceName;
    /**
     * True when status byte 6 is 0; while it is false, refreshUi shows the off picture.
     */
    public boolean humidificationOpen;
    /**
     * Device level, one of 0, 1, 2, 4 or 6 as decoded from status bytes 4 and 5; refreshUi maps it
     * to seek-bar steps 0 to 4.
     */
    public int humidificationLevel;
    public BluetoothStateReceiver stateReceiver;
    @BindView(R.id.sb_humidification)
    SeekBar sbHumidification;
    @BindView(R.id.tv_unconnect)
    TextView tvConnectRemind;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.unconnect_mask_view)
    View unconnectMaskView;
    @BindView(R.id.view_scene_selection)
    SceneSelectionView viewSceneSelection;
    /**
     * Set from status byte 9; while false, tapping the play row opens a help page instead of the
     * player.
     */
    public boolean isSppConnected = false;
    public int playStatus;
    public int volume = 0;
    /**
     * Together with sceneSubtype, picked by parseStatusPacket and handed to the scene view in
     * refreshUi; subtype 1 marks a fixed scene, 2 to 7 a custom colour.
     */
    public SceneSelectionView.SceneMode sceneType;
    public int sceneSubtype;
    public final int codeOne = 1;
    public final int codeTwo = 2;
    public final int codeThree = 3;
    public final int codeFour = 4;
    public final int codeFive = 5;
    public final int codeSix = 6;
    public final int codeSeven = 7;
    public final int codeEight = 8;
    public final ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public final void onError(ConnectionError connectionError) {
        }

        @Override
        public final void onConnectionState(ConnectionState connectionState) {
            // Only a disconnect is handled here. The mask is shown, and the hint text tells
            // whether the adapter itself is off or only the device is gone, which onClick later
            // reads.
            if (connectionState == ConnectionState.DISCONNECTED) {
                Aqua10SetActivity.this.setConnectedState(false);
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    Aqua10SetActivity aqua10SetActivity = Aqua10SetActivity.this;
                    aqua10SetActivity.tvConnectRemind.setText(aqua10SetActivity.getString(R.string.bluetooth_close_hint));
                    return;
                }
                Aqua10SetActivity aqua10SetActivity2 = Aqua10SetActivity.this;
                aqua10SetActivity2.tvConnectRemind.setText(aqua10SetActivity2.getString(R.string.sound_disconnect_hint));
            }
        }
    };

    /**
     * Tracks the phone's adapter state: switching off and switching on both mark the device
     * disconnected, each with a hint that matches the new state.
     */
    public final class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // 10 is BluetoothAdapter.STATE_OFF and 12 is STATE_ON; the turning states and the
                // 1001 fallback for a missing extra change nothing. Once the adapter is on, the
                // device is still not linked, hence the disconnect hint.
                int intExtra = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 1001);
                if (intExtra != 10) {
                    if (intExtra == 12) {
                        Aqua10SetActivity.this.setConnectedState(false);
                        Aqua10SetActivity aqua10SetActivity = Aqua10SetActivity.this;
                        aqua10SetActivity.tvConnectRemind.setText(aqua10SetActivity.getString(R.string.sound_disconnect_hint));
                        return;
                    }
                    return;
                }
                Aqua10SetActivity.this.setConnectedState(false);
                Aqua10SetActivity aqua10SetActivity2 = Aqua10SetActivity.this;
                aqua10SetActivity2.tvConnectRemind.setText(aqua10SetActivity2.getString(R.string.bluetooth_close_hint));
            }
        }
    }

    /**
     * Resets the picture before any scene or off image is set, so a looping animation never keeps
     * running behind a static one. frameAnimation is built in setupViews and must exist before
     * this runs.
     */
    public final void stopFrameAnimation() {
        if (this.frameAnimation.isRunning()) {
            this.frameAnimation.stop();
        }
        this.ivSoundPic.clearAnimation();
        this.ivSoundPic.setBackground(null);
    }

    // Status packet: scene, RGB of the custom colour, humidification level, humidification switch,
    // play status, volume and SPP connection flag.
    public final void parseStatusPacket(byte[] bArr) {
        // The packet needs at least 10 bytes. Bytes 1 to 3 are masked to 0..255 so colour values
        // above 127 compare as unsigned; a scene byte outside 1 to 8 leaves sceneType and
        // sceneSubtype as they were.
        byte b = bArr[0];
        int i = bArr[1] & 255;
        int i2 = bArr[2] & 255;
        int i3 = bArr[3] & 255;
        switch (b) {
            case 1:
                this.sceneType = SceneSelectionView.SceneMode.CAMPFIRE;
                this.sceneSubtype = 1;
                break;
            case 2:
                this.sceneType = SceneSelectionView.SceneMode.OCEAN;
                this.sceneSubtype = 1;
                break;
            case 3:
                this.sceneType = SceneSelectionView.SceneMode.POETRY;
                this.sceneSubtype = 1;
                break;
            case 4:
                this.sceneType = SceneSelectionView.SceneMode.FOREST;
                this.sceneSubtype = 1;
                break;
            case 5:
                this.sceneType = SceneSelectionView.SceneMode.BREATHING;
                this.sceneSubtype = 1;
                break;
            case 6:
                this.sceneType = SceneSelectionView.SceneMode.AURORA;
                this.sceneSubtype = 1;
                break;
            case 7:
                this.sceneType = SceneSelectionView.SceneMode.SLEEP;
                this.sceneSubtype = 1;
                break;
            case 8:
                SceneSelectionView.SceneMode sceneMode = SceneSelectionView.SceneMode.CUSTOM;
                // Custom scenes are told apart by RGB: (0,0,0) gives subtype 2, (255,0,0) 3,
                // (255,255,0) 4, (0,139,139) 5, (0,0,255) 6 and (128,0,128) 7, and any other
                // colour keeps the previous scene. For example, bytes 8,255,0,0 give CUSTOM
                // subtype 3, which updateSceneBackground shows as the red picture.
                if (i != 0 || i2 != 0 || i3 != 0) {
                    if (i != 255 || i2 != 0 || i3 != 0) {
                        if (i != 255 || i2 != 255 || i3 != 0) {
                            if (i != 0 || i2 != 139 || i3 != 139) {
                                if (i != 0 || i2 != 0 || i3 != 255) {
                                    if (i == 128 && i2 == 0 && i3 == 128) {
                                        this.sceneType = sceneMode;
                                        this.sceneSubtype = 7;
                                        break;
                                    }
                                } else {
                                    this.sceneType = sceneMode;
                                    this.sceneSubtype = 6;
                                    break;
                                }
                            } else {
                                this.sceneType = sceneMode;
                                this.sceneSubtype = 5;
                                break;
                            }
                        } else {
                            this.sceneType = sceneMode;
                            this.sceneSubtype = 4;
                            break;
                        }
                    } else {
                        this.sceneType = sceneMode;
                        this.sceneSubtype = 3;
                        break;
                    }
                } else {
                    this.sceneType = sceneMode;
                    this.sceneSubtype = 2;
                    break;
                }
                break;
        }
        // Only the pairs (0,0), (1,0), (2,0), (4,0) and (6,0) in bytes 4 and 5 are accepted; any
        // other pair keeps the last level.
        byte b2 = bArr[4];
        if (b2 == 0 && bArr[5] == 0) {
            this.humidificationLevel = 0;
        } else if (b2 == 1 && bArr[5] == 0) {
            this.humidificationLevel = 1;
        } else if (b2 == 2 && bArr[5] == 0) {
            this.humidificationLevel = 2;
        } else if (b2 == 4 && bArr[5] == 0) {
            this.humidificationLevel = 4;
        } else if (b2 == 6 && bArr[5] == 0) {
            this.humidificationLevel = 6;
        }
        this.humidificationOpen = bArr[6] == 0;
        this.viewSceneSelection.setHumidificationOpen(this.humidificationOpen);
        // Bytes 7 and 8 are read signed, unlike bytes 1 to 3, and are passed on to
        // SoundPlayActivity from onClick.
        this.playStatus = bArr[7];
        this.volume = bArr[8];
        this.isSppConnected = bArr[9] == 1;
    }

    /**
     * View.INVISIBLE (4) hides the mask and hint while keeping their space; VISIBLE (0) shows them
     * when the link is down.
     */
    public final void setConnectedState(boolean z) {
        int i;
        View view = this.unconnectMaskView;
        if (z) {
            i = 4;
        } else {
            i = 0;
        }
        view.setVisibility(i);
        this.tvConnectRemind.setVisibility(!z ? 0 : 4);
    }

    /**
     * Chooses the picture from the scene's ordinal and, for ordinal 7, from the subtype; every
     * branch calls stopFrameAnimation first so the previous picture or animation is cleared. A
     * null scene changes nothing.
     */
    public final void updateSceneBackground(SceneSelectionView.SceneMode sceneMode, int i) {
        if (sceneMode == null) {
            return;
        }
        switch (sceneMode.ordinal()) {
            case 7:
                if (i != 0) {
                    // Subtypes map through i - 1: 2 white, 3 red, 4 yellow, 5 cyan, 6 blue and 7
                    // purple, matching the RGB table in parseStatusPacket; subtype 1 hits default
                    // and keeps the current picture.
                    switch (i - 1) {
                        case 1:
                            stopFrameAnimation();
                            this.ivSoundPic.setBackgroundResource(R.mipmap.icon_aqua10_white);
                            return;
                        case 2:
                            stopFrameAnimation();
                            this.ivSoundPic.setBackgroundResource(R.mipmap.icon_aqua10_red);
                            return;
                        case 3:
                            stopFrameAnimation();
                            this.ivSoundPic.setBackgroundResource(R.mipmap.icon_aqua10_yellow);
                            return;
                        case 4:
                            stopFrameAnimation();
                            this.ivSoundPic.setBackgroundResource(R.mipmap.icon_aqua10_cyan);
                            return;
                        case 5:
                            stopFrameAnimation();
                            this.ivSoundPic.setBackgroundResource(R.mipmap.icon_aqua10_blue);
                            return;
                        case 6:
                            stopFrameAnimation();
                            this.ivSoundPic.setBackgroundResource(R.mipmap.icon_aqua10_purple);
                            return;
                        default:
                            return;
                    }
                } else {
                    throw null;
                }
            case 0:
                stopFrameAnimation();
                this.ivSoundPic.setBackgroundResource(R.mipmap.icon_aqua10_campfire);
                return;
            case 1:
                stopFrameAnimation();
                this.ivSoundPic.setBackgroundResource(R.mipmap.icon_aqua10_blue);
                return;
            case 2:
                stopFrameAnimation();
                this.ivSoundPic.setBackgroundResource(R.mipmap.icon_aqua10_poetry);
                return;
            case 3:
                stopFrameAnimation();
                this.ivSoundPic.setBackgroundResource(R.mipmap.icon_aqua10_forest);
                return;
            // Ordinal 4 plays the looping seven-frame animation built in setupViews instead of a
            // fixed image.
            case 4:
                stopFrameAnimation();
                this.ivSoundPic.setBackground(this.frameAnimation);
                this.frameAnimation.start();
                return;
            case 5:
                stopFrameAnimation();
                this.ivSoundPic.setBackgroundResource(R.mipmap.icon_aqua10_aurora);
                return;
            case 6:
                stopFrameAnimation();
                this.ivSoundPic.setBackgroundResource(R.mipmap.icon_aqua10_white);
                return;
            default:
                return;
        }
    }

    /**
     * Pushes the fields set by parseStatusPacket into the widgets. Level 4 becomes seek-bar step 3
     * and level 6 step 4, so the bar runs 0 to 4 with no gaps; an unknown level leaves the bar
     * alone.
     */
    public final void refreshUi() {
        this.cbHumidification.setChecked(this.humidificationOpen);
        switch (this.humidificationLevel) {
            case 0:
                this.sbHumidification.setProgress(0);
                break;
            case 1:
                this.sbHumidification.setProgress(1);
                break;
            case 2:
                this.sbHumidification.setProgress(2);
                break;
            case 4:
                this.sbHumidification.setProgress(3);
                break;
            case 6:
                this.sbHumidification.setProgress(4);
                break;
        }
        this.viewSceneSelection.selectScene(this.sceneType, this.sceneSubtype, false);
        // Set after selectScene so the off picture replaces whatever scene background was applied
        // while humidification is closed.
        if (!this.humidificationOpen) {
            stopFrameAnimation();
            this.ivSoundPic.setBackgroundResource(R.mipmap.icon_aqua10_off);
        }
    }

    @Override
    public final void onDeviceListLoaded(BaseResponse<MyDeviceBean> baseResponse) {
        MyDeviceBean data = baseResponse.getData();
        // Stores the device only when the response has data and its id is not yet in the database;
        // it then becomes the app's current device and MyDeviceFragment is notified over RxBus
        // with an empty payload. A known id changes nothing.
        if (data != null && !AppDatabase.getInstance(this.activity).hasDevice(data.getId())) {
            AppDatabase.getInstance(this.activity).insertDevice(data);
            AppApplication.appInstance.myDevice = data;
            bus.RxBus.getInstance().post(MyDeviceFragment.class, "");
        }
    }

    @Override
    public final void init() {
        // The listener subscribed here and the receiver registered below are both released in
        // onDestroy.
        this.bleManager = GaiaClientService.getQtilManager().getDeviceConnection();
        GaiaClientService.getSecondaryPublicationManager().subscribe(this.connectionListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.stateReceiver = new BluetoothStateReceiver();
        // On API 33 and above the receiver is registered with flag 2, Context.RECEIVER_EXPORTED;
        // earlier APIs use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(this.stateReceiver, intentFilter, 2);
        } else {
            registerReceiver(this.stateReceiver, intentFilter);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 3003 with 3005 is the return from SoundPlayActivity, carrying play status (default 1)
        // and volume (default 0) for the next launch. 3100 with RESULT_OK (-1) follows the system
        // enable-Bluetooth prompt.
        if (i == 3003 && i2 == 3005) {
            if (intent != null) {
                this.playStatus = intent.getIntExtra("play_status", 1);
                this.volume = intent.getIntExtra("volume", 0);
            }
        } else if (i == 3100 && i2 == -1) {
            // From API 31 enabling needs BLUETOOTH_CONNECT; without the grant (check result not 0)
            // nothing happens.
            if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(this.activity, "android.permission.BLUETOOTH_CONNECT") != 0) {
                return;
            }
            BluetoothAdapter.getDefaultAdapter().enable();
        }
    }

    @Override
    public void onClick(View view) {
        // A click is dropped whenever isRapidCallDefault reports true.
        if (app.log.StorageManager.isRapidCallDefault()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_more) {
            startActivity(new Intent(this.activity, SoundMoreActivity.class));
        } else if (id == R.id.ll_play) {
            // Without an SPP link the play row opens a web page whose URL is passed as a string
            // resource id, not as text.
            if (!this.isSppConnected) {
                Intent intent2 = new Intent(this.activity, WebviewActivity.class);
                intent2.putExtra("url_res_id", R.string.music_connect_help_aqua10_url);
                startActivity(intent2);
                return;
            }
            Intent intent3 = new Intent(this.activity, SoundPlayActivity.class);
            intent3.putExtra("play_status", this.playStatus);
            intent3.putExtra("volume", this.volume);
            intent3.putExtra("is_spp_connect", this.isSppConnected);
            // Started for result 3003 so play status and volume come back through
            // onActivityResult.
            startActivityForResult(intent3, 3003);
        } else if (id == R.id.tv_unconnect) {
            TextView textView = (TextView) view;
            // The hint text stands in for the disconnect reason: the adapter-off hint asks the
            // system to enable Bluetooth (request 3100), and the device hint opens
            // SoundConnectionActivity; any other text does nothing.
            if (getString(R.string.bluetooth_close_hint).equals(textView.getText())) {
                if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(this.activity, "android.permission.BLUETOOTH_CONNECT") != 0) {
                    return;
                }
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 3100);
            } else if (getString(R.string.sound_disconnect_hint).equals(textView.getText())) {
                Intent intent = new Intent(this.activity, SoundConnectionActivity.class);
                intent.putExtra("sound_type", 7);
                intent.putExtra("jump_type", 2);
                startActivity(intent);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Releases everything registered in init and onPostCreate before the base class tears
        // down; the animation is stopped because it loops with setOneShot(false).
        GaiaClientService.getSecondaryPublicationManager().unsubscribe(this.connectionListener);
        this.bleManager.unRegisterResponseListener(this.responseListener);
        this.bleManager.unRegisterNotifyListener(this.notifyListener);
        unregisterReceiver(this.stateReceiver);
        if (this.frameAnimation.isRunning()) {
            this.frameAnimation.stop();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the connection check of setupViews when the screen is brought back with a new
        // intent, so the mask and hint reflect the link as it is now.
        if (!GaiaClientService.getTransportManager().isConnected()) {
            setConnectedState(false);
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                this.tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
            } else {
                this.tvConnectRemind.setText(getString(R.string.sound_disconnect_hint));
            }
        } else {
            setConnectedState(true);
            this.bleManager.requestStatus(1);
            this.bleManager.requestStatus(4);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_aqua10_set;
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final void initView() {
        // Hands this screen and the model to the presenter by setting its fields directly.
        BasePresenter mainPresenter = (MainPresenter) this.presenter;
        MainContract$Model mainModel = this.model;
        mainPresenter.view = this;
        mainPresenter.model = mainModel;
    }

    @Override
    public final void onPostCreate() {
        this.ivMore.setOnClickListener(this);
        this.tvConnectRemind.setOnClickListener(this);
        // Uses bleManager from init; both listeners added here are removed in onDestroy.
        this.responseListener = new Aqua10DeviceInfoCallback(this);
        this.bleManager.registerResponseListener(this.responseListener);
        this.notifyListener = new DeviceResponseCallback(this, 0);
        this.bleManager.registerNotifyListener(this.notifyListener);
        this.llPlay.setOnClickListener(this);
        // Every scene change reported by the selection view redraws the picture through
        // updateSceneBackground.
        this.viewSceneSelection.setOnModeChangeListener(new SceneSelectionView.OnModeChangeListener() {
            @Override
            public final void onModeChange(SceneSelectionView.SceneMode sceneMode, int i) {
                Aqua10SetActivity.this.updateSceneBackground(sceneMode, i);
            }
        });
        this.cbHumidification.setOnCheckedChangeListener(new MultiCheckListener(this, 0));
        this.sbHumidification.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Only the release of a drag acts, so one command goes out per drag rather than one
            // per progress step.
            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
                int i = seekBar.getProgress();
                Aqua10SetActivity aqua10SetActivity = Aqua10SetActivity.this;
                if (i == 0) {
                    aqua10SetActivity.bleManager.sendCommand(9, new byte[0]);
                } else if (i == 1) {
                    aqua10SetActivity.bleManager.sendCommand(9, new byte[0]);
                } else if (i == 2) {
                    aqua10SetActivity.bleManager.sendCommand(9, new byte[0]);
                } else if (i == 3) {
                    aqua10SetActivity.bleManager.sendCommand(9, new byte[0]);
                } else if (i == 4) {
                    aqua10SetActivity.bleManager.sendCommand(9, new byte[0]);
                }
            }
        });
    }

    @Override
    public final void setupViews() {
        this.tvDeviceName.setText(AccountSession.getDeviceName());
        // With the transport connected, status requests 1 and 4 are sent; otherwise the mask is
        // shown with a hint chosen by whether the adapter is enabled.
        if (!GaiaClientService.getTransportManager().isConnected()) {
            setConnectedState(false);
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                this.tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
            } else {
                this.tvConnectRemind.setText(getString(R.string.sound_disconnect_hint));
            }
        } else {
            setConnectedState(true);
            this.bleManager.requestStatus(1);
            this.bleManager.requestStatus(4);
        }
        // Seven frames of 888 ms give a 6216 ms cycle (7 × 888), repeated because setOneShot is
        // false. stopFrameAnimation and onDestroy dereference this object, so they must not run
        // before setupViews.
        this.frameAnimation = new AnimationDrawable();
        this.frameAnimation.addFrame(getDrawable(R.mipmap.icon_aqua10_red), 888);
        this.frameAnimation.addFrame(getDrawable(R.mipmap.icon_aqua10_campfire), 888);
        this.frameAnimation.addFrame(getDrawable(R.mipmap.icon_aqua10_yellow), 888);
        this.frameAnimation.addFrame(getDrawable(R.mipmap.icon_aqua10_forest), 888);
        this.frameAnimation.addFrame(getDrawable(R.mipmap.icon_aqua10_cyan), 888);
        this.frameAnimation.addFrame(getDrawable(R.mipmap.icon_aqua10_blue), 888);
        this.frameAnimation.addFrame(getDrawable(R.mipmap.icon_aqua10_purple), 888);
        this.frameAnimation.setOneShot(false);
    }

    @Override
    public final void onRetry() {
    }
}

/*
 * Main control screen for a connected sound device: it shows connection state, battery, sound mode
 * and the halo light, and opens the play, sound-effect, more-settings and connection screens. init
 * gets the command sender, subscribes to connection changes and registers a receiver for Bluetooth
 * adapter state. onPostCreate adds response and notification handlers to the sender, and onDestroy
 * removes all of these. When connected, setupViews and onNewIntent request status ids 1, 2 and 4;
 * parseDeviceStatus decodes a status payload into the fields that refreshUi draws. Results from
 * the play and sound-effect screens update playStatus, volume and soundEffectMode, and a four-page
 * guide runs until it has been completed once.
 */
package com.zensatix.smart.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import app.gaia2.GaiaClientService;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.mvp.model.MainModel;
import com.zensatix.smart.mvp.presenter.MainPresenter;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.ui.view.BatteryImageView;
import com.zensatix.smart.ui.view.ColorCircleMenuView;
import com.zensatix.smart.ui.view.ColorCircleMenuView.ColorMode;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.StatusBarUtils;
import app.callback.ConnectionListener;
import app.contract.MainView;
import command.CommandSender;
import bus.RxBus;
import guide.GuideBuilder;
import guide.GuidePage;
import app.base.BasePresenterFragment;
import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionState;
import app.log.StorageManager;
import androidx.core.content.ContextCompat;

public class SoundSetActivity extends BasePresenterFragment<MainPresenter, MainModel> implements ColorCircleMenuView.OnChangeListener, View.OnClickListener, MainView {

  @BindView(R.id.menu_button)
  ColorCircleMenuView menuButton;
  @BindView(R.id.iv_more)
  ImageView ivMore;
  @BindView(R.id.tv_device_name)
  TextView tvTitle;
  @BindView(R.id.iv_battery)
  BatteryImageView ivBattery;
  @BindView(R.id.iv_sound_pic)
  ImageView imgSoundPic;
  @BindView(R.id.rl_play)
  LinearLayoutCompat playLayout;
  @BindView(R.id.rl_sound)
  LinearLayoutCompat soundLayout;
  @BindView(R.id.tv_sound_item)
  TextView tvSoundItem;
  @BindView(R.id.iv_shadow)
  ImageView ivShadow;
  @BindView(R.id.unconnect_mask)
  View unconnectMaskView;
  @BindView(R.id.tv_unconnect)
  TextView tvConnectRemind;

  public static final int DEFAULT_VALUE = 0;

  /**
   * Sound mode code from payload byte 0 or from the sound-effect screen. Codes 1 to 4 have a label
   * in updateSoundModeText; any other value leaves the label unchanged.
   */
  public int soundEffectMode;
  /**
   * Play state from payload byte 3 or from the play screen's result; it is also passed to that
   * screen as its starting state.
   */
  public int playStatus;
  public int volume;
  public int batteryLevel;
  public String deviceVersion;
  public boolean charging = false;
  /**
   * Last halo color decoded from a payload. It stays null until a recognised mode arrives, and
   * keeps its old value when mode 0 carries a color that is not a pure primary.
   */
  public ColorMode colorMode;
  /**
   * True when the halo is on, that is, when payload byte 5 is zero.
   */
  public boolean menuOpen;
  public final boolean canOpenMore = true;
  public CommandSender controller;
  public SoundSetVersionHandler responseListener;
  public SoundSetStatusHandler notifyListener;
  /**
   * On disconnect, shows the mask and picks the hint from the adapter state. onClick later
   * compares this exact text to decide what a tap on it does.
   */
  public final ConnectionListener connectionCallback = new ConnectionListener() {
    @Override
    public void onConnectionState(ConnectionState state) {
      if (state == ConnectionState.DISCONNECTED) {
        setConnectedState(false);
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
          tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
        } else {
          tvConnectRemind.setText(getString(R.string.sound_disconnect_hint));
        }
      }
    }

    @Override
    public void onError(ConnectionError error) {
    }
  };
  public BluetoothStateReceiver bluetoothReceiver;
  public int statusBarHeight;
  public String name;
  public AnimationDrawable slowHaloAnimation;
  public AnimationDrawable fastHaloAnimation;

  @Override
  public int getLayoutId() {
    return R.layout.activity_sound_set;
  }

  @Override
  public boolean isConnectHelpPage() {
    return true;
  }

  @Override
  public void initView() {
    presenter.view = this;
    presenter.model = model;
  }

  @Override
  public void init() {
    controller = GaiaClientService.getQtilManager().getDeviceConnection();
    GaiaClientService.getSecondaryPublicationManager().subscribe(connectionCallback);
    // system events
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    bluetoothReceiver = new BluetoothStateReceiver();
    // The overload that takes an export flag exists only from API 33, so earlier levels use the
    // two-argument form.
    if ((Build.VERSION.SDK_INT) >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(
          bluetoothReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    } else {
      registerReceiver(bluetoothReceiver, intentFilter);
    }
  }

  @Override
  public void onPostCreate() {
    // Needs the controller set in init, so it must run after init.
    responseListener = new SoundSetVersionHandler(this, 1);
    controller.registerResponseListener(responseListener);

    notifyListener = new SoundSetStatusHandler(this, 1);
    controller.registerNotifyListener(notifyListener);
  }

  @Override
  public void setupViews() {
    // The hint text set here doubles as state: onClick matches it to choose between enabling
    // Bluetooth and opening the connection screen.
    if (!GaiaClientService.getTransportManager().isConnected()) {
      setConnectedState(false);
      if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
        tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
      } else {
        tvConnectRemind.setText(getString(R.string.sound_disconnect_hint));
      }
    } else {
      setConnectedState(true);
      // Requires the controller from init. onNewIntent repeats the same three requests.
      controller.requestStatus(1);
      controller.requestStatus(2);
      controller.requestStatus(4);
    }
    menuButton.setOnChangeListener(this);
    playLayout.setOnClickListener(this);
    soundLayout.setOnClickListener(this);
    ivMore.setOnClickListener(this);
    tvConnectRemind.setOnClickListener(this);
    // Stored so that each guide page can pad its status bar placeholder in adjustStatusBarHeight.
    statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
    tvTitle.setText(AccountSession.getDeviceName());

    // Both loops cycle red, blue and green. The slow one holds each frame for 888 ms (2664 ms per
    // cycle) and is used for COLORFUL; the fast one holds each for 333 ms (999 ms per cycle) and
    // is used for DJ.
    slowHaloAnimation = new AnimationDrawable();
    slowHaloAnimation.addFrame(getDrawable(R.mipmap.icon_halo_red)
        , 888);
    slowHaloAnimation.addFrame(getDrawable(R.mipmap.icon_halo_blue)
        , 888);
    slowHaloAnimation.addFrame(getDrawable(R.mipmap.icon_halo_green)
        , 888);
    slowHaloAnimation.setOneShot(false);
    fastHaloAnimation = new AnimationDrawable();
    fastHaloAnimation.addFrame(getDrawable(R.mipmap.icon_halo_red)
        , 333);
    fastHaloAnimation.addFrame(getDrawable(R.mipmap.icon_halo_blue)
        , 333);
    fastHaloAnimation.addFrame(getDrawable(R.mipmap.icon_halo_green)
        , 333);
    fastHaloAnimation.setOneShot(false);

    // The preference is read only while the session flag is false. Once GuideListener.onFinish
    // sets the flag, later visits skip the guide without reading storage.
    if (!AccountSession.soundSetGuideShown) {
      AccountSession.soundSetGuideShown = (Boolean) PreferenceHelper.getValue(AppApplication.instance, "is_show_sound_set_guide", Boolean.FALSE);
    }
    if (!AccountSession.soundSetGuideShown) {
      GuideBuilder builder = new GuideBuilder(this);
      builder.label = "sound_set";
      builder.guideListener = new GuideListener();
      builder.alwaysShow = true;
      // All four pages use the same background, cannot be cancelled and use the next button as
      // their click target; they differ only in layout.
      GuidePage firstPage = new GuidePage();
      firstPage.backgroundColor = getColor(R.color.color_6604040f);
      firstPage.layoutResId = R.layout.layout_halo_mask_1;
      firstPage.clickViewIds = new int[]{R.id.btn_guide_next};
      firstPage.cancelable = false;
      firstPage.layoutInflatedListener = view -> adjustStatusBarHeight(view);
      builder.addPage(firstPage);
      GuidePage secondPage = new GuidePage();
      secondPage.backgroundColor = getColor(R.color.color_6604040f);
      secondPage.layoutResId = R.layout.layout_halo_mask_2;
      secondPage.clickViewIds = new int[]{R.id.btn_guide_next};
      secondPage.cancelable = false;
      secondPage.layoutInflatedListener = view -> adjustStatusBarHeight(view);
      builder.addPage(secondPage);
      GuidePage thirdPage = new GuidePage();
      thirdPage.backgroundColor = getColor(R.color.color_6604040f);
      thirdPage.layoutResId = R.layout.layout_halo_mask_3;
      thirdPage.clickViewIds = new int[]{R.id.btn_guide_next};
      thirdPage.cancelable = false;
      thirdPage.layoutInflatedListener = view -> adjustStatusBarHeight(view);
      builder.addPage(thirdPage);
      GuidePage fourthPage = new GuidePage();
      fourthPage.backgroundColor = getColor(R.color.color_6604040f);
      fourthPage.layoutResId = R.layout.layout_halo_mask_4;
      fourthPage.clickViewIds = new int[]{R.id.btn_guide_next};
      fourthPage.cancelable = false;
      fourthPage.layoutInflatedListener = view -> adjustStatusBarHeight(view);
      builder.addPage(fourthPage);
      builder.show();
    }
  }

  /**
   * The height grows by statusBarHeight on each call: a 20 px placeholder with a 24 px status bar
   * becomes 44 px, and a second call on the same view adds another 24. The cast requires the
   * placeholder's parent to be a ConstraintLayout.
   */
  public void adjustStatusBarHeight(View mView) {
    // Pads the guide's status bar placeholder by the status bar height
    View guideStatusBar = mView.findViewById(R.id.guide_status_bar);
    ViewGroup.MarginLayoutParams statusBarParams =
        (ConstraintLayout.LayoutParams) guideStatusBar.getLayoutParams();
    statusBarParams.height += statusBarHeight;
    guideStatusBar.setLayoutParams(statusBarParams);
  }

  /**
   * Stops whichever loop is running and clears the image drawable. Callers that show a fixed image
   * set it again afterwards.
   */
  public void stopHaloAnimations() {
    if (slowHaloAnimation.isRunning()) {
      slowHaloAnimation.stop();
    }
    if (fastHaloAnimation.isRunning()) {
      fastHaloAnimation.stop();
    }
    imgSoundPic.clearAnimation();
    imgSoundPic.setImageDrawable(null);
  }

  // Byte layout: 0 sound mode, 3 play status, 4 volume, 5 halo off flag,
  // 6-8 RGB, 11 halo mode, 12 charging flag, 13 battery level
  public void parseDeviceStatus(byte[] payload) {
    // Bytes 0 and 3 are read signed, so values above 127 turn negative, while volume and the color
    // bytes are masked to 0-255. Index 11 is always read, so the payload needs at least 12 bytes.
    soundEffectMode = payload[0];
    playStatus = payload[3];
    volume = payload[4] & 0xff;
    menuOpen = payload[5] == 0x0;
    // Mode 0 matches only exact primaries: RGB 255,0,0 gives RED, but 255,128,0 matches nothing
    // and keeps the previous colorMode. Modes 1 and 2 ignore the RGB bytes, and any other mode
    // leaves colorMode unchanged.
    byte haloMode = payload[11];
    switch (haloMode) {
      case 0:
        int red = payload[6] & 0xff;
        int green = payload[7] & 0xff;
        int blue = payload[8] & 0xff;
        if (red == 255 && green == 0 && blue == 0) {
          colorMode = ColorMode.RED;
        } else if (red == 0 && green == 255 && blue == 0) {
          colorMode = ColorMode.GREEN;
        } else if (red == 0 && green == 0 && blue == 255) {
          colorMode = ColorMode.BLUE;
        }
        break;
      case 1:
        colorMode = ColorMode.COLORFUL;
        break;
      case 2:
        colorMode = ColorMode.DJ;
        break;
      default:
        break;
    }
    // Charging and battery are updated only for payloads longer than 12 bytes; shorter ones keep
    // the previous values.
    if (payload.length > 12) {
      charging = payload[12] == 1;
      batteryLevel = payload[13];
    }
  }

  /**
   * NONE always sends command 7 with an empty payload; the other modes send it only when
   * defaultColor is true. Fixed colors set the image, while COLORFUL and DJ set the slow or fast
   * loop as the background and start it.
   */
  public void showHaloColor(ColorMode mode, boolean defaultColor) {
    switch (mode) {
      case NONE:
        controller.sendCommand(7, new byte[]{});
        // Turning the halo off also closes the menu.
        menuButton.setOpenState(false);
        stopHaloAnimations();
        imgSoundPic.setImageResource(R.mipmap.icon_close_halo);
        break;
      case RED:
        if (defaultColor) {
          controller.sendCommand(7, new byte[]{});
        }
        imgSoundPic.setImageResource(R.mipmap.icon_halo_red);
        break;
      case BLUE:
        if (defaultColor) {
          controller.sendCommand(7, new byte[]{});
        }
        imgSoundPic.setImageResource(R.mipmap.icon_halo_blue);
        break;
      case GREEN:
        if (defaultColor) {
          controller.sendCommand(7, new byte[]{});
        }
        imgSoundPic.setImageResource(R.mipmap.icon_halo_green);
        break;
      case COLORFUL:
        if (defaultColor) {
          controller.sendCommand(7, new byte[]{});
        }
        // Stopping first leaves only one loop running when switching between COLORFUL and DJ.
        stopHaloAnimations();
        imgSoundPic.setBackground(slowHaloAnimation);
        slowHaloAnimation.start();
        break;
      case DJ:
        if (defaultColor) {
          controller.sendCommand(7, new byte[]{});
        }
        stopHaloAnimations();
        imgSoundPic.setBackground(fastHaloAnimation);
        fastHaloAnimation.start();
        break;
      default:
        break;
    }
  }

  public void setConnectedState(boolean connected) {
    // INVISIBLE hides the mask and hint but keeps their layout space.
    unconnectMaskView.setVisibility(connected ? View.INVISIBLE : View.VISIBLE);
    tvConnectRemind.setVisibility(connected ? View.INVISIBLE : View.VISIBLE);
  }

  public void updateSoundModeText() {
    switch (soundEffectMode) {
      case 1:
        tvSoundItem.setText(getString(R.string.normal_mode));
        break;
      case 2:
        tvSoundItem.setText(getString(R.string.heavy_bass));
        break;
      case 3:
        tvSoundItem.setText(getString(R.string.vocal_enhance));
        break;
      case 4:
        tvSoundItem.setText(getString(R.string.high_mode));
        break;
      default:
        break;
    }
  }

  /**
   * Draws the fields filled by parseDeviceStatus. With the halo on, the menu shows colorMode; with
   * it off, the loops stop, the closed-halo image is shown and the menu is set to NONE. The
   * battery view is updated in both cases.
   */
  public void refreshUi() {
    updateSoundModeText();
    menuButton.setOpenState(menuOpen);
    if (menuOpen) {
      menuButton.setColorMode(colorMode, false);
    } else {
      stopHaloAnimations();
      imgSoundPic.setImageResource(R.mipmap.icon_close_halo);
      menuButton.setColorMode(ColorMode.NONE, false);
    }
    ivBattery.setBatteryLevel(batteryLevel, charging);
  }

  @Override
  public void onRetry() {
  }

  @Override
  public void onDeviceListLoaded(BaseResponse<MyDeviceBean> response) {
    // The returned device is stored only when it is non-null and its id is not yet in the
    // database. It then becomes the current device, and an empty event is posted to
    // MyDeviceFragment.
    MyDeviceBean myDeviceBean = response.getData();
    if (myDeviceBean != null && !AppDatabase.getInstance(activity).hasDevice(myDeviceBean.getId())) {
      AppDatabase.getInstance(activity).insertDevice(myDeviceBean);
      AppApplication.appInstance.myDevice = myDeviceBean;
      RxBus.getInstance().post(MyDeviceFragment.class, "");
    }
  }

  /**
   * Handles only adapter state changes. STATE_ON and STATE_OFF both show the mask with the
   * matching hint; other states, and the 1001 default for a missing extra, change nothing.
   */
  public final class BluetoothStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      switch (intent.getAction()) {
        case BluetoothAdapter.ACTION_STATE_CHANGED:
          final var state =
              intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1001);
          switch (state) {
            case BluetoothAdapter.STATE_ON:
              setConnectedState(false);
              tvConnectRemind.setText(
                  getString(R.string.sound_disconnect_hint));
              break;
            case BluetoothAdapter.STATE_OFF:
              setConnectedState(false);
              tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
              break;
          }
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void onClick(View view) {
    if (StorageManager.isRapidCallDefault()) {
      return;
    }
    switch (view.getId()) {
      case R.id.rl_play:
        // Request 3003 pairs with result 3005 in onActivityResult.
        Intent playIntent =
            new Intent(activity, SoundPlayActivity.class);
        playIntent.putExtra("play_status", playStatus);
        playIntent.putExtra("volume", volume);
        startActivityForResult(playIntent, 3003);
        break;
      case R.id.rl_sound:
        Intent intent =
            new Intent(activity, SoundEffectSetActivity.class);
        intent.putExtra("sound_effect_mode", soundEffectMode);
        // Request 3004 pairs with result 3006.
        startActivityForResult(intent, 3004);
        break;
      case R.id.iv_more:
        if (canOpenMore) {
          Intent moreIntent = new Intent(activity, SoundMoreActivity.class);
          startActivity(moreIntent);
        }
        break;
      case R.id.tv_unconnect:
        TextView tvConnect = (TextView) view;
        // The action depends on the hint currently shown: the Bluetooth-off hint asks to enable
        // the adapter with request 3100, and the disconnect hint opens the connection screen. Any
        // other text does nothing.
        if (getString(R.string.bluetooth_close_hint).equals(tvConnect.getText())) {
          // From API 31, the BLUETOOTH_CONNECT permission must already be granted; without it the
          // tap does nothing.
          if ((Build.VERSION.SDK_INT) >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
              return;
            }
          }
          startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
              3100);
        } else if (getString(R.string.sound_disconnect_hint).equals(tvConnect.getText())) {
          Intent intentConnect =
              new Intent(activity, SoundConnectionActivity.class);
          intentConnect.putExtra("sound_type", 4);
          intentConnect.putExtra("jump_type", 2);
          startActivity(intentConnect);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A play result with no data keeps the old values. Missing extras fall back to status 1 and
    // volume 0.
    if (requestCode == 3003
        && resultCode == 3005) {
      if (data != null) {
        playStatus = data.getIntExtra("play_status", 1);
        volume = data.getIntExtra("volume", 0);
      }
    } else if (requestCode == 3004
        && resultCode == 3006) {
      // A missing mode extra defaults to 1, which is shown as normal mode.
      soundEffectMode = data.getIntExtra(
          "sound_effect_mode", 1);
      updateSoundModeText();
    } else if (requestCode == 3100
        && resultCode == Activity.RESULT_OK) {
      // After the user accepts the enable request, enable is called again, still only with
      // BLUETOOTH_CONNECT granted on API 31 and above.
      if ((Build.VERSION.SDK_INT) >= Build.VERSION_CODES.S) {
        if (ContextCompat.checkSelfPermission(activity,
            Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
          return;
        }
      }
      BluetoothAdapter.getDefaultAdapter().enable();
    }
  }

  @Override
  public void onDestroy() {
    // Removes everything registered in init and onPostCreate, and stops both loops, before the
    // base teardown runs.
    menuButton.onChangeListener = null;
    GaiaClientService.getSecondaryPublicationManager().unsubscribe(connectionCallback);
    controller.unRegisterResponseListener(responseListener);
    controller.unRegisterNotifyListener(notifyListener);
    unregisterReceiver(bluetoothReceiver);
    if (fastHaloAnimation.isRunning()) {
      fastHaloAnimation.stop();
    }
    if (slowHaloAnimation.isRunning()) {
      slowHaloAnimation.stop();
    }
    super.onDestroy();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Repeats the connection check from setupViews when the screen is reused with a new intent,
    // requesting status ids 1, 2 and 4 again if connected.
    if (!GaiaClientService.getTransportManager().isConnected()) {
      setConnectedState(false);
      if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
        tvConnectRemind.setText(getString(R.string.bluetooth_close_hint));
      } else {
        tvConnectRemind.setText(getString(R.string.sound_disconnect_hint));
      }
    } else {
      setConnectedState(true);
      controller.requestStatus(1);
      controller.requestStatus(2);
      controller.requestStatus(4);
    }
  }
}

/*
 * Playback control screen for the connected device: it starts from the play status and volume
 * passed by the calling screen, mirrors them on a MusicPlayView, and sends command 8 with a
 * two-byte payload for each user action. init must run before onPostCreate and the playback
 * methods, because it sets the controller they all call. Pause and resume store the new status and
 * return it, with the volume, as result code 3005. A subscribed connection listener closes the
 * screen when the device disconnects.
 */
package com.zensatix.smart.ui.activity;

import android.animation.Animator;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import app.gaia2.GaiaClientService;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.view.MusicPlayView;
import com.zensatix.smart.utils.ToastUtils;
import app.callback.ConnectionListener;
import command.CommandSender;
import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionState;

public class SoundPlayActivity extends BaseActivity implements
    MusicPlayView.PlayEventListener {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.music_play_widget)
  MusicPlayView musicPlayWidget;

  /**
   * Play state code: applyPlayStatus shows 2 as playing and 1 or 3 as paused; pause sets 3 and
   * resume sets 2.
   */
  public int playStatus;
  public int volume;

  public static final int DEFAULT_STATUS = 0;

  public CommandSender controller;
  public SoundPlayDataListener notifyListener;
  public final ConnectionListener stateListener = new ConnectionListener() {

    @Override
    public void onConnectionState(ConnectionState state) {
      if (state == ConnectionState.DISCONNECTED) {
        finish();
        ToastUtils.showToastById(R.string.device_not_connect);
      }
    }

    @Override
    public void onError(ConnectionError error) {
    }
  };

  @Override
  public int getLayoutId() {
    return R.layout.activity_sound_play;
  }

  @Override
  public boolean isConnectHelpPage() {
    return true;
  }

  @Override
  public void onPreCreate() {
    Intent intent = getIntent();
    // A missing status defaults to 1, which is shown as paused, and a missing volume defaults to
    // 0.
    playStatus = intent.getIntExtra("play_status", 1);
    volume = intent.getIntExtra("volume", 0);
    intent.getIntExtra("audio_souce_mode", 0);
    intent.getBooleanExtra("is_spp_connect", false);
    applyPlayStatus();
  }

  @Override
  public void init() {
    controller = GaiaClientService.getQtilManager().getDeviceConnection();
    GaiaClientService.getSecondaryPublicationManager().subscribe(stateListener);
  }

  @Override
  public void onPostCreate() {
    notifyListener = new SoundPlayDataListener(this);
    controller.registerNotifyListener(notifyListener);
  }

  @Override
  public void setupViews() {
    tvTitle.setText(getString(R.string.play_control));
    musicPlayWidget.setOnPlayEventChangeListener(this);
  }

  /**
   * Ends a running needle animation and puts the widget back in play state, then sends payload {1,
   * 2}. Like endPlayback, it changes neither playStatus nor the result.
   */
  public void stopPlayback() {
    Animator animator = musicPlayWidget.needleAnimator;
    if (animator != null) {
      animator.end();
      musicPlayWidget.play(true);
    }
    controller.sendCommand(8, new byte[]{1, 2});
  }

  public void pausePlayback() {
    musicPlayWidget.pause();
    controller.sendCommand(8, new byte[]{0, 2});
    playStatus = 3;
    setResultStatus();
  }

  public void resumePlayback() {
    musicPlayWidget.play(true);
    controller.sendCommand(8, new byte[]{0, 1});
    playStatus = 2;
    setResultStatus();
  }

  public void endPlayback() {
    Animator animator = musicPlayWidget.needleAnimator;
    if (animator != null) {
      animator.end();
      musicPlayWidget.play(true);
    }
    controller.sendCommand(8, new byte[]{1, 1});
  }

  public void setResultStatus() {
    Intent intent = new Intent();
    intent.putExtra("play_status", playStatus);
    intent.putExtra("volume", volume);
    // The calling screen reads these extras only when result code 3005 comes back for its request
    // 3003.
    setResult(3005, intent);
  }

  /**
   * Any status other than 1, 2 or 3 leaves the widget's play state as it is. The volume is applied
   * in every case.
   */
  public void applyPlayStatus() {
    switch (playStatus) {
      case 2:
        musicPlayWidget.play(false);
        break;
      case 1:
      case 3:
        musicPlayWidget.pause();
        break;
      default:
        break;
    }
    musicPlayWidget.setVolume(volume);
  }

  @Override
  public void onDestroy() {
    // Undoes the registrations made in init and onPostCreate before the base teardown runs.
    musicPlayWidget.playEventListener = null;
    controller.unRegisterNotifyListener(notifyListener);
    GaiaClientService.getSecondaryPublicationManager().unsubscribe(stateListener);
    super.onDestroy();
  }

}

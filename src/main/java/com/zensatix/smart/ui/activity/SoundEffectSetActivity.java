/*
 * Lets the user pick one of four sound effects in a radio group, starting from the
 * "sound_effect_mode" extra. On a user tap it sends the choice to the device as a one-byte command
 * 6 and reports it back as result 3006. init fetches the command sender and subscribes to
 * connection changes. onPostCreate, onCheckedChanged and onDestroy all use that sender, so they
 * depend on init having run. A disconnect closes the page with a toast.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionState;
import app.callback.ConnectionListener;
import command.CommandSender;
import app.gaia2.GaiaClientService;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.utils.ToastUtils;

public class SoundEffectSetActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    public static final int DEFAULT_MODE = 0;
    public CommandSender soundEffectController;
    /**
     * Kept so that onDestroy can unregister the same instance that onPostCreate registered.
     */
    public DeviceResponseCallback notifyListener;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.btn_high)
    RadioButton btnHigh;

    /**
     * Errors are ignored; only a change to DISCONNECTED acts, first finishing the page and then
     * showing the not-connected toast.
     */
    public final ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void onError(ConnectionError connectionError) {

        }

        @Override
        public void onConnectionState(ConnectionState connectionState) {
            if (connectionState == ConnectionState.DISCONNECTED) {
                finish();
                ToastUtils.showToastById(R.string.device_not_connect);
            }
        }
    };

    @Override
    public final void onPreCreate() {
        int checkId = 0;
        // A missing extra falls back to 1, which checks the normal button; for example, 3 checks
        // btn_vocal.
        int soundMode = getIntent().getIntExtra("sound_effect_mode", 1);
        switch (soundMode) {
            case 1:
                checkId = R.id.btn_normal;
                break;
            case 2:
                checkId = R.id.btn_heavy;
                break;
            case 3:
                checkId = R.id.btn_vocal;
                break;
            case 4:
                checkId = R.id.btn_high;
                break;
            // Any other mode returns early, leaving the group as the layout set it.
            default:
                return;
        }
        radioGroup.check(checkId);
    }

    @Override
    public final void onPostCreate() {
        notifyListener = new DeviceResponseCallback(this, 1);
        soundEffectController.registerNotifyListener(notifyListener);
    }

    @Override
    public final void setupViews() {
        tvTitle.setText(getString(R.string.sound_effect_set));
        // With deviceType equal to 5 the high option is hidden, so only three effects can be
        // picked.
        if (AccountSession.deviceType == 5)
            btnHigh.setVisibility(View.GONE);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sound_effect_set_ativity;
    }

    @Override
    public final void init() {
        soundEffectController = GaiaClientService.getQtilManager().getDeviceConnection();
        GaiaClientService.getSecondaryPublicationManager().subscribe(connectionListener);
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button = group.findViewById(checkedId);
        // isPressed tells a real tap apart from the radioGroup.check call in onPreCreate, so
        // showing the initial mode sends no command and sets no result.
        if (button.isPressed()) {
            Intent intent = new Intent();
            // 0 means none of the known effect buttons was checked
            byte type = 0;
            // Maps each button back to the same 1 to 4 values that onPreCreate reads; for example,
            // btn_heavy gives byte 0x02 and extra 2.
            switch (checkedId) {
                case R.id.btn_normal:
                    type = 0x01;
                    intent.putExtra("sound_effect_mode", 1);
                    break;
                case R.id.btn_heavy:
                    type = 0x02;
                    intent.putExtra("sound_effect_mode", 2);
                    break;
                case R.id.btn_vocal:
                    type = 0x03;
                    intent.putExtra("sound_effect_mode", 3);
                    break;
                case R.id.btn_high:
                    type = 0x04;
                    intent.putExtra("sound_effect_mode", 4);
                    break;
            }
            // Command 6 carries the single effect byte; an unknown id sends nothing.
            if (type != 0) {
                soundEffectController.sendCommand(6, new byte[]{type});
            }
            // The result is set even when no command went out, and the intent then carries no mode
            // extra.
            setResult(3006, intent);
        }
    }

    @Override
    public final void onDestroy() {
        // Undoes init's subscribe and onPostCreate's register with the same listener objects
        // before the base class tears down.
        GaiaClientService.getSecondaryPublicationManager().unsubscribe(connectionListener);
        soundEffectController.unRegisterNotifyListener(notifyListener);
        super.onDestroy();
    }
}

/*
 * Keeps per-app notification reminder switches for the watch, each held in three places: a boolean
 * field, a CheckBox and a UserPrefs boolean under a "..._switch" key. loadData reads the eleven
 * stored values, and onResume pushes the fields into the checkboxes. A user tap goes through
 * onCheckedChanged into toggleRemind, which changes the field and the preference together only
 * while notification listener access is on. Without that access a bottom dialog asks for it, the
 * tapped box and key are remembered in currentCheckBox and currentSwitchKey, and onActivityResult
 * settles the change. onResume forces every switch off and saves that whenever access is missing.
 */
package com.zensatix.smart.ui.activity.watch;

import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.PlaybackState;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseDataBindingActivity;
import com.zensatix.smart.mvp.watch.presenter.NotificationPresenter;
import com.zensatix.smart.ui.activity.MultiActionCallback;

import app.databinding.CheckBoxGroupBinding;
import app.dialog.BottomSelectDialog;
import app.device.BleManager;
import app.log.StorageManager;
import app.misc.MediaSessionHelper;
import app.prefs.UserPrefs;
import notification.NotificationPermissionUtil;

public class AppRemindActivity extends BaseDataBindingActivity<CheckBoxGroupBinding> implements CompoundButton.OnCheckedChangeListener {

    public static final int REQUEST_CODE = 0;
    public boolean facebookSwitch;
    public boolean messengerSwitch;
    public boolean xSwitch;
    public boolean youtubeSwitch;
    public boolean instagramSwitch;
    public boolean gmailSwitch;
    public boolean snapchatSwitch;
    public boolean wechatSwitch;
    public boolean qqSwitch;
    public boolean otherSwitch;
    public boolean whatsappSwitch;
    /**
     * Key and box of the most recently tapped switch. toggleRemind sets them, and onActivityResult
     * reads them to apply the outcome of the access request to that one switch; both stay null
     * until the first tap.
     */
    public String currentSwitchKey;
    public CheckBox currentCheckBox;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_app_remind;
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void loadData() {
        // Each field is loaded from its own key. These keys must match the ones written in
        // toggleRemind, onActivityResult and onResume, or a switch would read a value that is
        // never saved.
        whatsappSwitch = UserPrefs.getBoolean2(this, "whatsapp_switch");
        facebookSwitch = UserPrefs.getBoolean2(this, "facebook_switch");
        messengerSwitch = UserPrefs.getBoolean2(this, "messenger_switch");
        xSwitch = UserPrefs.getBoolean2(this, "x_switch");
        youtubeSwitch = UserPrefs.getBoolean2(this, "youtube_switch");
        instagramSwitch = UserPrefs.getBoolean2(this, "instagram_switch");
        gmailSwitch = UserPrefs.getBoolean2(this, "gmail_switch");
        snapchatSwitch = UserPrefs.getBoolean2(this, "snapchat_switch");
        wechatSwitch = UserPrefs.getBoolean2(this, "wechat_switch");
        qqSwitch = UserPrefs.getBoolean2(this, "qq_switch");
        otherSwitch = UserPrefs.getBoolean2(this, "other_switch");

        // Prompts at once when listener access is off, since toggleRemind turns no switch on
        // without it.
        if (!NotificationPermissionUtil.isNotificationListenerEnabled(activity)) {
            showPermissionDialog();
        }

    }

    @Override
    public final void onPostCreate() {
        // Every checkbox routes to the shared onCheckedChanged, which tells them apart by view id
        // rather than by binding field.
        binding.checkBox9.setOnCheckedChangeListener(this);
        binding.checkBox1.setOnCheckedChangeListener(this);
        binding.checkBox4.setOnCheckedChangeListener(this);
        binding.checkBox10.setOnCheckedChangeListener(this);
        binding.checkBox11.setOnCheckedChangeListener(this);
        binding.checkBox3.setOnCheckedChangeListener(this);
        binding.checkBox2.setOnCheckedChangeListener(this);
        binding.checkBox7.setOnCheckedChangeListener(this);
        binding.checkBox8.setOnCheckedChangeListener(this);
        binding.checkBox6.setOnCheckedChangeListener(this);
        binding.checkBox5.setOnCheckedChangeListener(this);
    }

    /**
     * Maps a checkbox view id to its field; an id not in the list changes nothing. Only the
     * in-memory field is updated, so callers must write the preference themselves.
     */
    public final void setRemindState(int id, boolean isOn) {
        if (id == R.id.cb_whatsapp_remind_toggle) {
            whatsappSwitch = isOn;
        } else if (id == R.id.cb_facebook_remind_toggle) {
            facebookSwitch = isOn;
        } else if (id == R.id.cb_messenger_remind_toggle) {
            messengerSwitch = isOn;
        } else if (id == R.id.cb_x_remind_toggle) {
            xSwitch = isOn;
        } else if (id == R.id.cb_youtube_remind_toggle) {
            youtubeSwitch = isOn;
        } else if (id == R.id.cb_instagram_remind_toggle) {
            instagramSwitch = isOn;
        } else if (id == R.id.cb_gmail_remind_toggle) {
            gmailSwitch = isOn;
        } else if (id == R.id.cb_snapchat_remind_toggle) {
            snapchatSwitch = isOn;
        } else if (id == R.id.cb_wechat_remind_toggle) {
            wechatSwitch = isOn;
        } else if (id == R.id.cb_qq_remind_toggle) {
            qqSwitch = isOn;
        } else if (id == R.id.cb_other_toggle) {
            otherSwitch = isOn;
        }
    }

    /**
     * The dialog is not cancelable, so it closes only through one of its buttons. Those buttons
     * are handled by MultiActionCallback, built with 7 and this activity.
     */
    public final void showPermissionDialog() {
        BottomSelectDialog dialog = new BottomSelectDialog();
        dialog.layoutId = R.layout.dialog_cancel_comfrim;
        dialog.selectListener = new MultiActionCallback(7, this);
        dialog.margin = 30;
        dialog.cancelable = false;
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check the notification access again when coming back with request code 5000
        if (requestCode == 5000) {
            boolean isOpen = NotificationPermissionUtil.isNotificationListenerEnabled(activity);
            // With access now on, the remembered switch is finished as if the tap had succeeded:
            // box checked, field set and key saved. Example: tap a switch while access is off,
            // grant access and come back; that one switch ends up on and the others keep their
            // values.
            if (isOpen) {
                if (currentCheckBox != null) {
                    currentCheckBox.setChecked(true);
                    setRemindState(currentCheckBox.getId(), true);
                    UserPrefs.putBoolean2(activity, currentSwitchKey, true);
                }

                // Turning on access also starts media tracking. The presenter registers its
                // callback, and the current playback state and metadata are sent once right away.
                // If there is no playback state, nothing is sent.
                NotificationPresenter.getInstance().registerMediaCallback();
                PlaybackState playbackState = MediaSessionHelper.getInstance().getPlaybackState2();
                MediaMetadata metadata = MediaSessionHelper.getInstance().getMetadata2();
                if (playbackState != null) {

                    // isStartMusic becomes true only for STATE_PLAYING; paused, stopped and every
                    // other state give false.
                    BleManager.getInstance().isStartMusic = playbackState.getState() == PlaybackState.STATE_PLAYING;

                    NotificationPresenter.getInstance().sendMusicInfo(metadata, playbackState.getState());
                }
            } else {
                // Access is still off, so the remembered switch is reverted in its field and view
                // only. Android runs onResume after onActivityResult, and onResume then sees
                // access off and writes false for every key.
                if (currentCheckBox != null) {
                    setRemindState(currentCheckBox.getId(), false);
                    currentCheckBox.setChecked(false);
                }
            }
        }

    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // isPressed is true only while the user is touching the view, so the setChecked calls in
        // onResume and onActivityResult do not re-enter this logic.
        if (compoundButton.isPressed()) {
            int id = compoundButton.getId();
            // Each id is paired by hand with its binding checkbox, field and key. The same pairing
            // appears in onPostCreate and onResume, and all three places must stay in step.
            if (id == R.id.cb_whatsapp_remind_toggle) {
                // The field is passed by value, so toggleRemind receives the state from before
                // this tap, which it needs in order to undo it.
                toggleRemind(binding.checkBox9, whatsappSwitch, b, "whatsapp_switch");
            } else if (id == R.id.cb_facebook_remind_toggle) {
                toggleRemind(binding.checkBox1, facebookSwitch, b, "facebook_switch");
            } else if (id == R.id.cb_messenger_remind_toggle) {
                toggleRemind(binding.checkBox4, messengerSwitch, b, "messenger_switch");
            } else if (id == R.id.cb_x_remind_toggle) {
                toggleRemind(binding.checkBox10, xSwitch, b, "x_switch");
            } else if (id == R.id.cb_youtube_remind_toggle) {
                toggleRemind(binding.checkBox11, youtubeSwitch, b, "youtube_switch");
            } else if (id == R.id.cb_instagram_remind_toggle) {
                toggleRemind(binding.checkBox3, instagramSwitch, b, "instagram_switch");
            } else if (id == R.id.cb_gmail_remind_toggle) {
                toggleRemind(binding.checkBox2, gmailSwitch, b, "gmail_switch");
            } else if (id == R.id.cb_snapchat_remind_toggle) {
                toggleRemind(binding.checkBox7, snapchatSwitch, b, "snapchat_switch");
            } else if (id == R.id.cb_wechat_remind_toggle) {
                toggleRemind(binding.checkBox8, wechatSwitch, b, "wechat_switch");
            } else if (id == R.id.cb_qq_remind_toggle) {
                toggleRemind(binding.checkBox6, qqSwitch, b, "qq_switch");
            } else if (id == R.id.cb_other_toggle) {
                toggleRemind(binding.checkBox5, otherSwitch, b, "other_switch");
            }
        }
    }

    /**
     * realState is the switch's value before the tap, and checkState is the value the user just
     * set.
     */
    public final void toggleRemind(CheckBox cbApp, boolean realState, boolean checkState, String appKey) {
        currentCheckBox = cbApp;
        currentSwitchKey = appKey;

        // When StorageManager.isRapidCallDefault reports true, the tap is undone by restoring
        // realState and nothing is saved, though the box and key stay remembered.
        boolean isDefaultPhoneApp = StorageManager.isRapidCallDefault();
        if (isDefaultPhoneApp) {

            cbApp.setChecked(realState);
            return;
        }

        // Access is checked against the application context. When it is on, the field, the box and
        // the preference change together.
        boolean isOpen = NotificationPermissionUtil.isNotificationListenerEnabled(getApplication());
        if (isOpen) {
            setRemindState(cbApp.getId(), checkState);
            cbApp.setChecked(checkState);
            UserPrefs.putBoolean2(activity, appKey, checkState);
        } else {
            // Access is off, so the box keeps the state from the tap. The outcome is decided later
            // in onActivityResult or by the reset in onResume.
            showPermissionDialog();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so access revoked in system settings is noticed as soon as the
        // user returns.
        boolean isOpen = NotificationPermissionUtil.isNotificationListenerEnabled(activity);
        if (!isOpen) {
            // The chained assignment sets all eleven fields to false first, so the puts below
            // write false even though they read the fields.
            whatsappSwitch = facebookSwitch = messengerSwitch = xSwitch = youtubeSwitch = instagramSwitch = gmailSwitch = snapchatSwitch = wechatSwitch = qqSwitch = otherSwitch = false;
            UserPrefs.putBoolean2(activity, "whatsapp_switch", false);
            UserPrefs.putBoolean2(activity, "facebook_switch", facebookSwitch);
            UserPrefs.putBoolean2(activity, "messenger_switch", messengerSwitch);
            UserPrefs.putBoolean2(activity, "x_switch", xSwitch);
            UserPrefs.putBoolean2(activity, "youtube_switch", youtubeSwitch);
            UserPrefs.putBoolean2(activity, "instagram_switch", instagramSwitch);
            UserPrefs.putBoolean2(activity, "gmail_switch", gmailSwitch);
            UserPrefs.putBoolean2(activity, "snapchat_switch", snapchatSwitch);
            UserPrefs.putBoolean2(activity, "wechat_switch", wechatSwitch);
            UserPrefs.putBoolean2(activity, "qq_switch", qqSwitch);
            UserPrefs.putBoolean2(activity, "other_switch", otherSwitch);
        }

        // The fields override whatever the boxes showed; after the reset above, every box shows
        // unchecked.
        binding.checkBox9.setChecked(whatsappSwitch);
        binding.checkBox1.setChecked(facebookSwitch);
        binding.checkBox4.setChecked(messengerSwitch);
        binding.checkBox10.setChecked(xSwitch);
        binding.checkBox11.setChecked(youtubeSwitch);
        binding.checkBox3.setChecked(instagramSwitch);
        binding.checkBox2.setChecked(gmailSwitch);
        binding.checkBox7.setChecked(snapchatSwitch);
        binding.checkBox8.setChecked(wechatSwitch);
        binding.checkBox6.setChecked(qqSwitch);
        binding.checkBox5.setChecked(otherSwitch);
    }
}

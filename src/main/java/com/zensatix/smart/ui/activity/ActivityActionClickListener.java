/*
 * Routes clicks from several screens through one listener, where the action code decides which
 * type the target is cast to and what the click does. Codes 0 to 4 serve the account bind, music
 * player, OTA, reset password and web view screens. Any other code treats the target as a
 * MusicPlayTimeDialog and dismisses it. The action and target are fixed at construction, so a code
 * paired with the wrong target type throws ClassCastException on the click.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.view.View;

import com.zensatix.smart.R;
import com.zensatix.smart.utils.MusicPlayController;
import com.zensatix.smart.utils.Oe10OtaManager;
import com.zensatix.smart.utils.ToastUtils;

import app.log.StorageManager;
import app.dialog.MusicPlayTimeDialog;

public final class ActivityActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and must match the runtime type of target.
     */
    public final int action;
    public final Object target;

    public ActivityActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0:
                AccountChangeBindActivity bindActivity = (AccountChangeBindActivity)this.target;
                // Opens the next bind step only when StorageManager.isRapidCallDefault() returns
                // false.
                if (!StorageManager.isRapidCallDefault()) {
                    bindActivity.startActivity(new Intent(bindActivity, AccountChangeBindNextActivity.class));
                }
                break;
            case 1:
                MediaPlayMusicActivity musicActivity = (MediaPlayMusicActivity)this.target;
                // With no current track the click does nothing; otherwise it pauses when the
                // screen reports playing and plays its track when it does not.
                if (musicActivity.music != null) {
                    if (musicActivity.playing) {
                        MusicPlayController.getInstance().pause(true);
                    } else {
                        MusicPlayController.getInstance().play(musicActivity.music, true);
                    }
                }
                break;
            case 2:
                Oe10OtaAcitivity otaActivity = (Oe10OtaAcitivity)this.target;
                // While an upgrade is running the screen stays open and a hint toast is shown
                // instead.
                if (Oe10OtaManager.getInstance().upgrading) {
                    ToastUtils.showToastById(R.string.is_upgrading_hint);
                } else {
                    otaActivity.finish();
                }
                break;
            case 3:
                ResetPasswordActivity resetActivity = (ResetPasswordActivity)this.target;
                resetActivity.finish();
                break;
            case 4:
                WebviewActivity webActivity = (WebviewActivity)this.target;
                if (!StorageManager.isRapidCallDefault()) {
                    // Steps back through the web history first and leaves the screen only when
                    // there is no page to go back to.
                    if (webActivity.webView.canGoBack()) {
                        webActivity.webView.goBack();
                    } else {
                        webActivity.onBackPressed();
                    }
                }
                break;
            default:
                MusicPlayTimeDialog timeDialog = (MusicPlayTimeDialog)this.target;
                timeDialog.dismiss();
        }

    }
}

/*
 * Click handler shared by several confirm dialogs and one list adapter. The type field picks the
 * action; owner is the screen, adapter or callback that the action runs on; payload is the dialog
 * to dismiss or, for type 5, the tapped MusicBean. Each branch casts both fields to the types it
 * expects, so the creator must pair them with the right type. Most branches dismiss the dialog
 * before or after starting their work.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.ui.activity.watch.AppRemindActivity;
import com.zensatix.smart.ui.adapter.MoreMusicAdapter;
import com.zensatix.smart.utils.PermissionUtils;

import app.base.AppDialog;
import app.unit.AppUtils;

public final class DialogActionListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object payload;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.type;
        Object obj = this.payload;
        Object obj2 = this.owner;
        switch (i2) {
            // The dialog closes first. The entered auth code, after c0_2.W, goes to the
            // presenter's logout2 while the confirm button shows loading.
            case 0:
                AccountLogoutActivity accountLogoutActivity = (AccountLogoutActivity) obj2;
                AppDialog appDialog = (AppDialog) obj;
                accountLogoutActivity.getClass();
                appDialog.dismiss();
                final String code = androidx.activity.c0_2.W(accountLogoutActivity.etAuthcode.getText().toString());
                accountLogoutActivity.btnSure.startLoading();
                accountLogoutActivity.presenter.logout2(code);
                return;
            // Starts the button's loading state before the presenter's loginOut call, then closes
            // the dialog.
            case 1:
                AccountManagerActivity accountManagerActivity = (AccountManagerActivity) obj2;
                AppDialog appDialog2 = (AppDialog) obj;
                accountManagerActivity.btnLoginOut.startLoading();
                accountManagerActivity.presenter.loginOut();
                appDialog2.dismiss();
                return;
            // Types 2 and 3 both close the dialog and then finish the owning screen.
            case 2:
                final AuthCodeLoginActivity authCodeLoginActivity = (AuthCodeLoginActivity) obj2;
                final AppDialog appDialog3 = (AppDialog) obj;
                final int i10 = AuthCodeLoginActivity.DEFAULT_ARG;
                authCodeLoginActivity.getClass();
                appDialog3.dismiss();
                authCodeLoginActivity.finish();
                return;
            case 3:
                final FeedBackCommitActivity feedBackCommitActivity = (FeedBackCommitActivity) obj2;
                final AppDialog appDialog4 = (AppDialog) obj;
                feedBackCommitActivity.getClass();
                appDialog4.dismiss();
                feedBackCommitActivity.finish();
                return;
            // Unchecks appRemindActivity.currentCheckBox when it is set, then closes the dialog; a
            // null checkbox only closes it.
            case 4:
                final AppRemindActivity appRemindActivity = (AppRemindActivity) obj2;
                final AppDialog appDialog5 = (AppDialog) obj;
                final CompoundButton compoundButton = appRemindActivity.currentCheckBox;
                if (compoundButton != null) {
                    compoundButton.setChecked(false);
                }
                appDialog5.dismiss();
                return;
            // Here owner is the MoreMusicAdapter and payload is the tapped MusicBean, and nothing
            // happens when the adapter has no click listener. The listener is assumed to be a
            // MultiActionCallback whose target is an AlbumMoreMusicActivity.
            case 5:
                final MoreMusicAdapter moreMusicAdapter = (MoreMusicAdapter) obj2;
                final MusicBean musicBean = (MusicBean) obj;
                final MoreMusicAdapter.MoreMusicClickListener moreMusicClickListener = moreMusicAdapter.musicClickListener;
                if (moreMusicClickListener != null) {
                    final AlbumMoreMusicActivity albumMoreMusicActivity = (AlbumMoreMusicActivity) ((MultiActionCallback) moreMusicClickListener).target;
                    albumMoreMusicActivity.getClass();
                    // A cached file named from the music id followed by its file type is played
                    // directly in PlayMusicActivity with jump_type 0. Otherwise the presenter
                    // fetches a download URL and also receives the tapped view.
                    if (AppUtils.fileExistsInCache(androidx.activity.b0_2.e(musicBean.getId()).append(musicBean.getFileType()).toString())) {
                        Intent intent = new Intent(albumMoreMusicActivity.activity, PlayMusicActivity.class);
                        intent.putExtra("music_info", musicBean);
                        intent.putExtra("jump_type", 0);
                        albumMoreMusicActivity.startActivity(intent);
                        return;
                    } else {
                        albumMoreMusicActivity.presenter.loadDownloadUrl(musicBean.getId(), musicBean, view);
                        return;
                    }
                }
                return;
            // Type 6, set by the two-argument constructor: closes the dialog, then reports the
            // permission as denied to the callback.
            default:
                AppDialog appDialog6 = (AppDialog) obj;
                PermissionUtils.PermissionCallback permissionCallback = (PermissionUtils.PermissionCallback) obj2;
                final androidx.activity.result.ActivityResultLauncher launcher = PermissionUtils.permissionLauncher;
                appDialog6.dismiss();
                permissionCallback.onDenied();
                return;
        }
    }

    /**
     * Arguments are type, owner, then payload; callers pass the screen or adapter second and the
     * dialog or bean third.
     */
    public DialogActionListener(int i2, Object obj, Object obj2) {
        this.type = i2;
        this.owner = obj;
        this.payload = obj2;
    }

    /**
     * Permission-denied form: the dialog goes to payload and the callback to owner, matching the
     * casts in the default branch.
     */
    public DialogActionListener(AppDialog appDialog, PermissionUtils.PermissionCallback permissionCallback) {
        this.type = 6;
        this.payload = appDialog;
        this.owner = permissionCallback;
    }
}

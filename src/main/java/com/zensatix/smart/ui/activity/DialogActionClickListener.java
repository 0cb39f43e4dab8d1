/*
 * Another shared click listener keyed by an action code, with a BaseActivity target. Code 0 posts
 * a DispatchTask with code 0 to the upgrade manager's handler and closes the OTA screen. Code 1
 * clears the nickname field. Code 2 toggles music playback. Any other code opens a bottom select
 * dialog on the search screen.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.utils.MusicPlayController;
import com.zensatix.smart.utils.OtaUpgradeManager;

import app.base.InteractionDispatcher;
import app.log.StorageManager;
import app.dialog.BottomSelectDialog;
import upgrade.DispatchTask;
import upgrade.UpgradeHelper;
import upgrade.UpgradeManager;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity target;

    public DialogActionClickListener(BaseActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0:
                DeviceOtaAcitivity otaActivity = (DeviceOtaAcitivity)this.target;
                // The task is posted only when OtaUpgradeManager holds an upgrade helper, and the
                // screen finishes either way.
                UpgradeHelper upgradeHelper = OtaUpgradeManager.getInstance().upgradeManager;
                if (upgradeHelper != null) {
                    UpgradeManager manager = upgradeHelper.manager;
                    // Posting to the manager's handler runs the task on that handler's thread
                    // rather than inside the click.
                    manager.handler.post(new DispatchTask(0, manager, AppApplication.instance));
                }

                otaActivity.finish();
                break;
            case 1:
                ((NicknameEditActivity)this.target).et_nickname.setText("");
                break;
            case 2:
                PlayMusicActivity musicActivity = (PlayMusicActivity)this.target;
                if (musicActivity.musicBean != null) {
                    // Pauses when the screen reports playing and otherwise plays its track;
                    // without a track the click does nothing.
                    if (musicActivity.isPlaying) {
                        MusicPlayController.getInstance().pause(true);
                    } else {
                        MusicPlayController.getInstance().play(musicActivity.musicBean, true);
                    }
                }
                break;
            default:
                // Every code other than 0 to 2 ends up here, and the dialog opens only when
                // StorageManager.isRapidCallDefault() returns false.
                FragmentActivity searchActivity = (SearchArticleActivity)this.target;
                if (!StorageManager.isRapidCallDefault()) {
                    BottomSelectDialog selectDialog = new BottomSelectDialog();
                    selectDialog.layoutId = R.layout.dialog_delete_search_cancel_comfrim;
                    // Choices made in the dialog go to an InteractionDispatcher with code 4 that
                    // is bound to the search screen.
                    selectDialog.selectListener = new InteractionDispatcher(4, searchActivity);
                    selectDialog.margin = 50;
                    selectDialog.cancelable = false;
                    selectDialog.show(searchActivity.getSupportFragmentManager());
                }
        }

    }
}

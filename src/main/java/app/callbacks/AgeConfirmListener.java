/*
 * Confirm handler for the age dialog. Unless the BLE manager reports a sync in progress, it
 * derives the age from the picker position and shows it with a fixed suffix. It then writes the
 * age into userInfo, saves that through the presenter, calls syncDeviceParams, stores the age
 * under "user_age" in preferences and closes the dialog.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.device.BleManager;
import app.prefs.UserPrefs;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import com.zensatix.smart.utils.ToastUtils;

public final class AgeConfirmListener implements View.OnClickListener {
    public final PersonalInfoActivity personalInfoActivity;
    public final Dialog dialog;

    public AgeConfirmListener(PersonalInfoActivity personalInfoActivity, AlertDialog dialog) {
        this.personalInfoActivity = personalInfoActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The sync case returns before dismiss, so the dialog stays open and no field changes.
        if (BleManager.getInstance().synchronizing) {
            ToastUtils.showToast(personalInfoActivity.getString(R.string.synchronizing));
            return;
        }
        // The saved age is always agePickerPos plus one, never a value read from the dialog.
        personalInfoActivity.age = personalInfoActivity.agePickerPos + 1;
        personalInfoActivity.ageText.setText(personalInfoActivity.age + "\u5c81");
        // A null userInfo is replaced by a fresh object holding only this age, so setAge cannot
        // hit null.
        if (personalInfoActivity.userInfo == null) {
            personalInfoActivity.userInfo = new UserInfo();
        }
        personalInfoActivity.userInfo.setAge(personalInfoActivity.age);
        personalInfoActivity.userPresenter.saveUserInfo(personalInfoActivity.userInfo);
        PersonalInfoActivity.syncDeviceParams(personalInfoActivity);
        UserPrefs.putInt2(personalInfoActivity, personalInfoActivity.age, "user_age");
        dialog.dismiss();
    }
}

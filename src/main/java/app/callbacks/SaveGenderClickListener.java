/*
 * Handles the save button of the gender dialog. With a connected BLE device that is not
 * synchronizing, it turns genderIndex into isMale and stores it through the user presenter. It
 * then sends the whole profile to the server, saves "user_male" to prefs, updates the label and
 * pushes device parameters before closing.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.device.BleManager;
import app.prefs.UserPrefs;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.UpdatePersonInfoRequest;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.mvp.watch.presenter.UserPresenter;
import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import com.zensatix.smart.utils.ToastUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class SaveGenderClickListener implements View.OnClickListener {
    public final PersonalInfoActivity activity;
    public final Dialog dialog;

    public SaveGenderClickListener(PersonalInfoActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        // When disconnected, it shows a warning and closes the dialog with nothing saved.
        if (!BleManager.getInstance().isConnected()) {
            ToastUtils.showToastById(R.string.device_not_connect);
            dialog.dismiss();
            return;
        }
        // While syncing, it returns before the dismiss, so the dialog stays open for a retry.
        if (BleManager.getInstance().synchronizing) {
            ToastUtils.showToast(activity.getString(R.string.synchronizing));
            return;
        }

        // Index 0 makes isMale true, and any other index makes it false.
        activity.isMale = activity.genderIndex == 0;
        if (activity.userInfo == null) {
            activity.userInfo = new UserInfo();
        }
        activity.userInfo.setGender(activity.isMale ? 0 : 1);
        activity.userPresenter.saveUserInfo(activity.userInfo);


        // With isMetricWeight false, weightPoundsTenths 1500 gives 150.0f and the text "150.0lb".
        // Height is whole cm or inches.
        String weight = activity.isMetricWeight ? (float) (activity.weightTenths * 0.1) + "kg" : (float) (activity.weightPoundsTenths * 0.1) + "lb";
        String height = activity.isMetricLength ? activity.heightCm + "cm" : activity.heightInch + "in";
        // Normalises genderIndex to 0 or 1 from isMale, so a picked 2 becomes 1. Both the sex
        // field and the label below use this value.
        activity.genderIndex = activity.isMale ? 0 : 1;

        UpdatePersonInfoRequest request = new UpdatePersonInfoRequest();
        request.setLoginType(RequestBody.create(MediaType.get("text/plain"), AccountSession.getUsedThird() + ""));
        request.setUserId(RequestBody.create(MediaType.get("text/plain"), AccountSession.getAccountId()));
        request.setBirthday(RequestBody.create(MediaType.get("text/plain"), activity.birthDate));
        request.setHeight(RequestBody.create(MediaType.get("text/plain"), height));
        request.setWeight(RequestBody.create(MediaType.get("text/plain"), weight));
        request.setSex(RequestBody.create(MediaType.get("text/plain"), activity.genderIndex + ""));
        request.setTargetSteps(RequestBody.create(MediaType.get("text/plain"), activity.goalStep + ""));

        // Replies go to SaveGenderCallback, whose methods are all empty.
        UserPresenter.updatePersonInfo3(request, new SaveGenderCallback());

        // Stores the boolean under "user_male", written before the label and the device sync.
        UserPrefs.putBoolean2(activity, "user_male", activity.isMale);
        // genderIndex must be a valid index into genderItems or this throws.
        activity
                .sexText
                .setText(activity.genderItems[activity.genderIndex]);
        // Device parameters are pushed after the local fields and prefs are set.
        PersonalInfoActivity.syncDeviceParams(activity);
        dialog.dismiss();
    }
}

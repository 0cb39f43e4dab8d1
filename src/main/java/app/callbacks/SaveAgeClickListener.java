/*
 * Handles the save button of the birth date dialog. With a connected BLE device that is not
 * synchronizing, it turns the picker positions into a birth date, shows it and derives the age. It
 * then saves the age and birth date through the user presenter, sends the whole profile to the
 * server, pushes device parameters, stores the age in prefs and closes the dialog.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.device.BleManager;
import app.prefs.UserPrefs;
import app.util.ToolUtils;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.UpdatePersonInfoRequest;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.mvp.watch.presenter.UserPresenter;
import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import com.zensatix.smart.utils.ToastUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.Calendar;

public final class SaveAgeClickListener implements View.OnClickListener {
    public final PersonalInfoActivity activity;
    public final Dialog dialog;

    public SaveAgeClickListener(PersonalInfoActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        // When disconnected, it warns and closes the dialog without saving anything.
        if (!BleManager.getInstance().isConnected()) {
            ToastUtils.showToastById(R.string.device_not_connect);
            dialog.dismiss();
            return;
        }
        // While syncing, it returns before the dismiss, so the dialog stays open for another tap.
        if (BleManager.getInstance().synchronizing) {
            ToastUtils.showToast(activity.getString(R.string.synchronizing));
            return;
        }

        Calendar c = Calendar.getInstance();
        // Picker indexes are zero-based: minYear 1950 with birthYearPos 40 gives 1990, and
        // birthMonthPos 0 gives month 1.
        activity.birthYear = activity.minYear + activity.birthYearPos;
        activity.birthMonth = activity.birthMonthPos + 1;
        activity.birthDay = activity.birthDayPos + 1;
        // Calendar months are zero-based, so birthMonth 1 becomes January. The hour, minute and
        // second are set to zero.
        c.set(activity.birthYear, activity.birthMonth - 1, activity.birthDay, 0, 0, 0);
        activity.birthDate = androidx.constraintlayout.widget.i_2.r("yyyy-MM-dd", c.getTimeInMillis());
        activity
                .birthText
                .setText(androidx.constraintlayout.widget.i_2.r("yyyy/MM/dd", c.getTimeInMillis()));
        // The age is derived from the birthDate string just built, so this step must follow it.
        activity.age = ToolUtils.calculateAge(activity.birthDate);
        // userInfo may not be loaded yet, and a fresh UserInfo lets setAge run without a null
        // reference.
        if (activity.userInfo == null) {
            activity.userInfo = new UserInfo();
        }
        activity.userInfo.setAge(activity.age);
        activity.userInfo.setBirth(activity.birthDate);
        activity.userPresenter.saveUserInfo(activity.userInfo);

        // The weight uses the unit chosen by isMetricWeight: weightTenths 655 gives 65.5f and the
        // text "65.5kg".
        String weight =
                activity.isMetricWeight
                        ? (float) (activity.weightTenths * 0.1) + "kg"
                        : (float) (activity.weightPoundsTenths * 0.1) + "lb";
        // The height uses the unit chosen by isMetricLength: heightCm 170 gives "170cm".
        String height =
                activity.isMetricLength ? activity.heightCm + "cm" : activity.heightInch + "in";
        // Re-derives genderIndex from isMale, so the sex field sent is "0" for male and "1"
        // otherwise.
        activity.genderIndex = activity.isMale ? 0 : 1;
        UpdatePersonInfoRequest request = new UpdatePersonInfoRequest();
        // Each field goes as a text/plain OkHttp RequestBody, and the int values become strings by
        // concatenation with "".
        request.setLoginType(
                RequestBody.create(
                        MediaType.get("text/plain"), AccountSession.getUsedThird() + ""));
        request.setUserId(
                RequestBody.create(
                        MediaType.get("text/plain"), AccountSession.getAccountId()));
        request.setBirthday(
                RequestBody.create(
                        MediaType.get("text/plain"), activity.birthDate));
        request.setHeight(RequestBody.create(MediaType.get("text/plain"), height));
        request.setWeight(RequestBody.create(MediaType.get("text/plain"), weight));
        request.setSex(
                RequestBody.create(
                        MediaType.get("text/plain"), activity.genderIndex + ""));
        request.setTargetSteps(
                RequestBody.create(
                        MediaType.get("text/plain"), activity.goalStep + ""));
        // The server reply goes to a SaveAgeCallback, which ignores it.
        UserPresenter.updatePersonInfo3(request, new SaveAgeCallback());
        // Pushes parameters to the device only after all activity fields above are updated.
        PersonalInfoActivity.syncDeviceParams(activity);
        // Stores the age derived above under the prefs key "user_age".
        UserPrefs.putInt2(activity, activity.age, "user_age");
        dialog.dismiss();
    }
}

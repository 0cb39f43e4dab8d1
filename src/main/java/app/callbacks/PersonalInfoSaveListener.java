/*
 * Handles the save button of a weight dialog on the personal info screen. When the watch is
 * connected and not syncing, it turns the picker positions into a weight in tenths, converts it to
 * the other unit so both pickers agree, and updates the label. It then sends the profile through
 * UserPresenter, saves the user info locally, syncs device parameters, stores the unit choice and
 * both weights, and closes the dialog. During a sync it only shows a toast; when the watch is
 * disconnected it shows a toast and closes the dialog.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.zensatix.smart.R;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.bean.watch.UpdatePersonInfoRequest;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.mvp.watch.presenter.UserPresenter;
import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import com.zensatix.smart.utils.ToastUtils;

import app.device.BleManager;
import app.prefs.UserPrefs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class PersonalInfoSaveListener implements View.OnClickListener {
    
    public final PersonalInfoActivity activity;
    public final Dialog dialog;
    
    public PersonalInfoSaveListener(PersonalInfoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        if (BleManager.getInstance().isConnected()) {
            if (!BleManager.getInstance().synchronizing) {
                float lbValue;
                float weightValue;
                // isMetricWeight decides which pair of picker positions is the source; the other
                // unit's positions are rewritten from it.
                boolean isMetric = activity.isMetricWeight;
                if (isMetric) {
                    // Kilogram picker starts at 20 kg; convert the entered value to pounds
                    activity.weightTenths = ((activity.kgIntPos + 20) * 10) + activity.kgDecimalPos;
                    lbValue = androidx.activity.c0_2.kgToLb(activity.weightTenths * 0.1f);
                    int divisor = 10;
                    // The int cast truncates, so the pound value keeps one decimal place and drops
                    // the rest without rounding.
                    activity.weightPoundsTenths = (int) (lbValue * divisor);
                    int lbQuotient = activity.weightPoundsTenths;
                    // Subtracting 44 lines the pound picker position up with its first entry, and
                    // the remainder supplies the tenths digit.
                    activity.poundIntPos = lbQuotient / divisor - 44;
                    activity.poundDecimalPos = lbQuotient % divisor;
                    activity.weightText.setText(activity.decimalFormat.format(activity.weightTenths * 0.1) + activity.weightText1);
                    weightValue = (float) (activity.weightTenths * 0.1);
                    String weightStr = "" + weightValue + "kg";
                    boolean heightFormat = activity.isMetricLength;
                    String heightStr = heightFormat ? (activity.heightCm + "cm") : (activity.heightInch + "in");
                    // Sex is sent as 1 when isMale is false and 0 when it is true, and genderIndex
                    // keeps the same value.
                    int sexValue = !activity.isMale ? 1 : 0;
                    activity.genderIndex = sexValue;
                    // Every field goes as a text/plain request body; weight carries its unit
                    // suffix, for example 70.3kg, and height uses cm or in according to
                    // isMetricLength.
                    UpdatePersonInfoRequest request = new UpdatePersonInfoRequest();
                    String loginType = "" + AccountSession.getUsedThird();
                    String birthdayText = activity.birthDate;
                    request.setLoginType(RequestBody.create(MediaType.get("text/plain"), loginType));
                    request.setUserId(RequestBody.create(MediaType.get("text/plain"), AccountSession.getAccountId()));
                    request.setBirthday(RequestBody.create(MediaType.get("text/plain"), birthdayText));
                    request.setHeight(RequestBody.create(MediaType.get("text/plain"), heightStr));
                    request.setWeight(RequestBody.create(MediaType.get("text/plain"), weightStr));
                    request.setSex(RequestBody.create(MediaType.get("text/plain"), "" + sexValue));
                    request.setTargetSteps(RequestBody.create(MediaType.get("text/plain"), "" + activity.goalStep));
                    // SaveProfileMetricCallback has only empty methods, so nothing here reacts to
                    // the server's reply.
                    UserPresenter.updatePersonInfo3(request, new SaveProfileMetricCallback());
                } else {
                    // Pound picker starts at 44 lb; convert the entered value to kilograms
                    activity.weightPoundsTenths = (activity.poundIntPos + 44) * 10 + activity.poundDecimalPos;
                    float kgValue2 = androidx.activity.c0_2.lbToKg(activity.weightPoundsTenths * 0.1f);
                    activity.weightTenths = (int) (kgValue2 * 10.0f);
                    // Example: 703 tenths gives kg position 703/10 - 20 = 50 and decimal 703 % 10
                    // = 3.
                    activity.kgIntPos = activity.weightTenths / 10 - 20;
                    activity.kgDecimalPos = activity.weightTenths % 10;
                    activity.weightText.setText(activity.decimalFormat.format(activity.weightPoundsTenths * 0.1) + activity.weightText2);
                    weightValue = (float) (activity.weightPoundsTenths * 0.1);
                    String weightStr2 = "" + weightValue + "lb";
                    boolean heightFormat2 = activity.isMetricLength;
                    String heightStr2 = heightFormat2 ? (activity.heightCm + "cm") : (activity.heightInch + "in");
                    int sexValue2 = !activity.isMale ? 1 : 0;
                    activity.genderIndex = sexValue2;
                    UpdatePersonInfoRequest request2 = new UpdatePersonInfoRequest();
                    String loginType2 = "" + AccountSession.getUsedThird();
                    String birthdayText2 = activity.birthDate;
                    request2.setLoginType(RequestBody.create(MediaType.get("text/plain"), loginType2));
                    request2.setUserId(RequestBody.create(MediaType.get("text/plain"), AccountSession.getAccountId()));
                    request2.setBirthday(RequestBody.create(MediaType.get("text/plain"), birthdayText2));
                    request2.setHeight(RequestBody.create(MediaType.get("text/plain"), heightStr2));
                    request2.setWeight(RequestBody.create(MediaType.get("text/plain"), weightStr2));
                    request2.setSex(RequestBody.create(MediaType.get("text/plain"), "" + sexValue2));
                    request2.setTargetSteps(RequestBody.create(MediaType.get("text/plain"), "" + activity.goalStep));
                    UserPresenter.updatePersonInfo3(request2, new SaveProfileImperialCallback());
                }
                UserInfo currentUserInfo = activity.userInfo;
                // userInfo can be null at this point, so a new one is created to hold the weight.
                if (currentUserInfo == null) {
                    activity.userInfo = new UserInfo();
                }
                // Both branches set weightTenths in kilogram tenths, so local storage always
                // receives kilograms; 703 is stored as 70.3.
                float weightKg = (float) (activity.weightTenths * 0.1);
                activity.userInfo.setWeight(weightKg);
                activity.userPresenter.saveUserInfo(activity.userInfo);
                PersonalInfoActivity.syncDeviceParams(activity);
                UserPrefs.putBoolean2(activity, "is_metric_weight_system", activity.isMetricWeight);
                // Both weights are saved as integer tenths, for example 703 under weight_kg;
                // putInt2 takes the value before the key.
                UserPrefs.putInt2(activity, activity.weightTenths, "weight_kg");
                UserPrefs.putInt2(activity, activity.weightPoundsTenths, "weight_lb");
                dialog.dismiss();
            } else {
                // During a sync the dialog stays open so the user can try saving again.
                ToastUtils.showToast(activity.getString(R.string.synchronizing));
            }
        } else {
            ToastUtils.showToastById(R.string.device_not_connect);
            dialog.dismiss();
        }
    }
}

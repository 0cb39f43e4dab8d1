/*
 * Saves the height chosen in the personal info dialog. The listener checks the watch link,
 * converts picker positions between centimetres and inches, uploads the profile, stores it locally
 * and on the device, and closes the dialog. The activity is the shared state: this listener reads
 * its pickers, unit flags, weight, birth date, gender and step goal. It writes back both height
 * forms and both sets of picker positions so the metric and imperial pickers stay in step. The two
 * branches build the same seven-part request and differ only in how height is derived and
 * labelled.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.watch.UpdatePersonInfoRequest;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.mvp.watch.presenter.UserPresenter;
import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import com.zensatix.smart.utils.ToastUtils;
import app.contract.PersonInfoView;
import app.device.BleManager;
import app.prefs.UserPrefs;

import java.util.regex.Pattern;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class PersonalInfoSaveClickListener implements View.OnClickListener {
    public final PersonalInfoActivity activity;
    /**
     * Held as a plain Dialog, since dismiss is the only call made on it.
     */
    public final Dialog dialog;

    public PersonalInfoSaveClickListener(PersonalInfoActivity personalInfoActivity, AlertDialog alertDialog) {
        this.activity = personalInfoActivity;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean isConnected = BleManager.getInstance().isConnected();
        Dialog dialog = this.dialog;
        // Without a connection nothing is computed or saved; the toast shows and the dialog
        // closes.
        if (!isConnected) {
            ToastUtils.showToastById(R.string.device_not_connect);
            dialog.dismiss();
            return;
        }
        BleManager.getInstance().getClass();
        // During a sync the click is refused, but the dialog stays open for another try once
        // syncing ends.
        if (BleManager.getInstance().synchronizing) {
            ToastUtils.showToast(this.activity.getString(R.string.synchronizing));
            return;
        }
        // isMetricLength decides which picker is the source: centimetres here, feet and inches in
        // the else branch.
        if (this.activity.isMetricLength) {
            PersonalInfoActivity personalInfoActivity = this.activity;
            // Centimetre picker position 0 stands for 91 cm, so position 79 gives 170 cm.
            personalInfoActivity.heightCm = personalInfoActivity.heightCmPickerPos + 91;
            // The converted inches feed both heightInch and the imperial picker positions below.
            int inches = androidx.activity.c0_2.cmToInch(personalInfoActivity.heightCm);
            PersonalInfoActivity personalInfoActivity2 = this.activity;
            personalInfoActivity2.heightInch = inches;
            // Splits inches into picker positions, with feet counted from 3. For example, 67 in
            // gives footPickerPos 2 and inchPickerPos 7.
            personalInfoActivity2.inchPickerPos = inches % 12;
            personalInfoActivity2.footPickerPos = (inches / 12) - 3;
            this.activity.heightText.setText(this.activity.heightCm + this.activity.heightCmText);
            // Built from heightCm and the literal cm; the imperial branch passes heightInch and in
            // to the same helper.
            String heightCmValue = androidx.activity.a0_2.c(new StringBuilder(), this.activity.heightCm, "cm");
            // Weight is kept in tenths. The float cast trims the double product, so 723 tenths is
            // sent as 72.3kg, or as 72.3lb from weightPoundsTenths when isMetricWeight is false.
            String weightValue = this.activity.isMetricWeight ? ((float) (this.activity.weightTenths * 0.1d)) + "kg" : ((float) (this.activity.weightPoundsTenths * 0.1d)) + "lb";
            PersonalInfoActivity personalInfoActivity3 = this.activity;
            // isMale false is sent as 1 and true as 0.
            personalInfoActivity3.genderIndex = !personalInfoActivity3.isMale ? 1 : 0;
            // The request carries seven text/plain parts: login type from getUsedThird, account
            // id, birth date, height with its unit, weight with its unit, gender index and step
            // goal.
            UpdatePersonInfoRequest request = new UpdatePersonInfoRequest();
            MediaType mediaType = MediaType.get("text/plain");
            RequestBody body = RequestBody.create(mediaType, "" + AccountSession.getUsedThird());
            mediaType = MediaType.get("text/plain");
            RequestBody body2 = RequestBody.create(mediaType, AccountSession.getAccountId());
            mediaType = MediaType.get("text/plain");
            RequestBody body3 = RequestBody.create(mediaType, this.activity.birthDate);
            mediaType = MediaType.get("text/plain");
            RequestBody body4 = RequestBody.create(mediaType, heightCmValue);
            mediaType = MediaType.get("text/plain");
            RequestBody body5 = RequestBody.create(mediaType, weightValue);
            mediaType = MediaType.get("text/plain");
            RequestBody body6 = RequestBody.create(mediaType, "" + this.activity.genderIndex);
            mediaType = MediaType.get("text/plain");
            // goalStep is sent unchanged as text; this dialog does not edit it.
            RequestBody body7 = RequestBody.create(mediaType, "" + this.activity.goalStep);
            request.setLoginType(body);
            request.setUserId(body2);
            request.setBirthday(body3);
            request.setHeight(body4);
            request.setWeight(body5);
            request.setSex(body6);
            request.setTargetSteps(body7);
            PersonalInfoActivity personalInfoActivity4 = this.activity;
            UserPresenter userPresenter = personalInfoActivity4.userPresenter;
            // Every callback of this view is empty, so nothing here reacts to the upload's
            // outcome, and the local save below does not depend on it.
            PersonInfoView personInfoView = new PersonInfoView() {
                @Override // app.contract.PersonInfoView
                public final void onRetry() {
                }

                @Override // app.contract.PersonInfoView
                public final void onFinish() {
                }

                @Override // app.contract.PersonInfoView
                public final void onLoadSuccess() {
                }

                @Override // app.contract.PersonInfoView
                public final void onLoadFailed() {
                }

                @Override // app.contract.PersonInfoView
                public final void onRefreshStart() {
                }

                @Override // app.contract.PersonInfoView
                public final void onDeviceLoaded(BaseResponse<MyDeviceBean> baseResponse) {
                }

                @Override // app.contract.PersonInfoView
                public final void onPersonInfoLoaded(BaseResponse baseResponse) {
                }

                @Override // app.contract.PersonInfoView
                public final void onDataChanged() {
                }

                @Override // app.contract.PersonInfoView
                public final void onError() {
                }
            };
            userPresenter.getClass();
            // updatePersonInfo3 is called on the class, so it is static and the presenter instance
            // plays no part in the call.
            UserPresenter.updatePersonInfo3(request, personInfoView);
        } else {
            PersonalInfoActivity personalInfoActivity5 = this.activity;
            // Imperial footPickerPos 0 is 3 ft, so footPickerPos 2 and inchPickerPos 7 give 67 in.
            personalInfoActivity5.heightInch = (personalInfoActivity5.footPickerPos + 3) * 12;
            personalInfoActivity5.heightInch += personalInfoActivity5.inchPickerPos;
            PersonalInfoActivity personalInfoActivity6 = this.activity;
            // Centimetres are derived from the inch total, so both units are set whichever picker
            // was used.
            personalInfoActivity6.heightCm = androidx.activity.c0_2.inchToCm(personalInfoActivity6.heightInch);
            PersonalInfoActivity personalInfoActivity7 = this.activity;
            // Keeps the metric picker aligned with the new height; if inchToCm gives 170, the
            // position becomes 79.
            personalInfoActivity7.heightCmPickerPos = personalInfoActivity7.heightCm - 91;
            personalInfoActivity7.heightText.setText(this.activity.heightInch + this.activity.inchText);
            String heightInValue = androidx.activity.a0_2.c(new StringBuilder(), this.activity.heightInch, "in");
            String weightValue2 = this.activity.isMetricWeight ? ((float) (this.activity.weightTenths * 0.1d)) + "kg" : ((float) (this.activity.weightPoundsTenths * 0.1d)) + "lb";
            PersonalInfoActivity personalInfoActivity8 = this.activity;
            personalInfoActivity8.genderIndex = !personalInfoActivity8.isMale ? 1 : 0;
            UpdatePersonInfoRequest request = new UpdatePersonInfoRequest();
            MediaType mediaType = MediaType.get("text/plain");
            RequestBody body = RequestBody.create(mediaType, "" + AccountSession.getUsedThird());
            mediaType = MediaType.get("text/plain");
            RequestBody body2 = RequestBody.create(mediaType, AccountSession.getAccountId());
            mediaType = MediaType.get("text/plain");
            RequestBody body3 = RequestBody.create(mediaType, this.activity.birthDate);
            mediaType = MediaType.get("text/plain");
            RequestBody body4 = RequestBody.create(mediaType, heightInValue);
            mediaType = MediaType.get("text/plain");
            RequestBody body5 = RequestBody.create(mediaType, weightValue2);
            mediaType = MediaType.get("text/plain");
            RequestBody body6 = RequestBody.create(mediaType, "" + this.activity.genderIndex);
            mediaType = MediaType.get("text/plain");
            RequestBody body7 = RequestBody.create(mediaType, "" + this.activity.goalStep);
            request.setLoginType(body);
            request.setUserId(body2);
            request.setBirthday(body3);
            request.setHeight(body4);
            request.setWeight(body5);
            request.setSex(body6);
            request.setTargetSteps(body7);
            PersonalInfoActivity personalInfoActivity9 = this.activity;
            UserPresenter userPresenter2 = personalInfoActivity9.userPresenter;
            PersonInfoView personInfoView2 = new PersonInfoView() {
                @Override // app.contract.PersonInfoView
                public final void onRetry() {
                }

                @Override // app.contract.PersonInfoView
                public final void onFinish() {
                }

                @Override // app.contract.PersonInfoView
                public final void onLoadSuccess() {
                }

                @Override // app.contract.PersonInfoView
                public final void onLoadFailed() {
                }

                @Override // app.contract.PersonInfoView
                public final void onRefreshStart() {
                }

                @Override // app.contract.PersonInfoView
                public final void onDeviceLoaded(BaseResponse<MyDeviceBean> baseResponse) {
                }

                @Override // app.contract.PersonInfoView
                public final void onPersonInfoLoaded(BaseResponse baseResponse) {
                }

                @Override // app.contract.PersonInfoView
                public final void onDataChanged() {
                }

                @Override // app.contract.PersonInfoView
                public final void onError() {
                }
            };
            userPresenter2.getClass();
            UserPresenter.updatePersonInfo3(request, personInfoView2);
        }
        // A missing userInfo is replaced by a new one so the height can still be saved.
        if (this.activity.userInfo == null) {
            this.activity.userInfo = new UserInfo();
        }
        // Local storage always takes the centimetre value, whichever unit was edited.
        this.activity.userInfo.setHeight(this.activity.heightCm);
        this.activity.userPresenter.saveUserInfo(this.activity.userInfo);
        PersonalInfoActivity.syncDeviceParams(this.activity);
        PersonalInfoActivity personalInfoActivity10 = this.activity;
        // The unit system is written before dismissing, so any dismiss listener that reloads
        // is_metric_length_system sees the value just saved.
        UserPrefs.putBoolean2(personalInfoActivity10, "is_metric_length_system", personalInfoActivity10.isMetricLength);
        PersonalInfoActivity personalInfoActivity11 = this.activity;
        // putInt2 takes the value before the key. Both forms of the height are stored.
        UserPrefs.putInt2(personalInfoActivity11, personalInfoActivity11.heightCm, "height_cm");
        PersonalInfoActivity personalInfoActivity12 = this.activity;
        // heightInch is current in both cases: the metric branch derived it through cmToInch and
        // the imperial branch from the pickers.
        UserPrefs.putInt2(personalInfoActivity12, personalInfoActivity12.heightInch, "height_in");
        dialog.dismiss();
    }
}

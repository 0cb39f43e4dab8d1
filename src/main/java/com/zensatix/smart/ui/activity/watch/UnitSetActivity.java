/*
 * Lets the user pick length (metric or inch), weight (kg or pound) and temperature (Celsius or
 * Fahrenheit) units, then saves them. onCreate reads the three unit flags from UserPrefs and the
 * profile from UserPresenter, and fills height, weight, birthday and goal from resource defaults
 * where the profile lacks them. It then computes the imperial height and weight once. onClick
 * keeps each pair of check boxes mutually exclusive. The save button stores the flags, posts the
 * profile with height and weight written in the chosen units, pushes the length and temperature
 * units to the watch, and closes the screen.
 */
package com.zensatix.smart.ui.activity.watch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.appcompat.app.AppCompatActivity;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.UpdatePersonInfoRequest;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.mvp.watch.presenter.UserPresenter;
import com.zensatix.smart.utils.SessionUtils;
import com.zensatix.smart.utils.ToastUtils;

import app.misc.ActivityWindowHelper;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import app.device.BleManager;
import app.prefs.UserPrefs;

public class UnitSetActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used both to read the stored profile in onCreate and to send the update on save.
     */
    public UserPresenter userPresenter;
    public UserInfo userInfo;
    /**
     * Gender 0 maps to true on load; on save, true is sent as sex 0 and false as sex 1.
     */
    public boolean isMale;
    public CheckBox cbLengthKm;
    public CheckBox cbLengthInch;
    public CheckBox cbWeightKg;
    public CheckBox cbWeightPound;
    public CheckBox cbTempC;
    public CheckBox cbTempF;
    public int sex = 0;
    public int height = 168;
    public int heightInch = 66;
    /**
     * Weight in tenths of a kilogram, so 500 means 50.0 kg; weightPound likewise holds tenths of a
     * pound. Both, and heightInch, are overwritten at the end of onCreate.
     */
    public int weight = 50 * 10;
    public int weightPound = 1102;
    public String birthday = "1995-10-01";
    public int targetSteps = 8000;

    /**
     * Current selection for each unit pair, where true means cm, kg and Celsius. onClick changes
     * these only in memory until the save button is pressed.
     */
    public boolean isLengthMetric;
    public boolean isWeightKg;
    public boolean isTempC;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated from saved state, the session is restored before the
        // account id is read below.
        if (savedInstanceState != null) SessionUtils.getInstance().restoreSessionInfo();
        setContentView(R.layout.activity_mine_unit_set);
        ActivityWindowHelper.initWindow(this);
        ActivityWindowHelper.initLayout(this);

        userPresenter = new UserPresenter();
        userInfo = userPresenter.getUserInfo(AccountSession.getAccountId());

        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.unit_setting);

        findViewById(R.id.ll_length_km).setOnClickListener(this);
        findViewById(R.id.ll_length_inch).setOnClickListener(this);
        findViewById(R.id.ll_weight_kg).setOnClickListener(this);
        findViewById(R.id.ll_weight_pound).setOnClickListener(this);
        findViewById(R.id.ll_temp_c).setOnClickListener(this);
        findViewById(R.id.ll_temp_f).setOnClickListener(this);

        findViewById(R.id.bt_save_unit).setOnClickListener(this);

        cbLengthKm = findViewById(R.id.cb_length_km);
        cbLengthInch = findViewById(R.id.cb_length_inch);

        cbWeightKg = findViewById(R.id.cb_weight_kg);
        cbWeightPound = findViewById(R.id.cb_weight_pound);

        cbTempC = findViewById(R.id.cb_temp_c);
        cbTempF = findViewById(R.id.cb_temp_f);

        // 初始化本地温度单位
        isTempC = UserPrefs.getBooleanOrDefault(this, "temp_unit", getResources().getBoolean(R.bool.default_tmp_unit));
        // Each flag falls back to a boolean resource when its key has never been written; the save
        // button writes the same three keys.
        isLengthMetric = UserPrefs.getBooleanOrDefault(this, "is_metric_length_system", getResources().getBoolean(R.bool.default_length_unit));
        isWeightKg = UserPrefs.getBooleanOrDefault(this, "is_metric_weight_system", getResources().getBoolean(R.bool.default_weight_unit));


        // Each pair shows a flag and its negation, so exactly one box per pair starts checked.
        cbLengthKm.setChecked(isLengthMetric);
        cbLengthInch.setChecked(!isLengthMetric);

        cbWeightKg.setChecked(isWeightKg);
        cbWeightPound.setChecked(!isWeightKg);

        cbTempC.setChecked(isTempC);
        cbTempF.setChecked(!isTempC);
        // Without a stored profile every value comes from resources. With one, only a zero height,
        // a zero weight or an empty birthday falls back, and the goal is taken as stored.
        if (userInfo == null) {
            isMale = getResources().getBoolean(R.bool.default_is_male);
            height = getResources().getInteger(R.integer.default_height);
            weight = getResources().getInteger(R.integer.default_weight);
            birthday = getResources().getString(R.string.default_birth);
            targetSteps = getResources().getInteger(R.integer.default_goal_step);
        } else {
            isMale = userInfo.getGender() == 0;
            height = userInfo.getHeight();
            if (height == 0) {
                height = getResources().getInteger(R.integer.default_height);
            }
            // Stored weight is in kilograms, scaled to tenths and truncated: 62.57 becomes 625.
            weight = (int) (userInfo.getWeight() * 10);
            if (weight == 0) {
                weight = getResources().getInteger(R.integer.default_weight);
            }
            birthday = userInfo.getBirth();
            if (birthday == null || TextUtils.isEmpty(birthday)) {
                birthday = getResources().getString(R.string.default_birth);
            }
            targetSteps = userInfo.getGoalStep();
        }

        // Derived from the final weight. For example, 500 is passed as 50.0 kg, and the pound
        // result times ten is truncated, so a result of 110.23 gives 1102. heightInch is converted
        // straight from centimetres.
        weightPound = (int) (c0_2.kgToLb(weight * 0.1f) * 10);
        heightInch = c0_2.cmToInch(height);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_length_km) {
            // Setting one box and clearing its partner makes each row act like a radio button.
            isLengthMetric = true;
            cbLengthKm.setChecked(true);
            cbLengthInch.setChecked(!isLengthMetric);
        } else if (id == R.id.ll_length_inch) {
            isLengthMetric = false;
            cbLengthKm.setChecked(false);
            cbLengthInch.setChecked(!isLengthMetric);
        } else if (id == R.id.ll_weight_kg) {
            isWeightKg = true;
            cbWeightKg.setChecked(true);
            cbWeightPound.setChecked(!isWeightKg);
        } else if (id == R.id.ll_weight_pound) {
            isWeightKg = false;
            cbWeightKg.setChecked(false);
            cbWeightPound.setChecked(!isWeightKg);
        } else if (id == R.id.ll_temp_c) {
            isTempC = true;

            cbTempC.setChecked(true);
            cbTempF.setChecked(!isTempC);
        } else if (id == R.id.ll_temp_f) {
            isTempC = false;

            cbTempC.setChecked(false);
            cbTempF.setChecked(!isTempC);
        } else if (id == R.id.bt_save_unit) {
            // Saving needs a connected watch that is not synchronizing. Otherwise a toast is
            // shown, nothing is stored and the screen stays open.
            if (!BleManager.getInstance().isConnected()) {
                ToastUtils.showToastById(R.string.device_not_connect);
            } else {
                if (BleManager.getInstance().synchronizing) {
                    ToastUtils.showToast(getString(R.string.synchronizing));
                } else {
                    // The flags are stored before the server request, whose result is ignored
                    // because EmptyUserCallback does nothing.
                    UserPrefs.putBoolean2(this, "is_metric_length_system", isLengthMetric);
                    UserPrefs.putBoolean2(this, "is_metric_weight_system", isWeightKg);

                    UserPrefs.putBoolean2(this, "temp_unit", isTempC);

                    String weightString = "";
                    if (isWeightKg) {
                        // The value carries its unit: weight 500 gives "50.0kg" and weightPound
                        // 1102 gives "110.2lb"; height likewise gives "168cm" or "66in".
                        weightString = (float) (weight * 0.1) + "kg";
                    } else {
                        weightString = (float) (weightPound * 0.1) + "lb";
                    }
                    String heightString = "";
                    if (isLengthMetric) {
                        heightString = height + "cm";
                    } else {
                        heightString = heightInch + "in";
                    }
                    sex = isMale ? 0 : 1;
                    UpdatePersonInfoRequest requestBean3 = new UpdatePersonInfoRequest();
                    // Each field is sent as its own text/plain body; numbers become strings by
                    // appending an empty string.
                    RequestBody loginType = RequestBody.create(MediaType.get("text/plain"), AccountSession.getUsedThird() + "");
                    RequestBody userId = RequestBody.create(MediaType.get("text/plain"), AccountSession.getAccountId());
                    RequestBody birthdayB = RequestBody.create(MediaType.get("text/plain"), birthday);
                    RequestBody heightB = RequestBody.create(MediaType.get("text/plain"), heightString);
                    RequestBody weightB = RequestBody.create(MediaType.get("text/plain"), weightString);
                    RequestBody sexB = RequestBody.create(MediaType.get("text/plain"), sex + "");
                    RequestBody targetStepB = RequestBody.create(MediaType.get("text/plain"), targetSteps + "");
                    requestBean3.setLoginType(loginType);
                    requestBean3.setUserId(userId);
                    requestBean3.setBirthday(birthdayB);
                    requestBean3.setHeight(heightB);
                    requestBean3.setWeight(weightB);
                    requestBean3.setSex(sexB);
                    requestBean3.setTargetSteps(targetStepB);
                    userPresenter.updatePersonInfo3(requestBean3, new EmptyUserCallback());

                    // The connection is checked again before units are pushed to the watch. Only
                    // the length system and the temperature unit go to the watch; the weight unit
                    // is used only for the server string and the local preference.
                    if (BleManager.getInstance().isConnected()) {
                        // 设置当前单位制
                        BleManager.getInstance().syncUnitSystem(isLengthMetric);

                        // 设置温度单位
                        BleManager.getInstance().syncTempUnit(isTempC);
                    }
                    // Closes right after sending, without waiting for the server response.
                    finish();
                }
            }
        }
    }
}

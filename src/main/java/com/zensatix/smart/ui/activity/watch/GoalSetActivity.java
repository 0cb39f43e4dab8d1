/*
 * Shows and saves the user's daily step goal. onCreate loads the user record through
 * UserPresenter's UserDao and fills in resource defaults for any missing or zero values. It then
 * builds height and weight texts in the preferred units and sets a cyclic picker to the goal. With
 * a connected device that is not synchronizing, the save button stores the goal locally, sends the
 * full profile with the goal to the server, pushes the goal to the watch and closes.
 */
package com.zensatix.smart.ui.activity.watch;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.a0_2;
import androidx.activity.c0_2;
import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.GoalSetPickerListener;
import app.callbacks.GoalSetValueListener;
import app.callbacks.NoOpCallbackX;
import app.device.BleManager;
import app.misc.ActivityWindowHelper;
import app.prefs.UserPrefs;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.UpdatePersonInfoRequest;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.db.watch.UserDao;
import com.zensatix.smart.mvp.watch.presenter.UserPresenter;
import com.zensatix.smart.ui.view.picker.PickerView;
import com.zensatix.smart.utils.SessionUtils;
import com.zensatix.smart.utils.ToastUtils;
import com.yc.utesdk.bean.DeviceParametersInfo;

import java.util.ArrayList;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoalSetActivity extends AppCompatActivity implements View.OnClickListener {

    public UserPresenter userPresenter;
    public UserInfo userInfo;
    /**
     * These initial values are replaced in onCreate, where both branches assign gender, height,
     * weight and birthday.
     */
    public int gender = 0;
    public int height = 168;
    public float weight = 500;
    /**
     * Height and weight as strings with a unit suffix, built in onCreate from the length and
     * weight unit preferences and sent unchanged in the update request.
     */
    public String heightText = "";
    public String weightText = "";
    public String birthday = "1995-10-01";

    public TextView tvGoalStep;
    public PickerView stepPickerView;

    /**
     * The step goal that the save button stores and sends; stepIndex is its picker position,
     * goalStep / 1000 - 2, so 8000 maps to 6.
     */
    public int goalStep;
    public int stepIndex = 6;
    public final GoalStepAdapter stepAdapter = new GoalStepAdapter();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            SessionUtils.getInstance().getClass();
            SessionUtils.onSavedStateRestored();
        }
        setContentView(R.layout.activity_mine_goal);
        ActivityWindowHelper.initWindow(this);
        ActivityWindowHelper.initLayout(this);

        userPresenter = new UserPresenter();

        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.activity_target_step_select);

        tvGoalStep = findViewById(R.id.tv_goal_step);

        stepPickerView = findViewById(R.id.step_goal_picker_view);
        stepPickerView.setDialogCallBack(new GoalSetPickerListener(this));
        stepPickerView.setDialogTouchCallBack(new NoOpCallbackX());
        stepPickerView.setOnSelectedItemChangedListener(new GoalSetValueListener(this));
        TextView tvSaveGoal = findViewById(R.id.tv_save_goal);
        tvSaveGoal.setOnClickListener(this);

        UserPresenter userPresenter1 = userPresenter;
        userPresenter1.getClass();
        // The first record with status '1' is used; if the DAO is missing or the query returns no
        // rows, a new empty UserInfo is used instead.
        UserInfo userInfo1 = new UserInfo();
        UserDao userDao = userPresenter1.userDao;
        if (userDao != null) {
            ArrayList infos = userDao.queryByCondition("status ='1'");
            if (infos.size() > 0) {
                userInfo1 = (UserInfo) infos.get(0);
            } else {
                userInfo1 = new UserInfo();
            }
        }
        userInfo = userInfo1;

        // Without a user record every value comes from resources; the weight resource is scaled by
        // 0.1, so a stored 650 becomes 65.0.
        if (userInfo1 == null) {
            gender = 0;
            height = getResources().getInteger(R.integer.default_height);
            weight = (float) (getResources().getInteger(R.integer.default_weight) * 0.1);
            birthday = getResources().getString(R.string.default_birth);
            goalStep = getResources().getInteger(R.integer.default_goal_step);
        } else {
            gender = userInfo.getGender();
            height = userInfo.getHeight();
            // A zero height, weight or goal in the record counts as unset and is replaced by the
            // matching resource default.
            if (height == 0) {
                height = getResources().getInteger(R.integer.default_height);
            }
            weight = userInfo.getWeight();
            if (weight == 0) {
                weight = (float) (getResources().getInteger(R.integer.default_weight) * 0.1);
            }
            birthday = userInfo.getBirth();
            goalStep = userInfo.getGoalStep();
            if (goalStep == 0) {
                goalStep = getResources().getInteger(R.integer.default_goal_step);
            }
        }

        // Unit preferences default to the default_length_unit and default_weight_unit resources.
        // When true, the text gets "cm" or "kg"; otherwise the value passes through c0_2.cmToInch
        // or c0_2.kgToLb and gets "in" or "lb".
        boolean isMetricLength = UserPrefs.getBooleanOrDefault(this, "is_metric_length_system",
                getResources().getBoolean(R.bool.default_length_unit));
        boolean isMetricWeight = UserPrefs.getBooleanOrDefault(this, "is_metric_weight_system",
                getResources().getBoolean(R.bool.default_weight_unit));

        if (isMetricLength) {
            heightText = a0_2.c(new StringBuilder(), height, "cm");
        } else {
            heightText = c0_2.cmToInch(height) + "in";
        }

        if (isMetricWeight) {
            weightText = weight + "kg";
        } else {
            weightText = c0_2.kgToLb(weight) + "lb";
        }

        // A goal that is not a multiple of 1000 is rounded down for the picker: 8500 gives index
        // 6, shown as 8000, while the label still reads 8500.
        stepIndex = goalStep / 1000 - 2;
        tvGoalStep.setText("" + goalStep);

        stepPickerView.setTextSize(70);
        stepPickerView.setAdapter(stepAdapter);
        stepPickerView.setSelectedItemPosition(stepIndex);
        // Cyclic mode lets the 29 entries wrap from 30000 back to 2000.
        stepPickerView.setCyclic(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }
        if (v.getId() == R.id.tv_save_goal) {
            // Saving needs a connected device that is not synchronizing; otherwise a toast is
            // shown and nothing is stored.
            if (!BleManager.getInstance().isConnected()) {
                ToastUtils.showToastById(R.string.device_not_connect);
                return;
            }
            BleManager.getInstance().getClass();
            if (BleManager.getInstance().synchronizing) {
                ToastUtils.showToast(getString(R.string.synchronizing));
                return;
            }
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
            // The goal is saved to the local record first; a null userInfo is replaced by a new
            // one, so the save always has a record.
            userInfo.setGoalStep(goalStep);
            UserInfo userInfo1 = userInfo;
            UserPresenter userPresenter1 = userPresenter;
            userPresenter1.saveUserInfo(userInfo1);

            // Every request field is a text/plain OkHttp RequestBody. The local names height,
            // weight and goalStep shadow the fields, which is why the target step count reads
            // this.goalStep.
            UpdatePersonInfoRequest request = new UpdatePersonInfoRequest();
            RequestBody loginType = RequestBody.create(MediaType.get("text/plain"), "" + AccountSession.getUsedThird());
            RequestBody userId = RequestBody.create(MediaType.get("text/plain"), AccountSession.getAccountId());
            RequestBody birth = RequestBody.create(MediaType.get("text/plain"), birthday);
            RequestBody height = RequestBody.create(MediaType.get("text/plain"), heightText);
            RequestBody weight = RequestBody.create(MediaType.get("text/plain"), weightText);
            RequestBody sex = RequestBody.create(MediaType.get("text/plain"), "" + gender);
            RequestBody goalStep = RequestBody.create(MediaType.get("text/plain"), "" + this.goalStep);
            request.setLoginType(loginType);
            request.setUserId(userId);
            request.setBirthday(birth);
            request.setHeight(height);
            request.setWeight(weight);
            request.setSex(sex);
            request.setTargetSteps(goalStep);

            UserPresenter userPresenter2 = userPresenter;
            // The request's outcome goes to GoalSaveCallback, whose methods do nothing, so the
            // activity finishes without waiting for a reply.
            GoalSaveCallback callback = new GoalSaveCallback();
            userPresenter2.getClass();
            UserPresenter.updatePersonInfo3(request, callback);

            // The connection is checked again before the goal is written to BleManager.stepTarget
            // and sent to the watch as the step task of a DeviceParametersInfo.
            if (BleManager.getInstance().isConnected()) {
                BleManager bleManager = BleManager.getInstance();
                bleManager.stepTarget = this.goalStep;
                DeviceParametersInfo info = new DeviceParametersInfo();
                info.setStepTask(bleManager.stepTarget);
                bleManager.mUteBleConnection.syncDeviceParameters(info);
            }
            finish();
        }
    }
}

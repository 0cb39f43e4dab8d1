/*
 * Shows and edits the user's birth date, gender, age, height and weight, and can push body values
 * to a connected watch. onCreate loads the stored UserInfo for the current account, or resource
 * defaults when there is none, and fills the summary rows. Each row click rebuilds an AlertDialog
 * of PickerViews whose adapters map positions to values by fixed offsets, so the activity keeps
 * both plain values (heightCm, weightTenths, age, birth fields) and picker position fields derived
 * from them. Picker and button listeners are built with this activity, so the dialogs and the
 * activity share those fields. syncDeviceParams reads the stored values and sends them only while
 * BleManager reports a connection.
 */
package com.zensatix.smart.ui.activity.watch;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.CommonUtils;
import androidx.constraintlayout.widget.i_2;
import app.log.StorageManager;

import app.callbacks.PersonalInfoPickerListener;
import app.callbacks.DialogDismissClickListener;
import app.callbacks.PersonalInfoDismissListener;
import app.callbacks.PersonalInfoWeightDismissListener;
import app.callbacks.PersonalInfoSaveClickListener;
import app.callbacks.DialogCancelClickListener;
import app.callbacks.CustomHeightClickListener;
import app.callbacks.SaveAgeClickListener;
import app.callbacks.HeightCustomTabClickListener;
import app.callbacks.ItemHeightUpdaterOne;
import app.callbacks.ItemHeightUpdaterTwo;
import app.callbacks.NoopListenerOne;
import app.callbacks.NoopListenerTwo;
import app.callbacks.PersonalInfoQPickerListener;
import app.callbacks.PersonalInfoVPickerListener;
import app.callbacks.DismissDialogClickListenerTwo;
import app.callbacks.PersonalInfoWheelListener;
import app.callbacks.SaveGenderClickListener;
import app.callbacks.ItemHeightUpdaterFour;
import app.callbacks.ItemHeightUpdaterFive;
import app.callbacks.NoopListenerThree;
import app.callbacks.NoopListenerFour;
import app.callbacks.PersonalInfoWPickerListener;
import app.callbacks.PersonalInfoRPickerListener;
import app.callbacks.ItemHeightUpdaterEight;
import app.callbacks.ItemHeightUpdaterNine;
import app.callbacks.NoopListenerSix;
import app.callbacks.DismissDialogListener;
import app.callbacks.PersonalInfoHeightListener;
import app.callbacks.AgeConfirmListener;
import app.callbacks.PickerItemHeightListener2;
import app.callbacks.CustomHeightModeListener;
import app.callbacks.EmptyCallbackListener;
import app.callbacks.PresetHeightModeListener;
import app.callbacks.PersonalInfoValueListener;
import app.callbacks.PickerItemHeightListener4;
import app.callbacks.DismissDialogListener3;
import app.callbacks.PickerItemHeightListener6;
import app.callbacks.PersonalInfoValueListener2;
import app.callbacks.PersonalInfoSaveListener;
import app.callbacks.PickerItemHeightListener7;
import app.callbacks.NoOpActionListener;
import app.callbacks.PersonalInfoValueListener3;
import app.callbacks.PersonalInfoWheelListener2;
import app.callbacks.NoOpCallbackX0;
import app.callbacks.PickerItemHeightListenerC;
import app.callbacks.PickerItemHeightListenerD;
import app.callbacks.NoOpCallbackY;

import app.device.BleManager;
import app.prefs.UserPrefs;
import app.util.ToolUtils;
import app.misc.ActivityWindowHelper;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.mvp.watch.presenter.UserPresenter;
import com.zensatix.smart.ui.view.picker.PickerView;
import com.zensatix.smart.utils.SessionUtils;
import com.yc.utesdk.bean.DeviceParametersInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class PersonalInfoActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView sexText;
    public TextView ageText;
    public TextView heightText;
    public TextView weightText;
    public TextView birthText;

    /**
     * Null when the presenter has no record for the account; onCreate then takes every value from
     * resources.
     */
    public UserInfo userInfo;
    public UserPresenter userPresenter;

    /**
     * Set from UserInfo gender 0 in onCreate. syncDeviceParams maps true to device gender 1.
     */
    public boolean isMale;
    public final String maleText = AppApplication.appContext.getString(R.string.activity_sex_man);
    public final String femaleText = AppApplication.appContext.getString(R.string.activity_sex_woman);
    /**
     * Index 0 is the male label and index 1 the female label; sexPickerPos relies on this order.
     */
    public final String[] genderItems = new String[]{maleText, femaleText};
    public int genderIndex = 0;

    public boolean isMetricWeight;//true：公制 false：磅
    public boolean isMetricLength;//true：公制 false：英寸

    /**
     * Starting values, replaced in onCreate before any dialog opens.
     */
    public int age = 24;
    public int heightCm = 168;
    public int heightInch = 66;
    /**
     * Weight in tenths of a kilogram, so 500 means 50.0 kg. onCreate fills it as (int)(weight *
     * 10), truncating any finer digit.
     */
    public int weightTenths = 500;
    /**
     * Weight in tenths of a pound, derived from weightTenths in onCreate; 1102 means 110.2 lb.
     */
    public int weightPoundsTenths = 1102;

    public int sexPickerPos = 0;
    /**
     * AgeAdapter labels position p as p + 1, so age 24 sits at position 23.
     */
    public int agePickerPos = age - 1;
    /**
     * HeightCmAdapter labels p as p + 91, so 168 cm sits at position 77.
     */
    public int heightCmPickerPos = heightCm - 91;
    /**
     * Foot position 2 shows 5 and inch position 6 shows 6, which together give 66 inches, the
     * default heightInch.
     */
    public int footPickerPos = 2;
    public int inchPickerPos = 6;
    /**
     * WeightKgAdapter labels p as p + 20, so position 30 with decimal 0 shows 50.0, matching
     * weightTenths 500.
     */
    public int kgIntPos = 30;
    public int kgDecimalPos = 0;
    /**
     * PoundAdapter labels p as p + 44, so position 66 with decimal 2 shows 110.2, matching
     * weightPoundsTenths 1102.
     */
    public int poundIntPos = 66;
    public int poundDecimalPos = 2;
    public static final int ZERO_VALUE = 0;

    /**
     * US symbols keep the decimal separator a dot whatever the device locale, and "0.0" always
     * prints one fractional digit. For example, 625 * 0.1 prints as 62.5.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));

    /**
     * Kept in yyyy-MM-dd form; onCreate splits it on '-' and parses it with that pattern.
     */
    public String birthDate = "1990-01-01";
    /**
     * yearAdapter starts here and offers 96 years, so with current year Y the choices run from Y -
     * 99 to Y - 4.
     */
    public final int minYear = Calendar.getInstance().get(Calendar.YEAR) - 99;
    public int birthYear = 1995;
    /**
     * One-based month, unlike birthMonthPos.
     */
    public int birthMonth = 10;
    public int birthDay = 1;
    /**
     * Length of the selected birth month. dayAdapter reads this field on every getCount call.
     */
    public int daysInMonth = 30;
    /**
     * Set equal to daysInMonth in onCreate.
     */
    public int daysInMonthSel = 30;

    /**
     * Offset from minYear into yearAdapter, not a year; onClick resets it to birthYear - minYear.
     */
    public int birthYearPos = 15;
    public int birthMonthPos = birthMonth - 1;
    public int birthDayPos = birthDay - 1;
    public int goalStep = 8000;

    /**
     * Unit suffixes appended after the numbers shown in the height and weight rows.
     */
    public final String heightCmText = AppApplication.appContext.getString(R.string.activity_height_select_2);
    public final String inchText = AppApplication.appContext.getString(R.string.inch);
    public final String weightText1 = AppApplication.appContext.getString(R.string.activity_weight_select_2);
    public final String weightText2 = AppApplication.appContext.getString(R.string.pound);


    /**
     * Reads genderItems on each call, so it always has two entries, male then female.
     */
    public final PickerView.PickerAdapter sexAdapter = new PickerView.PickerAdapter() {
        @Override
        public int getCount() {
            return genderItems.length;
        }

        @Override
        public String getText(int index) {
            return genderItems[index];
        }

        @Override
        public PickerView.PickerItem getItem(int index) {
            return null;
        }
    };

    /**
     * Shared adapter instances are reused every time a dialog is rebuilt; none holds per-dialog
     * state.
     */
    public final AgeAdapter ageAdapter = new AgeAdapter();
    public final HeightCmAdapter heightCmAdapter = new HeightCmAdapter();
    public final FootAdapter footAdapter = new FootAdapter();
    public final InchAdapter inchAdapter = new InchAdapter();
    public final WeightKgAdapter weightKgAdapter = new WeightKgAdapter();
    public final KgDecimalAdapter kgDecimalAdapter = new KgDecimalAdapter();
    public final PoundAdapter poundAdapter = new PoundAdapter();
    public final PoundDecimalAdapter poundDecimalAdapter = new PoundDecimalAdapter();

    /**
     * Position i shows minYear + i. A birth year therefore maps back to position year - minYear.
     */
    public final PickerView.PickerAdapter yearAdapter = new PickerView.PickerAdapter() {
        @Override
        public int getCount() {
            return 96;
        }

        @Override
        public String getText(int index) {
            return (minYear + index) + "";
        }

        @Override
        public PickerView.PickerItem getItem(int index) {
            return null;
        }
    };

    public final MonthAdapter monthAdapter = new MonthAdapter();

    /**
     * Builds day 1 of the selected year and zero-based month, then rolls the date back by one.
     * roll wraps within the same month instead of moving to the previous one, so the result is
     * that month's last day. For example, birthMonthPos 3 gives 30, and birthMonthPos 1 in a leap
     * year gives 29. The year and month positions must be set before this is called.
     */
    public final int getDaysInMonth() {
        final Calendar cal = Calendar.getInstance();
        // minYear + birthYearPos turns the picker offset back into a calendar year.
        cal.set(minYear + this.birthYearPos, this.birthMonthPos /* zero based month */, 1);
        cal.roll(Calendar.DATE, -1);
        return cal.get(Calendar.DATE);
    }

    /**
     * The count follows daysInMonth live, so updating that field changes the day list without a
     * new adapter. Labels are one-based.
     */
    public final PickerView.PickerAdapter dayAdapter = new PickerView.PickerAdapter() {
        @Override
        public int getCount() {
            return daysInMonth;
        }

        @Override
        public String getText(int index) {
            return (index + 1) + "";
        }

        @Override
        public PickerView.PickerItem getItem(int index) {
            return null;
        }
    };


    /**
     * Loads stored values or defaults, derives the display and unit values, and fills the five
     * summary rows; picker positions are recomputed later in onClick.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only when the activity is re-created from saved state, SessionUtils is given a chance to
        // handle it before the layout is set.
        if (savedInstanceState != null) {
            SessionUtils.getInstance();
            SessionUtils.handleRestoredState();
        }
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_mine_personal_info);
        ActivityWindowHelper.initWindow(this);
        ActivityWindowHelper.initLayout(this);
        userPresenter = new UserPresenter();

        // Each clickable row routes to onClick, which tells them apart by view id.
        findViewById(R.id.ll_mine_birth).setOnClickListener(this);
        birthText = findViewById(R.id.tv_mine_birth);
        findViewById(R.id.ll_mine_sex).setOnClickListener(this);
        sexText = findViewById(R.id.tv_mine_sex);
        findViewById(R.id.ll_mine_age).setOnClickListener(this);
        ageText = findViewById(R.id.tv_mine_age);
        findViewById(R.id.ll_mine_height).setOnClickListener(this);
        heightText = findViewById(R.id.tv_mine_height);
        findViewById(R.id.ll_mine_weight).setOnClickListener(this);
        weightText = findViewById(R.id.tv_mine_weight);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.person_info));
        // Uses the current account id; a null result selects the default branch.
        userInfo = userPresenter.getUserInfo(AccountSession.getAccountId());
        if (userInfo == null) {
            isMale = getResources().getBoolean(R.bool.default_is_male);
            heightCm = getResources().getInteger(R.integer.default_height);

            // The default weight resource is read as tenths of a kilogram, like weightTenths.
            weightTenths = getResources().getInteger(R.integer.default_weight);
            birthDate = getResources().getString(R.string.default_birth);
            // This is recomputed from birthDate again after both branches.
            age = ToolUtils.calculateAge(birthDate);

            // In this branch the year offset comes from the default_age resource minus 10, not
            // from default_birth. onClick later derives positions from birthYear instead.
            birthYearPos = getResources().getInteger(R.integer.default_age) - 10;
            birthMonthPos = getResources().getInteger(R.integer.default_month) - 1;
            birthDayPos = getResources().getInteger(R.integer.default_day) - 1;

            goalStep = getResources().getInteger(R.integer.default_goal_step);
        } else {
            // Gender 0 is treated as male; any other value as female.
            isMale = userInfo.getGender() == 0;
            heightCm = userInfo.getHeight();
            // A stored height of 0 counts as unset and falls back to the resource default.
            if (heightCm == 0)
                heightCm = getResources().getInteger(R.integer.default_height);
            // Float kilograms become truncated tenths, so 62.57 gives 625; 0 again means unset.
            weightTenths = (int) (userInfo.getWeight() * 10);
            if (weightTenths == 0)
                weightTenths = getResources().getInteger(R.integer.default_weight);
            birthDate = userInfo.getBirth();
            // The string must have at least three '-'-separated numeric parts, or the split or
            // parse below throws.
            if (birthDate != null && !TextUtils.isEmpty(birthDate)) {
                // For example, "1995-03-07" splits into "1995", "03", "07".
                String[] split = birthDate.split("-");
                // The year becomes an offset into yearAdapter; a year before minYear gives a
                // negative offset.
                birthYearPos = Integer.parseInt(split[0]) - minYear;
                String month = split[1];
                if (month.startsWith("0"))
                    month.replace("0", "");
                String day = split[2];
                if (day.startsWith("0"))
                    day.replace("0", "");
                // Integer.parseInt accepts leading zeros, so "03" gives 3 and month position 2,
                // and "07" gives day position 6.
                birthMonthPos = Integer.parseInt(month) - 1;
                birthDayPos = Integer.parseInt(day) - 1;
            } else {
                // A null or empty stored birth string falls back to the same defaults as the
                // no-record branch.
                birthDate = getResources().getString(R.string.default_birth);
                birthYearPos = getResources().getInteger(R.integer.default_age) - 10;
                birthMonthPos = getResources().getInteger(R.integer.default_month) - 1;
                birthDayPos = getResources().getInteger(R.integer.default_day) - 1;

            }
            goalStep = userInfo.getGoalStep();
        }
        // Depends on the year and month positions set in the branch above, and must come before
        // dayAdapter is used.
        daysInMonth = getDaysInMonth();
        daysInMonthSel = this.daysInMonth;
        // The birth string is turned into seconds with the yyyy-MM-dd pattern and multiplied by
        // 1000L, so the milliseconds are computed in long arithmetic. They are then passed to
        // i_2.r with the yyyy/MM/dd pattern.
        birthText.setText(i_2.r("yyyy/MM/dd", StorageManager.parseDateSecondsWithPattern(birthDate, "yyyy-MM-dd") * 1000L));

        // Age is always derived from the birth date, so a stored age field is never used.
        age = ToolUtils.calculateAge(birthDate);
        // Splits the same instant into calendar fields; these feed the positions the birth dialog
        // opens at.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(StorageManager.parseDateSecondsWithPattern(birthDate, "yyyy-MM-dd") * 1000L);
        birthYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to keep birthMonth one-based.
        birthMonth = calendar.get(Calendar.MONTH) + 1;
        birthDay = calendar.get(Calendar.DAY_OF_MONTH);

        UserPrefs.getBooleanOrDefault(PersonalInfoActivity.this, "is_metric_system", getResources().getBoolean(R.bool.default_unit));
        // Length and weight units are separate preferences, each defaulting to its own resource
        // flag.
        isMetricLength = UserPrefs.getBooleanOrDefault(PersonalInfoActivity.this, "is_metric_length_system", getResources().getBoolean(R.bool.default_length_unit));
        isMetricWeight = UserPrefs.getBooleanOrDefault(PersonalInfoActivity.this, "is_metric_weight_system", getResources().getBoolean(R.bool.default_weight_unit));
        ageText.setText(age + "岁");
        sexText.setText(isMale ? maleText : femaleText);
        // Kept in step with heightCm so the foot and inch pickers can open at the matching
        // positions.
        heightInch = CommonUtils.cmToInch(heightCm);
        if (isMetricLength) {
            heightText.setText(heightCm + heightCmText);
        } else {
            heightText.setText(heightInch + inchText);
        }
        // Tenths of a kilogram are converted to kilograms, then to pounds, then back to tenths,
        // truncating. If kgToLb returns 110.23 for 50.0 kg, 500 becomes 1102.
        weightPoundsTenths = (int) ((CommonUtils.kgToLb(weightTenths * 0.1f) * 10));
        // Either way the value is shown with one decimal and the matching unit suffix.
        if (isMetricWeight) {
            weightText.setText(decimalFormat.format(weightTenths * 0.1) + weightText1);
        } else {
            weightText.setText(decimalFormat.format(weightPoundsTenths * 0.1) + weightText2);
        }
    }


    /**
     * Each branch first resets its picker positions from the stored values, so a cancelled dialog
     * never leaves a stale start point. It then builds a full-width dialog and wires pickers and
     * buttons.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_mine_sex) {
            // Position 0 is male and 1 is female, matching genderItems.
            sexPickerPos = isMale ? 0 : 1;
            View inflate_sch = LayoutInflater.from(this).inflate(R.layout.dialog_sex_chose, null);
            ImageView imageView = inflate_sch.findViewById(R.id.iv_mask);
            String languageTag = AppApplication.appContext.getString(R.string.language_tag);
            // Any language tag other than zh or en leaves the mask image as the layout sets it.
            if ("zh".equals(languageTag)) {
                imageView.setImageResource(R.mipmap.equipment_time_bg);
            } else if ("en".equals(languageTag)) {
                imageView.setImageResource(R.mipmap.equipment_time_bg_2);
            }
            final AlertDialog alertDialog_sch = new AlertDialog.Builder(PersonalInfoActivity.this).create();
            // The dialog is shown before its window content is replaced, because AlertDialog
            // installs its own layout when first shown.
            alertDialog_sch.show();
            alertDialog_sch.getWindow().setContentView(inflate_sch);
            // A transparent background, zero decor padding and MATCH_PARENT width let the custom
            // layout span the screen.
            alertDialog_sch.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            alertDialog_sch.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = alertDialog_sch.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            alertDialog_sch.getWindow().setAttributes(layoutParams);
            TextView tv_sex = inflate_sch.findViewById(R.id.tv_sex_chose);
            PickerView sexPicker = inflate_sch.findViewById(R.id.sex_picker_view);
            sexPicker.setTextSize(70);
            sexPicker.setAdapter(sexAdapter);
            sexPicker.setSelectedItemPosition(sexPickerPos);
            /**
             * 获取设置中心高度的回调
             */
            sexPicker.setDialogCallBack(new ItemHeightUpdaterOne(sexPicker));
            /**
             * 触摸的点坐标
             */
            sexPicker.setDialogTouchCallBack(new NoopListenerOne());
            // Selection changes go to a listener built with this activity; only the confirm button
            // gets both the activity and the dialog.
            sexPicker.setOnSelectedItemChangedListener(new PersonalInfoQPickerListener(this));
            TextView cancel_tv_sex = inflate_sch.findViewById(R.id.dialog_sex_cancel_tv);
            TextView again_tv_sex = inflate_sch.findViewById(R.id.dialog_sex_again_tv);
            cancel_tv_sex.setOnClickListener(new DismissDialogClickListenerTwo(alertDialog_sch));
            again_tv_sex.setOnClickListener(new SaveGenderClickListener(this, alertDialog_sch));
        } else if (id == R.id.ll_mine_age) {
            // The inverse of AgeAdapter's p + 1 label, so age 30 opens at position 29.
            agePickerPos = age - 1;
            View inflate_sch = LayoutInflater.from(this).inflate(R.layout.dialog_age_chose, null);
            final AlertDialog alertDialog_sch = new AlertDialog.Builder(PersonalInfoActivity.this).create();
            alertDialog_sch.show();
            alertDialog_sch.getWindow().setContentView(inflate_sch);
            alertDialog_sch.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            alertDialog_sch.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = alertDialog_sch.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            alertDialog_sch.getWindow().setAttributes(layoutParams);
            TextView mtv = inflate_sch.findViewById(R.id.tv_age_chose);
            PickerView picker = inflate_sch.findViewById(R.id.age_picker_view);
            picker.setTextSize(70);
            picker.setAdapter(ageAdapter);
            picker.setSelectedItemPosition(agePickerPos);
            /**
             * 获取设置中心高度的回调
             */
            picker.setDialogCallBack(new ItemHeightUpdaterFive(picker));
            /**
             * 触摸的点坐标
             */
            picker.setDialogTouchCallBack(new NoopListenerThree());
            picker.setOnSelectedItemChangedListener(new PersonalInfoRPickerListener(this));
            TextView cancel_tv_age = inflate_sch.findViewById(R.id.dialog_age_cancel_tv);
            TextView again_tv_age = inflate_sch.findViewById(R.id.dialog_age_again_tv);
            cancel_tv_age.setOnClickListener(new DismissDialogListener(alertDialog_sch));
            again_tv_age.setOnClickListener(new AgeConfirmListener(this, alertDialog_sch));
        } else if (id == R.id.ll_mine_height) {
            // For example, 168 cm gives position 77, and heightInch 66 gives inch position 6 and
            // foot position 66 / 12 - 3 = 2, which shows 5. Only 91 to 241 cm and 36 to 95 inches
            // map to entries.
            heightCmPickerPos = heightCm - 91;
            inchPickerPos = heightInch % 12;
            footPickerPos = heightInch / 12 - 3;
            View inflate_sch = LayoutInflater.from(this).inflate(R.layout.dialog_height_chose, null);
            final AlertDialog alertDialog_sch = new AlertDialog.Builder(PersonalInfoActivity.this).create();
            alertDialog_sch.show();
            alertDialog_sch.getWindow().setContentView(inflate_sch);
            alertDialog_sch.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            alertDialog_sch.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = alertDialog_sch.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            alertDialog_sch.getWindow().setAttributes(layoutParams);
            TextView tv_height = inflate_sch.findViewById(R.id.tv_height_chose);
            RelativeLayout rl_cm = inflate_sch.findViewById(R.id.rl_cm_chose);
            RelativeLayout rl_inch = inflate_sch.findViewById(R.id.rl_inch_chose);
            TextView cm_tv = inflate_sch.findViewById(R.id.tv_cm);
            TextView inch_tv = inflate_sch.findViewById(R.id.tv_inch);
            // The stored length unit chooses which panel is visible and which tab gets the
            // selected background and colour.
            if (isMetricLength) {
                rl_cm.setVisibility(View.VISIBLE);
                rl_inch.setVisibility(View.GONE);
                cm_tv.setBackgroundResource(R.drawable.mine_height_custom_selecct_bg);
                cm_tv.setTextColor(getResources().getColor(R.color.color_ff4d4d, null));
                inch_tv.setBackgroundResource(R.drawable.mine_height_custom_bg);
                inch_tv.setTextColor(getResources().getColor(R.color.color_333333, null));
            } else {
                rl_cm.setVisibility(View.GONE);
                rl_inch.setVisibility(View.VISIBLE);
                cm_tv.setBackgroundResource(R.drawable.mine_height_custom_bg);
                cm_tv.setTextColor(getResources().getColor(R.color.color_333333, null));
                inch_tv.setBackgroundResource(R.drawable.mine_height_custom_selecct_bg);
                inch_tv.setTextColor(getResources().getColor(R.color.color_ff4d4d, null));
            }
            // Both tab listeners receive both panels and both tabs, so either can switch the
            // visible panel.
            cm_tv.setOnClickListener(new CustomHeightModeListener(this, rl_cm, rl_inch, cm_tv, inch_tv));
            inch_tv.setOnClickListener(new PresetHeightModeListener(this, rl_cm, rl_inch, cm_tv, inch_tv));
            PickerView picker_height = inflate_sch.findViewById(R.id.picker_view_height);
            picker_height.setTextSize(70);
            picker_height.setAdapter(heightCmAdapter);
            picker_height.setSelectedItemPosition(heightCmPickerPos);
            // Cyclic pickers wrap from the last entry back to the first.
            picker_height.setCyclic(true);
            /**
             * 获取设置中心高度的回调
             */
            picker_height.setDialogCallBack(new PickerItemHeightListener4(picker_height));
            /**
             * 触摸的点坐标
             */
            picker_height.setDialogTouchCallBack(() -> { });
            picker_height.setOnSelectedItemChangedListener(new PersonalInfoHeightListener(this));

            // Despite its variable name, this picker shows feet through footAdapter.
            PickerView picker_inch = inflate_sch.findViewById(R.id.picker_view_foot);
            picker_inch.setTextSize(70);
            picker_inch.setAdapter(footAdapter);
            picker_inch.setSelectedItemPosition(footPickerPos);
            picker_inch.setCyclic(true);
            /**
             * 获取设置中心高度的回调
             */
            picker_inch.setDialogCallBack(new PickerItemHeightListener7(picker_inch));
            /**
             * 触摸的点坐标
             */
            picker_inch.setDialogTouchCallBack(() -> { });
            picker_inch.setOnSelectedItemChangedListener(new PersonalInfoValueListener3(this));

            // This one shows inches 0 to 11 through inchAdapter.
            final PickerView picker_inch2 = inflate_sch.findViewById(R.id.picker_view_inch);
            picker_inch2.setTextSize(70);
            picker_inch2.setAdapter(inchAdapter);
            picker_inch2.setSelectedItemPosition(inchPickerPos);
            picker_inch2.setCyclic(true);
            /**
             * 获取设置中心高度的回调
             */
            picker_inch2.setDialogCallBack(new PickerItemHeightListenerC(picker_inch2));

            // 触摸的点坐标
            picker_inch2.setDialogTouchCallBack(() -> { });
            picker_inch2.setOnSelectedItemChangedListener(new PersonalInfoValueListener(this));

            TextView cancel_tv_height = inflate_sch.findViewById(R.id.dialog_cancel_height_tv);
            TextView again_tv_height = inflate_sch.findViewById(R.id.dialog_again_height_tv);
            cancel_tv_height.setOnClickListener(new DialogDismissClickListener(alertDialog_sch));
            // The dismiss listener runs whenever the dialog is dismissed, on the cancel path and
            // the confirm path alike.
            alertDialog_sch.setOnDismissListener(new PersonalInfoDismissListener(this));
            again_tv_height.setOnClickListener(new PersonalInfoSaveClickListener(this, alertDialog_sch));
        } else if (id == R.id.ll_mine_weight) {
            // For example, 625 tenths gives kg position (625 - 200) / 10 = 42, shown as 62, and
            // decimal 5. 1102 tenths of a pound gives position 66, shown as 110, and decimal 2.
            // Only 20.0 to 254.9 kg and 44.0 to 563.9 lb map to entries.
            kgIntPos = (weightTenths - 200) / 10;
            kgDecimalPos = weightTenths % 10;
            poundIntPos = (weightPoundsTenths - 440) / 10;
            poundDecimalPos = weightPoundsTenths % 10;
            View inflate_sch = LayoutInflater.from(this).inflate(R.layout.dialog_weight_chose, null);
            final AlertDialog alertDialog_sch = new AlertDialog.Builder(PersonalInfoActivity.this).create();
            alertDialog_sch.show();
            alertDialog_sch.getWindow().setContentView(inflate_sch);
            alertDialog_sch.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            alertDialog_sch.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = alertDialog_sch.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            alertDialog_sch.getWindow().setAttributes(layoutParams);
            TextView tv_weight = inflate_sch.findViewById(R.id.tv_weight_chose);
            RelativeLayout rl_kg = inflate_sch.findViewById(R.id.rl_kg_chose);
            RelativeLayout rl_pound = inflate_sch.findViewById(R.id.rl_pound_chose);
            TextView kg_tv = inflate_sch.findViewById(R.id.tv_kg);
            TextView pound_tv = inflate_sch.findViewById(R.id.tv_pound);
            // The stored weight unit chooses which of the kg and pound panels is shown and which
            // tab is highlighted.
            if (isMetricWeight) {
                rl_kg.setVisibility(View.VISIBLE);
                rl_pound.setVisibility(View.GONE);
                kg_tv.setBackgroundResource(R.drawable.mine_height_custom_selecct_bg);
                kg_tv.setTextColor(getResources().getColor(R.color.color_ff4d4d, null));
                pound_tv.setBackgroundResource(R.drawable.mine_height_custom_bg);
                pound_tv.setTextColor(getResources().getColor(R.color.color_333333, null));
            } else {
                rl_kg.setVisibility(View.GONE);
                rl_pound.setVisibility(View.VISIBLE);
                kg_tv.setBackgroundResource(R.drawable.mine_height_custom_bg);
                kg_tv.setTextColor(getResources().getColor(R.color.color_333333, null));
                pound_tv.setBackgroundResource(R.drawable.mine_height_custom_selecct_bg);
                pound_tv.setTextColor(getResources().getColor(R.color.color_ff4d4d, null));
            }
            kg_tv.setOnClickListener(new CustomHeightClickListener(this, rl_kg, rl_pound, kg_tv, pound_tv));
            pound_tv.setOnClickListener(new HeightCustomTabClickListener(this, rl_kg, rl_pound, kg_tv, pound_tv));
            // Despite its variable name, this picker holds whole kilograms through
            // weightKgAdapter.
            PickerView picker_height = inflate_sch.findViewById(R.id.picker_view_kg1);
            picker_height.setTextSize(70);
            picker_height.setAdapter(weightKgAdapter);
            picker_height.setSelectedItemPosition(kgIntPos);
            picker_height.setCyclic(true);
            /**
             * 获取设置中心高度的回调
             */
            picker_height.setDialogCallBack(new ItemHeightUpdaterTwo(picker_height));
            /**
             * 触摸的点坐标
             */
            picker_height.setDialogTouchCallBack(new NoopListenerTwo());
            picker_height.setOnSelectedItemChangedListener(new PersonalInfoVPickerListener(this));

            // Despite its variable name, this picker holds the kilogram decimal through
            // kgDecimalAdapter.
            PickerView picker_inch = inflate_sch.findViewById(R.id.picker_view_kg2);
            picker_inch.setTextSize(70);
            picker_inch.setAdapter(kgDecimalAdapter);
            picker_inch.setSelectedItemPosition(kgDecimalPos);
            picker_inch.setCyclic(true);
            /**
             * 获取设置中心高度的回调
             */
            picker_inch.setDialogCallBack(new ItemHeightUpdaterFour(picker_inch));
            /**
             * 触摸的点坐标
             */
            picker_inch.setDialogTouchCallBack(new NoopListenerFour());
            picker_inch.setOnSelectedItemChangedListener(new PersonalInfoWPickerListener(this));


            PickerView pound_Ite_one = inflate_sch.findViewById(R.id.picker_view_pound1);
            pound_Ite_one.setTextSize(70);
            pound_Ite_one.setAdapter(poundAdapter);
            pound_Ite_one.setSelectedItemPosition(poundIntPos);
            pound_Ite_one.setCyclic(true);
            /**
             * 获取设置中心高度的回调
             */
            pound_Ite_one.setDialogCallBack(new ItemHeightUpdaterEight(pound_Ite_one));
            /**
             * 触摸的点坐标
             */
            pound_Ite_one.setDialogTouchCallBack(new NoopListenerSix());
            // Stores the raw position; the pound value it stands for is position + 44.
            pound_Ite_one.setOnSelectedItemChangedListener(position -> poundIntPos = position);

            PickerView pound_Item_two = inflate_sch.findViewById(R.id.picker_view_pound2);
            pound_Item_two.setTextSize(70);
            pound_Item_two.setAdapter(poundDecimalAdapter);
            pound_Item_two.setSelectedItemPosition(poundDecimalPos);
            pound_Item_two.setCyclic(true);
            /**
             * 获取设置中心高度的回调
             */
            pound_Item_two.setDialogCallBack(new ItemHeightUpdaterNine(pound_Item_two));
            /**
             * 触摸的点坐标
             */
            pound_Item_two.setDialogTouchCallBack(new EmptyCallbackListener());
            // Stores the raw position 0 to 9 of the pound decimal.
            pound_Item_two.setOnSelectedItemChangedListener(position -> poundDecimalPos = position);
            TextView cancel_tv_weight = inflate_sch.findViewById(R.id.dialog_cancel_weight_tv);
            TextView again_tv_weight = inflate_sch.findViewById(R.id.dialog_again_weight_tv);
            cancel_tv_weight.setOnClickListener(new DismissDialogListener3(alertDialog_sch));
            // As in the height dialog, this listener runs on any dismissal of the weight dialog.
            alertDialog_sch.setOnDismissListener(new PersonalInfoWeightDismissListener(this));
            again_tv_weight.setOnClickListener(new PersonalInfoSaveListener(this, alertDialog_sch));
        } else if (id == R.id.ll_mine_birth) {
            // Positions come from the one-based birth fields filled in onCreate, for example
            // birthMonth 3 gives position 2.
            birthYearPos = birthYear - minYear;
            birthMonthPos = birthMonth - 1;
            birthDayPos = birthDay - 1;
            View inflate_sch = LayoutInflater.from(this).inflate(R.layout.dialog_menstrual_date_chose, null);
            final AlertDialog alertDialog_sch = new AlertDialog.Builder(PersonalInfoActivity.this).create();
            alertDialog_sch.show();
            alertDialog_sch.getWindow().setContentView(inflate_sch);
            alertDialog_sch.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            alertDialog_sch.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = alertDialog_sch.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            alertDialog_sch.getWindow().setAttributes(layoutParams);
            TextView title = inflate_sch.findViewById(R.id.tv_menstrual_date_title);
            // The title is set here in code rather than left to the layout.
            title.setText(R.string.select_date);
            PickerView pickerYear = inflate_sch.findViewById(R.id.picker_view_year);
            PickerView pickerMonth = inflate_sch.findViewById(R.id.picker_view_month);
            PickerView pickerDay = inflate_sch.findViewById(R.id.picker_view_day);

            pickerYear.setTextSize(70);
            pickerYear.setAdapter(yearAdapter);
            pickerYear.setSelectedItemPosition(birthYearPos);
            // Only the year picker wraps; the month and day pickers stop at their ends.
            pickerYear.setCyclic(true);
            pickerYear.setDialogCallBack(new ItemHeightUpdaterOne(pickerYear));
            pickerYear.setDialogTouchCallBack(new NoOpCallbackX0());
            // The day list length follows daysInMonth, which getDaysInMonth computes from both
            // birthYearPos and birthMonthPos; the year and month listeners are the ones handed
            // pickerDay.
            pickerYear.setOnSelectedItemChangedListener(new PersonalInfoWheelListener2(this, pickerDay));
            pickerMonth.setTextSize(70);
            pickerMonth.setAdapter(monthAdapter);
            pickerMonth.setSelectedItemPosition(birthMonthPos);
            pickerMonth.setDialogCallBack(new PickerItemHeightListener2(pickerMonth));
            pickerMonth.setDialogTouchCallBack(new NoOpActionListener());
            pickerMonth.setOnSelectedItemChangedListener(new PersonalInfoValueListener2(this, pickerDay));
            pickerDay.setTextSize(70);
            pickerDay.setAdapter(dayAdapter);
            pickerDay.setSelectedItemPosition(birthDayPos);
            pickerDay.setDialogCallBack(new ItemHeightUpdaterOne(pickerDay));
            pickerDay.setDialogTouchCallBack(new NoOpCallbackY());
            // Stores the zero-based day position; the day shown is position + 1.
            pickerDay.setOnSelectedItemChangedListener(position -> birthDayPos = position);

            TextView cancel_tv = inflate_sch.findViewById(R.id.dialog_menstrual_date_cancel_tv);
            TextView again_tv = inflate_sch.findViewById(R.id.dialog_menstrual_date_again_tv);
            cancel_tv.setOnClickListener(new DialogCancelClickListener(alertDialog_sch));
            // Confirm gets the activity and the dialog; cancel gets only the dialog.
            again_tv.setOnClickListener(new SaveAgeClickListener(this, alertDialog_sch));
        }

    }


    // Stores the body parameters on the BLE manager and pushes them to the connected watch.
    public static void syncDeviceParams(PersonalInfoActivity personalInfoActivity) {
        // Nothing is stored or sent while BleManager reports no connection.
        if (BleManager.getInstance().isConnected()) {
            final BleManager service = BleManager.getInstance();
            final int height = personalInfoActivity.heightCm;
            final int weight = personalInfoActivity.weightTenths;
            // The device encoding uses 1 for male, the reverse of UserInfo's 0 in onCreate.
            final int gender = personalInfoActivity.isMale ? 1 : 0;
            final int age = personalInfoActivity.age;
            // The manager keeps weight in tenths of a kilogram, as the activity does.
            service.bodyHeight = height;
            service.bodyWeight = weight;
            service.isMale = gender != 0x0;
            service.bodyAge = age;
            DeviceParametersInfo info = new DeviceParametersInfo();
            info.setBodyHeight(height);
            // The device record takes kilograms as a float, so 625 tenths is sent as 62.5.
            info.setBodyWeight(weight * 0.1F);
            info.setBodyAge(age);
            info.setBodyGender(gender);
            service.mUteBleConnection.syncDeviceParameters(info);
        }
    }
}

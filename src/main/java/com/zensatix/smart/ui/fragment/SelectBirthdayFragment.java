/*
 * Lets the user pick a birthday with three picker wheels for year, month and day, each backed by
 * an adapter over the fragment's index fields. Start indices come from the stored user's "y-m-d"
 * birth string, or from integer resources when no user info exists. initViews positions the wheels
 * from those indices. Changing the year or month recomputes the month's length, clamps the day and
 * reloads the day wheel. The Next button builds a zero-padded "yyyy-MM-dd" string, stores it on
 * the host PersonalActvivity and asks it for the next page.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.mvp.watch.presenter.UserPresenter;
import com.zensatix.smart.ui.activity.PersonalActvivity;
import com.zensatix.smart.ui.view.picker.PickerView;

import app.base.BaseStateFragment;

import com.zensatix.smart.ui.view.picker.PickerView.ActionCallback;

import java.util.Calendar;

public class SelectBirthdayFragment extends BaseStateFragment implements View.OnClickListener {

    @BindView(R.id.birthday_picker_view_year)
    PickerView birthdayPickerViewYear;
    @BindView(R.id.birthday_picker_view_month)
    PickerView birthdayPickerViewMonth;
    @BindView(R.id.birthday_picker_view_day)
    PickerView birthdayPickerViewDay;
    @BindView(R.id.birthday_select_next)
    Button birthdaySelectNext;
    /**
     * Zero-based wheel positions: year as an offset from minYear, month 0 to 11, day 0 up to
     * daysInMonth - 1.
     */
    public int yearIndex = 15, monthIndex = 9, dayIndex = 0;
    /**
     * If the current year is Y, minYear is Y - 99.
     */
    public final int minYear = Calendar.getInstance().get(Calendar.YEAR) - 99;
    public PersonalActvivity personalActivity;
    /**
     * dayAdapter reads daysInMonth live for its count. previousDaysInMonth lets the listeners tell
     * when the month length has changed.
     */
    public int daysInMonth = 30, previousDaysInMonth = 30;
    public int selectedYear, selectedMonth, selectedDay;

    public final PickerView.PickerAdapter yearAdapter = new PickerView.PickerAdapter() {
        @Override
        public PickerView.PickerItem getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            // 96 entries cover minYear to minYear + 95, which is Y - 99 to Y - 4.
            return 96;
        }

        @Override
        public String getText(int position) {
            // For example, position 0 shows Y - 99 and position 95 shows Y - 4.
            return position + minYear + "";
        }
    };

    public final PickerView.PickerAdapter monthAdapter = new PickerView.PickerAdapter() {
        @Override
        public PickerView.PickerItem getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return 12;
        }

        @Override
        public String getText(int position) {
            // Months are shown one-based: position 0 is "1".
            return position + 1 + "";
        }
    };
    public final PickerView.PickerAdapter dayAdapter = new PickerView.PickerAdapter() {
        @Override
        public PickerView.PickerItem getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            // The count is read from the field on every call, so setting the adapter again after
            // daysInMonth changes resizes the list.
            return daysInMonth;
        }

        @Override
        public String getText(int position) {
            return position + 1 + "";
        }
    };

    @Override
    public final void onViewInit() {
        getActivity();
        // The user's record is looked up by the session account id. A non-null result has its
        // birth string split on "-" into year, month and day.
        UserInfo userInfo = new UserPresenter().getUserInfo(AccountSession.getAccountId());
        if (userInfo != null) {
            String birth = userInfo.getBirth();
            String[] split = birth.split("-");
            // For example, a birth year of Y - 30 gives index 69.
            yearIndex = Integer.parseInt(split[0]) - minYear;
            if (split[1].startsWith("0")) {
                split[1].replace("0", "");
            }
            if (split[2].startsWith("0")) {
                split[2].replace("0", "");
            }
            // Integer.parseInt accepts a leading zero: "07" gives 7, so monthIndex becomes 6.
            monthIndex = Integer.parseInt(split[1]) - 1;
            dayIndex = Integer.parseInt(split[2]) - 1;
        } else {
            // Without stored info, the year index is the default_age resource minus 10. Month and
            // day come from their resources, converted to zero-based.
            int age = getResources().getInteger(R.integer.default_age);
            yearIndex = age - 10;
            monthIndex=getResources().getInteger(R.integer.default_month)-1;
            dayIndex= getResources().getInteger(R.integer.default_day)-1;
        }
        // Sizes the day list for the starting year and month. previousDaysInMonth starts equal, so
        // a listener reloads the day wheel only on a real change.
        daysInMonth = getDaysInMonth();
        previousDaysInMonth = daysInMonth;
    }

    @Override
    public final void onViewReady() {
        birthdaySelectNext.setOnClickListener(this);
    }

    @Override
    public final void initViews() {
        personalActivity = (PersonalActvivity) getActivity();
        birthdayPickerViewYear.setTextSize(70);
        birthdayPickerViewYear.setAdapter(yearAdapter);
        birthdayPickerViewYear.setSelectedItemPosition(yearIndex);
        // Only the year wheel is cyclic.
        birthdayPickerViewYear.setCyclic(true);
        birthdayPickerViewMonth.setTextSize(70);
        birthdayPickerViewMonth.setAdapter(monthAdapter);
        birthdayPickerViewMonth.setSelectedItemPosition(monthIndex);
        birthdayPickerViewDay.setTextSize(70);
        birthdayPickerViewDay.setAdapter(dayAdapter);
        birthdayPickerViewDay.setSelectedItemPosition(dayIndex);


        // Each row is one fifth of the height reported to the callback: 500 gives 100 per row.
        birthdayPickerViewYear.setDialogCallBack(h -> birthdayPickerViewYear.setItemHeight(h / 5));
        birthdayPickerViewYear.setDialogTouchCallBack(new YearTouchCallback());
        // Worked case: day 29 of February in a leap year, then a year change to a non-leap year.
        // daysInMonth drops to 28, dayIndex 28 is clamped to 27, and the day wheel is reloaded at
        // day 28.
        birthdayPickerViewYear.setOnSelectedItemChangedListener(position -> {
            yearIndex = position;
            daysInMonth = getDaysInMonth();
            if (previousDaysInMonth != daysInMonth) {
                if (dayIndex >= daysInMonth) {
                    selectedDay = daysInMonth;
                    dayIndex = daysInMonth - 1;
                }
                birthdayPickerViewDay.setAdapter(dayAdapter);
                birthdayPickerViewDay.setSelectedItemPosition(dayIndex);
            }
            previousDaysInMonth = daysInMonth;
        });
        birthdayPickerViewMonth.setDialogCallBack(h -> birthdayPickerViewMonth.setItemHeight(h / 5));
        birthdayPickerViewMonth.setDialogTouchCallBack(new MonthTouchCallback());
        // Same clamping as the year listener. For example, moving from day 31 of a 31-day month to
        // a 30-day month selects day 30.
        birthdayPickerViewMonth.setOnSelectedItemChangedListener(position -> {
            monthIndex = position;
            daysInMonth = getDaysInMonth();
            if (previousDaysInMonth != daysInMonth) {
                if (dayIndex >= daysInMonth) {
                    selectedDay = daysInMonth;
                    dayIndex = daysInMonth - 1;
                }
                birthdayPickerViewDay.setAdapter(dayAdapter);
                birthdayPickerViewDay.setSelectedItemPosition(dayIndex);
            }
            previousDaysInMonth = daysInMonth;
        });
        birthdayPickerViewDay.setDialogCallBack(h -> birthdayPickerViewDay.setItemHeight(h / 5));
        birthdayPickerViewDay.setDialogTouchCallBack(new DayTouchCallback());
        // Keeps dayIndex and selectedDay in step with the wheel.
        birthdayPickerViewDay.setOnSelectedItemChangedListener(position -> {
            dayIndex = position;
            selectedDay = dayIndex + 1;
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_select_birthday;
    }

    /**
     * The year, month and day touch callbacks take no action.
     */
    private static class YearTouchCallback implements ActionCallback {
        @Override
        public void onAction() {
        }
    }

    private static class MonthTouchCallback implements ActionCallback {
        @Override
        public void onAction() {
        }
    }

    private static class DayTouchCallback implements ActionCallback {
        @Override
        public void onAction() {
        }
    }

    /**
     * Calendar months are zero-based, so monthIndex is passed as it is. Rolling day 1 back by one
     * wraps within the same month without changing it; a non-leap February gives 28.
     */
    public final int getDaysInMonth() {
        Calendar calendar = Calendar.getInstance();
        //选择指定的年月，拨到这个月的1号
        calendar.set(yearIndex + minYear, monthIndex, 1);
        //日期回滚，在本月内滚到最后一天
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        //返回天数
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public final void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.birthday_select_next) {
            Calendar calendar = Calendar.getInstance();
            selectedYear = yearIndex + minYear;
            selectedMonth = monthIndex + 1;
            selectedDay = dayIndex + 1;
            // Zero-pads to two digits: month 7 and day 3 give "-07-03".
            String month = selectedMonth < 10 ? "0" + selectedMonth : selectedMonth + "";
            String day = selectedDay < 10 ? "0" + selectedDay : selectedDay + "";
            calendar.set(selectedYear, selectedMonth, selectedDay);
            String date = selectedYear + "-" + month + "-" + day;
            // Uses the PersonalActvivity cast in initViews; that cast throws if the fragment has a
            // different host.
            personalActivity.birthday = date;
            personalActivity.nextPage();
        }
    }
}

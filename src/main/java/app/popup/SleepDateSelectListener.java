/*
 * Handles a date picked in the sleep calendar popup: it stores the start of that day, in seconds,
 * on the host activity and on the day fragment's presenter, reloads the presenter's data and
 * closes the popup.
 */
package app.popup;

import com.zensatix.smart.mvp.watch.interfaces.ISleepDayPresenter;
import com.zensatix.smart.mvp.watch.presenter.SleepDayPresenter;
import com.zensatix.smart.ui.activity.watch.SleepDetailActivity;
import com.zensatix.smart.ui.view.watch.calendar.CalendarView;

import app.log.StorageManager;

import java.util.Date;

public final class SleepDateSelectListener implements CalendarView.DateSelectListener {
    public final SleepCalendarPopup popup;

    public SleepDateSelectListener(SleepCalendarPopup popup) {
        super(); this.popup = popup;
    }

    @Override
    public final void onDateSelected(Date date) {
        SleepCalendarPopup viewPop = this.popup;
        SleepDetailActivity activity = (SleepDetailActivity) viewPop.host;
        activity.selectedTime = StorageManager.dayStartSeconds(date.getTime() / 1000);
        SleepDayPresenter presenter = activity.dayFragment.presenter;

        presenter.currentDayTime = activity.selectedTime;
        // The loading UI shows only for a day other than today; each branch first checks that the
        // presenter's view is attached.
        if (activity.selectedTime == StorageManager.dayStartSeconds(System.currentTimeMillis() / 1000)) {
            ISleepDayPresenter v = presenter.view;
            if (v != null) v.showLoading(false);     //选择的时间如果是当天的话，不显示加载ui
        } else {
            ISleepDayPresenter v = presenter.view;
            if (v != null)
                v.showLoading(true);      //选择其他，显示加载ui

        }
        presenter.loadData();     //查询时间戳对应的数据，在配置进fragment显示

        viewPop.dismiss();
    }

}

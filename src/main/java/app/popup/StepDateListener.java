/*
 * Handles a day tap in the step calendar popup: it turns the tapped date into start-of-day
 * seconds, stores it as the host StepDetailActivity's currentTime and as the day presenter's
 * dayStartTime, asks the presenter to reload, then closes the popup.
 */
package app.popup;

import app.log.StorageManager;

import com.zensatix.smart.mvp.watch.interfaces.IStepDayPresenter;
import com.zensatix.smart.mvp.watch.presenter.StepDayPresenter;
import com.zensatix.smart.ui.activity.watch.StepDetailActivity;
import com.zensatix.smart.ui.view.watch.calendar.CalendarView;

import java.util.Date;

public final class StepDateListener implements CalendarView.DateSelectListener {
    public final StepCalendarPopup popup;

    public StepDateListener(StepCalendarPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onDateSelected(Date date) {
        StepDetailActivity activity = (StepDetailActivity) popup.host;
        long selectedTm = StorageManager.dayStartSeconds(date.getTime() / 1000);
        activity.currentTime = selectedTm;
        StepDayPresenter presenter = activity.dayFragment.presenter;
        presenter.dayStartTime = activity.currentTime;

        // showLoading gets false when the chosen day is today and true for any other day; a null
        // view skips the call, but the reload still runs.
        if (activity.currentTime == StorageManager.dayStartSeconds(System.currentTimeMillis() / 1000)) {
            IStepDayPresenter view = presenter.view;
            if (view != null) {
                view.showLoading(false);
            }
        } else {
            IStepDayPresenter view = presenter.view;
            if (view != null) {
                view.showLoading(true);
            }
        }
        presenter.loadDayData();
        popup.dismiss();
    }
}

/*
 * Calendar date-select callback for the heart-rate calendar popup. It sets the host activity's
 * presenter to the start of the chosen day in seconds. It shows loading only for days other than
 * today, then reloads that day and closes the popup.
 */
package app.popup;

import com.zensatix.smart.mvp.watch.presenter.HrDayPresenter;
import com.zensatix.smart.ui.activity.watch.HrDetailActivity;
import com.zensatix.smart.ui.view.watch.calendar.CalendarView;

import java.util.Date;

import app.log.StorageManager;

public final class DatePickListener implements CalendarView.DateSelectListener {

    public final HrCalendarPopup owner;

    public DatePickListener(HrCalendarPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onDateSelected(Date date) {
        HrCalendarPopup dialog = owner;
        // The popup's host is cast, so a host that is not an HrDetailActivity throws
        // ClassCastException.
        HrDetailActivity activity = (HrDetailActivity) dialog.host;
        HrDayPresenter presenter = activity.presenter;
        // Date.getTime() is in milliseconds; dividing by 1000 gives seconds, e.g. 1700000000123
        // becomes 1700000000.
        long millis = date.getTime() / 1000L;
        presenter.currentDate = StorageManager.dayStartSeconds(millis);

        // Both sides are day starts, so any time chosen on today's date matches, and only then is
        // loading turned off.
        if (presenter.currentDate == StorageManager.dayStartSeconds(System.currentTimeMillis() / 1000L)) {
            if(presenter.view != null) presenter.view.showLoading(false);
        } else {
            if(presenter.view != null) presenter.view.showLoading(true);
        }

        presenter.loadDayData();
        dialog.dismiss();
    }
}

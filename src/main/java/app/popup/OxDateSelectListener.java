/*
 * Handles a date picked in the OxCalendarPopup calendar: it hands the start of that day, in
 * seconds, to the host activity's presenter, then closes the popup, which also restores the window
 * alpha.
 */
package app.popup;

import app.log.StorageManager;

import com.zensatix.smart.ui.activity.watch.OxDetailActivity;
import com.zensatix.smart.ui.view.watch.calendar.CalendarView;

import java.util.Date;

public final class OxDateSelectListener implements CalendarView.DateSelectListener {
    public final OxCalendarPopup popup;
    public OxDateSelectListener(OxCalendarPopup popup) {
        super(); this.popup = popup;
    }

    @Override
    public final void onDateSelected(Date date) {
        OxCalendarPopup viewPop = this.popup;
        ((OxDetailActivity) viewPop.host).presenter.setDate(StorageManager.dayStartSeconds(date.getTime() / 1000));
        viewPop.dismiss();
    }
}

/*
 * Runs when its event arrives and always closes the activity's result dialog first, if one exists.
 * With refresh set, it clears and closes the photo picker, resets paging to the first page and
 * reloads details after the newest known item. Otherwise only code 102034 has an effect: the
 * picker is cleared and closed, status becomes 1 and the status text is redrawn. Any other code
 * leaves everything else untouched.
 */
package app.feedback;

import com.zensatix.smart.mvp.presenter.FeedbackDetailPresenter;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * Dismisses the result dialog. In refresh mode, reloads the feedback details starting from the
 * creation time of the last loaded item; otherwise, on code 102034, sets the status to 1 and
 * refreshes it.
 */
public final class FeedbackDetailRefresh implements Consumer {

    public final FeedbackDetailActivity activity;
    public final boolean refresh;
    public final int code;

    public FeedbackDetailRefresh(FeedbackDetailActivity activity, boolean refresh, int code) {
        this.activity = activity;
        this.refresh = refresh;
        this.code = code;
    }

    @Override
    public final void accept(Object event) {
        FeedbackDetailActivity a = activity;

        // resultDialog may never have been shown, so it is checked for null before dismissing.
        if (a.resultDialog != null) {
            a.resultDialog.dismiss();
        }

        if (refresh) {
            a.photoPickerDialog.resetInput();
            a.photoPickerDialog.dismissDialog();
            a.feedbackViewModel.offset = 0;
            // What came since the last item is appended as a first page, also after older pages were loaded.
            a.feedbackViewModel.currentPage = a.feedbackViewModel.startPage;
            // The cursor is parsed from the creation time of the last element of feedbackDetails.
            // An empty list throws IndexOutOfBoundsException at get(-1), and a non-numeric time
            // throws NumberFormatException.
            a.pageCursor = Long.parseLong(
                    a.feedbackDetails.get(a.feedbackDetails.size() - 1).getCreateTime());
            ((FeedbackDetailPresenter) a.presenter).loadFeedbackDetail(
                    a.question.getId(), a.feedbackViewModel.pageSize, a.pageCursor, null);
        } else if (code == 102034) {
            a.photoPickerDialog.resetInput();
            a.photoPickerDialog.dismissDialog();
            // Status is set before updateStatusText so that the redraw reads the new value.
            a.status = 1L;
            a.updateStatusText();
        }
    }
}

/*
 * Handles the confirm button of the feedback delete dialog. On click it wraps the ids in a
 * DeleteFeedbackRecordRequest, passes it to the activity's presenter (cast to
 * FeedbackRecordPresenter) and dismisses the dialog.
 */
package app.feedback;

import android.view.View;

import com.zensatix.smart.bean.DeleteFeedbackRecordRequest;
import com.zensatix.smart.mvp.presenter.FeedbackRecordPresenter;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackRecordActivity;

import app.base.AppDialog;

import java.util.List;

/**
 * Sends a request deleting the given feedback records and dismisses the dialog.
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    public final FeedbackRecordActivity activity;
    /**
     * Raw list passed through unchanged as the request's question id list; an empty list is sent
     * as it is.
     */
    public final List ids;
    public final AppDialog dialog;

    public DeleteConfirmListener(FeedbackRecordActivity activity, List ids, AppDialog dialog) {
        this.activity = activity;
        this.ids = ids;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FeedbackRecordActivity feedbackRecordActivity = activity;
        DeleteFeedbackRecordRequest deleteFeedbackRecordRequest = new DeleteFeedbackRecordRequest();
        deleteFeedbackRecordRequest.setQuestionIdList(ids);
        ((FeedbackRecordPresenter) feedbackRecordActivity.presenter).deleteFeedbackRecord(deleteFeedbackRecordRequest);
        // The dialog closes right after the request is issued, without waiting for its result.
        dialog.dismiss();
    }
}

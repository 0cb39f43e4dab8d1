/*
 * Fills the delete result dialog for the feedback record list once it is shown. The success flag
 * picks the icon, the message and the colour, reusing the same icons and colours as the
 * close-feedback result. A one-element Observable, delayed by 1000 ms, is delivered on the main
 * thread to a ResultDispatcher built from 7 and the dialog. The subscription is registered with
 * the activity's addDisposable.
 */
package app.feedback;

import io.reactivex.Observable;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackRecordActivity;

import app.base.AppDialog;
import app.base.ResultDispatcher;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;

import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Fills the delete result dialog with a success or failure icon and text, then schedules a
 * callback on the dialog after 1000 ms.
 */
public final class DeleteResultDialog implements BottomSelectDialog.OnItemSelectListener {

    public final FeedbackRecordActivity activity;
    public final boolean success;

    public DeleteResultDialog(FeedbackRecordActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public final void onItemSelected(DialogViewHolder viewHolder, AppDialog appDialog) {
        FeedbackRecordActivity feedbackRecordActivity = activity;

        // Only the picture, the description text and its colour change; the title is left as the
        // dialog layout has it.
        if (success) {
            viewHolder.setPicResource(R.mipmap.icon_sync_contact_finis);
            viewHolder.setText2(R.id.tv_desc, feedbackRecordActivity.getString(R.string.successfully_deleteed));
            viewHolder.setDescColor(feedbackRecordActivity.getColor(R.color.color_333333));
        } else {
            viewHolder.setPicResource(R.mipmap.icon_sync_contact_fail);
            viewHolder.setText2(R.id.tv_desc, feedbackRecordActivity.getString(R.string.failed_to_delete_please_try_again));
            viewHolder.setDescColor(feedbackRecordActivity.getColor(R.color.color_ff4d4d));
        }

        // Delay first, then observeOn: the 1000 ms wait runs off the main thread and only the
        // emission is moved back to it.
        feedbackRecordActivity.addDisposable(
                Observable.just(1)
                        .delay(1000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultDispatcher(7, appDialog)));
    }
}

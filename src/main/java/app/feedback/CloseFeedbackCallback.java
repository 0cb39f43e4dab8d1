/*
 * Fills the close-feedback result dialog once it is shown. The success flag picks the icon, the
 * message string and the text colour. Then a one-element Observable, delayed by 1000 ms and
 * observed on the main thread, is subscribed with a MultiCallback built from 11 and the dialog.
 * The subscription is handed to the activity's addDisposable rather than kept here.
 */
package app.feedback;

import io.reactivex.Observable;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackDetailActivity;

import app.base.AppDialog;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;
import app.ime.MultiCallback;

import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Fills the close-feedback result dialog with a success or failure icon and text, then
 * schedules a callback on the dialog after 1000 ms.
 */
public final class CloseFeedbackCallback implements BottomSelectDialog.OnItemSelectListener {

    public final FeedbackDetailActivity activity;
    public final boolean success;

    public CloseFeedbackCallback(FeedbackDetailActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public final void onItemSelected(DialogViewHolder viewHolder, AppDialog appDialog) {
        int requestCode = FeedbackDetailActivity.REQUEST_CODE;
        FeedbackDetailActivity feedbackDetailActivity = activity;

        // Both branches set the same three parts of the dialog (picture, description text,
        // description colour), so a change to one layout element has to be made in both.
        if (success) {
            viewHolder.setPicResource(R.mipmap.icon_sync_contact_finis);
            viewHolder.setText2(R.id.tv_desc, feedbackDetailActivity.getString(R.string.close_success));
            viewHolder.setDescColor(feedbackDetailActivity.getColor(R.color.color_333333));
        } else {
            viewHolder.setPicResource(R.mipmap.icon_sync_contact_fail);
            viewHolder.setText2(R.id.tv_desc, feedbackDetailActivity.getString(R.string.close_failure));
            viewHolder.setDescColor(feedbackDetailActivity.getColor(R.color.color_ff4d4d));
        }

        // RxJava's delay emits on a background scheduler by default, so observeOn brings the
        // single item back to the main thread before the callback receives the dialog, which is a
        // UI object.
        feedbackDetailActivity.addDisposable(
                Observable.just(1)
                        .delay(1000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MultiCallback(11, appDialog)));
    }
}

/*
 * Fills a two-button delete-confirmation dialog for one of two screens, chosen by kind. The
 * untyped target and payload are cast in onItemSelected to the types that kind implies. That
 * branch sets the title and description strings, and wires confirm and cancel to listeners that
 * receive the same dialog.
 */
package app.feedback;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.ui.activity.DialogCancelClickListener;
import com.zensatix.smart.ui.activity.DialogCancelClickListener2;
import com.zensatix.smart.ui.activity.MultiDialogClickListener;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackRecordActivity;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;

import app.base.AppDialog;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;

import java.util.List;

/**
 * Fills a delete-confirmation dialog.
 * <ul>
 *   <li>{@code kind 0} - FeedbackRecordActivity: deletes the given feedback records.</li>
 *   <li>any other kind - MyDeviceFragment: deletes the given device.</li>
 * </ul>
 */
public final class DeleteDialogContent implements BottomSelectDialog.OnItemSelectListener {

    /**
     * Only 0 is tested; every other value, such as 1 or -1, takes the device branch.
     */
    public final int kind;
    /**
     * target and payload must match kind; a feedback activity paired with kind 1, for example,
     * fails with a ClassCastException on the first cast.
     */
    public final Object target;
    public final Object payload;

    public DeleteDialogContent(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onItemSelected(DialogViewHolder viewHolder, AppDialog appDialog) {
        switch (kind) {
            case 0: {
                FeedbackRecordActivity feedbackRecordActivity = (FeedbackRecordActivity) target;
                List list = (List) payload;
                viewHolder.setText2(R.id.tv_title, feedbackRecordActivity.getString(R.string.delete));
                viewHolder.setText2(R.id.tv_desc, feedbackRecordActivity.getString(R.string.delete_feedback_recording_tip));
                // The confirm listener gets the same dialog so it can dismiss it after sending the
                // delete request for the list.
                viewHolder.setClickListener(R.id.bt_comfirm,
                        new DeleteConfirmListener(feedbackRecordActivity, list, appDialog));
                // The two branches use different cancel listener classes, built with 2 and 1
                // respectively.
                viewHolder.setClickListener(R.id.bt_cancel, new DialogCancelClickListener(appDialog, 2));
                break;
            }
            default: {
                MyDeviceFragment myDeviceFragment = (MyDeviceFragment) target;
                MyDeviceBean myDeviceBean = (MyDeviceBean) payload;
                int defaultFlag = MyDeviceFragment.DEFAULT_FLAG;
                viewHolder.setText2(R.id.tv_title, myDeviceFragment.getString(R.string.delete_device));
                viewHolder.setText2(R.id.tv_desc, myDeviceFragment.getString(R.string.is_delete_device));
                // The device branch delegates confirm to MultiDialogClickListener with the
                // fragment, the device bean and the dialog.
                viewHolder.setClickListener(R.id.bt_comfirm,
                        new MultiDialogClickListener(myDeviceFragment, myDeviceBean, appDialog));
                viewHolder.setClickListener(R.id.bt_cancel, new DialogCancelClickListener2(appDialog, 1));
                break;
            }
        }
    }
}

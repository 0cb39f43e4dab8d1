package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.FeedbackDetailWrapBean;

/**
 * Feedback detail states: loaded, closed, reply submitted, attachment signals, and an integer status
 * change.
 */
public interface FeedbackDetailView extends PagingCallbacks {
    void onAttachmentAdded();

    void onSubmitSucceeded();

    void onDetailLoaded(BaseResponse<FeedbackDetailWrapBean> baseResponse);

    void onCloseSucceeded();

    void onNoAttachment();

    void onStatusChanged(int i);
}

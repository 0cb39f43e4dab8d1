package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.FeedbackDetailWrapBean;

/**
 * Feedback detail states: loading, loaded, cleared, attachment signals, and an integer status
 * change.
 */
public interface FeedbackDetailView extends PagingCallbacks {
    void onAttachmentAdded();

    void onDetailCleared();

    void onDetailLoaded(BaseResponse<FeedbackDetailWrapBean> baseResponse);

    void onDetailLoading();

    void onNoAttachment();

    void onStatusChanged(int i);
}

/*
 * Callbacks for the feedback record list: loading and empty states, a refresh-finished signal, and
 * the loaded list of question beans.
 */
package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.FeedbackQuestionBean;

import java.util.List;

public interface FeedbackRecordView extends PagingCallbacks {
    void onListEmpty();

    void onListLoading();

    void onQuestionsLoaded(BaseResponse<List<FeedbackQuestionBean>> baseResponse);

    void onRefreshDone();
}

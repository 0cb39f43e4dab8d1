/*
 * Abstract presenter tying FeedbackRecordView to the feedback-record contract model via
 * BasePresenter.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.FeedbackRecordContract$Model;

public abstract class FeedbackRecordPresenter2 extends BasePresenter<FeedbackRecordView, FeedbackRecordContract$Model> {
}

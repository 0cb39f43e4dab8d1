/*
 * Abstract presenter tying FeedbackDetailView to the feedback-detail contract model via
 * BasePresenter.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.FeedbackDetailContract$Model;

public abstract class FeedbackDetailPresenter2 extends BasePresenter<FeedbackDetailView, FeedbackDetailContract$Model> {
}

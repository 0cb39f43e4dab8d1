/*
 * Abstract presenter tying FeedbackView to the feedback contract model via BasePresenter.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.FeedbackContract$Model;

public abstract class FeedbackPresenter2 extends BasePresenter<FeedbackView, FeedbackContract$Model> {
}

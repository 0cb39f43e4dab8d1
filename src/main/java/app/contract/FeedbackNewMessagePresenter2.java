/*
 * Abstract presenter whose view type is the shared LoadingView rather than a screen-specific
 * interface.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.FeedbackNewMessageContract$Model;

public abstract class FeedbackNewMessagePresenter2 extends BasePresenter<LoadingView, FeedbackNewMessageContract$Model> {
}

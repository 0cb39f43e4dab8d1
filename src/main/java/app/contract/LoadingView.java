/*
 * Single callback reporting loading on or off; FeedbackNewMessagePresenter2 uses it.
 */
package app.contract;

import app.base.PagingCallbacks;

public interface LoadingView extends PagingCallbacks {
    void onLoadingChanged(boolean loading);
}

/*
 * Single callback that signals a feedback submission to the view.
 */
package app.contract;

import app.base.PagingCallbacks;

public interface FeedbackView extends PagingCallbacks {
    void onFeedbackSubmitted();
}

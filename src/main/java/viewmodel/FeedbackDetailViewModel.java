/*
 * Holds the paging state for one feedback conversation on top of LoadMoreListViewModel's startPage
 * and currentPage, plus a reply offset the screen keeps.
 */
package viewmodel;

import app.base.LoadMoreListViewModel;

/**
 * List state of a feedback conversation. offset counts the replies already shown; a refresh sets
 * it back to 0.
 */
public class FeedbackDetailViewModel extends LoadMoreListViewModel {
    public int offset;

    /** The thread's first page is page 0 (FeedbackDetailActivity.onDetailLoaded). */
    public FeedbackDetailViewModel() {
        startPage = 0;
        // Set after startPage so paging begins from the new value, not from whatever the base
        // class set.
        currentPage = startPage;
    }
}

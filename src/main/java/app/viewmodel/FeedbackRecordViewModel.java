package app.viewmodel;

import app.base.LoadMoreListViewModel;

/**
 * List state of the feedback-record screen: pull to refresh and load more, page by page. The
 * screen fetches each page when asked (intent "GET_PAGE_DATA") and hands the rows back.
 */
public class FeedbackRecordViewModel extends LoadMoreListViewModel {
}

/*
 * Callbacks for a news list: loading, empty, loaded with a raw ArrayList, and refresh done.
 */
package app.contract;

import app.base.PagingCallbacks;

import java.util.ArrayList;

public interface FindNewsListView extends PagingCallbacks {
    void onNewsEmpty();

    void onNewsLoaded(ArrayList arrayList);

    void onNewsLoading();

    void onNewsRefreshDone();
}

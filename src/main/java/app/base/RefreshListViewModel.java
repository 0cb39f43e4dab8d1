/*
 * Refresh-only ListViewModel whose onRefresh always calls loadData(false).
 */
package app.base;

import app.refresh.listener.OnRefreshLoadMoreListener;

public abstract class RefreshListViewModel extends ListViewModel implements OnRefreshLoadMoreListener {

    @Override
    public final void onRefresh() {
        loadData(false);
    }
}

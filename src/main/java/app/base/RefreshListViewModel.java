package app.base;

import app.listener.RefreshListener;

/**
 * Refresh-only list. Every refresh reloads through loadData, never as load-more.
 */
public abstract class RefreshListViewModel extends ListViewModel implements RefreshListener {

    @Override
    public final void onRefresh() {
        loadData(false);
    }
}

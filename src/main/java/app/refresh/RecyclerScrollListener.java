/*
 * Starts load-more on a BGARefreshLayout when its RecyclerView stops or settles after scrolling.
 */
package app.refresh;

import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.refreshlayout.BGARefreshLayout;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final BGARefreshLayout refreshLayout;

    public RecyclerScrollListener(BGARefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        BGARefreshLayout refreshLayout = this.refreshLayout;
        // States 0 and 2 are idle and settling; the check uses the layout's recyclerView field,
        // not the argument.
        if ((newState == 0 || newState == 2) && refreshLayout.shouldLoadMoreOnRecyclerView(refreshLayout.recyclerView)) {
            refreshLayout.beginLoadingMore();
        }

    }
}

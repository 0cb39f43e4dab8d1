/*
 * Connects swipe-to-refresh and adapter load-more callbacks to ListViewModel: a pull calls
 * loadData(false), and reaching the end calls loadData(true) for the next page.
 */
package app.base;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.refresh.listener.OnRefreshLoadMoreListener;

public abstract class LoadMoreListViewModel extends ListViewModel implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnRefreshLoadMoreListener {
    @Override
    public final void onRefresh() {
        loadData(false);
    }
    @Override
    public final void onLoadMore() {
        loadData(true);
    }
}

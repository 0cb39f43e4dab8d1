/*
 * Static helpers that link list loading results to a BaseSmartRefreshLayout and a
 * BaseQuickAdapter. applyLoadState ends the refresh or load-more animation from a finished
 * ListViewModel.RefreshState, and setAdapterData pushes the loaded list into the adapter.
 * setStateListener wires one listener to both gestures, and scheduleRefresh starts a refresh from
 * code.
 */
package app.ui.refresh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zensatix.smart.ui.view.refresh.BaseSmartRefreshLayout;

import app.base.ListViewModel;

import java.util.List;

import app.refresh.listener.OnRefreshLoadMoreListener;

import app.refresh.task.ScrollRunnable;

import app.refresh.state.ViceState;

public final class RefreshHelper {
    public static void applyLoadState(BaseSmartRefreshLayout smartRefreshLayout, ListViewModel.RefreshState refreshState) {
        // Only finished states act (isError is set on every finish state, success or not).
        if (refreshState != null && refreshState.isError) {
            // Cases: a successful refresh finishes the refresh and re-enables loading more; a
            // failed refresh finishes load-more as success when isLoad is set, else finishes the
            // refresh as failed; without refresh, success finishes load-more and re-enables it,
            // failure finishes it as failed only when isLoad is set, and otherwise nothing
            // changes.
            boolean refresh = refreshState.isRefresh;
            boolean loadMore = refreshState.isLoad;
            boolean success = refreshState.isSuccess;
            if (refresh) {
                if (success) {
                    smartRefreshLayout.finishRefresh(true);
                    smartRefreshLayout.setNoMoreData(false);
                    return;
                } else {
                    if (loadMore) {
                        smartRefreshLayout.finishLoadMore(true);
                        return;
                    }
                    smartRefreshLayout.finishRefresh(false);
                    return;
                }
            }
            if (success) {
                smartRefreshLayout.finishLoadMore(true);
                smartRefreshLayout.setNoMoreData(false);
            } else if (loadMore) {
                smartRefreshLayout.finishLoadMore(false);
            }
        }
    }

    public static void setAdapterData(BaseQuickAdapter baseQuickAdapter, List list) {
        // A null adapter or null list leaves the adapter's current data in place; an empty list
        // still replaces it. The list the adapter already holds (republished after a page was
        // added) is redrawn by setList; setNewData takes a new one.
        if (baseQuickAdapter != null && list != null) {
            if (list == baseQuickAdapter.getData()) {
                baseQuickAdapter.setList(list);
            } else {
                baseQuickAdapter.setNewData(list);
            }
        }
    }

    public static void setStateListener(BaseSmartRefreshLayout smartRefreshLayout, OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        // One listener serves both pull-to-refresh and load-more.
        smartRefreshLayout.refreshListener = onRefreshLoadMoreListener;
        smartRefreshLayout.loadMoreListener = onRefreshLoadMoreListener;
        // enableLoadMore only turns on here, never off: it stays true if it was true, and becomes
        // true when load-more was not set manually and the listener is non-null; passing null
        // keeps the old value.
        smartRefreshLayout.enableLoadMore = smartRefreshLayout.enableLoadMore || !smartRefreshLayout.manualLoadMore && onRefreshLoadMoreListener != null;
    }

    public static void scheduleRefresh(BaseSmartRefreshLayout smartRefreshLayout, boolean enabled) {
        if (enabled) {
            // A layout not yet attached to a window waits 400 ms before scrolling, while an
            // attached one scrolls at once.
            int delay = smartRefreshLayout.attachedToWindow ? 0 : 400;
            // The scroll target is the midpoint of the two header rates, e.g. max 2.5 and trigger
            // 1.0 give 1.75.
            float dragRate = (smartRefreshLayout.headerMaxDragRate + smartRefreshLayout.headerTriggerRate) / 2.0f;
            if (smartRefreshLayout.state == ViceState.None && smartRefreshLayout.isEnableRefreshOrLoadMore(smartRefreshLayout.enableRefresh)) {
                ScrollRunnable scrollRunnable = new ScrollRunnable(smartRefreshLayout, smartRefreshLayout.reboundDuration, dragRate);
                // The state becomes Refreshing before the scroll runs or is posted, so a second
                // call during the 400 ms wait fails the None check and schedules nothing.
                smartRefreshLayout.setViceState(ViceState.Refreshing);
                if (delay > 0) {
                    smartRefreshLayout.handler.postDelayed(scrollRunnable, delay);
                } else {
                    scrollRunnable.run();
                }
            }
        }
    }
}

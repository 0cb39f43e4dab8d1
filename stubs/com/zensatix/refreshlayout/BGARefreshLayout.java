/*
 * Stands in for com.zensatix.refreshlayout.BGARefreshLayout (the maker's fork of BGARefreshLayout, not in
 * this tree): a vertical layout whose header (from the BGARefreshViewHolder) is pulled down from above
 * the content; past the header's height it refreshes and calls the delegate until endRefreshing().
 * Reaching the end of its RecyclerView or AbsListView asks the delegate to load more.
 */
package com.zensatix.refreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.refresh.AbsListScrollListener;
import app.refresh.PaddingAnimatorListener;
import app.refresh.RecyclerScrollListener;

public class BGARefreshLayout extends LinearLayout {
    /** Receives the refresh and load-more requests. */
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Returns true if it starts loading more; the layout then waits for endLoadingMore(). */
        default boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            return false;
        }
    }

    private enum RefreshStatus { IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING }

    private static final float PULL_RESISTANCE = 2f;

    public RecyclerView recyclerView;
    public AbsListView absListView;
    public View headerView;

    private BGARefreshViewHolder refreshViewHolder;
    private BGARefreshLayoutDelegate delegate;
    private RefreshStatus status = RefreshStatus.IDLE;
    private boolean loadingMore;
    private int headerHeight;
    private float downY = -1;
    private final int touchSlop;
    private ValueAnimator paddingAnimator;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    /** Puts the holder's header above the content, hidden until pulled. */
    public void setRefreshViewHolder(BGARefreshViewHolder holder) {
        refreshViewHolder = holder;
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = holder.getRefreshHeaderView();
        if (headerView != null) {
            headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            headerView.measure(0, 0);
            headerHeight = headerView.getMeasuredHeight();
            headerView.setPadding(0, -headerHeight, 0, 0);
            addView(headerView, 0);
        }
        findContent();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    /** Hooks the scroll listeners that trigger load-more onto the first list found in the content. */
    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView) {
                continue;
            }
            if (child instanceof RecyclerView && recyclerView == null) {
                recyclerView = (RecyclerView) child;
                recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
            } else if (child instanceof AbsListView && absListView == null) {
                absListView = (AbsListView) child;
                absListView.setOnScrollListener(new AbsListScrollListener(this, null));
            }
        }
    }

    /** True when the content is at its top, so a downward drag pulls the header. */
    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                return !child.canScrollVertically(-1);
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (headerView == null || status == RefreshStatus.REFRESHING) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && ev.getY() - downY > touchSlop && contentAtTop()) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (headerView == null || status == RefreshStatus.REFRESHING) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (downY < 0) {
                    downY = event.getY();
                }
                int moveY = (int) ((event.getY() - downY) / PULL_RESISTANCE);
                int paddingTop = Math.max(-headerHeight, -headerHeight + moveY);
                headerView.setPadding(0, paddingTop, 0, 0);
                float scale = headerHeight == 0 ? 1f : Math.min(1f, Math.max(0f, (float) moveY / headerHeight));
                if (refreshViewHolder != null) {
                    refreshViewHolder.handleScale(scale, moveY);
                }
                if (paddingTop >= 0 && status != RefreshStatus.RELEASE_REFRESH) {
                    status = RefreshStatus.RELEASE_REFRESH;
                    if (refreshViewHolder != null) refreshViewHolder.changeToReleaseRefresh();
                } else if (paddingTop < 0 && status != RefreshStatus.PULL_DOWN) {
                    status = RefreshStatus.PULL_DOWN;
                    if (refreshViewHolder != null) refreshViewHolder.changeToPullDown();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (status == RefreshStatus.RELEASE_REFRESH) {
                    beginRefreshing();
                } else {
                    status = RefreshStatus.IDLE;
                    if (refreshViewHolder != null) refreshViewHolder.changeToIdle();
                    animatePaddingTo(-headerHeight);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Shows the header fully, marks refreshing and tells the delegate. */
    public void beginRefreshing() {
        if (status == RefreshStatus.REFRESHING) {
            return;
        }
        status = RefreshStatus.REFRESHING;
        if (refreshViewHolder != null) {
            refreshViewHolder.changeToRefreshing();
        }
        animatePaddingTo(0);
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    /** Ends a refresh: the header goes back up out of sight. */
    public void endRefreshing() {
        if (status == RefreshStatus.REFRESHING) {
            status = RefreshStatus.IDLE;
            if (refreshViewHolder != null) {
                refreshViewHolder.onEndRefreshing();
                refreshViewHolder.changeToIdle();
            }
            animatePaddingTo(-headerHeight);
        }
    }

    /** Asks the delegate to load more, unless a refresh or a load is under way. */
    public void beginLoadingMore() {
        if (!loadingMore && status != RefreshStatus.REFRESHING && delegate != null
                && delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            loadingMore = true;
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
    }

    /** True when the list shows its last item and more may be loaded. */
    public boolean shouldLoadMoreOnRecyclerView(RecyclerView recyclerView) {
        if (loadingMore || status == RefreshStatus.REFRESHING || delegate == null || recyclerView == null
                || recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
            return false;
        }
        return !recyclerView.canScrollVertically(1);
    }

    public boolean shouldLoadMoreOnAbsListView(AbsListView absListView) {
        if (loadingMore || status == RefreshStatus.REFRESHING || delegate == null || absListView == null
                || absListView.getAdapter() == null || absListView.getCount() == 0) {
            return false;
        }
        return absListView.getLastVisiblePosition() == absListView.getCount() - 1;
    }

    private void animatePaddingTo(int target) {
        if (headerView == null) {
            return;
        }
        if (paddingAnimator != null) {
            paddingAnimator.cancel();
        }
        paddingAnimator = ValueAnimator.ofInt(headerView.getPaddingTop(), target);
        paddingAnimator.setDuration(300);
        paddingAnimator.addUpdateListener(new PaddingAnimatorListener(this));
        paddingAnimator.start();
    }
}

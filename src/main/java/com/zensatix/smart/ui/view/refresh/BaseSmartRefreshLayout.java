/*
 * Lays out a header strip above the content and an optional footer below it, and moves header and
 * content together through one pixel offset, spinner. onInterceptTouchEvent claims a downward drag
 * only when the content is at its top, onTouchEvent turns the drag into spinner with growing
 * resistance, and release either calls notifyRefreshing or animates back to 0. Page loads are
 * started by scroll listeners on the content that call checkLoadMore. The state field ties both
 * paths together, and finishRefresh and finishLoadMore, posted on the main-thread handler, return
 * it to None.
 */
package com.zensatix.smart.ui.view.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.refresh.listener.OnRefreshLoadMoreListener;
import app.refresh.state.ViceState;

/**
 * The app's pull-to-refresh and load-more container. Its content is its first list, scroll or web
 * view child, else its first child other than the footer (a header child before a list stays out).
 * Pulling the content down past the header height starts a refresh; scrolling it to its end loads
 * the next page, with the BaseClassicsFooter child (if any) showing progress or "no more data". The
 * host ends each with finishRefresh / finishLoadMore.
 */
public class BaseSmartRefreshLayout extends ViewGroup {

    /** Decides whether the content is at its top (may refresh) or at its end (may load more). */
    public static class BoundaryDecider {
        /**
         * True when the content cannot scroll further up, that is, it shows its top.
         */
        public boolean canRefresh(View content) {
            return !content.canScrollVertically(-1);
        }

        /**
         * True when the content cannot scroll further down; content too short to scroll is at both
         * ends at once.
         */
        public boolean canLoadMore(View content) {
            return !content.canScrollVertically(1);
        }
    }

    /** The content view and the boundary decider used for it. */
    public static final class ContentHolder {
        public final View content;
        /**
         * When set, used instead of the layout's own touchFilter for this content; see decider.
         */
        public BoundaryDecider touchFilter;

        ContentHolder(View content) {
            this.content = content;
        }
    }

    public SwipeRefreshLayout.OnRefreshListener refreshListener;
    public OnRefreshLoadMoreListener loadMoreListener;
    public boolean enableRefresh = true;
    public boolean enableLoadMore;
    /** Set once the host chose enableLoadMore itself; a listener then no longer switches it on. */
    public boolean manualLoadMore;
    /** Load the next page as soon as the content is scrolled to its end. */
    public boolean autoLoadMore = true;
    /** The footer shows "no more data" and no further page is asked for. */
    public boolean noMoreDataShown;
    /** The host draws this layout upside down (scaleY -1), so the list's end is at the top. */
    public boolean reversed;
    public BoundaryDecider touchFilter = new BoundaryDecider();
    public ContentHolder stateHolder;
    /**
     * Shared by the drag and load paths: Refreshing and Loading block new drags, and checkLoadMore
     * starts only from None.
     */
    public ViceState state = ViceState.None;
    public boolean attachedToWindow;
    /**
     * The pull stops at 2.5 header heights, and a release past 1.0 header heights starts a
     * refresh.
     */
    public float headerMaxDragRate = 2.5F;
    public float headerTriggerRate = 1.0F;
    /**
     * Milliseconds for every spinner animation, both snapping back and settling into the
     * refreshing position.
     */
    public int reboundDuration = 300;
    /**
     * Runs the delayed finish calls on the main thread; its pending posts are dropped on detach.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final int headerHeight;

    private final FrameLayout header;
    private BaseClassicsFooter footer;
    private final int touchSlop;
    /**
     * Pixels the content is pushed down; the header's bottom edge sits at this value.
     */
    private int spinner;
    private float downY;
    private float lastY;
    /**
     * Set once onInterceptTouchEvent claims a drag; it then routes the gesture to onTouchEvent
     * until release.
     */
    private boolean dragging;
    private ValueAnimator reboundAnimator;

    public BaseSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public BaseSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = new FrameLayout(context);
        ProgressBar spinnerView = new ProgressBar(context);
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        header.addView(spinnerView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        // The header is child 0 and 60dp tall; findContent skips it when choosing the content.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the layout file exist only now, so the content and footer are picked here;
        // onMeasure repeats the search for children added later.
        findContent();
    }

    private View findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BaseClassicsFooter) {
                footer = (BaseClassicsFooter) child;
                // Hidden until a load or the no-more-data state shows it, so it takes no room in
                // onLayout.
                footer.setVisibility(GONE);
            } else if (child != header && (stateHolder == null || stateHolder.content != child)) {
                // A list, scroll or web view is the content even after a header child of the layout.
                if (stateHolder == null || isScrollingContent(child) && !isScrollingContent(stateHolder.content)) {
                    stateHolder = new ContentHolder(child);
                    // Only a scroll loads more, not a layout: a list's onScrollChanged passes no change, so
                    // a list reports its scrolling through its own listener.
                    if (child instanceof RecyclerView) {
                        ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView list, int dx, int dy) {
                                if (dy != 0) {
                                    checkLoadMore();
                                }
                            }
                        });
                    } else {
                        child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                            if (y != oldY) {
                                checkLoadMore();
                            }
                        });
                    }
                }
            }
        }
        return stateHolder == null ? null : stateHolder.content;
    }

    private static boolean isScrollingContent(View view) {
        // androidx lists such as RecyclerView count here through ScrollingView.
        return view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView;
    }

    private BoundaryDecider decider() {
        // The content's own decider wins, so a host can change the boundary rules for one content
        // without touching the layout's default.
        return stateHolder != null && stateHolder.touchFilter != null ? stateHolder.touchFilter : touchFilter;
    }

    /** This layout itself (the host may transform it as a whole). */
    public ViewGroup getLayout() {
        return this;
    }

    public boolean isEnableRefreshOrLoadMore(boolean enable) {
        return enable;
    }

    public void setEnableRefresh(boolean enable) {
        // Checked only when a drag begins, so a pull already under way finishes.
        enableRefresh = enable;
    }

    /** Chosen by the host: a listener set later no longer changes it. */
    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        manualLoadMore = true;
    }

    public void setViceState(ViceState state) {
        this.state = state;
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        // A listener turns paging on unless setEnableLoadMore was called before.
        if (!manualLoadMore && listener != null) {
            enableLoadMore = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        // Drops pending finishRefresh and finishLoadMore posts so they cannot run on a detached
        // view.
        handler.removeCallbacksAndMessages(null);
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Searches again on each pass, picking up children added after inflation.
        View content = findContent();
        if (content != null) {
            // Measured to the full size; onLayout then shortens it by the visible footer's height.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        if (footer != null) {
            // AT_MOST lets the footer take its wrapped height, up to the layout's height.
            footer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = stateHolder == null ? null : stateHolder.content;
        // A hidden footer reserves no room, so the content reaches the bottom.
        int footerHeight = footer != null && footer.getVisibility() != GONE ? footer.getMeasuredHeight() : 0;
        if (content != null) {
            // Example with pixels: height 800, a visible 60 footer, spinner 100 and headerHeight
            // 60 put the content at 100..840, past the bottom edge, and the header at 40..100.
            content.layout(0, spinner, width, spinner + height - footerHeight);
        }
        header.layout(0, spinner - headerHeight, width, spinner);
        if (footer != null) {
            footer.layout(0, height - footerHeight, width, height);
        }
    }

    /** Moves the content down by offset pixels (the header follows above it). */
    public void moveSpinner(int offset) {
        // Negative offsets are floored to 0, so the content never rises above its resting place.
        spinner = Math.max(0, offset);
        if (state != ViceState.Refreshing) {
            // Outside a refresh the state follows the pull: with headerHeight 180 and trigger rate
            // 1.0, spinner 0 is None, 120 is PullDownToRefresh and 200 is ReleaseToRefresh.
            state = spinner == 0 ? ViceState.None
                    : spinner >= headerHeight * headerTriggerRate ? ViceState.ReleaseToRefresh : ViceState.PullDownToRefresh;
        }
        requestLayout();
    }

    /** Settles the header into its refreshing position and tells the listener. */
    public void notifyRefreshing() {
        // Set first, so onInterceptTouchEvent ignores new drags from here on.
        state = ViceState.Refreshing;
        // Animates to exactly one header height, keeping the spinner in view while the host
        // refreshes.
        animateSpinner(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void animateSpinner(int to) {
        // Cancelling stops two animators writing spinner at once; the new one starts from the
        // current spinner.
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        reboundAnimator = ValueAnimator.ofInt(spinner, to);
        reboundAnimator.setDuration(reboundDuration);
        reboundAnimator.addUpdateListener(a -> {
            spinner = (int) a.getAnimatedValue();
            requestLayout();
        });
        reboundAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = stateHolder == null ? null : stateHolder.content;
        // No pull-to-refresh while disabled, without content, or while a refresh or page load
        // runs.
        if (!enableRefresh || content == null || state == ViceState.Refreshing || state == ViceState.Loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A drag is claimed only after moving more than the touch slop downward with the
                // content at its top; lastY is reset then so the slop distance is not added to the
                // pull.
                if (dy > touchSlop && decider().canRefresh(content)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // The pull gets harder toward the maximum drag (headerMaxDragRate header heights).
                float max = headerHeight * headerMaxDragRate;
                // Example: headerHeight 180 gives max 450; at spinner 225 resistance is 0.5, so a
                // 10 px move adds 5, and near the limit the factor never drops below 0.2.
                float resistance = 1F - Math.min(1F, spinner / max);
                moveSpinner((int) Math.min(max, spinner + dy * Math.max(0.2F, resistance)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A release at or past headerTriggerRate header heights starts a refresh; a
                // shorter pull springs back to 0.
                if (spinner >= headerHeight * headerTriggerRate) {
                    notifyRefreshing();
                } else {
                    state = ViceState.None;
                    animateSpinner(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void checkLoadMore() {
        View content = stateHolder == null ? null : stateHolder.content;
        // A page is asked for only when paging is on and automatic, the list is not complete, no
        // refresh or load runs and the content is at its end.
        if (content == null || !enableLoadMore || !autoLoadMore || noMoreDataShown || state != ViceState.None
                || !decider().canLoadMore(content)) {
            return;
        }
        // Set before calling the listener so further scroll events during the load do not ask
        // again.
        state = ViceState.Loading;
        if (footer != null) {
            footer.setVisibility(VISIBLE);
            footer.showLoading();
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    public void finishRefresh(boolean success) {
        // Passing FALSE rather than null also clears the no-more-data state and hides its footer.
        finishRefresh(0, success, Boolean.FALSE);
    }

    /** Ends a refresh after delay ms; noMoreData true also marks the list complete. */
    public void finishRefresh(int delay, boolean success, Boolean noMoreData) {
        handler.postDelayed(() -> {
            // Only refresh states are reset; a page load in progress stays Loading.
            if (state == ViceState.Refreshing || state == ViceState.PullDownToRefresh || state == ViceState.ReleaseToRefresh) {
                state = ViceState.None;
            }
            animateSpinner(0);
            if (noMoreData != null) {
                // null leaves the no-more-data state as it is.
                setNoMoreData(noMoreData);
            }
        }, Math.max(0, delay));
    }

    public void finishLoadMore(boolean success) {
        // Keeps paging on; the footer is hidden once the delay ends.
        finishLoadMore(0, success, false);
    }

    /** Ends a page load after delay ms; noMoreData true shows "no more data" and stops paging. */
    public void finishLoadMore(int delay, boolean success, boolean noMoreData) {
        handler.postDelayed(() -> {
            if (state == ViceState.Loading) {
                state = ViceState.None;
            }
            if (noMoreData) {
                setNoMoreData(true);
            } else if (footer != null) {
                footer.setVisibility(GONE);
                // Relayout lets the content take back the footer's height.
                requestLayout();
            }
        }, Math.max(0, delay));
    }

    public void setNoMoreData(boolean noMoreData) {
        // While true, checkLoadMore asks for no further page.
        noMoreDataShown = noMoreData;
        if (footer != null) {
            if (noMoreData) {
                footer.setVisibility(VISIBLE);
                footer.showNothing();
            } else {
                footer.setVisibility(GONE);
            }
            // Footer visibility decides the content height in onLayout, so layout runs again.
            requestLayout();
        }
    }
}

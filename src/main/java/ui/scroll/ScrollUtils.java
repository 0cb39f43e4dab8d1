/*
 * Static checks that tell whether a list, recycler, plain view group, scroll view or web view is
 * scrolled to its top or bottom edge. Each check works from the view's scroll offset, child
 * positions, sizes and padding. They keep no state, and each returns false for a null view.
 */
package ui.scroll;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ScrollUtils {
    public static boolean isAbsListViewAtTop(AbsListView absListView) {
        int top;
        // The list is at top when the first visible position is 0 and the first child's top equals
        // the top padding. With no children the offset counts as 0, so an empty list at position 0
        // is at top.
        return absListView != null && (absListView.getChildCount() <= 0 ? (top = 0) : (top = absListView.getChildAt(0).getTop() - absListView.getPaddingTop())) == 0 && absListView.getFirstVisiblePosition() == 0;
    }

    public static boolean isRecyclerViewAtTop(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            // A missing layout manager, or one with no items, counts as at top.
            return true;
        }
        if (layoutManager.getItemCount() == 0) {
            return true;
        }
        // GridLayoutManager extends LinearLayoutManager, so grids take this path too.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int top = 0;
            if (recyclerView.getChildCount() > 0) {
                // When the first child is at least as tall as the list, its offset cannot show the
                // edge, so the result comes from canScrollVertically(-1) instead.
                if (recyclerView.getChildAt(0) != null && recyclerView.getChildAt(0).getMeasuredHeight() >= recyclerView.getMeasuredHeight()) {
                    return !recyclerView.canScrollVertically(-1);
                }
                View childAt = recyclerView.getChildAt(0);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                // The child's top, minus its margin, decoration inset and the list's top padding,
                // must be exactly 0. For example, top 24, margin 8, inset 16 and padding 0 give 0,
                // which counts as at top. If reflection fails, the inset is taken as 0.
                int top2 = childAt.getTop() - layoutParams.topMargin;
                try {
                    // The decoration insets are not public, so they are read by reflection.
                    Field declaredField = RecyclerView.LayoutParams.class.getDeclaredField("mDecorInsets");
                    declaredField.setAccessible(true);
                    top = ((Rect) declaredField.get(layoutParams)).top;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                top = (top2 - top) - recyclerView.getPaddingTop();
            }
            // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible, and
            // that also passes the "< 1" test.
            return linearLayoutManager.findFirstCompletelyVisibleItemPosition() < 1 && top == 0;
        } else if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
            // Any other layout manager is reported as not at top.
            return false;
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstPositions = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null);
            // Only the first span's position is checked; -1 also passes.
            return firstPositions[0] < 1;
        }
    }

    public static boolean isViewGroupAtTop(ViewGroup viewGroup) {
        // Only the scroll offset is compared; padding and children are not considered.
        return viewGroup != null && viewGroup.getScrollY() == 0;
    }

    public static boolean isScrollViewAtBottom(ScrollView scrollView) {
        // The view is at bottom only when scrollY plus its height, minus the top and bottom
        // padding, exactly equals the first child's height. For example, 600 + 1000 − 0 − 0 = 1600
        // matches a child 1600 tall. The first child must exist.
        return (scrollView == null || ((scrollView.getScrollY() + scrollView.getMeasuredHeight()) - scrollView.getPaddingTop()) - scrollView.getPaddingBottom() != scrollView.getChildAt(0).getMeasuredHeight()) ? false : true;
    }

    public static boolean isWebViewAtBottom(WebView webView) {
        // Content height is scaled and rounded down to whole pixels before comparing with the
        // scrolled extent, which must reach it.
        return webView != null && ((float) Math.floor(((float) webView.getContentHeight()) * webView.getScale())) <= ((float) (webView.getScrollY() + webView.getMeasuredHeight()));
    }
}

/*
 * Item decoration that spaces a two-column grid, splitting the gap between neighbouring columns so
 * items are separated by the full spacing horizontally and vertically.
 */
package app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 间距
 */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final boolean includeEdge;
    public final int spacing;
    public final int spanCount;

    public GridSpacingItemDecoration(int spacing) {
        this.spanCount = 2;
        this.spacing = spacing;
        // Two columns and no outer edges are fixed here, so getItemOffsets always takes the
        // no-edge branch.
        this.includeEdge = false;
    }


    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % this.spanCount;
        if (this.includeEdge) {
            outRect.left = this.spacing - (column * this.spacing) / this.spanCount;
            outRect.right = ((column + 1) * this.spacing) / this.spanCount;
            if (position < this.spanCount) {
                outRect.top = this.spacing;
            }
            outRect.bottom = this.spacing;
            return;
        }
        // With spacing 20: column 0 gets left 0, right 10; column 1 gets left 10, right 0, giving
        // a 20 gap between them and none at the sides.
        outRect.left = (column * this.spacing) / this.spanCount;
        outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
        // Only items past the first row get top spacing, so nothing is added above the first row.
        if (position >= this.spanCount) {
            outRect.top = this.spacing;
        }
    }
}

/*
 * Lists cached search texts. Each row's text view gets a DispatchClickListener built with code 2,
 * the adapter and that row's string, and itemClickListener is held for reporting taps.
 * getItemCount caps the list at 10 rows.
 */
package com.zensatix.smart.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.DispatchClickListener;

import java.util.List;

public class SearchArticleCacheListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Set through setItemOnClickListener; it may stay null until a caller registers one.
     */
    public ItemClickListener itemClickListener;

    /** Told the tapped history row and its position. */
    public interface ItemClickListener {
        void onItemClick(android.view.View view, int position);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, String str) {
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_search_cache);
        // A new listener is attached on every bind, so a recycled view carries the string of the
        // row it now shows.
        textView.setOnClickListener(new DispatchClickListener(2, this, str));
        textView.setText(str);
    }

    @Override
    public final int getItemCount() {
        // Shows at most the first 10 cached entries: with 15 strings, positions 0 to 9 are bound
        // and the rest are hidden.
        return Math.min(super.getItemCount(), 10);
    }

    public void setItemOnClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SearchArticleCacheListAdapter(List<String> list) {
        super(R.layout.item_search_article_cache, list);
    }
}

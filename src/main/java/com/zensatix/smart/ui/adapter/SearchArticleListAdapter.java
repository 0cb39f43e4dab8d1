package com.zensatix.smart.ui.adapter;

import app.callbacks.MultiActionClickListener2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.ArticleInfo;

import java.util.ArrayList;

/**
 * Lists article search results. Tapping a result's layout goes to a MultiActionClickListener2
 * built with code 2, the adapter and that row's ArticleInfo, and each row shows the article title.
 * getItemCount limits the list to 10 rows.
 */
public class SearchArticleListAdapter extends BaseQuickAdapter {
    public ItemClickListener itemClickListener;

    /**
     * Declares no methods; it serves only as the type of itemClickListener.
     */
    public interface ItemClickListener {
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        ArticleInfo articleInfo = (ArticleInfo) obj;
        // The listener is recreated on every bind, so after recycling it holds the article
        // currently displayed.
        baseViewHolder.getView(R.id.layout_search_result).setOnClickListener(new MultiActionClickListener2(2, this, articleInfo));
        baseViewHolder.setText(R.id.tv_search_result, articleInfo.title);
    }

    @Override
    public final int getItemCount() {
        // Caps the visible results at 10: with 25 results, positions 0 to 9 are shown.
        return Math.min(super.getItemCount(), 10);
    }

    public void setItemOnClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SearchArticleListAdapter(ArrayList arrayList) {
        super(R.layout.item_search_article, arrayList);
    }
}

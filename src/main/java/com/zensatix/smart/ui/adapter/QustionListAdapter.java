/*
 * Binds each QustionBean in the question list by showing its title in tv_content.
 */
package com.zensatix.smart.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.QustionBean;

/**
 * Passes 0 as the layout id to the base adapter.
 */
public class QustionListAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        baseViewHolder.setText(R.id.tv_content, ((QustionBean) obj).getTitle());
    }

    protected QustionListAdapter() {
        super(0);
    }
}

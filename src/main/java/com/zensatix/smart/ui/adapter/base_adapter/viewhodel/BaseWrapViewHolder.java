package com.zensatix.smart.ui.adapter.base_adapter.viewhodel;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 对 {@link BaseViewHolder} 的包装
 */
public class BaseWrapViewHolder extends BaseViewHolder {

    /**
     * Protected, so only subclasses construct it, each with its item view.
     */
    protected BaseWrapViewHolder(View view) {
        super(view);
    }

}

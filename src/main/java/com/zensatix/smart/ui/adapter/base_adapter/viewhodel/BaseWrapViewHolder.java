package com.zensatix.smart.ui.adapter.base_adapter.viewhodel;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 对 {@link BaseViewHolder} 的包装
 */
public class BaseWrapViewHolder extends BaseViewHolder {

    /**
     * Protected, so only subclasses construct it; the super call receives no item view.
     */
    protected BaseWrapViewHolder() {
        super(null);
    }

}

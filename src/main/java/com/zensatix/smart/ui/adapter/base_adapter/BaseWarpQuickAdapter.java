/*
 * Abstract base over BaseQuickAdapter whose only constructor passes layout id 0 and no data list
 * to the parent.
 */
package com.zensatix.smart.ui.adapter.base_adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 对 {@link BaseQuickAdapter} 的包装
 */
public abstract class BaseWarpQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    protected BaseWarpQuickAdapter() {
        super(0);
    }

}

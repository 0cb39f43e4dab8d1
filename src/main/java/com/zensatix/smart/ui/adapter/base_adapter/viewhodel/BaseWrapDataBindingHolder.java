/*
 * Holder typed by a ViewDataBinding parameter that only labels it; construction hands the item
 * view to BaseWrapViewHolder.
 */
package com.zensatix.smart.ui.adapter.base_adapter.viewhodel;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * 带 DataBinding 类型参数的 {@link BaseWrapViewHolder}
 */
public class BaseWrapDataBindingHolder<T extends ViewDataBinding> extends BaseWrapViewHolder {

    public BaseWrapDataBindingHolder(View view) {
        super(view);
    }
}

/*
 * Shows each DormantBean as a named row with a check box that mirrors its selected flag.
 */
package com.zensatix.smart.ui.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.DormantBean;

import java.util.List;

public class DormantAdapter extends BaseQuickAdapter<DormantBean, BaseViewHolder> {

    public DormantAdapter(List<DormantBean> dormantBeans) {
        super(R.layout.item_dormant, dormantBeans);
    }

    @Override
    public final void convert(BaseViewHolder viewHolder, DormantBean dormantBean) {
        // Both the name and the checked state are set on every bind, so a recycled row does not
        // keep the previous bean's values.
        viewHolder.setText(R.id.tv_name, dormantBean.getName());
        ((CompoundButton) viewHolder.getView(R.id.cb_select)).setChecked(dormantBean.isSelect());
    }
}

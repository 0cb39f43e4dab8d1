/*
 * Binds reminder weekday rows from RemindCycleBean items, showing the week label and showing the
 * cl_week_number container only for selected days.
 */
package com.zensatix.smart.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.RemindCycleBean;

import java.util.ArrayList;

public class RemindCycleAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        RemindCycleBean remindCycleBean = (RemindCycleBean) obj;
        baseViewHolder.setText(R.id.tv_week_number, remindCycleBean.getWeekNumber());
        // Visibility is set on every bind, so deselected days are hidden even in recycled rows.
        baseViewHolder.setVisible(R.id.cl_week_number, remindCycleBean.isSelect());
    }

    public RemindCycleAdapter(ArrayList arrayList) {
        super(R.layout.item_remind_cycle, arrayList);
    }
}

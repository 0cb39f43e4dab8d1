/*
 * Binds the weekday buttons of the reminder cycle dialog. Each button shows the day label, and its
 * text color and selected state follow the bean's select flag.
 */
package com.zensatix.smart.ui.adapter;

import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.RemindCycleBean;

import java.util.ArrayList;

public class RemindCycleDialogAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        RemindCycleBean remindCycleBean = (RemindCycleBean) obj;
        baseViewHolder.setText(R.id.cb, remindCycleBean.getWeekNumber());
        // Selected days get white text and unselected days get color_333333; the color is read
        // from the application context rather than the row's own.
        if (remindCycleBean.isSelect()) {
            baseViewHolder.setTextColor(R.id.cb, AppApplication.instance.getColor(R.color.color_white));
        } else {
            baseViewHolder.setTextColor(R.id.cb, AppApplication.instance.getColor(R.color.color_333333));
        }
        ((Button) baseViewHolder.getView(R.id.cb)).setSelected(remindCycleBean.isSelect());
    }

    public RemindCycleDialogAdapter(ArrayList arrayList) {
        super(R.layout.item_dialog_remind_cycle, arrayList);
        // Registers the button as a child click view, so taps on it reach an item-child click
        // listener together with their position.
        addChildClickViewIds(R.id.cb);
    }
}

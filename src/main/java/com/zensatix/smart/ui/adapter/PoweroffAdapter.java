/*
 * Binds power-off time rows: the time text, plus a checkbox and the text's enabled state, both
 * driven by the item's selected flag.
 */
package com.zensatix.smart.ui.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.PoweroffBean;

public class PoweroffAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        PoweroffBean poweroffBean = (PoweroffBean) obj;
        baseViewHolder.setText(R.id.tv_time, poweroffBean.getTime());
        // The time text is enabled only for the selected entry, so its enabled and disabled
        // styling separates that row from the rest.
        baseViewHolder.getView(R.id.tv_time).setEnabled(poweroffBean.isSelected());
        ((CompoundButton) baseViewHolder.getView(R.id.cb_select)).setChecked(poweroffBean.isSelected());
    }

    protected PoweroffAdapter() {
        super(0);
    }
}

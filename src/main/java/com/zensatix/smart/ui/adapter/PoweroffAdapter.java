package com.zensatix.smart.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.PoweroffBean;

/**
 * Binds PoweroffBean rows. The selected flag drives both the checkbox and the time text's enabled
 * state.
 */
public class PoweroffAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        PoweroffBean poweroffBean = (PoweroffBean) obj;
        baseViewHolder.setText(R.ViewIds.tv_time, poweroffBean.getTime());
        // Enabled state follows selection, so the time text's styling stays in step with the
        // checkbox.
        baseViewHolder.getView(R.ViewIds.tv_time).setEnabled(poweroffBean.isSelected());
        baseViewHolder.setChecked(R.ViewIds.cb_select, poweroffBean.isSelected());
    }

    protected PoweroffAdapter() {
        super(0);
    }
}

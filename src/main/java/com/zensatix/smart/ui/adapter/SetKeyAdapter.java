/*
 * Binds key-function options from FunctionTypeBean items, showing each name with a checkbox for
 * selection. Only the option with index 6, while selected, also shows a suffix holding the number
 * stored under the "quick_dial_number" preference.
 */
package com.zensatix.smart.ui.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.FunctionTypeBean;
import com.zensatix.smart.utils.PreferenceHelper;

import java.util.ArrayList;

public class SetKeyAdapter extends BaseQuickAdapter {
    public SetKeyAdapter(ArrayList arrayList) {
        super(R.layout.item_key, arrayList);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        FunctionTypeBean functionTypeBean = (FunctionTypeBean) obj;
        baseViewHolder.setText(R.id.tv_name, functionTypeBean.getName());
        ((CompoundButton) baseViewHolder.getView(R.id.cb_select)).setChecked(functionTypeBean.isSelect());
        // Index 6 is the only option with a suffix. Example: index 6 selected with "123" stored
        // shows "123", while index 2 or an unselected index 6 hides the suffix.
        if (functionTypeBean.getIndex() != 6) {
            baseViewHolder.setVisible(R.id.tv_suffix, false);
        } else {
            if (functionTypeBean.isSelect()) {
                baseViewHolder.setVisible(R.id.tv_suffix, true);
                // Reads the preference fresh on each bind; when nothing is stored, the default ""
                // leaves the visible suffix empty.
                baseViewHolder.setText(R.id.tv_suffix, (String) PreferenceHelper.getValue(getContext(), "quick_dial_number", ""));
                return;
            }
            baseViewHolder.setVisible(R.id.tv_suffix, false);
        }
    }
}

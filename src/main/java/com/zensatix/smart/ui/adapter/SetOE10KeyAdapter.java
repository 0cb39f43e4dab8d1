package com.zensatix.smart.ui.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.FunctionTypeBean;
import com.zensatix.smart.utils.PreferenceHelper;

import java.util.ArrayList;

/**
 * Binds OE10 key-function options from FunctionTypeBean items, each shown with a name and a
 * selection checkbox. While the option with index 6 is selected, a suffix shows the number stored
 * under the "oe10_quick_dial_number" preference.
 */
public class SetOE10KeyAdapter extends BaseQuickAdapter {
    public SetOE10KeyAdapter(ArrayList arrayList) {
        super(R.layout.item_key, arrayList);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        FunctionTypeBean functionTypeBean = (FunctionTypeBean) obj;
        baseViewHolder.setText(R.id.tv_name, functionTypeBean.getName());
        ((CompoundButton) baseViewHolder.getView(R.id.cb_select)).setChecked(functionTypeBean.isSelect());
        // Hides the suffix for every index other than 6. For index 6 it is shown only when
        // selected, so index 6 unselected is hidden too.
        if (functionTypeBean.getIndex() != 6) {
            baseViewHolder.setVisible(R.id.tv_suffix, false);
        } else {
            if (functionTypeBean.isSelect()) {
                baseViewHolder.setVisible(R.id.tv_suffix, true);
                // The default "" means a selected index 6 with no stored number shows an empty but
                // visible suffix; this key is separate from the one SetKeyAdapter reads.
                baseViewHolder.setText(R.id.tv_suffix, (String) PreferenceHelper.getValue(getContext(), "oe10_quick_dial_number", ""));
                return;
            }
            baseViewHolder.setVisible(R.id.tv_suffix, false);
        }
    }
}

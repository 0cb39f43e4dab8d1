/*
 * Binds country choices from CountryBean items, showing each name with a checkbox that reflects
 * whether that country is selected.
 */
package com.zensatix.smart.ui.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.CountryBean;

import java.util.List;

public class SelectCountryAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        // The checkbox is set from isSelect on every bind, so a recycled row cannot keep a stale
        // check.
        CountryBean countryBean = (CountryBean) obj;
        baseViewHolder.setText(R.id.tv_name, countryBean.getName());
        ((CompoundButton) baseViewHolder.getView(R.id.cb_select)).setChecked(countryBean.isSelect());
    }

    public SelectCountryAdapter(List list) {
        super(R.layout.item_select_country, list);
    }
}

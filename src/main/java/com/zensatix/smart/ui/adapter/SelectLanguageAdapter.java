/*
 * Binds language choices from LanguageBean items. Each row shows the language name, black for the
 * selected language and grey (color_6d6d6d) otherwise, with a checkbox that matches the selection.
 */
package com.zensatix.smart.ui.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.LanguageBean;

import java.util.List;

public class SelectLanguageAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        LanguageBean languageBean = (LanguageBean) obj;
        // The flag is read once for the color choice; both the color and the checkbox are reset on
        // every bind, so recycled rows drop the previous language's look.
        boolean isSelect = languageBean.isSelect();
        baseViewHolder.setText(R.id.tv_name, languageBean.getName());
        if (isSelect) {
            baseViewHolder.setTextColor(R.id.tv_name, AppApplication.instance.getResources().getColor(R.color.black));
        } else {
            baseViewHolder.setTextColor(R.id.tv_name, AppApplication.instance.getResources().getColor(R.color.color_6d6d6d));
        }
        ((CompoundButton) baseViewHolder.getView(R.id.cb_select)).setChecked(languageBean.isSelect());
    }

    public SelectLanguageAdapter(List list) {
        super(R.layout.item_select_language, list);
    }
}

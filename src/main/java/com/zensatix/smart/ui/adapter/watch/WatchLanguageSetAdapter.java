/*
 * Binds LanguageBean items to item_select_language rows. Each row shows the language name, and the
 * item's select flag both checks cb_select and picks the name colour: black when selected, the
 * color_6d6d6d resource otherwise.
 */
package com.zensatix.smart.ui.adapter.watch;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.LanguageBean;

import java.util.List;

public class WatchLanguageSetAdapter extends BaseQuickAdapter<LanguageBean, BaseViewHolder> {


    public WatchLanguageSetAdapter(List<LanguageBean> list) {
        super(R.layout.item_select_language, list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, LanguageBean item) {
        //是否选中
        boolean select = item.isSelect();
        baseViewHolder.setText(R.id.tv_name, item.getName());
        if (select) {
            baseViewHolder.setTextColor(R.id.tv_name, AppApplication.instance.getResources().getColor(R.color.black));
        } else {
            baseViewHolder.setTextColor(R.id.tv_name, AppApplication.instance.getResources().getColor(R.color.color_6d6d6d));
        }
        ((CompoundButton) baseViewHolder.getView(R.id.cb_select)).setChecked(select);

    }
}

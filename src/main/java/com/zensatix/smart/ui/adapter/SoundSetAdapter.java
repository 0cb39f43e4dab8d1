package com.zensatix.smart.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.SoundBean;

import java.util.List;

/**
 * Binds SoundBean rows into the item_sound layout, with getSoundType as the label and a checkbox
 * that follows isSelect.
 */
public class SoundSetAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SoundBean soundBean = (SoundBean) obj;
        baseViewHolder.setText(R.ViewIds.tv_name, soundBean.getSoundType());
        baseViewHolder.setChecked(R.ViewIds.cb_select, soundBean.isSelect());
    }

    public SoundSetAdapter(List list) {
        super(R.layout.item_sound, list);
    }
}

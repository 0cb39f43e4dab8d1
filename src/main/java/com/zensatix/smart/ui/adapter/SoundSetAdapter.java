/*
 * Binds sound setting rows from SoundBean items on the item_sound layout. The label comes from
 * getSoundType, and the checkbox follows the bean's select flag.
 */
package com.zensatix.smart.ui.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.SoundBean;

import java.util.List;

public class SoundSetAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SoundBean soundBean = (SoundBean) obj;
        // The row label is the bean's sound type string, shown as it is without any lookup.
        baseViewHolder.setText(R.id.tv_name, soundBean.getSoundType());
        ((CompoundButton) baseViewHolder.getView(R.id.cb_select)).setChecked(soundBean.isSelect());
    }

    public SoundSetAdapter(List list) {
        super(R.layout.item_sound, list);
    }
}

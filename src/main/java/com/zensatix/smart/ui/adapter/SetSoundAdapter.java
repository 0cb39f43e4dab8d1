/*
 * Binds sound type options from SoundTypeBean items on the item_sound layout, showing each name
 * with a checkbox that reflects whether it is selected.
 */
package com.zensatix.smart.ui.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.SoundTypeBean;

import java.util.ArrayList;

public class SetSoundAdapter extends BaseQuickAdapter {
    public SetSoundAdapter(ArrayList arrayList) {
        super(R.layout.item_sound, arrayList);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        // The checkbox is reset from isSelect on every bind, so reused rows reflect the bean
        // rather than a previous tap.
        SoundTypeBean soundTypeBean = (SoundTypeBean) obj;
        baseViewHolder.setText(R.id.tv_name, soundTypeBean.getName());
        ((CompoundButton) baseViewHolder.getView(R.id.cb_select)).setChecked(soundTypeBean.isSelect());
    }
}

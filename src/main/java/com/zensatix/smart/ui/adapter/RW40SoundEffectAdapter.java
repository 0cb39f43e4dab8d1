/*
 * Binds RW40 sound effect rows, each showing the effect name and a checkbox checked from the
 * item's selected flag.
 */
package com.zensatix.smart.ui.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.RW40SoundEffectBean;

public class RW40SoundEffectAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        // The checkbox state is reapplied on every bind, so recycled rows follow the bean rather
        // than earlier user taps.
        RW40SoundEffectBean rW40SoundEffectBean = (RW40SoundEffectBean) obj;
        baseViewHolder.setText(R.id.txt_name, rW40SoundEffectBean.getName());
        ((CompoundButton) baseViewHolder.getView(R.id.cb_select)).setChecked(rW40SoundEffectBean.isSelected());
    }

    public RW40SoundEffectAdapter() {
        super(R.layout.item_rw40_sound_effect);
    }
}

/*
 * Binds font colour choices for a watch face. A row shows the item's res when it is nonzero and
 * its colour drawable id otherwise. It shows the img_selected marker only for the selected item.
 */
package com.zensatix.smart.ui.adapter.watch.dial_setting;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.DialFontColorInfo;

public class DialFontColorAdapter extends BaseQuickAdapter<DialFontColorInfo, BaseViewHolder> {

    public DialFontColorAdapter() {
        super(R.layout.item_dial_font_color);
    }

    @Override
    public final void convert(BaseViewHolder helper, DialFontColorInfo item) {
        AppCompatImageView colorIV = helper.getView(R.id.img_color);
        // Clears whatever image a recycled row still holds before one of the two sources is set.
        colorIV.setImageDrawable(null);
        // A res of 0 means no resource, so the getColorDrawable value is passed to
        // setImageResource as the resource id instead.
        if (item.getRes() != 0) {
            helper.setImageResource(R.id.img_color, item.getRes());
        } else {
            helper.setImageResource(R.id.img_color, item.getColorDrawable());
        }
        if (item.isSelected()) {
            helper.setVisible(R.id.img_selected, true);
        } else {
            helper.setVisible(R.id.img_selected, false);
        }
    }
}

/*
 * Renders a palette of colour swatches. Each item's colour value is used as an image resource on
 * img_color. After the normal bind, every row is forced to a square of paletteSize pixels.
 */
package com.zensatix.smart.ui.adapter.watch.dial_setting;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.DialColorPaletteInfo;

public class DialColorPaletteAdapter extends BaseQuickAdapter<DialColorPaletteInfo, BaseViewHolder> {

    /**
     * Width and height in pixels for every item view, fixed at construction.
     */
    public final int paletteSize;

    public DialColorPaletteAdapter(int itemSize) {
        super(R.layout.item_dial_color_palette);
        this.paletteSize = itemSize;
    }

    @Override
    public final void convert(BaseViewHolder helper, DialColorPaletteInfo item) {
        ImageView colorCV = helper.getView(R.id.img_color);
        colorCV.setImageResource(item.getColor());
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after super.onBindViewHolder, so the size is reapplied on every bind over whatever
        // the item layout declares; for example, itemSize 120 gives 120 by 120 cells.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = paletteSize;
        params.height = paletteSize;
        holder.itemView.setLayoutParams(params);
    }
}

/*
 * Shows radio station frequencies stored as plain Strings.
 */
package com.zensatix.smart.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;

public class RadioStationAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        // Wraps the raw value, so "98.5" is shown as "FM 98.5 MHZ".
        baseViewHolder.setText(R.id.txt_radio_station_value, "FM " + ((String) obj) + " MHZ");
    }

    public RadioStationAdapter() {
        super(R.layout.item_radio_station);
    }
}

/*
 * Shows each music tag string in a row, shortened through Utf8TruncateUtils.truncateUtf8 with a
 * limit of 6.
 */
package com.zensatix.smart.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.utils.Utf8TruncateUtils;

import java.util.List;

public class MyMusicTagAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        // Items must be Strings; the shortened text, not the stored tag, is what the row displays.
        baseViewHolder.setText(R.id.tv_tag, Utf8TruncateUtils.truncateUtf8(6, (String) obj));
    }

    public MyMusicTagAdapter(List list) {
        super(R.layout.item_music_tag, list);
    }
}

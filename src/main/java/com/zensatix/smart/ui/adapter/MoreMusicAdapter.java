/*
 * Binds each MusicBean to a row with name, cover, download progress and a collect check box. Check
 * changes go to a CheckChangeListener built with this adapter, the item and 0. Row taps go to a
 * DialogActionListener with action 5, this adapter and the item. Both listeners are made anew on
 * each bind, so they carry the current item.
 */
package com.zensatix.smart.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.ui.activity.DialogActionListener;
import com.zensatix.smart.ui.view.CircleDownloadView;
import com.zensatix.smart.utils.ImageLoadUtils;

import app.watch.listener.CheckChangeListener;

import java.util.ArrayList;

public class MoreMusicAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {

    public MoreMusicAdapter(ArrayList<MusicBean> data) {
        super(R.layout.item_more_music, data);
    }

    @Override
    public final void convert(BaseViewHolder viewHolder, MusicBean item) {
        final View clItem = viewHolder.getView(R.id.cl_item);
        // 歌曲名称
        TextView tvName = viewHolder.getView(R.id.tv_name);
        tvName.setText(item.getMusicName());
        // 加载图片
        ImageView imageView = viewHolder.getView(R.id.iv_icon);
        ImageLoadUtils.loadRoundedImage(item.getPictureLocation(), imageView);
        // 设置进度
        CircleDownloadView circleDownloadView = viewHolder.getView(R.id.cdv_downlaod);
        circleDownloadView.setProgress(item.getProgress());
        // 设置收藏
        CheckBox cbCollect = viewHolder.getView(R.id.cb_collect);
        cbCollect.setChecked(item.isCollected());
        cbCollect.setOnCheckedChangeListener(new CheckChangeListener(this, item, 0));
        clItem.setOnClickListener(new DialogActionListener(5, this, item));

        // 下载时禁止点击
        int progress = item.getProgress();
        // A download in progress, such as 40, disables the row; 0 and 100 leave it enabled.
        if (progress > 0 && progress < 100) {
            clItem.setEnabled(false);
        } else {
            clItem.setEnabled(true);
        }
        // 显示遮罩
        View viewMask = viewHolder.getView(R.id.v_mask);
        // Only exactly 100 removes the mask, so a row at 0 still shows it.
        if (progress == 100) {
            viewMask.setVisibility(View.GONE);
        } else {
            viewMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Kept in the public collectClickListener field.
     */
    public void setOnCollectClickListener(CollectClickListener listener) {
        collectClickListener = listener;
    }

    /**
     * Kept in the public musicClickListener field.
     */
    public void setOnMusicClickListener(MoreMusicClickListener listener) {
        musicClickListener = listener;
    }

    public CollectClickListener collectClickListener;
    public MoreMusicClickListener musicClickListener;

    public interface CollectClickListener {
    }

    public interface MoreMusicClickListener {
    }
}

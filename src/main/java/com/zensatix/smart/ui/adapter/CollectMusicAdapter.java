/*
 * Binds each MusicBean to a music card showing its cover, name and download progress. Taps on the
 * image area go to a MultiActionClickListener2 built with action 1, this adapter and the item.
 */
package com.zensatix.smart.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.callbacks.MultiActionClickListener2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.ui.view.CircleDownloadView;
import com.zensatix.smart.utils.ImageLoadUtils;

public class CollectMusicAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {

    @Override
    public final void convert(BaseViewHolder viewHolder, MusicBean item) {
        ImageView imageView = viewHolder.getView(R.id.iv_icon);
        // 加载图片
        ImageLoadUtils.loadRoundedImage(item.getPictureLocation(), imageView);
        // 设置进度
        CircleDownloadView circleDownloadView = viewHolder.getView(R.id.cd_download);
        circleDownloadView.setProgress(item.getProgress());
        // 下载时禁止点击
        int progress = item.getProgress();
        final RelativeLayout clImage = viewHolder.getView(R.id.rl_image);
        // Only a download in progress disables the tap: progress 50 disables it, while 0 and 100
        // leave it enabled.
        if (progress > 0 && progress < 100) {
            clImage.setEnabled(false);
        } else {
            clImage.setEnabled(true);
        }
        // 显示遮罩
        View viewMask = viewHolder.getView(R.id.v_mask);
        // The mask is hidden only at exactly 100, so a card at 0 or 50 stays masked.
        if (progress == 100) {
            viewMask.setVisibility(View.GONE);
        } else {
            viewMask.setVisibility(View.VISIBLE);
        }
        viewHolder.setText(R.id.tv_name, item.getMusicName());

        //点击事件
        clImage.setOnClickListener(new MultiActionClickListener2(1, this, item));
    }

    public void setOnMusicClickListener(CollectMusicClickListener listener) {
    }

    protected CollectMusicAdapter() {
        super(R.layout.music_info_layout);
    }

    public interface CollectMusicClickListener {
    }
}

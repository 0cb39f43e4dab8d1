/*
 * Binds each MusicBean to a music card with load-more support, showing cover, progress, a
 * language-dependent name and a total play time. Taps on the image area go to a
 * MultiActionClickListener3 built with action 1, this adapter and the item.
 */
package com.zensatix.smart.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.ui.activity.MultiActionClickListener3;
import com.zensatix.smart.ui.view.CircleDownloadView;
import com.zensatix.smart.utils.ImageLoadUtils;
import com.zensatix.smart.utils.MusicPlayController;

import java.util.ArrayList;

public class MusicListAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> implements LoadMoreModule {

    public MusicListAdapter(ArrayList<MusicBean> data) {
        super(R.layout.music_info_layout, data);
    }

    @Override
    public final void convert(BaseViewHolder viewHolder, MusicBean item) {
        final RelativeLayout clImage = viewHolder.getView(R.id.rl_image);
        clImage.setOnClickListener(new MultiActionClickListener3(1, this, item));

        int progress = item.getProgress();
        // Only a download in progress, such as 70, disables the tap; 0 and 100 keep it enabled.
        if (progress > 0 && progress < 100) {
            clImage.setEnabled(false);
        } else {
            clImage.setEnabled(true);
        }

        // 显示遮罩
        View viewMask = viewHolder.getView(R.id.v_mask);
        // The mask is hidden only at exactly 100.
        if (progress == 100) {
            viewMask.setVisibility(View.GONE);
        } else {
            viewMask.setVisibility(View.VISIBLE);
        }

        ImageView imageView = viewHolder.getView(R.id.iv_icon);
        // 加载图片
        ImageLoadUtils.loadRoundedImage(item.getPictureLocation(), imageView);
        // 设置进度

        CircleDownloadView circleDownloadView = viewHolder.getView(R.id.cd_download);
        circleDownloadView.setProgress(item.getProgress());

        TextView tvName = viewHolder.getView(R.id.tv_name);
        // The name follows the R.string.language_tag value: "zh" uses the music name, "en" the
        // English name, and any other value leaves the text as it was.
        String currentLanguage = getContext().getString(R.string.language_tag);
        if ("zh".equals(currentLanguage)) {
            tvName.setText(item.getMusicName());
        } else if ("en".equals(currentLanguage)) {
            tvName.setText(item.getEnMusicName());
        }
        TextView tvTime = viewHolder.getView(R.id.tv_time);
        MusicPlayController playController = MusicPlayController.getInstance();
        // Read from MusicPlayController, not from the item, so every row shows the same number.
        long sts_sum = playController.totalDuration;
        // Integer division drops the remainder: 150 becomes 2.
        long total = sts_sum / 60;
        tvTime.setText(getContext().getString(R.string.total_play_time, total));
    }

    public MusicListClickListener clickListener;

    /**
     * Kept in the public clickListener field.
     */
    public void setOnMusicClickListener(MusicListClickListener listener) {
        this.clickListener = listener;
    }

    public interface MusicListClickListener {
        void onMusicClick(MusicBean bean);
    }
}

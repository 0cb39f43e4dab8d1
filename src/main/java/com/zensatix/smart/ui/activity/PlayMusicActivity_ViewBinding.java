package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zensatix.smart.R;

import net.robinx.lib.blurview.BlurBehindView;

import app.binding.ViewBindingUtils;

public class PlayMusicActivity_ViewBinding implements Unbinder {
    public PlayMusicActivity target;

    public PlayMusicActivity_ViewBinding(PlayMusicActivity target, View source) {
        this.target = target;

        // Each lookup passes the id twice, once to find the view and once to cast it, along with a
        // quoted field name used in any error. Copying a block without updating all three parts
        // reports the wrong field.
        target.tvTitle = ViewBindingUtils.castView(ViewBindingUtils
                        .findRequiredView(R.ViewIds.tv_title, source, "field 'tvTitle'"),
                        R.ViewIds.tv_title,
                        "field 'tvTitle'", TextView.class);
        target.iv_play = ViewBindingUtils.castView(ViewBindingUtils
                        .findRequiredView(R.ViewIds.iv_play, source, "field 'iv_play'"),
                        R.ViewIds.iv_play,
                        "field 'iv_play'", ImageView.class);
        target.ll_countdown_time = ViewBindingUtils.castView(ViewBindingUtils
                        .findRequiredView(R.ViewIds.ll_countdown_time, source,
                                        "field 'll_countdown_time'"),
                        R.ViewIds.ll_countdown_time,
                        "field 'll_countdown_time'", LinearLayout.class);
        target.bvCountdownTime = ViewBindingUtils.castView(ViewBindingUtils
                        .findRequiredView(R.ViewIds.bv_countdown_time, source,
                                        "field 'bvCountdownTime'"),
                        R.ViewIds.bv_countdown_time,
                        "field 'bvCountdownTime'", BlurBehindView.class);
        target.ivCountdownTime = ViewBindingUtils.castView(ViewBindingUtils
                        .findRequiredView(R.ViewIds.iv_countdown_time, source,
                                        "field 'ivCountdownTime'"),
                        R.ViewIds.iv_countdown_time,
                        "field 'ivCountdownTime'", ImageView.class);
        target.ll_collect = ViewBindingUtils.castView(ViewBindingUtils
                        .findRequiredView(R.ViewIds.ll_collect, source, "field 'll_collect'"),
                        R.ViewIds.ll_collect,
                        "field 'll_collect'", LinearLayout.class);
        target.bv_collect = ViewBindingUtils.castView(ViewBindingUtils
                        .findRequiredView(R.ViewIds.bv_collect, source, "field 'bv_collect'"),
                        R.ViewIds.bv_collect,
                        "field 'bv_collect'", BlurBehindView.class);
        target.iv_collect = ViewBindingUtils.castView(ViewBindingUtils
                        .findRequiredView(R.ViewIds.iv_collect, source, "field 'iv_collect'"),
                        R.ViewIds.iv_collect,
                        "field 'iv_collect'", ImageView.class);
        target.ivBackground = ViewBindingUtils.castView(ViewBindingUtils
                        .findRequiredView(R.ViewIds.iv_background, source, "field 'ivBackground'"),
                        R.ViewIds.iv_background,
                        "field 'ivBackground'", ImageView.class);
        target.tv_time = ViewBindingUtils.castView(ViewBindingUtils
                        .findRequiredView(R.ViewIds.tv_time, source, "field 'tv_time'"),
                        R.ViewIds.tv_time,
                        "field 'tv_time'", TextView.class);
        target.rv_tag = ViewBindingUtils.castView(ViewBindingUtils
                        .findRequiredView(R.ViewIds.rv_tag, source, "field 'rv_tag'"),
                        R.ViewIds.rv_tag,
                        "field 'rv_tag'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        PlayMusicActivity target = this.target;
        // Unbinding twice throws. this.target is nulled before the view fields, so the first call
        // is the only one that clears them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view reference set in the constructor so the binding no longer holds the
        // activity's views.
        target.tvTitle = null;
        target.iv_play = null;
        target.ll_countdown_time = null;
        target.bvCountdownTime = null;
        target.ivCountdownTime = null;
        target.ll_collect = null;
        target.bv_collect = null;
        target.iv_collect = null;
        target.ivBackground = null;
        target.tv_time = null;
        target.rv_tag = null;
    }
}

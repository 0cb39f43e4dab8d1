/*
 * Binds eleven views of a PlayMusicActivity to its fields when constructed and clears them on
 * unbind. Each field is filled by finding its id inside the given source view and casting through
 * ButterKnife's Utils, which fails with the quoted field name if the view is missing or has
 * another type. PlayMusicActivity uses these fields from onPreCreate onward, so binding must
 * happen before that. unbind nulls the stored target first and then every bound field, so a second
 * call throws IllegalStateException.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zensatix.smart.R;

import net.robinx.lib.blurview.BlurBehindView;

import butterknife.internal.Utils;

public class PlayMusicActivity_ViewBinding implements Unbinder {
    public PlayMusicActivity target;

    /**
     * All eleven lookups are required; a layout without any one of these ids fails here, before
     * the activity's own setup code runs.
     */
    public PlayMusicActivity_ViewBinding(PlayMusicActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.castView(Utils
                        .findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                        R.id.tv_title,
                        "field 'tvTitle'", TextView.class);
        target.iv_play = Utils.castView(Utils
                        .findRequiredView(source, R.id.iv_play, "field 'iv_play'"),
                        R.id.iv_play,
                        "field 'iv_play'", ImageView.class);
        target.ll_countdown_time = Utils.castView(Utils
                        .findRequiredView(source, R.id.ll_countdown_time,
                                        "field 'll_countdown_time'"),
                        R.id.ll_countdown_time,
                        "field 'll_countdown_time'", LinearLayout.class);
        // Both blur panels are cast to BlurBehindView, which setupViews then configures with
        // corner and blur radii.
        target.bvCountdownTime = Utils.castView(Utils
                        .findRequiredView(source, R.id.bv_countdown_time,
                                        "field 'bvCountdownTime'"),
                        R.id.bv_countdown_time,
                        "field 'bvCountdownTime'", BlurBehindView.class);
        target.ivCountdownTime = Utils.castView(Utils
                        .findRequiredView(source, R.id.iv_countdown_time,
                                        "field 'ivCountdownTime'"),
                        R.id.iv_countdown_time,
                        "field 'ivCountdownTime'", ImageView.class);
        target.ll_collect = Utils.castView(Utils
                        .findRequiredView(source, R.id.ll_collect, "field 'll_collect'"),
                        R.id.ll_collect,
                        "field 'll_collect'", LinearLayout.class);
        target.bv_collect = Utils.castView(Utils
                        .findRequiredView(source, R.id.bv_collect, "field 'bv_collect'"),
                        R.id.bv_collect,
                        "field 'bv_collect'", BlurBehindView.class);
        target.iv_collect = Utils.castView(Utils
                        .findRequiredView(source, R.id.iv_collect, "field 'iv_collect'"),
                        R.id.iv_collect,
                        "field 'iv_collect'", ImageView.class);
        target.ivBackground = Utils.castView(Utils
                        .findRequiredView(source, R.id.iv_background, "field 'ivBackground'"),
                        R.id.iv_background,
                        "field 'ivBackground'", ImageView.class);
        target.tv_time = Utils.castView(Utils
                        .findRequiredView(source, R.id.tv_time, "field 'tv_time'"),
                        R.id.tv_time,
                        "field 'tv_time'", TextView.class);
        // The tag list is bound as a RecyclerView so onPreCreate can give it a horizontal layout
        // manager and the tag adapter.
        target.rv_tag = Utils.castView(Utils
                        .findRequiredView(source, R.id.rv_tag, "field 'rv_tag'"),
                        R.id.rv_tag,
                        "field 'rv_tag'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        PlayMusicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the fields makes a repeated unbind stop at the check above;
        // afterwards the activity's view fields are all null, so its callbacks must not run past
        // this point.
        this.target = null;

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

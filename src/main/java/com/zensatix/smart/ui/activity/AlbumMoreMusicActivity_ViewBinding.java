/*
 * Binds the five views of the album track screen by id into AlbumMoreMusicActivity fields and
 * nulls them on unbind. Each lookup fails at bind time, naming the field, if the id is missing or
 * the view has another type. noNetLayout must therefore be declared as a NetErrorView in the
 * layout.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.NetErrorView;

public class AlbumMoreMusicActivity_ViewBinding implements Unbinder {
    public AlbumMoreMusicActivity target;

    public AlbumMoreMusicActivity_ViewBinding(AlbumMoreMusicActivity target, View source) {
        this.target = target;

        target.ivHeadBg = Utils.castView(
                Utils.findRequiredView(source, R.id.iv_head_bg, "field 'ivHeadBg'"), R.id.iv_head_bg, "field 'ivHeadBg'", ImageView.class);
        target.recyclerView = Utils.castView(
                Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivBack = Utils.castView(
                Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.noNetLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.no_net_layout, "field 'noNetLayout'"), R.id.no_net_layout, "field 'noNetLayout'", NetErrorView.class);
    }

    @Override
    public final void unbind() {
        AlbumMoreMusicActivity target = this.target;
        // A second unbind throws because the target was already cleared; the fields are nulled
        // only after that check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeadBg = null;
        target.recyclerView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.noNetLayout = null;
    }
}

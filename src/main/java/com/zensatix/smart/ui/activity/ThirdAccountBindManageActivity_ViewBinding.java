/*
 * Connects the screen's @BindView fields to views in the inflated layout and later clears them,
 * following butterknife's Unbinder contract. The constructor looks up each id under source and
 * casts the view to the field's type, failing with the quoted field name if a view is missing or
 * has another type. unbind nulls the same fields and can run only once.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.SettingItemView;

public class ThirdAccountBindManageActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    public ThirdAccountBindManageActivity target;

    public ThirdAccountBindManageActivity_ViewBinding(ThirdAccountBindManageActivity target, View source) {
        this.target = target;

        target.wechatButton = Utils.castView(Utils.findRequiredView(source, R.id.wechat, "field 'wechatButton'"), R.id.wechat, "field 'wechatButton'", SettingItemView.class);
        target.weiboButton = Utils.castView(Utils.findRequiredView(source, R.id.weibo, "field 'weiboButton'"), R.id.weibo, "field 'weiboButton'", SettingItemView.class);
        target.taobaoButton = Utils.castView(Utils.findRequiredView(source, R.id.taobao, "field 'taobaoButton'"), R.id.taobao, "field 'taobaoButton'", SettingItemView.class);
        target.googleButton = Utils.castView(Utils.findRequiredView(source, R.id.google, "field 'googleButton'"), R.id.google, "field 'googleButton'", SettingItemView.class);
        target.facebookButton = Utils.castView(Utils.findRequiredView(source, R.id.facebook, "field 'facebookButton'"), R.id.facebook, "field 'facebookButton'", SettingItemView.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llGroupChina = Utils.castView(Utils.findRequiredView(source, R.id.ll_group_china, "field 'llGroupChina'"), R.id.ll_group_china, "field 'llGroupChina'", LinearLayout.class);
        target.llGroupOverseas = Utils.castView(Utils.findRequiredView(source, R.id.ll_group_overseas, "field 'llGroupOverseas'"), R.id.ll_group_overseas, "field 'llGroupOverseas'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        ThirdAccountBindManageActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the screen's view fields stay null until a new binding is made, so code that
        // touches them must not run after unbind.
        target.wechatButton = null;
        target.weiboButton = null;
        target.taobaoButton = null;
        target.googleButton = null;
        target.facebookButton = null;
        target.tvTitle = null;
        target.llGroupChina = null;
        target.llGroupOverseas = null;
    }
}

package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.zensatix.smart.R;

/**
 * Binds the four views of AdSplashActivity. Each lookup is required and cast to its field's type.
 */
public class AdSplashActivity_ViewBinding implements Unbinder {
    public AdSplashActivity target;

    public AdSplashActivity_ViewBinding(AdSplashActivity target, View source) {
        this.target = target;

        target.tvCountdown = ViewBindingUtils.castView(
                ViewBindingUtils.findRequiredView(R.id.tv_countdown, source, "field 'tvCountdown'"), R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
        target.ivSplash = ViewBindingUtils.castView(
                ViewBindingUtils.findRequiredView(R.id.iv_splash, source, "field 'ivSplash'"), R.id.iv_splash, "field 'ivSplash'", ImageView.class);
        target.layoutJump = ViewBindingUtils.castView(
                ViewBindingUtils.findRequiredView(R.id.layout_jump, source, "field 'layoutJump'"), R.id.layout_jump, "field 'layoutJump'", LinearLayoutCompat.class);
        target.tvJumpThirdApp = ViewBindingUtils.castView(
                ViewBindingUtils.findRequiredView(R.id.tv_jump_third_app, source, "field 'tvJumpThirdApp'"), R.id.tv_jump_third_app, "field 'tvJumpThirdApp'", TextView.class);
    }

    @Override
    public final void unbind() {
        // Target is cleared first, so a second unbind throws instead of repeating.
        AdSplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled. The null check on tvCountdown in
        // CountdownThread relies on this.
        target.tvCountdown = null;
        target.ivSplash = null;
        target.layoutJump = null;
        target.tvJumpThirdApp = null;
    }
}

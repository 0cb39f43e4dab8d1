/*
 * Binds the four splash views by id into AdSplashActivity fields and clears them on unbind. A
 * missing id or a wrong view type fails at bind time with an error naming the field.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.zensatix.smart.R;

public class AdSplashActivity_ViewBinding implements Unbinder {
    public AdSplashActivity target;

    public AdSplashActivity_ViewBinding(AdSplashActivity target, View source) {
        this.target = target;

        target.tvCountdown = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown'"), R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
        target.ivSplash = Utils.castView(
                Utils.findRequiredView(source, R.id.iv_splash, "field 'ivSplash'"), R.id.iv_splash, "field 'ivSplash'", ImageView.class);
        target.layoutJump = Utils.castView(
                Utils.findRequiredView(source, R.id.layout_jump, "field 'layoutJump'"), R.id.layout_jump, "field 'layoutJump'", LinearLayoutCompat.class);
        target.tvJumpThirdApp = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_jump_third_app, "field 'tvJumpThirdApp'"), R.id.tv_jump_third_app, "field 'tvJumpThirdApp'", TextView.class);
    }

    @Override
    public final void unbind() {
        AdSplashActivity target = this.target;
        // After unbind the countdown label is null, which CountdownThread checks before writing
        // its text.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCountdown = null;
        target.ivSplash = null;
        target.layoutJump = null;
        target.tvJumpThirdApp = null;
    }
}

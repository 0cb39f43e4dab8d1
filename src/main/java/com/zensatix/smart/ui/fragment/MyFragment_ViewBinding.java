package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.SettingItemView;

import app.binding.ViewBindingUtils;

public class MyFragment_ViewBinding implements Unbinder {
  public MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.sivPrivacy = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.siv_privacy, source, "field 'sivPrivacy'"), R.id.siv_privacy, "field 'sivPrivacy'", SettingItemView.class);
    target.sivAgreement = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.siv_agreement, source, "field 'sivAgreement'"), R.id.siv_agreement, "field 'sivAgreement'", SettingItemView.class);
    target.sivAppSetting = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.siv_app_setting, source, "field 'sivAppSetting'"), R.id.siv_app_setting, "field 'sivAppSetting'", SettingItemView.class);
    target.avatarView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.iv_user_head, source, "field 'avatarView'"), R.id.iv_user_head, "field 'avatarView'", ImageView.class);
    target.nickNameView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.tv_username, source, "field 'nickNameView'"), R.id.tv_username, "field 'nickNameView'", TextView.class);
    target.accountNameView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.tv_accout, source, "field 'accountNameView'"), R.id.tv_accout, "field 'accountNameView'", TextView.class);
    target.rlAccountInfo = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.rl_account_info, source, "field 'rlAccountInfo'"), R.id.rl_account_info, "field 'rlAccountInfo'", RelativeLayout.class);
    target.sivFeedback = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.siv_feedback, source, "field 'sivFeedback'"), R.id.siv_feedback, "field 'sivFeedback'", ConstraintLayout.class);
    target.sivDeveloper = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.siv_developer, source, "field 'sivDeveloper'"), R.id.siv_developer, "field 'sivDeveloper'", SettingItemView.class);
    target.tvSize = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.tv_size, source, "field 'tvSize'"), R.id.tv_size, "field 'tvSize'", TextView.class);
    target.clClearCache = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.cl_clear_cache, source, "field 'clClearCache'"), R.id.cl_clear_cache, "field 'clClearCache'", ConstraintLayout.class);
    // vFeedbackNew is declared as a plain View, so no cast is needed.
    target.vFeedbackNew = ViewBindingUtils.findRequiredView(R.id.v_feedback_new, source, "field 'vFeedbackNew'");
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Unbinding is allowed only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, so fragment code that runs after unbind must not touch
    // these views.
    target.sivPrivacy = null;
    target.sivAgreement = null;
    target.sivAppSetting = null;
    target.avatarView = null;
    target.nickNameView = null;
    target.accountNameView = null;
    target.rlAccountInfo = null;
    target.sivFeedback = null;
    target.sivDeveloper = null;
    target.tvSize = null;
    target.clClearCache = null;
    target.vFeedbackNew = null;
  }
}

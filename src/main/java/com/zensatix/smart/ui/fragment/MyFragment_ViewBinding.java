/*
 * Binds the profile fragment's views for ButterKnife. The constructor finds each required view by
 * id in the inflated layout, casts it to the field's type and stores it in the fragment. unbind
 * clears those fields once the fragment is done with them, and it must not be called twice.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.SettingItemView;

import butterknife.internal.Utils;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. A null value means the bindings were already cleared.
   */
  public MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has another type. Either message names the field.
    target.sivPrivacy = Utils.castView(Utils.findRequiredView(source, R.id.siv_privacy, "field 'sivPrivacy'"), R.id.siv_privacy, "field 'sivPrivacy'", SettingItemView.class);
    target.sivAgreement = Utils.castView(Utils.findRequiredView(source, R.id.siv_agreement, "field 'sivAgreement'"), R.id.siv_agreement, "field 'sivAgreement'", SettingItemView.class);
    target.sivAppSetting = Utils.castView(Utils.findRequiredView(source, R.id.siv_app_setting, "field 'sivAppSetting'"), R.id.siv_app_setting, "field 'sivAppSetting'", SettingItemView.class);
    target.avatarView = Utils.castView(Utils.findRequiredView(source, R.id.iv_user_head, "field 'avatarView'"), R.id.iv_user_head, "field 'avatarView'", ImageView.class);
    target.nickNameView = Utils.castView(Utils.findRequiredView(source, R.id.tv_username, "field 'nickNameView'"), R.id.tv_username, "field 'nickNameView'", TextView.class);
    target.accountNameView = Utils.castView(Utils.findRequiredView(source, R.id.tv_accout, "field 'accountNameView'"), R.id.tv_accout, "field 'accountNameView'", TextView.class);
    target.rlAccountInfo = Utils.castView(Utils.findRequiredView(source, R.id.rl_account_info, "field 'rlAccountInfo'"), R.id.rl_account_info, "field 'rlAccountInfo'", RelativeLayout.class);
    target.sivFeedback = Utils.castView(Utils.findRequiredView(source, R.id.siv_feedback, "field 'sivFeedback'"), R.id.siv_feedback, "field 'sivFeedback'", ConstraintLayout.class);
    target.sivDeveloper = Utils.castView(Utils.findRequiredView(source, R.id.siv_developer, "field 'sivDeveloper'"), R.id.siv_developer, "field 'sivDeveloper'", SettingItemView.class);
    target.tvSize = Utils.castView(Utils.findRequiredView(source, R.id.tv_size, "field 'tvSize'"), R.id.tv_size, "field 'tvSize'", TextView.class);
    target.clClearCache = Utils.castView(Utils.findRequiredView(source, R.id.cl_clear_cache, "field 'clClearCache'"), R.id.cl_clear_cache, "field 'clClearCache'", ConstraintLayout.class);
    // The field is typed as plain View, so no cast is needed.
    target.vFeedbackNew = Utils.findRequiredView(source, R.id.v_feedback_new, "field 'vFeedbackNew'");
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops referencing the fragment.
    this.target = null;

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

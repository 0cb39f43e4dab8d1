/*
 * Butter Knife binding for NicknameEditActivity. The constructor looks up the cancel and confirm
 * texts, the nickname field and the delete icon by id, throwing if any is missing or has a
 * different type. unbind sets those four fields back to null.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.zensatix.smart.R;

public class NicknameEditActivity_ViewBinding implements Unbinder {
  public NicknameEditActivity target;

  public NicknameEditActivity_ViewBinding(NicknameEditActivity target, View source) {
    this.target = target;

    target.tv_cancel = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'"),
        R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_sure = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure'"),
        R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.et_nickname = Utils.castView(
        Utils.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'"),
        R.id.et_nickname, "field 'et_nickname'", EditText.class);
    target.imgDelete = Utils.castView(
        Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete'"),
        R.id.img_delete, "field 'imgDelete'", AppCompatImageView.class);
  }

  @Override
  public final void unbind() {
    // Taking and clearing target first makes a repeated unbind throw IllegalStateException instead
    // of running twice.
    NicknameEditActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_cancel = null;
    target.tv_sure = null;
    target.et_nickname = null;
    target.imgDelete = null;
  }
}

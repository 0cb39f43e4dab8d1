/*
 * Binds GsensorTestActivity's title and three axis labels, and routes clicks on the send button to
 * onViewClicked through SendClickListener. unbind nulls the fields and removes the listener, and
 * it may run only once.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class GsensorTestActivity_ViewBinding implements Unbinder {
  public GsensorTestActivity target;

  /**
   * The binding keeps the button itself, because the activity has no field for it, and unbind
   * needs it to detach the listener.
   */
  public View sendButton;

  public GsensorTestActivity_ViewBinding(GsensorTestActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvX = Utils.castView(Utils.findRequiredView(source, R.id.tv_x, "field 'tvX'"), R.id.tv_x, "field 'tvX'", TextView.class);
    target.tvY = Utils.castView(Utils.findRequiredView(source, R.id.tv_y, "field 'tvY'"), R.id.tv_y, "field 'tvY'", TextView.class);
    target.tvZ = Utils.castView(Utils.findRequiredView(source, R.id.tv_z, "field 'tvZ'"), R.id.tv_z, "field 'tvZ'", TextView.class);
    View view;
    // The quoted text names the method, so a missing bt_send id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.bt_send, "method 'onViewClicked'");
    sendButton = view;
    // The click goes through SendClickListener, a DebouncedClickListener subclass, rather than
    // calling the activity directly.
    view.setOnClickListener(new SendClickListener(target));
  }

  @Override
  public final void unbind() {
    GsensorTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvX = null;
    target.tvY = null;
    target.tvZ = null;

    // Removing the listener drops the button's reference to SendClickListener and through it to
    // the activity.
    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}

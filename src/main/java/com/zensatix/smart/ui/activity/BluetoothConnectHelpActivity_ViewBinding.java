/*
 * Connects the help screen's views to its fields by id. Taps on the confirm button and the back
 * icon are routed through DebouncedClickListener into the activity's single onViewClicked handler,
 * which switches on the view id. The clickable views are kept in their own fields so that unbind
 * can detach their listeners after it clears the activity's references.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class BluetoothConnectHelpActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and that null also marks the binding as already released.
   */
  public BluetoothConnectHelpActivity target;

  public View viewBtSure;

  public View viewIvBack;

  public BluetoothConnectHelpActivity_ViewBinding(
      final BluetoothConnectHelpActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is missing from the layout, and castView
    // throws when the view has another type. The quoted description names the field in that error.
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cbConfrim = Utils.castView(Utils.findRequiredView(source, R.id.cb_confrim, "field 'cbConfrim'"), R.id.cb_confrim, "field 'cbConfrim'", CheckBox.class);
    // The confirm button is both a field and a click target, so it is looked up once and reused
    // for both.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    viewBtSure = view;
    // The clicked view is passed on unchanged, so onViewClicked can tell the two sources apart by
    // id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public final void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon has no field in the activity. Only this binding keeps a reference to it, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public final void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public final void unbind() {
    // The target is copied to a local first because the field is nulled before the activity's
    // references are cleared.
    BluetoothConnectHelpActivity target = this.target;
    // Only one unbind is allowed. A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
    target.cbConfrim = null;
    target.btSure = null;
    // The listener must be detached before the reference is dropped. Reversing the two lines would
    // dereference null.
    viewBtSure.setOnClickListener(null);
    viewBtSure = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

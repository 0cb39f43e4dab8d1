package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import app.binding.b_2;
import app.binding.c_2;

import com.zensatix.smart.R;

public class BluetoothConnectHelpActivity_ViewBinding implements Unbinder {
  public BluetoothConnectHelpActivity target;

  public View viewBtSure;

  public View viewIvBack;

  /**
   * Both clickable views call the same onViewClicked, which tells them apart by view id.
   */
  public BluetoothConnectHelpActivity_ViewBinding(
      final BluetoothConnectHelpActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = c_2.a(c_2.b(R.ViewIds.tv_title, source, "field 'tvTitle'"), R.ViewIds.tv_title, "field 'tvTitle'", TextView.class);
    target.cbConfrim = c_2.a(c_2.b(R.ViewIds.cb_confrim, source, "field 'cbConfrim'"), R.ViewIds.cb_confrim, "field 'cbConfrim'", CheckBox.class);
    view = c_2.b(R.ViewIds.bt_sure, source, "field 'btSure' and method 'onViewClicked'");
    target.btSure = c_2.a(view, R.ViewIds.bt_sure, "field 'btSure'", Button.class);
    viewBtSure = view;
    view.setOnClickListener(new b_2() {
      @Override
      public final void a(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back has no field on the activity; it is looked up only for its click.
    view = c_2.b(R.ViewIds.iv_back, source, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new b_2() {
      @Override
      public final void a(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public final void unbind() {
    BluetoothConnectHelpActivity target = this.target;
    // unbind may run once; a second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
    target.cbConfrim = null;
    target.btSure = null;
    // The listeners capture target, so removing them keeps the views from holding the activity
    // after unbind.
    viewBtSure.setOnClickListener(null);
    viewBtSure = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import app.binding.b_2;
import app.binding.c_2;

import com.zensatix.smart.R;

/**
 * Binds nine view fields and routes clicks from six views to onViewClicked. Those six views are
 * kept so that unbind can remove their listeners.
 */
public class CustomKeyAcitivity_ViewBinding implements Unbinder {
  public CustomKeyAcitivity target;

  public View viewIvReset;

  public View viewIvBack;

  public View viewRlLeftDoubleClick;

  public View viewRlLeftLongTouch;

  public View viewRlRightDoubleClick;

  public View viewRlRightLongTouch;

  public CustomKeyAcitivity_ViewBinding(final CustomKeyAcitivity target, View source) {
    this.target = target;

    // Every listener calls the same onViewClicked, which branches on view id. A new clickable row
    // needs a binding here and a matching case there.
    View view;
    target.clLeft = c_2.a(c_2.b(R.ViewIds.cl_left, source, "field 'clLeft'"), R.ViewIds.cl_left, "field 'clLeft'", ConstraintLayout.class);
    target.clRight = c_2.a(c_2.b(R.ViewIds.cl_right, source, "field 'clRight'"), R.ViewIds.cl_right, "field 'clRight'", ConstraintLayout.class);
    // ivReset and ivBack are both fields and click targets, so one lookup serves both.
    view = c_2.b(R.ViewIds.iv_reset, source, "field 'ivReset' and method 'onViewClicked'");
    target.ivReset = c_2.a(view, R.ViewIds.iv_reset, "field 'ivReset'", ImageView.class);
    viewIvReset = view;
    view.setOnClickListener(new b_2() {
      @Override
      public final void a(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = c_2.a(c_2.b(R.ViewIds.tv_title, source, "field 'tvTitle'"), R.ViewIds.tv_title, "field 'tvTitle'", TextView.class);
    view = c_2.b(R.ViewIds.iv_back, source, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = c_2.a(view, R.ViewIds.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new b_2() {
      @Override
      public final void a(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLeftDoubleClickOperation = c_2.a(c_2.b(R.ViewIds.tv_left_double_click_operation, source, "field 'tvLeftDoubleClickOperation'"), R.ViewIds.tv_left_double_click_operation, "field 'tvLeftDoubleClickOperation'", TextView.class);
    target.tvLeftLongTouchOperate = c_2.a(c_2.b(R.ViewIds.tv_left_long_touch_operate, source, "field 'tvLeftLongTouchOperate'"), R.ViewIds.tv_left_long_touch_operate, "field 'tvLeftLongTouchOperate'", TextView.class);
    target.tvRightDoubleClickOperation = c_2.a(c_2.b(R.ViewIds.tv_right_double_click_operation, source, "field 'tvRightDoubleClickOperation'"), R.ViewIds.tv_right_double_click_operation, "field 'tvRightDoubleClickOperation'", TextView.class);
    target.tvRightLongTouchOperate = c_2.a(c_2.b(R.ViewIds.tv_right_long_touch_operate, source, "field 'tvRightLongTouchOperate'"), R.ViewIds.tv_right_long_touch_operate, "field 'tvRightLongTouchOperate'", TextView.class);
    // The four row views are looked up only for their clicks; the activity has no fields for them.
    view = c_2.b(R.ViewIds.rl_left_double_click, source, "method 'onViewClicked'");
    viewRlLeftDoubleClick = view;
    view.setOnClickListener(new b_2() {
      @Override
      public final void a(View v) {
        target.onViewClicked(v);
      }
    });
    view = c_2.b(R.ViewIds.rl_left_long_touch, source, "method 'onViewClicked'");
    viewRlLeftLongTouch = view;
    view.setOnClickListener(new b_2() {
      @Override
      public final void a(View v) {
        target.onViewClicked(v);
      }
    });
    view = c_2.b(R.ViewIds.rl_right_double_click, source, "method 'onViewClicked'");
    viewRlRightDoubleClick = view;
    view.setOnClickListener(new b_2() {
      @Override
      public final void a(View v) {
        target.onViewClicked(v);
      }
    });
    view = c_2.b(R.ViewIds.rl_right_long_touch, source, "method 'onViewClicked'");
    viewRlRightLongTouch = view;
    view.setOnClickListener(new b_2() {
      @Override
      public final void a(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public final void unbind() {
    CustomKeyAcitivity target = this.target;
    // unbind may run once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call stops at the check above instead of touching
    // fields that are already null.
    this.target = null;
    target.clLeft = null;
    target.clRight = null;
    target.ivReset = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvLeftDoubleClickOperation = null;
    target.tvLeftLongTouchOperate = null;
    target.tvRightDoubleClickOperation = null;
    target.tvRightLongTouchOperate = null;
    // Each listener captures target, so removing them stops the views from keeping the activity
    // alive.
    viewIvReset.setOnClickListener(null);
    viewIvReset = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlLeftDoubleClick.setOnClickListener(null);
    viewRlLeftDoubleClick = null;
    viewRlLeftLongTouch.setOnClickListener(null);
    viewRlLeftLongTouch = null;
    viewRlRightDoubleClick.setOnClickListener(null);
    viewRlRightDoubleClick = null;
    viewRlRightLongTouch.setOnClickListener(null);
    viewRlRightLongTouch = null;
  }
}

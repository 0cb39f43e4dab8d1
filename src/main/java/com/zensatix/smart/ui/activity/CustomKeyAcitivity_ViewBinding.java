/*
 * Connects the custom-key screen's nine view fields to their views by id. It attaches a
 * DebouncedClickListener to six clickable views, and each forwards the tapped view to
 * onViewClicked, which chooses the action by id. Every clickable view is stored in its own field
 * so that unbind can remove its listener. Unbind clears the activity's fields, detaches the six
 * listeners, and throws if it is called a second time.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class CustomKeyAcitivity_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind has already run.
   */
  public CustomKeyAcitivity target;

  public View viewIvReset;

  public View viewIvBack;

  public View viewRlLeftDoubleClick;

  public View viewRlLeftLongTouch;

  public View viewRlRightDoubleClick;

  public View viewRlRightLongTouch;

  public CustomKeyAcitivity_ViewBinding(final CustomKeyAcitivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the inflated layout, and castView throws
    // when the view has another type. The quoted text names the field in the error.
    target.clLeft = Utils.castView(Utils.findRequiredView(source, R.id.cl_left, "field 'clLeft'"), R.id.cl_left, "field 'clLeft'", ConstraintLayout.class);
    target.clRight = Utils.castView(Utils.findRequiredView(source, R.id.cl_right, "field 'clRight'"), R.id.cl_right, "field 'clRight'", ConstraintLayout.class);
    // Reset and back are both fields and click targets, so each is looked up once and the same
    // view is reused.
    view = Utils.findRequiredView(source, R.id.iv_reset, "field 'ivReset' and method 'onViewClicked'");
    target.ivReset = Utils.castView(view, R.id.iv_reset, "field 'ivReset'", ImageView.class);
    viewIvReset = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public final void onDebouncedClick(View v) {
        // The view handed on is the tapped one, whose id selects the branch in onViewClicked.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public final void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLeftDoubleClickOperation = Utils.castView(Utils.findRequiredView(source, R.id.tv_left_double_click_operation, "field 'tvLeftDoubleClickOperation'"), R.id.tv_left_double_click_operation, "field 'tvLeftDoubleClickOperation'", TextView.class);
    target.tvLeftLongTouchOperate = Utils.castView(Utils.findRequiredView(source, R.id.tv_left_long_touch_operate, "field 'tvLeftLongTouchOperate'"), R.id.tv_left_long_touch_operate, "field 'tvLeftLongTouchOperate'", TextView.class);
    target.tvRightDoubleClickOperation = Utils.castView(Utils.findRequiredView(source, R.id.tv_right_double_click_operation, "field 'tvRightDoubleClickOperation'"), R.id.tv_right_double_click_operation, "field 'tvRightDoubleClickOperation'", TextView.class);
    target.tvRightLongTouchOperate = Utils.castView(Utils.findRequiredView(source, R.id.tv_right_long_touch_operate, "field 'tvRightLongTouchOperate'"), R.id.tv_right_long_touch_operate, "field 'tvRightLongTouchOperate'", TextView.class);
    // The four row containers have no field in the activity. Only this binding keeps them, so that
    // their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.rl_left_double_click, "method 'onViewClicked'");
    viewRlLeftDoubleClick = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public final void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left_long_touch, "method 'onViewClicked'");
    viewRlLeftLongTouch = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public final void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right_double_click, "method 'onViewClicked'");
    viewRlRightDoubleClick = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public final void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right_long_touch, "method 'onViewClicked'");
    viewRlRightLongTouch = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public final void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public final void unbind() {
    // The target is copied before the field is nulled, so the activity's view fields can still be
    // cleared.
    CustomKeyAcitivity target = this.target;
    // This guard makes a second unbind fail instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    // Each listener is detached before its reference is dropped. Doing the reverse would call
    // setOnClickListener on null.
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

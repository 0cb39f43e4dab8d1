/*
 * Wires an OE10SetActivity to the views under a root view: the constructor looks up each required
 * id, casts it to its field type and stores it on the activity, and attaches a listener object to
 * fourteen of those views that all call the activity's single onViewClicked. Those fourteen views
 * are also kept in this object so that unbind can later detach their listeners and clear every
 * activity field again. Construct once per inflated layout, then call unbind exactly once; the
 * target field doubles as the flag for whether bindings are still live.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.BatteryView;

public class OE10SetActivity_ViewBinding implements Unbinder {

  /**
   * The activity whose fields are filled; unbind sets this to null, and a null here means the
   * bindings have already been cleared.
   */
  public OE10SetActivity target;

  /**
   * This and the following View fields hold the views given click listeners, kept only so unbind
   * can call setOnClickListener(null) on each.
   */
  public View viewMore;

  public View viewConnectRemind;

  public View viewControlSong;

  public View viewReset;

  public View viewLeftSingleTouchMask;

  public View viewRightSingleTouchMask;

  public View viewLeftThreeTouchMask;

  public View viewRightThreeTouchMask;

  public View viewLeftSingleTouch;

  public View viewRightSingleTouch;

  public View viewLeftThreeTouch;

  public View viewRightThreeTouch;

  /**
   * The previous and next song views have no matching activity field, so these two fields are the
   * only references to them kept anywhere in this binding.
   */
  public View viewPreviousSong;

  public View viewNextSong;

  /**
   * Every lookup goes through findRequiredView on source, which in ButterKnife throws
   * IllegalStateException when the id is absent, so a layout missing any of these ids fails here
   * rather than leaving a null field.
   */
  public OE10SetActivity_ViewBinding(OE10SetActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field assignment and a listener, so
    // the same found view is cast, remembered and given its listener.
    View view;
    // castView throws if the found view is not the requested class; the quoted description string
    // is what appears in that error message.
    target.tvDeviceName = Utils.castView(Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'"), R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    // The description names both the field and onViewClicked because this view is stored on the
    // activity and also receives a listener.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new MoreClickListener(target));
    // unconnectMaskView is a plain View field, so no castView step is needed.
    target.unconnectMaskView = Utils.findRequiredView(source, R.id.unconnect_mask, "field 'unconnectMaskView'");
    view = Utils.findRequiredView(source, R.id.tv_unconnect, "field 'tvConnectRemind' and method 'onViewClicked'");
    target.tvConnectRemind = Utils.castView(view, R.id.tv_unconnect, "field 'tvConnectRemind'", TextView.class);
    viewConnectRemind = view;
    view.setOnClickListener(new ConnectRemindClickListener(target));
    target.tvLeftSingleTouchDesc = Utils.castView(Utils.findRequiredView(source, R.id.tv_left_single_touch_desc, "field 'tvLeftSingleTouchDesc'"), R.id.tv_left_single_touch_desc, "field 'tvLeftSingleTouchDesc'", TextView.class);
    target.tvRightSingleTouchDesc = Utils.castView(Utils.findRequiredView(source, R.id.tv_right_single_touch_desc, "field 'tvRightSingleTouchDesc'"), R.id.tv_right_single_touch_desc, "field 'tvRightSingleTouchDesc'", TextView.class);
    target.tvLeftThreeTouchDesc = Utils.castView(Utils.findRequiredView(source, R.id.tv_left_three_touch_desc, "field 'tvLeftThreeTouchDesc'"), R.id.tv_left_three_touch_desc, "field 'tvLeftThreeTouchDesc'", TextView.class);
    target.tvRightThreeTouchDesc = Utils.castView(Utils.findRequiredView(source, R.id.tv_right_three_touch_desc, "field 'tvRightThreeTouchDesc'"), R.id.tv_right_three_touch_desc, "field 'tvRightThreeTouchDesc'", TextView.class);
    target.ivPicLeft = Utils.castView(Utils.findRequiredView(source, R.id.iv_pic_left, "field 'ivPicLeft'"), R.id.iv_pic_left, "field 'ivPicLeft'", ImageView.class);
    target.ivPicRight = Utils.castView(Utils.findRequiredView(source, R.id.iv_pic_right, "field 'ivPicRight'"), R.id.iv_pic_right, "field 'ivPicRight'", ImageView.class);
    // BatteryView is a project view class; castView checks the found view is an instance of it
    // before assigning.
    target.bvLeft = Utils.castView(Utils.findRequiredView(source, R.id.bv_left, "field 'bvLeft'"), R.id.bv_left, "field 'bvLeft'", BatteryView.class);
    target.bvRight = Utils.castView(Utils.findRequiredView(source, R.id.bv_right, "field 'bvRight'"), R.id.bv_right, "field 'bvRight'", BatteryView.class);
    target.ivLeftDisconnected = Utils.castView(Utils.findRequiredView(source, R.id.iv_left_disconnected, "field 'ivLeftDisconnected'"), R.id.iv_left_disconnected, "field 'ivLeftDisconnected'", ImageView.class);
    target.ivRightDisconnected = Utils.castView(Utils.findRequiredView(source, R.id.iv_right_disconnected, "field 'ivRightDisconnected'"), R.id.iv_right_disconnected, "field 'ivRightDisconnected'", ImageView.class);
    target.seekBar = Utils.castView(Utils.findRequiredView(source, R.id.seekBar, "field 'seekBar'"), R.id.seekBar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.img_control_song, "field 'imgControlSong' and method 'onViewClicked'");
    target.imgControlSong = Utils.castView(view, R.id.img_control_song, "field 'imgControlSong'", ImageView.class);
    viewControlSong = view;
    view.setOnClickListener(new ControlSongClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_reset, "field 'ivReset' and method 'onViewClicked'");
    target.ivReset = Utils.castView(view, R.id.iv_reset, "field 'ivReset'", ImageView.class);
    viewReset = view;
    view.setOnClickListener(new ResetClickListener(target));
    // The four touch mask fields are typed View, so the found view is assigned directly without a
    // cast before the listener is set.
    view = Utils.findRequiredView(source, R.id.v_left_single_touch_mask, "field 'vLeftSingleTouchMask' and method 'onViewClicked'");
    target.vLeftSingleTouchMask = view;
    viewLeftSingleTouchMask = view;
    view.setOnClickListener(new LeftSingleTouchMaskClickListener(target));
    view = Utils.findRequiredView(source, R.id.v_right_single_touch_mask, "field 'vRightSingleTouchMask' and method 'onViewClicked'");
    target.vRightSingleTouchMask = view;
    viewRightSingleTouchMask = view;
    view.setOnClickListener(new RightSingleTouchMaskClickListener(target));
    view = Utils.findRequiredView(source, R.id.v_left_three_touch_mask, "field 'vLeftThreeTouchMask' and method 'onViewClicked'");
    target.vLeftThreeTouchMask = view;
    viewLeftThreeTouchMask = view;
    view.setOnClickListener(new LeftThreeTouchMaskClickListener(target));
    view = Utils.findRequiredView(source, R.id.v_right_three_touch_mask, "field 'vRightThreeTouchMask' and method 'onViewClicked'");
    target.vRightThreeTouchMask = view;
    viewRightThreeTouchMask = view;
    view.setOnClickListener(new RightThreeTouchMaskClickListener(target));
    target.ivVolume = Utils.castView(Utils.findRequiredView(source, R.id.iv_volume, "field 'ivVolume'"), R.id.iv_volume, "field 'ivVolume'", ImageView.class);
    target.clPlayControl = Utils.castView(Utils.findRequiredView(source, R.id.cl_play_control, "field 'clPlayControl'"), R.id.cl_play_control, "field 'clPlayControl'", ConstraintLayout.class);
    // These four ConstraintLayout rows get both an activity field and their own listener, so a
    // click on the row itself also reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.cl_left_single_touch, "field 'clLeftSingleTouch' and method 'onViewClicked'");
    target.clLeftSingleTouch = Utils.castView(view, R.id.cl_left_single_touch, "field 'clLeftSingleTouch'", ConstraintLayout.class);
    viewLeftSingleTouch = view;
    view.setOnClickListener(new LeftSingleTouchClickListener(target));
    view = Utils.findRequiredView(source, R.id.cl_right_single_touch, "field 'clRightSingleTouch' and method 'onViewClicked'");
    target.clRightSingleTouch = Utils.castView(view, R.id.cl_right_single_touch, "field 'clRightSingleTouch'", ConstraintLayout.class);
    viewRightSingleTouch = view;
    view.setOnClickListener(new RightSingleTouchClickListener(target));
    view = Utils.findRequiredView(source, R.id.cl_left_three_touch, "field 'clLeftThreeTouch' and method 'onViewClicked'");
    target.clLeftThreeTouch = Utils.castView(view, R.id.cl_left_three_touch, "field 'clLeftThreeTouch'", ConstraintLayout.class);
    viewLeftThreeTouch = view;
    view.setOnClickListener(new LeftThreeTouchClickListener(target));
    view = Utils.findRequiredView(source, R.id.cl_right_three_touch, "field 'clRightThreeTouch' and method 'onViewClicked'");
    target.clRightThreeTouch = Utils.castView(view, R.id.cl_right_three_touch, "field 'clRightThreeTouch'", ConstraintLayout.class);
    viewRightThreeTouch = view;
    view.setOnClickListener(new RightThreeTouchClickListener(target));
    target.cbPowerOff = Utils.castView(Utils.findRequiredView(source, R.id.cb_power_off, "field 'cbPowerOff'"), R.id.cb_power_off, "field 'cbPowerOff'", CheckBox.class);
    target.cbReset = Utils.castView(Utils.findRequiredView(source, R.id.cb_reset, "field 'cbReset'"), R.id.cb_reset, "field 'cbReset'", CheckBox.class);
    target.ivRedDot = Utils.castView(Utils.findRequiredView(source, R.id.iv_red_dot, "field 'ivRedDot'"), R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
    // Found only for its click listener: the description names no field, and the view is kept
    // solely in viewPreviousSong for unbind.
    view = Utils.findRequiredView(source, R.id.img_previous_song, "method 'onViewClicked'");
    viewPreviousSong = view;
    view.setOnClickListener(new PreviousSongClickListener(target));
    view = Utils.findRequiredView(source, R.id.img_next_song, "method 'onViewClicked'");
    viewNextSong = view;
    view.setOnClickListener(new NextSongClickListener(target));
  }

  /**
   * Clears everything the constructor set; a second call throws because target is null after the
   * first.
   */
  @Override
  public final void unbind() {
    OE10SetActivity target = this.target;
    // Guards against double unbinding, which would otherwise try to clear listeners on views this
    // object no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing so the binding releases its reference to the activity even
    // as it finishes the rest of the work.
    this.target = null;

    // Each of the thirty activity fields the constructor assigned is reset to null, so the
    // activity stops referring to the old view hierarchy.
    target.tvDeviceName = null;
    target.ivMore = null;
    target.unconnectMaskView = null;
    target.tvConnectRemind = null;
    target.tvLeftSingleTouchDesc = null;
    target.tvRightSingleTouchDesc = null;
    target.tvLeftThreeTouchDesc = null;
    target.tvRightThreeTouchDesc = null;
    target.ivPicLeft = null;
    target.ivPicRight = null;
    target.bvLeft = null;
    target.bvRight = null;
    target.ivLeftDisconnected = null;
    target.ivRightDisconnected = null;
    target.seekBar = null;
    target.imgControlSong = null;
    target.ivReset = null;
    target.vLeftSingleTouchMask = null;
    target.vRightSingleTouchMask = null;
    target.vLeftThreeTouchMask = null;
    target.vRightThreeTouchMask = null;
    target.ivVolume = null;
    target.clPlayControl = null;
    target.clLeftSingleTouch = null;
    target.clRightSingleTouch = null;
    target.clLeftThreeTouch = null;
    target.clRightThreeTouch = null;
    target.cbPowerOff = null;
    target.cbReset = null;
    target.ivRedDot = null;

    // Each listener holds the activity, so removing it from its view breaks the link from the view
    // back to the activity; all fourteen fields are non-null here because the constructor either
    // set them all or threw.
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewConnectRemind.setOnClickListener(null);
    viewConnectRemind = null;
    viewControlSong.setOnClickListener(null);
    viewControlSong = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewLeftSingleTouchMask.setOnClickListener(null);
    viewLeftSingleTouchMask = null;
    viewRightSingleTouchMask.setOnClickListener(null);
    viewRightSingleTouchMask = null;
    viewLeftThreeTouchMask.setOnClickListener(null);
    viewLeftThreeTouchMask = null;
    viewRightThreeTouchMask.setOnClickListener(null);
    viewRightThreeTouchMask = null;
    viewLeftSingleTouch.setOnClickListener(null);
    viewLeftSingleTouch = null;
    viewRightSingleTouch.setOnClickListener(null);
    viewRightSingleTouch = null;
    viewLeftThreeTouch.setOnClickListener(null);
    viewLeftThreeTouch = null;
    viewRightThreeTouch.setOnClickListener(null);
    viewRightThreeTouch = null;
    viewPreviousSong.setOnClickListener(null);
    viewPreviousSong = null;
    viewNextSong.setOnClickListener(null);
    viewNextSong = null;
  }
}

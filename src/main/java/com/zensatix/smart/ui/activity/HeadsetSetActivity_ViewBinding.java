/*
 * Binds the views of the headset settings screen to fields of a HeadsetSetActivity and later
 * releases them, in ButterKnife's generated-binding pattern. The constructor looks up each view by
 * resource id under the given source view, checks its type and assigns it to the matching target
 * field. unbind then clears the same fields. The two must run in that order, and unbind only once,
 * because this object holds the target until unbinding and rejects a second call.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.BatteryView;
import com.zensatix.smart.ui.view.ColorPickerView;

public class HeadsetSetActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  public HeadsetSetActivity target;

  /**
   * Fills every view field of target from source before returning. ButterKnife's findRequiredView
   * throws IllegalStateException if an id is missing under source, and castView throws if the
   * found view is not of the expected class. A layout change that drops or retypes any of these
   * ids therefore fails here at bind time rather than later at use. The quoted string only names
   * the field in that exception message.
   */
  public HeadsetSetActivity_ViewBinding(HeadsetSetActivity target, View source) {
    // Keeping the target is what lets unbind reach the activity later; unbind reads and nulls this
    // field before touching the views.
    this.target = target;

    // ColorPickerView and BatteryView are the app's own view classes, so the layout must declare
    // those types, or subclasses of them, at these ids for the cast to pass.
    target.colorPicker = Utils.castView(Utils.findRequiredView(source, R.id.color_picker, "field 'colorPicker'"), R.id.color_picker, "field 'colorPicker'", ColorPickerView.class);
    target.imgPicker = Utils.castView(Utils.findRequiredView(source, R.id.img_picker, "field 'imgPicker'"), R.id.img_picker, "field 'imgPicker'", ImageView.class);
    target.ivLeft = Utils.castView(Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"), R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.castView(Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivLeftSlice = Utils.castView(Utils.findRequiredView(source, R.id.iv_left_slice, "field 'ivLeftSlice'"), R.id.iv_left_slice, "field 'ivLeftSlice'", ImageView.class);
    target.ivRightSlice = Utils.castView(Utils.findRequiredView(source, R.id.iv_right_slice, "field 'ivRightSlice'"), R.id.iv_right_slice, "field 'ivRightSlice'", ImageView.class);
    target.ivBox = Utils.castView(Utils.findRequiredView(source, R.id.iv_box, "field 'ivBox'"), R.id.iv_box, "field 'ivBox'", ImageView.class);
    // The three battery views are matched to the three battery containers bound further down
    // (llBatteryLeft, llBatteryBox, llBatteryRight) only by naming; nothing here links them.
    target.bvLeft = Utils.castView(Utils.findRequiredView(source, R.id.bv_left, "field 'bvLeft'"), R.id.bv_left, "field 'bvLeft'", BatteryView.class);
    target.bvBox = Utils.castView(Utils.findRequiredView(source, R.id.bv_box, "field 'bvBox'"), R.id.bv_box, "field 'bvBox'", BatteryView.class);
    target.bvRight = Utils.castView(Utils.findRequiredView(source, R.id.bv_right, "field 'bvRight'"), R.id.bv_right, "field 'bvRight'", BatteryView.class);
    target.ivLeftDisconnected = Utils.castView(Utils.findRequiredView(source, R.id.iv_left_disconnected, "field 'ivLeftDisconnected'"), R.id.iv_left_disconnected, "field 'ivLeftDisconnected'", ImageView.class);
    target.ivRightDisconnected = Utils.castView(Utils.findRequiredView(source, R.id.iv_right_disconnected, "field 'ivRightDisconnected'"), R.id.iv_right_disconnected, "field 'ivRightDisconnected'", ImageView.class);
    target.cbLight = Utils.castView(Utils.findRequiredView(source, R.id.cb_light, "field 'cbLight'"), R.id.cb_light, "field 'cbLight'", CheckBox.class);
    // castView checks against AppCompatSeekBar, so whatever is inflated at sb_brightness and
    // sb_rate must be that class or a subclass.
    target.sbBrightness = Utils.castView(Utils.findRequiredView(source, R.id.sb_brightness, "field 'sbBrightness'"), R.id.sb_brightness, "field 'sbBrightness'", AppCompatSeekBar.class);
    target.sbRate = Utils.castView(Utils.findRequiredView(source, R.id.sb_rate, "field 'sbRate'"), R.id.sb_rate, "field 'sbRate'", AppCompatSeekBar.class);
    target.cbEar = Utils.castView(Utils.findRequiredView(source, R.id.cb_ear, "field 'cbEar'"), R.id.cb_ear, "field 'cbEar'", CheckBox.class);
    target.ivModel = Utils.castView(Utils.findRequiredView(source, R.id.iv_model, "field 'ivModel'"), R.id.iv_model, "field 'ivModel'", ImageView.class);
    target.llLight = Utils.castView(Utils.findRequiredView(source, R.id.ll_light, "field 'llLight'"), R.id.ll_light, "field 'llLight'", LinearLayout.class);
    target.rlLight = Utils.castView(Utils.findRequiredView(source, R.id.rl_light, "field 'rlLight'"), R.id.rl_light, "field 'rlLight'", RelativeLayout.class);
    target.rlLightToggle = Utils.castView(Utils.findRequiredView(source, R.id.rl_light_toggle, "field 'rlLightToggle'"), R.id.rl_light_toggle, "field 'rlLightToggle'", RelativeLayout.class);
    target.clRoot = Utils.castView(Utils.findRequiredView(source, R.id.cl_root, "field 'clRoot'"), R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.tvHint = Utils.castView(Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.llLightGroup = Utils.castView(Utils.findRequiredView(source, R.id.ll_light_group, "field 'llLightGroup'"), R.id.ll_light_group, "field 'llLightGroup'", LinearLayout.class);
    target.svBottom = Utils.castView(Utils.findRequiredView(source, R.id.sv_bottom, "field 'svBottom'"), R.id.sv_bottom, "field 'svBottom'", ScrollView.class);
    target.cbLatency = Utils.castView(Utils.findRequiredView(source, R.id.cb_latency, "field 'cbLatency'"), R.id.cb_latency, "field 'cbLatency'", CheckBox.class);
    target.ivMore = Utils.castView(Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore'"), R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlKeyT1 = Utils.castView(Utils.findRequiredView(source, R.id.rl_key_t1, "field 'rlKeyT1'"), R.id.rl_key_t1, "field 'rlKeyT1'", RelativeLayout.class);
    target.tvDormant = Utils.castView(Utils.findRequiredView(source, R.id.tv_dormant, "field 'tvDormant'"), R.id.tv_dormant, "field 'tvDormant'", TextView.class);
    target.rlDormant = Utils.castView(Utils.findRequiredView(source, R.id.rl_dormant, "field 'rlDormant'"), R.id.rl_dormant, "field 'rlDormant'", RelativeLayout.class);
    target.rlFindEarbudT1 = Utils.castView(Utils.findRequiredView(source, R.id.rl_find_earbud_t1, "field 'rlFindEarbudT1'"), R.id.rl_find_earbud_t1, "field 'rlFindEarbudT1'", RelativeLayout.class);
    // clT1, clS10 and clF20Pro are each bound as required, as are the rows named with the same
    // suffixes, so all three groups must exist in the one layout.
    target.clT1 = Utils.castView(Utils.findRequiredView(source, R.id.cl_t1, "field 'clT1'"), R.id.cl_t1, "field 'clT1'", ConstraintLayout.class);
    target.rlKeyS10 = Utils.castView(Utils.findRequiredView(source, R.id.rl_key_s10, "field 'rlKeyS10'"), R.id.rl_key_s10, "field 'rlKeyS10'", RelativeLayout.class);
    target.tvSoundS10 = Utils.castView(Utils.findRequiredView(source, R.id.tv_sound_s10, "field 'tvSoundS10'"), R.id.tv_sound_s10, "field 'tvSoundS10'", TextView.class);
    target.rlSoundS10 = Utils.castView(Utils.findRequiredView(source, R.id.rl_sound_s10, "field 'rlSoundS10'"), R.id.rl_sound_s10, "field 'rlSoundS10'", RelativeLayout.class);
    target.rlFindEarbudS10 = Utils.castView(Utils.findRequiredView(source, R.id.rl_find_earbud_s10, "field 'rlFindEarbudS10'"), R.id.rl_find_earbud_s10, "field 'rlFindEarbudS10'", RelativeLayout.class);
    target.clS10 = Utils.castView(Utils.findRequiredView(source, R.id.cl_s10, "field 'clS10'"), R.id.cl_s10, "field 'clS10'", ConstraintLayout.class);
    target.tvAncMode = Utils.castView(Utils.findRequiredView(source, R.id.tv_anc_mode, "field 'tvAncMode'"), R.id.tv_anc_mode, "field 'tvAncMode'", TextView.class);
    target.rlAncMode = Utils.castView(Utils.findRequiredView(source, R.id.rl_anc_mode, "field 'rlAncMode'"), R.id.rl_anc_mode, "field 'rlAncMode'", RelativeLayout.class);
    target.rlKeyF20Pro = Utils.castView(Utils.findRequiredView(source, R.id.rl_key_f20_pro, "field 'rlKeyF20Pro'"), R.id.rl_key_f20_pro, "field 'rlKeyF20Pro'", RelativeLayout.class);
    target.rlFindEarbudF20Pro = Utils.castView(Utils.findRequiredView(source, R.id.rl_find_earbud_f20_pro, "field 'rlFindEarbudF20Pro'"), R.id.rl_find_earbud_f20_pro, "field 'rlFindEarbudF20Pro'", RelativeLayout.class);
    target.clF20Pro = Utils.castView(Utils.findRequiredView(source, R.id.cl_f20_pro, "field 'clF20Pro'"), R.id.cl_f20_pro, "field 'clF20Pro'", ConstraintLayout.class);
    target.rlLatency = Utils.castView(Utils.findRequiredView(source, R.id.rl_latency, "field 'rlLatency'"), R.id.rl_latency, "field 'rlLatency'", RelativeLayout.class);
    target.rlEar = Utils.castView(Utils.findRequiredView(source, R.id.rl_ear, "field 'rlEar'"), R.id.rl_ear, "field 'rlEar'", RelativeLayout.class);
    target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBatteryLeft = Utils.castView(Utils.findRequiredView(source, R.id.ll_battery_left, "field 'llBatteryLeft'"), R.id.ll_battery_left, "field 'llBatteryLeft'", LinearLayout.class);
    target.llBatteryBox = Utils.castView(Utils.findRequiredView(source, R.id.ll_battery_box, "field 'llBatteryBox'"), R.id.ll_battery_box, "field 'llBatteryBox'", LinearLayout.class);
    target.llBatteryRight = Utils.castView(Utils.findRequiredView(source, R.id.ll_battery_right, "field 'llBatteryRight'"), R.id.ll_battery_right, "field 'llBatteryRight'", LinearLayout.class);
    target.clHead = Utils.castView(Utils.findRequiredView(source, R.id.cl_head, "field 'clHead'"), R.id.cl_head, "field 'clHead'", ConstraintLayout.class);
    target.tvDeviceName = Utils.castView(Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'"), R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.ivRedDot = Utils.castView(Utils.findRequiredView(source, R.id.iv_red_dot, "field 'ivRedDot'"), R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
  }

  /**
   * Clears the target reference first and then every field assigned in the constructor, one for
   * one, so the activity no longer points at these views. A second call finds target null and
   * throws.
   */
  @Override
  public final void unbind() {
    // Copied to a local so the field can be nulled up front while the rest of the method still
    // reaches the activity.
    HeadsetSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Keep this list in step with the constructor: a field bound there but not cleared here keeps
    // its view referenced after unbind.
    target.colorPicker = null;
    target.imgPicker = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.ivLeftSlice = null;
    target.ivRightSlice = null;
    target.ivBox = null;
    target.bvLeft = null;
    target.bvBox = null;
    target.bvRight = null;
    target.ivLeftDisconnected = null;
    target.ivRightDisconnected = null;
    target.cbLight = null;
    target.sbBrightness = null;
    target.sbRate = null;
    target.cbEar = null;
    target.ivModel = null;
    target.llLight = null;
    target.rlLight = null;
    target.rlLightToggle = null;
    target.clRoot = null;
    target.tvHint = null;
    target.llLightGroup = null;
    target.svBottom = null;
    target.cbLatency = null;
    target.ivMore = null;
    target.rlKeyT1 = null;
    target.tvDormant = null;
    target.rlDormant = null;
    target.rlFindEarbudT1 = null;
    target.clT1 = null;
    target.rlKeyS10 = null;
    target.tvSoundS10 = null;
    target.rlSoundS10 = null;
    target.rlFindEarbudS10 = null;
    target.clS10 = null;
    target.tvAncMode = null;
    target.rlAncMode = null;
    target.rlKeyF20Pro = null;
    target.rlFindEarbudF20Pro = null;
    target.clF20Pro = null;
    target.rlLatency = null;
    target.rlEar = null;
    target.ivBack = null;
    target.llBatteryLeft = null;
    target.llBatteryBox = null;
    target.llBatteryRight = null;
    target.clHead = null;
    target.tvDeviceName = null;
    target.ivRedDot = null;
  }
}

/*
 * Fills WatchSettingActivity's view fields from a layout and clears them again. The constructor
 * looks up each view by resource id inside the given source view, casts it to the field's widget
 * type and stores it on the target in one fixed order. unbind later nulls the same fields and
 * drops the target, so the activity must not touch these fields after unbinding. Each binding
 * object can be unbound just once.
 */
package com.zensatix.smart.ui.activity.watch;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class WatchSettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and unbind; null here is the marker that
     * bindings were already cleared.
     */
    public WatchSettingActivity target;

    /**
     * Every id used below must exist in source with the matching widget type. A lookup or cast
     * failure throws an IllegalStateException naming the field at that line, so fields assigned
     * before it stay set and later ones stay untouched.
     */
    public WatchSettingActivity_ViewBinding(WatchSettingActivity target, View source) {
        this.target = target;

        // findRequiredView does the id lookup and castView checks the type. The quoted field text
        // and the repeated id appear only in the error messages, not in the lookup itself.
        target.tv_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'", TextView.class);
        // Field and id names differ: cb_heart comes from cb_heart_toggle, as do cb_oxygen from
        // cb_oxygen_toggle and cb_wrist_bright from cb_wrist_bright_toggle.
        target.cb_heart = Utils.castView(Utils.findRequiredView(source, R.id.cb_heart_toggle, "field 'cb_heart'"), R.id.cb_heart_toggle, "field 'cb_heart'", CheckBox.class);
        target.cb_oxygen = Utils.castView(Utils.findRequiredView(source, R.id.cb_oxygen_toggle, "field 'cb_oxygen'"), R.id.cb_oxygen_toggle, "field 'cb_oxygen'", CheckBox.class);
        target.ll_bluetooth_call = Utils.castView(Utils.findRequiredView(source, R.id.ll_bluetooth_call, "field 'll_bluetooth_call'"), R.id.ll_bluetooth_call, "field 'll_bluetooth_call'", LinearLayout.class);
        target.ll_sos = Utils.castView(Utils.findRequiredView(source, R.id.ll_sos, "field 'll_sos'"), R.id.ll_sos, "field 'll_sos'", LinearLayout.class);
        target.rl_bluetooth_call = Utils.castView(Utils.findRequiredView(source, R.id.rl_bluetooth_call, "field 'rl_bluetooth_call'"), R.id.rl_bluetooth_call, "field 'rl_bluetooth_call'", RelativeLayout.class);
        target.rl_sos = Utils.castView(Utils.findRequiredView(source, R.id.rl_sos, "field 'rl_sos'"), R.id.rl_sos, "field 'rl_sos'", RelativeLayout.class);
        target.ll_not_disturb = Utils.castView(Utils.findRequiredView(source, R.id.ll_not_disturb, "field 'll_not_disturb'"), R.id.ll_not_disturb, "field 'll_not_disturb'", LinearLayout.class);
        target.rl_not_disturb = Utils.castView(Utils.findRequiredView(source, R.id.rl_not_disturb, "field 'rl_not_disturb'"), R.id.rl_not_disturb, "field 'rl_not_disturb'", RelativeLayout.class);
        // A wrong class here, such as a layout that uses a Switch where this expects a CheckBox,
        // fails the cast rather than producing a null field.
        target.cb_wrist_bright = Utils.castView(Utils.findRequiredView(source, R.id.cb_wrist_bright_toggle, "field 'cb_wrist_bright'"), R.id.cb_wrist_bright_toggle, "field 'cb_wrist_bright'", CheckBox.class);
        target.rl_find_watch = Utils.castView(Utils.findRequiredView(source, R.id.rl_find_watch, "field 'rl_find_watch'"), R.id.rl_find_watch, "field 'rl_find_watch'", RelativeLayout.class);
        target.rl_more_setting = Utils.castView(Utils.findRequiredView(source, R.id.rl_more_setting, "field 'rl_more_setting'"), R.id.rl_more_setting, "field 'rl_more_setting'", RelativeLayout.class);
        target.rl_sedentary_remind = Utils.castView(Utils.findRequiredView(source, R.id.rl_sedentary_remind, "field 'rl_sedentary_remind'"), R.id.rl_sedentary_remind, "field 'rl_sedentary_remind'", RelativeLayout.class);
        target.rl_device_language = Utils.castView(Utils.findRequiredView(source, R.id.rl_device_language, "field 'rl_device_language'"), R.id.rl_device_language, "field 'rl_device_language'", RelativeLayout.class);
        target.rl_device_upgrade = Utils.castView(Utils.findRequiredView(source, R.id.rl_device_upgrade, "field 'rl_device_upgrade'"), R.id.rl_device_upgrade, "field 'rl_device_upgrade'", RelativeLayout.class);
        target.rl_product_guide = Utils.castView(Utils.findRequiredView(source, R.id.rl_product_guide, "field 'rl_product_guide'"), R.id.rl_product_guide, "field 'rl_product_guide'", RelativeLayout.class);
        target.cb_call_remind_toggle = Utils.castView(Utils.findRequiredView(source, R.id.cb_call_remind_toggle, "field 'cb_call_remind_toggle'"), R.id.cb_call_remind_toggle, "field 'cb_call_remind_toggle'", CheckBox.class);
        target.tv_version = Utils.castView(Utils.findRequiredView(source, R.id.tv_version, "field 'tv_version'"), R.id.tv_version, "field 'tv_version'", TextView.class);
        // The field and id names differ here: iv_newTag is bound from R.id.newTag. Renaming
        // either side must keep this pairing.
        target.iv_newTag = Utils.castView(Utils.findRequiredView(source, R.id.newTag, "field 'iv_newTag'"), R.id.newTag, "field 'iv_newTag'", ImageView.class);
        // Another name mismatch: the camel-case field tvShowLanguage is bound from
        // tv_show_language.
        target.tvShowLanguage = Utils.castView(Utils.findRequiredView(source, R.id.tv_show_language, "field 'tvShowLanguage'"), R.id.tv_show_language, "field 'tvShowLanguage'", TextView.class);
        target.tv_call_remind_desc = Utils.castView(Utils.findRequiredView(source, R.id.tv_call_remind_desc, "field 'tv_call_remind_desc'"), R.id.tv_call_remind_desc, "field 'tv_call_remind_desc'", TextView.class);
        target.rl_call_remind = Utils.castView(Utils.findRequiredView(source, R.id.rl_call_remind, "field 'rl_call_remind'"), R.id.rl_call_remind, "field 'rl_call_remind'", RelativeLayout.class);
        target.rl_dial_setting = Utils.castView(Utils.findRequiredView(source, R.id.rl_dial_setting, "field 'rl_dial_setting'"), R.id.rl_dial_setting, "field 'rl_dial_setting'", RelativeLayout.class);
        target.rl_message_notification = Utils.castView(Utils.findRequiredView(source, R.id.rl_message_notification, "field 'rl_message_notification'"), R.id.rl_message_notification, "field 'rl_message_notification'", RelativeLayout.class);
        // This is the last binding. Any field added here also needs a matching null assignment in
        // unbind.
        target.cb_sms_remind_toggle = Utils.castView(Utils.findRequiredView(source, R.id.cb_sms_remind_toggle, "field 'cb_sms_remind_toggle'"), R.id.cb_sms_remind_toggle, "field 'cb_sms_remind_toggle'", CheckBox.class);
    }

    /**
     * Must run once, after the activity is done with its views. It releases the view references so
     * that the activity no longer keeps the view tree alive.
     */
    @Override
    public final void unbind() {
        WatchSettingActivity target = this.target;
        // A second unbind call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so even if a later line threw, this binding would still
        // count as unbound.
        this.target = null;

        // Each field is reset to null in the constructor's order. Code that reads these fields
        // after unbind gets null.
        target.tv_title = null;
        target.cb_heart = null;
        target.cb_oxygen = null;
        target.ll_bluetooth_call = null;
        target.ll_sos = null;
        target.rl_bluetooth_call = null;
        target.rl_sos = null;
        target.ll_not_disturb = null;
        target.rl_not_disturb = null;
        target.cb_wrist_bright = null;
        target.rl_find_watch = null;
        target.rl_more_setting = null;
        target.rl_sedentary_remind = null;
        target.rl_device_language = null;
        target.rl_device_upgrade = null;
        target.rl_product_guide = null;
        target.cb_call_remind_toggle = null;
        target.tv_version = null;
        target.iv_newTag = null;
        target.tvShowLanguage = null;
        target.tv_call_remind_desc = null;
        target.rl_call_remind = null;
        target.rl_dial_setting = null;
        target.rl_message_notification = null;
        // This list must mirror the constructor. A field bound there but missing here would stay
        // set after unbind.
        target.cb_sms_remind_toggle = null;
    }
}

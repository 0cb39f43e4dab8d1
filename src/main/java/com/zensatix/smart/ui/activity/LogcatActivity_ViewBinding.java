/*
 * Wires LogcatActivity's views from the inflated layout. The constructor finds each required view
 * in source, casts it, stores it in the activity's fields and attaches forwarding click listeners
 * to the capture, upload and save buttons. It keeps those three views so unbind can detach their
 * listeners and clear every field it set; unbind works once and throws on a second call.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class LogcatActivity_ViewBinding implements Unbinder {
    public LogcatActivity target;
    public View captureView;
    public View uploadView;
    public View saveView;

    public LogcatActivity_ViewBinding(LogcatActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView fail with the given description if the id is missing or
        // the view has another type.
        target.cbToggle = Utils.castView(Utils.findRequiredView(source, R.id.cb_toggle, "field 'cbToggle'"), R.id.cb_toggle, "field 'cbToggle'", CheckBox.class);
        target.svLogcat = Utils.castView(Utils.findRequiredView(source, R.id.sv_logcat, "field 'svLogcat'"), R.id.sv_logcat, "field 'svLogcat'", ScrollView.class);
        target.tvLogcat = Utils.castView(Utils.findRequiredView(source, R.id.tv_logcat, "field 'tvLogcat'"), R.id.tv_logcat, "field 'tvLogcat'", TextView.class);
        target.btCapture = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_capture, "field 'btCapture' and method 'onViewClicked'"), R.id.bt_capture, "field 'btCapture'", Button.class);
        captureView = view;
        view.setOnClickListener(new CaptureClickListener(target));
        target.btUpload = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_upload, "field 'btUpload' and method 'onViewClicked'"), R.id.bt_upload, "field 'btUpload'", Button.class);
        uploadView = view;
        view.setOnClickListener(new UploadClickListener(target));
        // The save button gets only a click listener; it has no field in the activity.
        view = Utils.findRequiredView(source, R.id.bt_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new SaveClickListener(target));
    }

    @Override
    public final void unbind() {
        LogcatActivity target;
        if ((target = this.target) == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated unbind hits the exception above.
        this.target = null;

        target.cbToggle = null;
        target.svLogcat = null;
        target.tvLogcat = null;
        target.btCapture = null;
        target.btUpload = null;
        // Removing the listeners drops the references from these views back to the activity.
        captureView.setOnClickListener(null);
        captureView = null;
        uploadView.setOnClickListener(null);
        uploadView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}

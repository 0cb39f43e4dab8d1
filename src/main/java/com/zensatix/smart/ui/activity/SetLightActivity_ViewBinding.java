/*
 * Binds the title and the three colour inputs of SetLightActivity, and puts a debounced click
 * listener on the confirm button that forwards to onViewClicked. The button itself is not stored
 * on the activity, only kept here in confirmView.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import app.binding.DebouncedClickListener;
import butterknife.internal.Utils;

public class SetLightActivity_ViewBinding implements Unbinder {
    public SetLightActivity target;
    public View confirmView;

    /**
     * Every lookup throws with its description if the id is missing from source, so binding fails
     * here instead of when a field is first used.
     */
    public SetLightActivity_ViewBinding(final SetLightActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etR = Utils.castView(Utils.findRequiredView(source, R.id.et_r, "field 'etR'"), R.id.et_r, "field 'etR'", EditText.class);
        target.etG = Utils.castView(Utils.findRequiredView(source, R.id.et_g, "field 'etG'"), R.id.et_g, "field 'etG'", EditText.class);
        target.etB = Utils.castView(Utils.findRequiredView(source, R.id.et_b, "field 'etB'"), R.id.et_b, "field 'etB'", EditText.class);
        // Looked up only for its click handler, so the description names the method and no field.
        view = Utils.findRequiredView(source, R.id.bt_confrim, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public final void unbind() {
        SetLightActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.etR = null;
        target.etG = null;
        target.etB = null;
        // Detaching the listener through confirmView is the only release of that button, because
        // the activity never held it.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}

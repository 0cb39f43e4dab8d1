/*
 * Fills EarbudTemperatureTestActivity's title, left and right text views from a source view, and
 * nulls them on unbind. Butter Knife's Utils throws if an id is missing or its view has the wrong
 * type.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class EarbudTemperatureTestActivity_ViewBinding implements Unbinder {
    public EarbudTemperatureTestActivity target;

    /**
     * The binding keeps the activity in target so that unbind can later clear the same three
     * fields.
     */
    public EarbudTemperatureTestActivity_ViewBinding(EarbudTemperatureTestActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLeft = Utils.castView(Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"), R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.castView(Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'", TextView.class);
    }

    @Override
    public final void unbind() {
        EarbudTemperatureTestActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling target first means that a repeated unbind fails at the check above instead of
        // running twice.
        this.target = null;

        target.tvTitle = null;
        target.tvLeft = null;
        target.tvRight = null;
    }
}

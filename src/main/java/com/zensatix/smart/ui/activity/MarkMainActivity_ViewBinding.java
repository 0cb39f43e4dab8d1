/*
 * Binds MarkMainActivity's title and two buttons from the layout and nulls them on unbind.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import butterknife.internal.Utils;

public class MarkMainActivity_ViewBinding implements Unbinder {
    public MarkMainActivity target;

    /**
     * Throws at bind time if any of the three ids is missing or has the wrong view type.
     */
    public MarkMainActivity_ViewBinding(MarkMainActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btF20Mark = Utils.castView(Utils.findRequiredView(source, R.id.bt_f20_mark, "field 'btF20Mark'"), R.id.bt_f20_mark, "field 'btF20Mark'", Button.class);
        target.btOe10Mark = Utils.castView(Utils.findRequiredView(source, R.id.bt_oe10_mark, "field 'btOe10Mark'"), R.id.bt_oe10_mark, "field 'btOe10Mark'", Button.class);
    }

    /**
     * A second call throws IllegalStateException, because the first call clears target before
     * nulling the fields.
     */
    @Override
    public final void unbind() {
        MarkMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btF20Mark = null;
        target.btOe10Mark = null;
    }
}

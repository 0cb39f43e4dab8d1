/*
 * Attaches the ruler, the next button and the weight label of SelectWeightFragment's layout to its
 * fields, and clears them on unbind. Each lookup goes through ButterKnife's required-view and cast
 * utilities.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.CustomTextView;
import com.zensatix.smart.ui.view.rule.BooheeRuler;

public class SelectWeightFragment_ViewBinding implements Unbinder {
    public SelectWeightFragment target;

    public SelectWeightFragment_ViewBinding(SelectWeightFragment target, View source) {
        this.target = target;

        // findRequiredView and castView throw IllegalStateException when weight_ruler is missing
        // or is not a BooheeRuler.
        target.weightRuler = Utils.castView(Utils.findRequiredView(source, R.id.weight_ruler, "field 'weightRuler'"), R.id.weight_ruler, "field 'weightRuler'", BooheeRuler.class);
        target.weightSelectNext = Utils.castView(Utils.findRequiredView(source, R.id.weight_select_next, "field 'weightSelectNext'"), R.id.weight_select_next, "field 'weightSelectNext'", Button.class);
        target.weightKgTv = Utils.castView(Utils.findRequiredView(source, R.id.weight_kg_tv, "field 'weightKgTv'"), R.id.weight_kg_tv, "field 'weightKgTv'", CustomTextView.class);
    }

    @Override
    public final void unbind() {
        SelectWeightFragment target = this.target;
        // Refuses a second unbind; the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weightRuler = null;
        target.weightSelectNext = null;
        target.weightKgTv = null;
    }
}

/*
 * Wires the custom-key screen's views into the fields of SetCustomKeyActivity. It sends
 * back-button taps, after a debounce, to the activity's onViewClicked. The constructor must run
 * before the activity uses those fields, and unbind reverses every assignment and may be called
 * only once.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import app.binding.DebouncedClickListener;
import butterknife.internal.Utils;

public class SetCustomKeyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    public SetCustomKeyActivity target;
    public View backView;

    public SetCustomKeyActivity_ViewBinding(final SetCustomKeyActivity target, View source) {
        this.target = target;

        View view;
        // Throws with this description, naming both the field and the method, if the layout has no
        // iv_back view, so a missing id fails when binding.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvList = Utils.castView(Utils.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'", RecyclerView.class);

        target.tvOpreate = Utils.castView(Utils.findRequiredView(source, R.id.tv_opreate, "field 'tvOpreate'"), R.id.tv_opreate, "field 'tvOpreate'", TextView.class);
    }

    @Override
    public final void unbind() {
        SetCustomKeyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.rvList = null;
        target.tvOpreate = null;
        // The listener is detached through the kept view reference because the activity's ivBack
        // field has already been set to null above.
        backView.setOnClickListener(null);

        backView = null;
    }
}

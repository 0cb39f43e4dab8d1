/*
 * Binds the back button, title, function list, title bar and operation label of SetOE10KeyActivity
 * from the layout. It sends debounced back-button taps to onViewClicked. unbind clears those
 * fields and the listener, and refuses to run twice.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import app.binding.DebouncedClickListener;
import butterknife.internal.Utils;

public class SetOE10KeyActivity_ViewBinding implements Unbinder {
    public SetOE10KeyActivity target;
    public View backView;

    public SetOE10KeyActivity_ViewBinding(final SetOE10KeyActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the ivBack field and the click handler, so the description names
        // both in the failure message if the id is absent.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so unbind can remove the listener after the activity's ivBack field has been set to
        // null.
        backView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);

        target.rvList = Utils.castView(Utils.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.clTitle = Utils.castView(Utils.findRequiredView(source, R.id.cl_title, "field 'clTitle'"), R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
        target.tvOpreate = Utils.castView(Utils.findRequiredView(source, R.id.tv_opreate, "field 'tvOpreate'"), R.id.tv_opreate, "field 'tvOpreate'", TextView.class);
    }

    @Override
    public final void unbind() {
        SetOE10KeyActivity target = this.target;
        // this.target is set to null right after the check, so a second unbind throws instead of
        // touching views that have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.rvList = null;
        target.clTitle = null;
        target.tvOpreate = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

/*
 * Binds RW40MoreActivity's three menu rows to its onViewClicked method and undoes that binding on
 * unbind. The constructor looks up each row and attaches one shared debounced listener. It keeps
 * the views so that unbind can detach the listener and drop every reference.
 */
package com.zensatix.smart.ui.activity.rw40;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zensatix.smart.R;

import butterknife.internal.Utils;

import app.binding.DebouncedClickListener;

public class RW40MoreActivity_ViewBinding implements Unbinder {
    public RW40MoreActivity target;

    public View commonProblemView;

    public View guideView;

    public View helpView;

    @UiThread
    public RW40MoreActivity_ViewBinding(final RW40MoreActivity target, View source) {
        this.target = target;

        // The three rows share one debounced listener that hands the click to onViewClicked.
        DebouncedClickListener onViewClicked = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        };
        View view;
        // findRequiredView throws if the id is absent from source, and the description string
        // names the method in that error.
        view = Utils.findRequiredView(source, R.id.siv_common_problem, "method 'onViewClicked'");
        commonProblemView = view;
        view.setOnClickListener(onViewClicked);
        view = Utils.findRequiredView(source, R.id.siv_guide, "method 'onViewClicked'");
        guideView = view;
        view.setOnClickListener(onViewClicked);
        view = Utils.findRequiredView(source, R.id.siv_help, "method 'onViewClicked'");
        helpView = view;
        view.setOnClickListener(onViewClicked);
    }


    @Override
    public final void unbind() {
        // target doubles as the bound flag, so a second unbind call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each row gets a null listener so it no longer holds the listener, which points back to
        // the activity.
        commonProblemView.setOnClickListener(null);
        commonProblemView = null;
        guideView.setOnClickListener(null);
        guideView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}

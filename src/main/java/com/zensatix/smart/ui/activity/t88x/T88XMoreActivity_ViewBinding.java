/*
 * Connects the three help entries of T88XMoreActivity to onViewClicked through Butter Knife's
 * debouncing listeners and removes them again on unbind. Each view is kept in a field because the
 * fields are the only link unbind has to the views.
 */
package com.zensatix.smart.ui.activity.t88x;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class T88XMoreActivity_ViewBinding implements Unbinder {
    public T88XMoreActivity target;

    public View commonProblemView;
    public View guideView;
    public View helpView;

    public T88XMoreActivity_ViewBinding(final T88XMoreActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws, naming onViewClicked, if the layout lacks this id; the same
        // holds for the two lookups below.
        view = Utils.findRequiredView(source, R.id.siv_common_problem, "method 'onViewClicked'");
        commonProblemView = view;
        // DebouncingOnClickListener hands the click to doClick. All three entries call the same
        // onViewClicked, which branches on view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_guide, "method 'onViewClicked'");
        guideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_help, "method 'onViewClicked'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws. Each listener is cleared before its field is set to null, because
        // after that the view can no longer be reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        commonProblemView.setOnClickListener(null);
        commonProblemView = null;
        guideView.setOnClickListener(null);
        guideView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}

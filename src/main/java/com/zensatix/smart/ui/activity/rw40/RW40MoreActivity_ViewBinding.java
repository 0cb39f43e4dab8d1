package com.zensatix.smart.ui.activity.rw40;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zensatix.smart.R;

import app.binding.c_2;

/**
 * Wires the three entries of RW40MoreActivity to onViewClicked. unbind detaches them again.
 */
public class RW40MoreActivity_ViewBinding implements Unbinder {
    public RW40MoreActivity target;

    public View commonProblemView;

    public View guideView;

    public View helpView;

    @UiThread
    public RW40MoreActivity_ViewBinding(final RW40MoreActivity target, View source) {
        this.target = target;

        // The one variable is reused, so each view is kept in its own field for unbind.
        View view;
        view = c_2.b(R.id.siv_common_problem, source, "method 'onViewClicked'");
        commonProblemView = view;
        view.setOnClickListener(new CommonProblemClickListener(target));
        view = c_2.b(R.id.siv_guide, source, "method 'onViewClicked'");
        guideView = view;
        view.setOnClickListener(new GuideClickListener(target));
        view = c_2.b(R.id.siv_help, source, "method 'onViewClicked'");
        helpView = view;
        view.setOnClickListener(new HelpClickListener(target));
    }


    @Override
    public final void unbind() {
        // target is cleared first, so a second unbind fails with IllegalStateException instead of
        // touching nulled views.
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

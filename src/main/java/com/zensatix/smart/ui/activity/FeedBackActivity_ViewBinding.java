package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    public FeedBackActivity target;

    /**
     * Clickable views are kept so unbind can detach their listeners.
     */
    public View ivBackView;
    public View clCategoryView;
    public View clCommonProblemView;

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        target.tvTitle = j1.c_2.a(j1.c_2.b(R.ViewIds.tv_title, source, "field 'tvTitle'"), R.ViewIds.tv_title, "field 'tvTitle'", TextView.class);

        // Each clickable view gets its own listener class, and all of them forward to
        // onViewClicked.
        ivBackView = j1.c_2.b(R.ViewIds.iv_back, source, "method 'onViewClicked'");
        ivBackView.setOnClickListener(new BackClickListener(target));
        clCategoryView = j1.c_2.b(R.ViewIds.cl_category, source, "method 'onViewClicked'");
        clCategoryView.setOnClickListener(new CategoryClickListener(target));
        clCommonProblemView = j1.c_2.b(R.ViewIds.cl_common_problem, source, "method 'onViewClicked'");
        clCommonProblemView.setOnClickListener(new CommonProblemClickListener(target));
    }

    @Override
    public final void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) {
            // A second unbind throws because the target is cleared first.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvTitle = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        clCategoryView.setOnClickListener(null);
        clCategoryView = null;
        clCommonProblemView.setOnClickListener(null);
        clCommonProblemView = null;
    }
}

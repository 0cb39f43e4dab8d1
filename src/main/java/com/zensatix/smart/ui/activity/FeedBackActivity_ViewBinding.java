/*
 * Binds FeedBackActivity's title and gives each of the back, category and common-problem views its
 * own debouncing listener, all routed to onViewClicked. unbind removes those listeners and the
 * references.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    public FeedBackActivity target;

    /**
     * The three views are kept here so that unbind can remove the listeners, since the activity
     * holds no fields for them.
     */
    public View ivBackView;
    public View clCategoryView;
    public View clCommonProblemView;

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);

        // The description names the handler method and appears in the error raised if this view is
        // missing from the layout.
        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView.setOnClickListener(new BackClickListener(target));
        clCategoryView = Utils.findRequiredView(source, R.id.cl_category, "method 'onViewClicked'");
        clCategoryView.setOnClickListener(new CategoryClickListener(target));
        clCommonProblemView = Utils.findRequiredView(source, R.id.cl_common_problem, "method 'onViewClicked'");
        clCommonProblemView.setOnClickListener(new CommonProblemClickListener(target));
    }

    @Override
    public final void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvTitle = null;

        // Removing each listener before dropping the view reference means the views no longer hold
        // listeners that point to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        clCategoryView.setOnClickListener(null);
        clCategoryView = null;
        clCommonProblemView.setOnClickListener(null);
        clCommonProblemView = null;
    }
}

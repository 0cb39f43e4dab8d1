/*
 * Binds FindEarbudHelpActivity's picture field and attaches debounced listeners that call its
 * onViewClicked for the confirm and cancel views. unbind detaches both listeners and clears all
 * references, and throws if called again.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class FindEarbudHelpActivity_ViewBinding implements Unbinder {
    public FindEarbudHelpActivity target;
    public View viewBtKnow;
    public View viewIvCancel;

    /**
     * Both clickable views must exist in the layout. They are kept in fields so unbind can detach
     * the listeners, which hold the activity.
     */
    public FindEarbudHelpActivity_ViewBinding(final FindEarbudHelpActivity target, View view) {
        this.target = target;
        target.ivContent = Utils.castView(Utils.findRequiredView(view, R.id.iv_content, "field 'ivContent'"), R.id.iv_content, "field 'ivContent'", ImageView.class);
        this.viewBtKnow = Utils.findRequiredView(view, R.id.bt_know, "method 'onViewClicked'");
        this.viewBtKnow.setOnClickListener(new KnowClickListener(target));
        this.viewIvCancel = Utils.findRequiredView(view, R.id.iv_cancel, "method 'onViewClicked'");

        this.viewIvCancel.setOnClickListener(new CancelClickListener(target));
    }

    @Override
    public final void unbind() {
        FindEarbudHelpActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.ivContent = null;
            this.viewBtKnow.setOnClickListener((View.OnClickListener) null);
            this.viewBtKnow = null;
            this.viewIvCancel.setOnClickListener((View.OnClickListener) null);
            this.viewIvCancel = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}

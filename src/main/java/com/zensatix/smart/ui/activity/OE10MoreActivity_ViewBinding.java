/*
 * Binds OE10MoreActivity to its layout. The constructor looks up three TextViews and four
 * clickable views in source and assigns the TextViews to the activity's fields. It attaches a
 * debouncing listener to each clickable view, and every listener forwards the clicked view to
 * onViewClicked, which tells them apart by id. unbind() undoes this: it clears the activity's
 * fields, removes each listener and drops the stored view references, and it may run only once.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class OE10MoreActivity_ViewBinding implements Unbinder {
    public OE10MoreActivity target;

    public View backView;

    public View helpView;

    public View guideView;

    public View otaView;

    public OE10MoreActivity_ViewBinding(OE10MoreActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from source; the quoted field or method
        // name goes into the error text.
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvVersion = Utils.castView(Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.newTag = Utils.castView(Utils.findRequiredView(source, R.id.newTag, "field 'newTag'"), R.id.newTag, "field 'newTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Each view is kept so that unbind() can detach its listener later.
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not start an activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_help, "method 'onViewClicked'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_guide, "method 'onViewClicked'");
        guideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_ota, "method 'onViewClicked'");
        otaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public final void unbind() {
        OE10MoreActivity target = this.target;
        // target is cleared just below, so a second call to unbind() throws instead of unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Because these fields become null here, the activity checks newTag for null before using
        // it in its late callbacks.
        target.tvTitle = null;
        target.tvVersion = null;
        target.newTag = null;

        // Removing the listeners stops clicks from reaching the activity after unbinding.
        backView.setOnClickListener(null);
        backView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        guideView.setOnClickListener(null);
        guideView = null;
        otaView.setOnClickListener(null);
        otaView = null;
    }
}

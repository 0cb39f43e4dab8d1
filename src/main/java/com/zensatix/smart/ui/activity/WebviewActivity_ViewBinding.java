/*
 * Binds the title, more button, no-network panel and progress bar of a WebviewActivity by id from
 * a source view, and unbind clears them again. The WebView itself is not bound here; setupViews
 * looks it up.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class WebviewActivity_ViewBinding implements Unbinder {
    public WebviewActivity target;

    public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
        this.target = target;
        // Each view is required: a missing id, or a view of the wrong type, throws when the
        // binding is created, and the message names the field.
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivMore = Utils.castView(Utils.findRequiredView(source, R.id.iv_back_placeholder, "field 'ivMore'"), R.id.iv_back_placeholder, "field 'ivMore'", ImageView.class);
        target.llNoNet = Utils.castView(Utils.findRequiredView(source, R.id.ll_no_net, "field 'llNoNet'"), R.id.ll_no_net, "field 'llNoNet'", LinearLayout.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public final void unbind() {
        WebviewActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.ivMore = null;
        target.llNoNet = null;
        target.progressBar = null;
    }
}

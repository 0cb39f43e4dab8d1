package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;

public class WebviewActivity_ViewBinding implements Unbinder {
    public WebviewActivity target;

    public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
        this.target = target;
        target.tvTitle = j1.c_2.a(j1.c_2.b(R.id.tv_title, source, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivMore = j1.c_2.a(j1.c_2.b(R.id.iv_back_placeholder, source, "field 'ivMore'"), R.id.iv_back_placeholder, "field 'ivMore'", ImageView.class);
        target.llNoNet = j1.c_2.a(j1.c_2.b(R.id.ll_no_net, source, "field 'llNoNet'"), R.id.ll_no_net, "field 'llNoNet'", LinearLayout.class);
        target.progressBar = j1.c_2.a(j1.c_2.b(R.id.progressBar, source, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public final void unbind() {
        WebviewActivity target = this.target;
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

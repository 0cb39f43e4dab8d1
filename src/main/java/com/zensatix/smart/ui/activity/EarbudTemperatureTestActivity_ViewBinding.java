package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;

/**
 * Binds the title and both side labels; unbind clears them and the target, and may run only once.
 */
public class EarbudTemperatureTestActivity_ViewBinding implements Unbinder {
    public EarbudTemperatureTestActivity target;

    public EarbudTemperatureTestActivity_ViewBinding(EarbudTemperatureTestActivity target, View source) {
        this.target = target;

        target.tvTitle = j1.c_2.a(j1.c_2.b(R.ViewIds.tv_title, source, "field 'tvTitle'"), R.ViewIds.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLeft = j1.c_2.a(j1.c_2.b(R.ViewIds.tv_left, source, "field 'tvLeft'"), R.ViewIds.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = j1.c_2.a(j1.c_2.b(R.ViewIds.tv_right, source, "field 'tvRight'"), R.ViewIds.tv_right, "field 'tvRight'", TextView.class);
    }

    @Override
    public final void unbind() {
        EarbudTemperatureTestActivity target = this.target;
        // Throws on a second unbind because the first one cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvTitle = null;
        target.tvLeft = null;
        target.tvRight = null;
    }
}

/*
 * A network-error placeholder that only inflates its error layout into itself; it keeps no state
 * and adds no methods.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zensatix.smart.R;

public class NetErrorView extends RelativeLayout {

    public NetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.common_view_net_error, this);
    }
}

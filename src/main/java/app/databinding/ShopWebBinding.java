/*
 * Abstract binding that exposes a container, a progress bar, a pull-to-refresh layout and a web
 * view handed in by a subclass; the 0 passed to the base constructor means no observed fields, and
 * there are no bindable variables to set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.ui.view.ShopWebView;
import com.zensatix.smart.ui.view.refresh.BaseSmartRefreshLayout;

public abstract class ShopWebBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ProgressBar progressBar;
    public final BaseSmartRefreshLayout refreshLayout;
    public final ShopWebView webView;

    public ShopWebBinding(Object _bindingComponent, View _root, LinearLayout linearLayout, ProgressBar progressBar,
                          BaseSmartRefreshLayout refreshLayout, ShopWebView webView) {
        super(_bindingComponent, _root, 0);
        this.container = linearLayout;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }
}

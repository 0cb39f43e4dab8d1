package com.zensatix.smart.router;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;

import app.binding.ViewBindingUtils;

public class ConnectHelpActivity_ViewBinding implements Unbinder {
  public ConnectHelpActivity target;

  public ConnectHelpActivity_ViewBinding(ConnectHelpActivity target, View source) {
    this.target = target;

    target.tvTitle = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.tv_title, source, "field 'tvTitle'"), R.ViewIds.tv_title, "field 'tvTitle'", TextView.class);
    target.mWebView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.wb, source, "field 'mWebView'"), R.ViewIds.wb, "field 'mWebView'", WebView.class);
    target.llNoNet = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.ViewIds.ll_no_net, source, "field 'llNoNet'"), R.ViewIds.ll_no_net, "field 'llNoNet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConnectHelpActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated call trips the guard above.
    this.target = null;

    // The activity's view fields are null after this, which is why ChromeClient checks tvTitle.
    target.tvTitle = null;
    target.mWebView = null;
    target.llNoNet = null;
  }
}

/*
 * Binds ConnectHelpActivity's title text, WebView and no-network layout from a root view, and
 * clears those fields again on unbind.
 */
package com.zensatix.smart.router;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;

import butterknife.internal.Utils;

public class ConnectHelpActivity_ViewBinding implements Unbinder {
  public ConnectHelpActivity target;

  public ConnectHelpActivity_ViewBinding(ConnectHelpActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and the quoted field name ends
    // up in the error message.
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mWebView = Utils.castView(Utils.findRequiredView(source, R.id.wb, "field 'mWebView'"), R.id.wb, "field 'mWebView'", WebView.class);
    target.llNoNet = Utils.castView(Utils.findRequiredView(source, R.id.ll_no_net, "field 'llNoNet'"), R.id.ll_no_net, "field 'llNoNet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConnectHelpActivity target = this.target;
    // unbind can run only once, because target is set to null here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mWebView = null;
    target.llNoNet = null;
  }
}

/*
 * Shows a help web page in a WebView. The page address comes from a string resource whose id
 * arrives through the router as url_res_id, and in the "pro" environment the text "pre-server." is
 * removed from it before loading. The WebView client keeps every navigation inside the view. A
 * main-frame network error swaps the WebView for the no-network layout and sets loadFailed, and
 * from then on page titles no longer overwrite the header title.
 */
package com.zensatix.smart.router;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;

import environment.AppComponent;

@Route(path = "/router/ConnectHelpActivity")
public class ConnectHelpActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wb)
    WebView mWebView;
    /**
     * Only the ARouter inject call in setupViews fills this field from the intent; while it is
     * still 0, onPreCreate loads nothing.
     */
    @Autowired(name = "url_res_id")
    public int urlResId;

    @BindView(R.id.ll_no_net)
    LinearLayout llNoNet;

    /**
     * Only ever set to true in this class; once set, it blocks later title updates in
     * ChromeClient.
     */
    public boolean loadFailed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onPreCreate() {
        // A resource id of 0 means no page was passed, so the WebView stays empty.
        if (urlResId != 0) {
            String url = getString(urlResId);
            // In the production environment the url is used without the "pre-server." part
            if ("pro".equals(AppComponent.getInstance().getEnvironment().getName())) {
                // String.replace removes every occurrence of "pre-server.", not only one in the
                // host part.
                url = url.replace("pre-server.", "");
            }
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onPostCreate() {
        mWebView.setWebViewClient(new WebViewClientImpl());
        mWebView.setWebChromeClient(new ChromeClient());
    }

    @Override
    public void setupViews() {
        // Injection goes through ConnectHelpActivity$$ARouter$$Autowired, which reads url_res_id
        // from the launching intent.
        ARouter.getInstance().inject(this);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
    }

    public class WebViewClientImpl extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Each navigation is reloaded in this same WebView, and returning true stops the
            // system from handling it, so links never leave the screen.
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of sub-resources such as images or scripts are ignored, so only the page
            // itself can bring up the offline view.
            if (!request.isForMainFrame()) {
                return;
            }
            // Only this error code of the page itself switches to the offline view; any other
            // error leaves the WebView visible.
            switch (error.getErrorCode()) {
                // -2 is the value of WebViewClient.ERROR_HOST_LOOKUP.
                case -2://Network error
                    loadFailed = true;
                    llNoNet.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

    }

    public class ChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // tvTitle is null after the views are unbound, and any title that arrives after a load
            // failure is not shown.
            if (tvTitle != null && !loadFailed) {
                tvTitle.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Create and destroy a WebView once before the layout is set up
        WebView webView = new WebView(this);
        webView.destroy();
        super.onCreate(savedInstanceState);
    }
}

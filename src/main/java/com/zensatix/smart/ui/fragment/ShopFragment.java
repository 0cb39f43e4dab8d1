/*
 * Hosts a web shop in a ShopWebView inside a pull-to-refresh layout and switches between the page,
 * an offline view and an error view. initViews configures the WebView, installs ShopWebViewClient
 * and ShopChromeClient and starts the first load; from then on the clients drive the progress bar
 * and the error views. The two URL sets and canReload are shared by those callbacks and
 * reloadIfOnline: a URL is recorded when its load starts, marked failed on a main-frame error, and
 * both records are cleared when the page finishes. canReload lets one reload through at a time.
 */
package com.zensatix.smart.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.base.BaseBindingFragment;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.MultiActionCallback;
import com.zensatix.smart.ui.view.ShopWebView;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.ToastUtils;

import app.databinding.ShopWebBinding;

import java.util.HashSet;

public class ShopFragment extends BaseBindingFragment<ShopWebBinding> {

    public static final int DEFAULT_INDEX = 0;

    /**
     * URLs whose main-frame load reported an error since the last finished page; onPageFinished
     * checks it to keep the error view up, then empties it.
     */
    public final HashSet failedUrls = new HashSet();
    /**
     * URLs currently loading, added on page start or history update and removed when that URL
     * finishes.
     */
    public final HashSet loadedUrls = new HashSet();
    /**
     * Gate for reloadIfOnline: cleared when a load is started, set again by onPageFinished or a
     * handled main-frame error, so repeated pulls cannot stack reloads.
     */
    public boolean canReload = true;

    public LinearLayout errorLayout;

    public ReloadTask reloadTask;


    public ShopFragment() {
    }

    @Override
    public final void initViews() {
        // Starts from an empty cache so the first load goes to the network; LOAD_DEFAULT then
        // governs later caching.
        binding.webView.clearCache(true);
        WebSettings settings = binding.webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启javascript支持
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("UTF-8"); //设定默认字符编码
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // 界面中是否有http和https资源混合， 这里只允许图片等被动资源，不允许脚本
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setDatabaseEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(true);
        //开启dom缓存
        settings.setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new ShopWebViewClient());
        binding.webView.setWebChromeClient(new ShopChromeClient());
        binding.webView.loadUrl("https://shop.example/");
        // Blocks reloadIfOnline until this first page finishes or fails.
        canReload = false;
        reloadTask = new ReloadTask();
        // pull-to-refresh listener
        binding.refreshLayout.setOnRefreshListener(new MultiActionCallback(9, ShopFragment.this));
        // Ties the refresh layout to the WebView's own state: pulling is enabled only while the
        // WebView reports it can be pulled, and the spinner stops once refreshing turns false.
        binding.webView.setRefreshStateListener(new ShopWebView.RefreshStateListener() {

            @Override
            public void refreshing(boolean state) {
                if (!state) {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void refreshPullState(boolean canPull) {
                binding.refreshLayout.setEnableRefresh(canPull);
            }

            @Override
            public void currentLoadingProgress(int loadingProgress) {
                // Online, the bar stays until progress passes 30 (31 hides it, 30 does not);
                // offline it is hidden at once.
                if (NetworkUtils.hasConnectedNetwork(context)) {
                    if (loadingProgress > 30) {
                        binding.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public final void attachPresenter() {
        binding.setLifecycleOwner(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up from the inflated view rather than the binding; onPageFinished and
        // onReceivedError dereference it, so it must be set before any page callback arrives.
        errorLayout = view.findViewById(R.id.ll_web_error);
    }

    @Override
    public void onDestroy() {
        // Detaches the clients before destroying the WebView and drops any queued ReloadTask from
        // the root view, so neither runs against this fragment after it is gone.
        binding.webView.stopLoading();
        binding.webView.setWebViewClient(null);
        binding.webView.setWebChromeClient(null);
        binding.webView.removeAllViews();
        binding.webView.destroy();
        rootView.getRootView().removeCallbacks(reloadTask);
        super.onDestroy();
    }

    public final void reloadIfOnline() {
        // Returns quietly when the view binding is not available.
        if (binding == null) {
            return;
        }
        if (!NetworkUtils.hasConnectedNetwork(context)) {
            ToastUtils.showToastById(R.string.no_net);
        } else {
            // Skips the call while a load is still running; the page callbacks reset the flag.
            if (canReload) {
                canReload = false;
                binding.webView.reload();
            }
        }
    }

    /**
     * Ends the refresh animation as successful; onDestroy removes it from the root view's queue if
     * it is still pending.
     */
    public final class ReloadTask implements Runnable {

        @Override
        public final void run() {
            binding.refreshLayout.finishRefresh(true);
        }
    }

    public final class ShopWebViewClient extends WebViewClient {

        @Override
        public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            // Records history updates too, so a URL reached by in-page navigation counts as
            // loading just like one seen in onPageStarted.
            if (!loadedUrls.contains(url)) {
                loadedUrls.add(url);
            }
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            binding.progressBar.setVisibility(View.GONE);
            // Hides the offline and error views only for a URL that was recorded as loading and
            // did not fail; e.g. start A, error on A, finish A leaves the error view showing.
            if (!failedUrls.contains(url)) {
                if (loadedUrls.contains(url)) {
                    binding.container.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                }
            }
            // Resets per-load state so the next load of the same or another URL starts clean, then
            // reopens reloadIfOnline.
            if (loadedUrls.contains(url)) {
                loadedUrls.remove(url);
            }
            if (!failedUrls.isEmpty()) {
                failedUrls.clear();
            }
            canReload = true;
            super.onPageFinished(view, url);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!loadedUrls.contains(url)) {
                loadedUrls.add(url);
            }
            binding.progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            String url = request.getUrl().toString();
            int errorCode = error.getErrorCode();
            // only main-frame errors change the page state
            if (!request.isForMainFrame()) {
                return;
            }
            // An empty URL is dropped unless the code is -12 (WebViewClient.ERROR_BAD_URL).
            if (TextUtils.isEmpty(url) && errorCode != -12) {
                return;
            }
            // ERROR_UNKNOWN (-1) leaves the page state unchanged.
            if (errorCode == -1) {
                return;
            }
            // Any non-empty URL qualifies, as does a host lookup failure (-2); an empty URL
            // reaching here comes only with -12 and qualifies only if it equals the view's current
            // or original URL.
            if (errorCode == -2 || !TextUtils.isEmpty(url) || url.equals(view.getUrl()) || url.equals(view.getOriginalUrl())) {
                canReload = true;
                failedUrls.add(url);
                // Offline shows the container view, online shows the error layout; onPageFinished
                // hides both on a later clean load.
                if (!NetworkUtils.hasConnectedNetwork(context)) {
                    binding.container.setVisibility(View.VISIBLE);
                } else {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final class ShopChromeClient extends WebChromeClient {

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (getActivity() != null) {
                // Activity progress runs 0 to 10000 while the WebView reports 0 to 100, so 45
                // becomes 4500.
                getActivity().setProgress(newProgress * 100);
            }
            binding.progressBar.setProgress(newProgress);
            // Hides the bar at completion as well, besides the hiding done in onPageFinished.
            if (newProgress == 100) {
                binding.progressBar.setVisibility(View.GONE);
            }
        }
    }
}

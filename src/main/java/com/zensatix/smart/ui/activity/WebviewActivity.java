/*
 * Hosts a WebView that shows one of three things: a page named by a string resource, an article
 * passed in the intent, or an article fetched by id through the presenter; onPreCreate picks
 * which. getLayoutId reads the jump type and series from the intent, and setupViews configures the
 * WebView. onPostCreate attaches PageWebClient and ProgressChromeClient, which share loadFailed
 * and articleInfo to decide what to show: the page or the no-network panel, the title, and the
 * more button. Help pages are stored as AppPage rows when they open and close.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.AppPage;
import com.zensatix.smart.bean.ArticleInfo;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.mvp.contract.AdFindNewContract$Model;
import com.zensatix.smart.mvp.model.AdFindNewModel;
import com.zensatix.smart.mvp.presenter.AdFindNewPresenter;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.ToastUtils;
import com.zensatix.smart.utils.upgrade.AndroidtoJs;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.BasePresenter;
import app.base.BasePresenterFragment;
import environment.AppComponent;
import app.contract.AdFindNewView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import app.login.ThirdPartyLoginManager;
import app.login.WeiboAuthHandler;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewActivity extends BasePresenterFragment<AdFindNewPresenter, AdFindNewModel> implements AdFindNewView {
    public static final int DEFAULT_TYPE = 0;
    @BindView(R.id.ll_no_net)
    LinearLayout llNoNet;
    public WebView webView;
    /**
     * Set by a main-frame error or by onRetry, and cleared whenever a page starts loading. While
     * it is true, neither the title nor the more button changes.
     */
    public boolean loadFailed;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back_placeholder)
    ImageView ivMore;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Null for pages loaded by resource id, so a non-null value marks an article page.
     */
    public ArticleInfo articleInfo;
    public String adArticleInfoId;
    /**
     * Comes from the h5_jump_type extra. Types 1 and 2 are recorded as help pages, and type 3
     * selects the watch layout with a transparent WebView background.
     */
    public int jumpType;
    public IWXAPI wxApi;
    public String series;

    public final class ProgressChromeClient extends WebChromeClient {
        public static final int defaultType = 0;
        public final WebviewActivity activity = WebviewActivity.this;
        @Override
        public final void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            // Activity progress runs from 0 to 10000, so the WebView's 0 to 100 is scaled by 100;
            // for example, 37 becomes 3700.
            WebviewActivity.this.setProgress(progress * 100);
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
                // The more button appears only after a complete, successful load of an article
                // that has a content link.
                if (!loadFailed && articleInfo != null && articleInfo.contentLink != null && !articleInfo.contentLink.isEmpty()) {
                    ivMore.setVisibility(View.VISIBLE);
                    ivMore.setImageDrawable(getDrawable(R.drawable.ic_baseline_more_horiz_24));
                    ivMore.setOnClickListener(new MultiActionClickListener(4, this));
                }
            }
        }

        @Override
        public final void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            String host = webView.getUrl();
            // Page titles fill the header only for non-article pages that loaded without error.
            // One specific support URL gets an empty title instead.
            if (tvTitle != null && articleInfo == null && !loadFailed) {
                if (host.contains("https://support.weixin.qq.com/cgi-bin/mmsupportacctnodeweb-bin/pages/RYiYJkLOrQwu0nb8")) {
                    tvTitle.setText("");
                } else {
                    tvTitle.setText(title);
                }
            }
        }
    }

    public final class PageWebClient extends WebViewClient {

        @Override
        public final void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // A new load clears the failure state and swaps the WebView back in for the no-network
            // panel; reloadPage relies on this to show the WebView again.
            loadFailed = false;
            WebviewActivity.this.webView.setVisibility(View.VISIBLE);
            llNoNet.setVisibility(View.GONE);
            super.onPageStarted(webView, url, bitmap);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);
            String host = request.getUrl().toString();
            int errorCode = error.getErrorCode();
            String description = Objects.toString(error.getDescription());
            (error).getErrorCode();

            String url = webView.getUrl();
            String originalUrl = webView.getOriginalUrl();
            // Subresource errors are ignored. ERROR_UNKNOWN is also ignored unless its description
            // is ERR_EMPTY_RESPONSE. Every other main-frame error switches to the no-network panel
            // and hides the more button.
            if (!request.isForMainFrame() || (errorCode == ERROR_UNKNOWN && !TextUtils.equals(error.getDescription(), "ERR_EMPTY_RESPONSE"))) {
                return;
            }
            loadFailed = true;
            llNoNet.setVisibility(View.VISIBLE);
            WebviewActivity.this.webView.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            Uri uri = request.getUrl();
            String scheme = uri.getScheme();

            // The two listed app schemes are handed to an external app. If no app can handle them,
            // the exception is swallowed, and the WebView still does not load the URL.
            if (!scheme.equals("https")) {
                if (scheme.equals("openapp.jdmobile") || scheme.equals("tmall")) {
                    // 京东
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (Exception e) {
                    }
                    return true;
                }
            }
            String url = uri.toString();
            // This one document URL opens in an external viewer instead of in the WebView.
            if (url.equals("https://static.bugly.qq.com/bugly-sdk-privacy-statement.pdf")) {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            }
            // weixin links launch the installed app, or show a hint toast when it is missing.
            // Either way the WebView does not navigate.
            if (scheme.equals("weixin")) {
                boolean installed = wxApi.isWXAppInstalled();
                if (installed) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(AppApplication.instance.getString(R.string.wechat_not_install_hint));
                }
                return true;
            }
            // Returning false lets the WebView load every other URL itself, plain https included.
            return false;
        }
    }

    @Override
    public final void onRetry() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        loadFailed = true;
        webView.setVisibility(View.GONE);
        llNoNet.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean isConnectHelpPage() {
        // True for every jump type except 3.
        return jumpType != 3;
    }

    @Override
    public final void onPreCreate() {
        Intent intent = this.getIntent();
        if (intent.getExtras().containsKey("url_res_id")) {
            int resId = intent.getIntExtra("url_res_id", 0);
            if (resId != 0) {
                String url = getString(resId);
                // In the pro environment the pre-server. prefix is removed from the resource URL,
                // so one string resource serves both environments.
                if ("pro".equals(AppComponent.getInstance().getEnvironment().getName())) {
                    url = url.replace("pre-server.", "");
                }
                // Pairs with recordPage(2) in onDestroy. Only this path records an opening.
                recordPage(1);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                webView.loadUrl(url);
                if (this.jumpType == 3) {
                    this.webView.setBackgroundColor(0);
                }
            } else {
                // A zero resource id shows the no-network panel without loading anything.
                llNoNet.setVisibility(View.VISIBLE);
            }
        } else if (intent.getExtras().containsKey("ARTICLE_INFO")) {
            articleInfo = (ArticleInfo) intent.getParcelableExtra("ARTICLE_INFO");
            // Passing false means an article handed in directly sends no tab broadcast, unlike one
            // fetched through the presenter.
            loadArticle(false);
        } else if (intent.getExtras().containsKey("AD_ARTICLE_INFO_ID")) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            this.adArticleInfoId = intent.getStringExtra("AD_ARTICLE_INFO_ID");
            // The fetched article returns through onArticleLoaded, which loads it with the tab
            // broadcast enabled.
            this.presenter.loadArticle(adArticleInfoId);
        }
    }


    @Override
    public final void onPostCreate() {
        // These clients drive the spinner, title, more button and failure panel. Without them none
        // of those views would react to loading.
        webView.setWebViewClient(new PageWebClient());
        webView.setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    public final void setupViews() {
        // The WebView is looked up here rather than bound by the view binding, so it stays null
        // until this method has run.
        this.webView = findViewById(R.id.wb);

        WebSettings webSettings = this.webView.getSettings();
        // With caching off, every load goes to the network; reloadPage checks connectivity before
        // reloading.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // File access is allowed, but scripts loaded from file URLs cannot read other files or
        // other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Page scripts reach the AndroidtoJs object under the name jsInterface. It is built with
        // the series read in getLayoutId.
        this.webView.addJavascriptInterface(new AndroidtoJs(this.series), "jsInterface");
    }

    @Override
    public final int getLayoutId() {
        Intent intent = this.getIntent();
        // jumpType and series are read here because the layout choice depends on jumpType.
        // onPreCreate, recordPage and isConnectHelpPage also read jumpType.
        jumpType = intent.getIntExtra("h5_jump_type", DEFAULT_TYPE);
        series = intent.getStringExtra("series");

        if (jumpType == 3) {
            return R.layout.activity_watch_webview;
        } else {
            return R.layout.activity_webview;
        }
    }

    @Override
    public final void initView() {
        BasePresenter presenter = this.presenter;
        AdFindNewContract$Model model = this.model;
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public final void onArticleLoaded(ArticleInfo info) {
        articleInfo = info;
        loadArticle(true);
    }

    public final void loadArticle(boolean sendBroardcast) {
        // A missing article, or one with a null or empty content link, shows the no-network panel
        // instead of loading.
        if (articleInfo == null || articleInfo.contentLink == null || articleInfo.contentLink.isEmpty()) {
            llNoNet.setVisibility(View.VISIBLE);
        } else {
            if (sendBroardcast) {
                // Article models 1 and 3 send tab position 0, model 2 sends position 1, and any
                // other model sends no broadcast.
                switch (this.articleInfo.model) {
                    case 1:
                    case 3:
                        activity.sendBroadcast(new Intent("article_ad_back_find_tab").putExtra("position", 0));
                        break;
                    case 2:
                        activity.sendBroadcast(new Intent("article_ad_back_find_tab").putExtra("position", 1));
                        break;
                }
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            webView.loadUrl(articleInfo.contentLink);
        }
    }

    public final void reloadPage() {
        // Without a connection only a toast appears, and the current views stay as they are.
        if (!NetworkUtils.hasConnectedNetwork(activity)) {
            ToastUtils.showToastById(R.string.no_net);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // The WebView stays hidden until PageWebClient.onPageStarted makes it visible again.
            webView.setVisibility(View.GONE);
            llNoNet.setVisibility(View.GONE);
            webView.reload();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These two request codes are passed to the Tencent SDK along with the registered QQ share
        // listener.
        if (requestCode == 10103 || requestCode == 10104) {
            IUiListener listener =
                    (IUiListener) ThirdPartyLoginManager.getHandler(ThirdPartyLoginManager.PlatformType.SHARE_QQ);
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
        // Results carrying the Weibo SDK request action go to the registered Weibo share handler.
        if (data != null && data.getAction() != null && data.getAction()
                .equals("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY")) {
            WeiboAuthHandler weiboHandler =
                    (WeiboAuthHandler) ThirdPartyLoginManager.getHandler(ThirdPartyLoginManager.PlatformType.SHARE_WEIBO);
            weiboHandler.shareApi.doResultIntent(data, weiboHandler);
        }
    }

    @Override()
    public final void onCreate(Bundle savedInstanceState) {
        WebView webView1 = new WebView(this);
        webView1.destroy();
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        View backView = findViewById(R.id.iv_back);
        // The back listener is attached only when the layout's iv_back view is an ImageView.
        if (backView instanceof ImageView) {
            backView.setOnClickListener(new ActivityActionClickListener(4, this));
        }
    }

    @Override
    public final void onDestroy() {
        if (this.webView != null) {
            this.webView.stopLoading();
            // The clients are detached before destroy, so no callback touches this activity's
            // views during teardown.
            this.webView.setWebViewClient((WebViewClient) null);
            this.webView.setWebChromeClient((WebChromeClient) null);
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        // A banner refresh is broadcast only when this screen showed an article, whether it was
        // passed in or fetched by id.
        if (this.articleInfo != null || !TextUtils.isEmpty(this.adArticleInfoId)) {
            activity.sendBroadcast(new Intent("refresh_banner"));
        }

        recordPage(2);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Only when there is none does the activity handle
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    private void recordPage(int recordType) {
        AppPage page = null;
        // Only jump types 1 and 2 produce an AppPage row, each with its own number and name.
        // recordType is 1 when the page opens and 2 when it closes.
        switch (jumpType) {
            case 1:
                page = new AppPage(4, "连接帮助", "WebviewActivity", recordType, androidx.activity.a0_2.d(new StringBuilder(), ""), AccountSession.getAccountId());
                break;
            case 2:
                page = new AppPage(6, "产品帮助", "WebviewActivity", recordType, androidx.activity.a0_2.d(new StringBuilder(), ""), AccountSession.getAccountId());
                break;
            default:
                break;
        }
        if (page != null) {
            AppDatabase.getInstance(this.activity).appPageDao.insert(page);
        }
    }
}

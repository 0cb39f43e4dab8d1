/*
 * Base class for view-stub screens. onCreate wraps the locale, locks portrait, inflates a shared
 * root layout whose content stub receives the subclass layout, binds ButterKnife, wires the back
 * button, tracks the activity in SessionUtils and records a page-open row. The hooks run in this
 * order: onPreSetup before any layout, then init, setupViews, onPreCreate and onPostCreate after
 * setup. onDestroy unbinds views, disposes subscriptions, untracks the activity unless a
 * configuration change left it running, and records the page close. getResources resets the font
 * scale to its default.
 */
package com.zensatix.smart.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.activity.a0_2;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.AppPage;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.router.ConnectHelpActivity;
import com.zensatix.smart.ui.view.LoadingInitView;
import com.zensatix.smart.ui.view.NetErrorView;
import com.zensatix.smart.utils.StatusBarUtils;
import com.zensatix.smart.utils.SessionUtils;
import com.zensatix.smart.utils.LocaleContextUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Stubs from common_activity_root. contentStub receives the subclass layout in onCreate; the
     * loading and error stubs are inflated on first use.
     */
    public ViewStub contentStub;
    public ViewStub initLoadingStub;
    public ViewStub errorStub;
    /**
     * These stay null until showInitLoading or hideNetErrorView inflates their stub. The null
     * checks there keep a ViewStub from being inflated twice, which would throw.
     */
    public NetErrorView netErrorView;
    public LoadingInitView loadingInitView;
    public BaseActivity activity;
    public Unbinder unbinder;
    /**
     * Disposed in onDestroy. CompositeDisposable disposes anything added after that at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by onConfigurationChanged. When true, onDestroy leaves this activity in
     * SessionUtils.activityStack unless it is finishing.
     */
    public boolean configChanged = false;

    public abstract void setupViews();

    public void init() {
    }

    /**
     * The layout inflated into the content stub. It is read once, in onCreate.
     */
    public abstract int getLayoutId();

    public void onPreCreate() {
    }

    /**
     * The only hook that runs before any layout is set.
     */
    public void onPreSetup() {
    }

    public void onPostCreate() {
    }

    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Every resource lookup goes through the context returned by LocaleContextUtils.
        super.attachBaseContext(LocaleContextUtils.applyLocale(newBase));
    }

    @Override
    public final Resources getResources() {
        // Each call checks fontScale. When it is not 1, the shared Resources object is updated
        // with a default Configuration whose fontScale is 1, so text ignores the system font size
        // setting.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // onDestroy reads this to keep the activity tracked when it is not finishing.
        configChanged = true;
        if (configuration.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null bundle means the activity is being recreated from saved state, so every
        // activity tracked by SessionUtils is finished.
        if (savedInstanceState != null) {
            SessionUtils.getInstance().finishAllActivity();
        }

        // requestFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Drawable bg = this.getResources().getDrawable(R.drawable.bkcolor);
        getWindow().setBackgroundDrawable(bg);

        onPreSetup();

        setContentView(R.layout.common_activity_root);
        activity = this;

        contentStub = findViewById(R.id.view_stub_content);
        initLoadingStub = findViewById(R.id.view_stub_init_loading);
        errorStub = findViewById(R.id.view_stub_error);
        ViewStub nodataStub = findViewById(R.id.view_stub_nodata);
        contentStub.setLayoutResource(getLayoutId());//注意，此行代码必须在上个方法和findViewById()执行之后再执行，否则抛异常！！！
        contentStub.inflate();

        // Only ConnectHelpActivity gets a white status bar with its root view fitted to the system
        // windows; every other screen gets a transparent bar.
        if (isConnectHelpPage()) {
            ViewGroup contentParent = findViewById(android.R.id.content);
            View rootView =  contentParent.getChildAt(0);
            if (rootView != null) {
                rootView.setFitsSystemWindows(true);
            }
            StatusBarUtils.setStatusBarColor(activity, Color.WHITE);
        } else {
            StatusBarUtils.setStatusBarColor(activity, Color.TRANSPARENT);
        }
        // Bound after the content stub is inflated, so ButterKnife can find the subclass views.
        unbinder = ButterKnife.bind(this);

        // Wired before init and setupViews, so a listener that a subclass sets on iv_back there
        // replaces this finish().
        View back = findViewById(R.id.iv_back);
        if (back instanceof ImageView) {
            back.setOnClickListener(v -> finish());
        }
        SessionUtils.getInstance().addActivity(this);
        // Code 1 records the page open; onDestroy records code 2.
        reportPageView(1);

        init();
        setupViews();

        onPreCreate();
        onPostCreate();
    }

    public boolean isConnectHelpPage() {
        return this instanceof ConnectHelpActivity;
    }

    /**
     * true shows the view and false hides it. The stub is inflated only on the first call.
     */
    public final void showInitLoading(boolean bool) {
        if (loadingInitView == null) {
            View view = initLoadingStub.inflate();
            loadingInitView = view.findViewById(R.id.view_init_loading);
        }
        loadingInitView.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    /**
     * 隐藏错误页
     */
    public final void hideNetErrorView() {
        // The first call inflates the error stub and makes a tap on it hide the view again. Every
        // call ends with the view GONE.
        if (netErrorView == null) {
            View view = errorStub.inflate();
            netErrorView = view.findViewById(R.id.view_net_error);
            netErrorView.setOnClickListener(v -> hideNetErrorView());
        }
        netErrorView.setVisibility(View.GONE);
    }

    /** 隐藏软键盘 */
    public final void hideSoftInput() {
        // Does nothing when no view has focus.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!configChanged || isFinishing()) {
            SessionUtils.activityStack.remove(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        disposables.dispose();

        // The close event is recorded after cleanup.
        reportPageView(2);
    }

    /**
     * Only five simple class names map to a page: DeviceTypeActivity id 1, MainActivity 2,
     * DeviceConnectionActivity 3, HeadsetSetActivity 5 and DeviceOtaAcitivity 7. Any other class,
     * including a renamed one, records nothing. The account id comes from the lazy AccountSession
     * getter.
     */
    public final void reportPageView(int openPage) {
        String simpleName = this.getClass().getSimpleName();

        AppPage appPage = null;
        if ("DeviceTypeActivity".equals(simpleName)) {
            appPage = new AppPage(1, "请选择您的设备",
                    simpleName, openPage, a0_2.d(new StringBuilder(), ""), AccountSession.getAccountId());
        } else if ("HeadsetSetActivity".equals(simpleName)) {
            appPage = new AppPage(5, "产品首页",
                    simpleName, openPage, a0_2.d(new StringBuilder(), ""), AccountSession.getAccountId());
        } else if ("DeviceConnectionActivity".equals(simpleName)) {
            appPage = new AppPage(3, "设备连接",
                    simpleName, openPage, a0_2.d(new StringBuilder(), ""), AccountSession.getAccountId());
        } else if ("MainActivity".equals(simpleName)) {
            appPage = new AppPage(2, "我的设备",
                    simpleName, openPage, a0_2.d(new StringBuilder(), ""), AccountSession.getAccountId());
        } else if ("DeviceOtaAcitivity".equals(simpleName)) {
            appPage = new AppPage(7, "固件升级",
                    simpleName, openPage, a0_2.d(new StringBuilder(), ""), AccountSession.getAccountId());
        }

        if (appPage != null) {
            // The row is inserted on the calling thread, which is the main thread for onCreate and
            // onDestroy.
            AppDatabase database = AppDatabase.getInstance(activity);
            database.appPageDao.insert(appPage);
        }
    }

}

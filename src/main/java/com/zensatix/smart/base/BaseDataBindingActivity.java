/*
 * Base class for data-binding screens. It wraps the locale, resets the font scale, tracks
 * activities and records page views the same way BaseActivity does, but it sets the subclass
 * layout directly with DataBindingUtil and keeps the result in binding. onCreate runs the binding,
 * status bar, ButterKnife, setupViews, back button, tracking and page-open record, then init,
 * loadData, onPreCreate and onPostCreate. onDestroy releases the binding first, then untracks the
 * activity unless a configuration change left it running, disposes subscriptions and records the
 * page close.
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
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.a0_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.AppPage;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackDetailActivity;
import com.zensatix.smart.utils.StatusBarUtils;
import com.zensatix.smart.utils.SessionUtils;
import com.zensatix.smart.utils.LocaleContextUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDataBindingActivity<BINDING extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Set in onCreate and set to null in onDestroy, so it is null outside that span.
     */
    public BINDING binding;
    public BaseDataBindingActivity activity;
    public Unbinder unbinder;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by onConfigurationChanged. onDestroy keeps this activity in SessionUtils.activityStack
     * when this is true and the activity is not finishing.
     */
    public boolean configChanged = false;

    public abstract void setupViews();

    public abstract int getLayoutId();

    /**
     * Called once from onCreate, right after init.
     */
    public abstract void loadData();

    public void init() {
    }

    public void onPreCreate() {
    }

    public void onPostCreate() {
    }

    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextUtils.applyLocale(newBase));
    }

    @Override
    public final Resources getResources() {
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
        // onDestroy reads this to decide whether to untrack the activity.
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

        // requestFeature must run before the content view is set, or Android throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Drawable bg = this.getResources().getDrawable(R.drawable.bkcolor);
        getWindow().setBackgroundDrawable(bg);

        int layoutId = getLayoutId();
        // DataBindingUtil.setContentView sets the layout and returns its binding. No ViewStub root
        // is used, so this class has no loading or error views.
        binding = DataBindingUtil.setContentView(this, layoutId);
        activity = this;

        // Only FeedbackDetailActivity gets a white status bar with its root view fitted to the
        // system windows; every other screen gets a transparent bar.
        if (isFeedbackDetailPage()) {
            ViewGroup contentParent = findViewById(android.R.id.content);
            View rootView =  contentParent.getChildAt(0);
            if (rootView != null) {
                rootView.setFitsSystemWindows(true);
            }
            StatusBarUtils.setStatusBarColor(activity, Color.WHITE);
        } else {
            StatusBarUtils.setStatusBarColor(activity, Color.TRANSPARENT);
        }
        unbinder = ButterKnife.bind(this);
        // setupViews runs before the back button is wired, so a listener set on iv_back in
        // setupViews is replaced by finish().
        setupViews();
        View back = findViewById(R.id.iv_back);
        if (back instanceof ImageView) {
            back.setOnClickListener(v -> finish());
        }

        SessionUtils.getInstance().addActivity(this);
        // Code 1 records the page open; onDestroy records code 2.
        reportPageView(1);

        init();
        loadData();

        onPreCreate();
        onPostCreate();
    }

    public boolean isFeedbackDetailPage() {
        return this instanceof FeedbackDetailActivity;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is unbound and cleared before the other cleanup, so code that runs
        // afterwards must not expect it.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        if (!configChanged || isFinishing()) {
            SessionUtils.activityStack.remove(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // CompositeDisposable disposes anything added after this at once.
        disposables.dispose();
        reportPageView(2);
    }

    /**
     * Uses the same page mapping as BaseActivity. Only five simple class names produce a row, and
     * the account id comes from the lazy AccountSession getter.
     */
    private void reportPageView(int openPage) {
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

/*
 * Shows an advertising splash with a five-second countdown, then sends the user to the main screen
 * when logged in or to the code-login screen otherwise. onPreCreate reads the advert from the
 * intent, starts the image load and starts a CountdownThread. That thread writes countdownSeconds
 * and reads the jumped and jumpRequested flags, which the click handlers and onResume also use.
 * jumped is set just before the activity finishes, and jumpRequested when the user leaves for the
 * advert's external link, so onResume can continue the flow on return. Display and skip events are
 * reported to the server as operation types 1 and 2.
 */
package com.zensatix.smart.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.a0_2;
import androidx.activity.b0_2;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.AdUpdateNumRequest;
import com.zensatix.smart.bean.AdvertiseInfo;
import com.zensatix.smart.bean.UserLocation;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.utils.ImageLoadUtils;
import com.zensatix.smart.utils.LocationHelper;
import com.zensatix.smart.utils.PreferenceHelper;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import androidx.core.content.ContextCompat;
import com.zensatix.smart.utils.NetworkUtils;
import app.net.RetrofitProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Registered as the Glide listener for the advert image, so a successful load counts as a display.
 */
public class AdSplashActivity extends BaseActivity implements RequestListener<Drawable> {

    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.layout_jump)
    LinearLayoutCompat layoutJump;

    @BindView(R.id.tv_countdown)
    TextView tvCountdown;

    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    @BindView(R.id.tv_jump_third_app)
    TextView tvJumpThirdApp;
    /**
     * 广告信息
     */
    public AdvertiseInfo advertiseInfo;
    /**
     * Set once navigation has started; the countdown thread checks it so the flow is not started
     * twice.
     */
    public boolean jumped = false;

    /**
     * 点击广告获取点击事件后，本地的跳转标记
     */
    public boolean jumpRequested = false;

    /**
     * 倒计时时间，默认5秒
     */
    public int countdownSeconds = 5;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_ad_splash;
    }

    @Override
    public final void onPreCreate() {
        // Without an AD_INFO extra, no image or link is set up and no event is reported, but the
        // countdown still runs.
        advertiseInfo = getIntent().getParcelableExtra("AD_INFO");

        if (advertiseInfo != null) {
            //加载广告图片
            String adPic = advertiseInfo.adPic;
            // 确保 ImageLoadUtils 已初始化
            String tag = ImageLoadUtils.TAG;
            RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC);
            ((RequestBuilder) Glide.with(ivSplash.getContext()).load(adPic).apply(options)
                    .override(ivSplash.getWidth(), ivSplash.getHeight())).listener(this).into(ivSplash);
            // A jumpType of 1 hides the external-link label. Any other value shows the label with
            // a right arrow drawn at its end, 16 pixels from the text.
            if (advertiseInfo.jumpType == 1) {
                tvJumpThirdApp.setVisibility(View.INVISIBLE);
            } else {
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_arrow_right_16);
                tvJumpThirdApp.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tvJumpThirdApp.setCompoundDrawablePadding(16);
            }
        }


        // The thread holds this activity and updates it once a second until it posts the end of
        // the advert or reaches 0.
        CountdownThread countdownThread = new CountdownThread(AdSplashActivity.this);
        countdownThread.start();
    }

    @Override
    public final void setupViews() {
        //重置重启app次数
        PreferenceHelper.putValue(this, "restart_app_num", 0);
        // Lets the layout draw under the status bar so the advert image can cover the whole
        // screen.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Matches the default countdownSeconds of 5, so the label is right before the thread's
        // first update reaches the main thread.
        tvCountdown.setText("5");
        // A tap on the advert follows its jumpType (ActionClickListener case 1).
        ivSplash.setOnClickListener(new ActionClickListener(1, this));
        // Skip reports a type 2 event only when there is an advert, then leaves at once, whatever
        // the countdown shows.
        layoutJump.setOnClickListener(view -> {
            if (advertiseInfo != null) {
                reportAdSkip();
            }
            enterMainOrLogin();
        });
        // Opening the link does not finish this screen; jumpRequested makes onResume move on once
        // the user comes back.
        tvJumpThirdApp.setOnClickListener(view -> {
            jumpRequested = true;
            if (advertiseInfo != null) {
                reportAdSkip();
                openUrlInBrowser(advertiseInfo.jumpContent);
            }
        });
    }

    public final void uploadUserLocation() {
        //当前登录账号存在的情况下存库位置信息
        LocationHelper locationHelper = LocationHelper.getInstance(activity);
        Location location = locationHelper.getLastLocation();
        String accountId = AccountSession.getAccountId();

        // A row is written only when there is both a last known location and a non-empty account
        // id; otherwise nothing is stored.
        if (location != null && !TextUtils.isEmpty(accountId)) {
            AppDatabase database = AppDatabase.getInstance(activity);
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            String appendCode = "";
            database.userLocationDao.insert(
                    new UserLocation(latitude, longitude,
                            a0_2.d(new StringBuilder(), appendCode),
                            accountId));
        }
    }

    /**
     * 检测该包名所对应的应用是否存在
     *
     * @param packageName 包名
     * @return 是否存在包名
     */
    public final boolean isAppInstalled(String packageName) {
        // An empty name gives false without a lookup. A name the package manager cannot find
        // throws, and that is also reported as false.
        if (!"".equals(packageName)) {
            try {
                getPackageManager().getApplicationInfo(packageName, 0);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    public final void checkPrivacyThenEnter() {
        // With no connected network this returns without navigating, leaving the splash open.
        // onResume later proceeds once the countdown value is 1 or less.
        if (!NetworkUtils.hasConnectedNetwork(activity)) return;
        if (AccountSession.isLoggedIn()) {
            // The location is saved only on the logged-in path, before the main screen starts.
            uploadUserLocation();
            startActivity(new Intent(activity, MainActivity.class));
        } else {
            startActivity(new Intent(activity, AuthCodeLoginActivity.class));
        }
        jumped = true;
        finish();
    }

    public final void enterMainOrLogin() {
        if (AccountSession.isLoggedIn()) {
            uploadUserLocation();
            startActivity(new Intent(activity, MainActivity.class));
        } else {
            startActivity(new Intent(activity, AuthCodeLoginActivity.class));
        }
        // Set before finish so the countdown thread will not call checkPrivacyThenEnter again.
        jumped = true;
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        tvCountdown.setText(String.valueOf(countdownSeconds));
        // Returning from the external link goes straight on. enterMainOrLogin sets jumped, so the
        // check below does not navigate a second time.
        if (jumpRequested) {
            enterMainOrLogin();
        }
        // If the countdown has reached 1 or 0 without navigating, for example because the final
        // step ran while offline, resuming finishes the flow. With 2 or more seconds left it waits
        // for the thread.
        if (!jumped) {
            if (countdownSeconds > 1) return;
            enterMainOrLogin();
        }
    }

    public final void openUrlInBrowser(String url) {
        Intent intent = new Intent();
        // NEW_TASK makes the viewer open as its own task, outside this activity's stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // A null or empty URL starts nothing; a URL that no installed app can open is caught and
        // only logged.
        if (TextUtils.isEmpty(url)) return;
        Uri data = Uri.parse(url);
        intent.setData(data);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The end-of-countdown path goes through checkPrivacyThenEnter, which, unlike the skip button,
     * needs a connected network.
     */
    public final void onAdFinished() {
        checkPrivacyThenEnter();
    }

    /**
     * A failed advert image changes nothing: the countdown still ends in onAdFinished.
     */
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide go on with its usual failure handling; no display event is
        // reported.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Counts as a display only once the image is actually ready; returning false lets Glide
        // still set the image on the view.
        reportAdEvent("1");
        return false;
    }

    //上报广告事件 即点击跳过和自然消失
    public final void reportAdSkip() {
        // Callers check advertiseInfo first, since reportAdEvent reads its id.
        reportAdEvent("2");
    }
    /**
     * @param operationType 1、展示 2、消失或点击
     */
    public final void reportAdEvent(String operationType) {
        // Sends the count request on the io scheduler and handles the reply on the main thread.
        // AdUpdateNumObserver only logs errors, so a failed report does not affect navigation.
        // advertiseInfo must be non-null here; every caller makes sure of that.
        b0_2.c(RetrofitProvider.getService().updateAdvertisingNum(new AdUpdateNumRequest(advertiseInfo.id, operationType))
                .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdUpdateNumObserver());
    }
}

/*
 * Shows a launch screen that waits a few seconds for an ad list request and then opens an ad
 * splash, the main screen or the code-login screen. A background timer thread and the ad request's
 * observer share three fields: the observer writes `advertiseInfo` and `adLoaded`, and the timer
 * reads them to pick a route. The `navigated` flag lets only the first route taken start an
 * activity and finish this one. `setupViews` can end the process once when the application's and
 * this activity's language tags differ.
 */
package com.zensatix.smart.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.AdvertiseInfo;
import com.zensatix.smart.bean.GetAdListRequest;
import com.zensatix.smart.bean.UserLocation;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.net.ApiService;
import com.zensatix.smart.utils.LocationHelper;
import com.zensatix.smart.utils.PreferenceHelper;

import environment.AppComponent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.network.RetrofitHelper;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@SuppressLint("CheckResult")
public class LauncherActivity extends BaseActivity {

    /**
     * Set to true before `startActivity` on both the ad path and the normal path, so later timer
     * ticks do nothing.
     */
    public boolean navigated = false; //是否已经跳转
    public AdvertiseInfo advertiseInfo; // 广告信息
    /**
     * Becomes true only when the first list item is non-null, and is reset to false on a request
     * error.
     */
    public boolean adLoaded = false;


    @Override
    public final void onPreCreate() {
        AccountSession.isChinaServer();

        // Ticks come after about 1, 2, 3 and 4 seconds. At tick 1, a loaded ad opens the splash
        // and the loop stops. Tick 2 does nothing. At ticks 3 and 4, a loaded ad opens the splash,
        // and otherwise the screen is chosen by login state. If the ad arrives after tick 3 has
        // already navigated, tick 4's `openAdSplash` returns because `navigated` is set.
        new Thread() {
            @Override
            public void run() {
                for (int i = 1; i <= 4; i++) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (i == 1) {
                        if (adLoaded) {
                            // 设置广告
                            openAdSplash(advertiseInfo);
                            break; // 跳转到广告，直接 break
                        }
                    }
                    if (i >= 3) {
                        if (adLoaded) {
                            openAdSplash(advertiseInfo);
                        } else if (!navigated) { //当navigated为true时候不进入该函数
                            navigated = true;
                            if (AccountSession.isLoggedIn()) {
                                Location lastLocation = LocationHelper.getInstance(activity).getLastLocation();
                                String accountId = AccountSession.getAccountId();
                                // A location row is stored only when there is both a last fix and
                                // a non-empty account id. Its timestamp is the current epoch
                                // milliseconds as a string.
                                if (lastLocation != null && !TextUtils.isEmpty(accountId)) {
                                    AppDatabase db = AppDatabase.getInstance(activity);
                                    UserLocation currentLocation = new UserLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), System.currentTimeMillis() + "", accountId);
                                    db.userLocationDao.insert(currentLocation);
                                }
                                Intent intent = new Intent(activity, MainActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, AuthCodeLoginActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        }

                    }

                }
            }
        }.start();


        ApiService apiService = (ApiService) RetrofitHelper.getInstance(AppComponent.getInstance().getConfig().getBaseUrl()).createApi();

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the shared fields are written.
        apiService.getAdList(new GetAdListRequest("1"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<AdvertiseInfo>>>() {
                    @Override
                    public void onNext(BaseResponse<List<AdvertiseInfo>> result) {
                        List<AdvertiseInfo> list = result.getData();
                        if (list != null && !list.isEmpty()) {
                            // Only the first advertisement in the list is used.
                            advertiseInfo = list.get(0);
                            if (advertiseInfo != null) {
                                adLoaded = true;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // With no ad, the timer falls through to normal routing at tick 3.
                        adLoaded = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public final void setupViews() {
        /*
         *  修改语言 后 系统强制重启
         */
        int restartAppNum = (int) PreferenceHelper.getValue(this, "restart_app_num", 0);
        String appLanguage = AppApplication.instance.getString(R.string.language_tag);
        String localLanguage = getString(R.string.language_tag);
        TextUtils.equals(appLanguage, localLanguage);
        // Exits only when the language tags differ and the stored count is 0. The count is saved
        // as 1 first, so a later launch with the same mismatch continues instead of exiting again.
        if (!TextUtils.equals(appLanguage, localLanguage) && restartAppNum == 0) {
            PreferenceHelper.putValue(this, "restart_app_num", ++restartAppNum);
            System.exit(0);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }



    /**
     * The parameter shadows the field of the same name. The check on `navigated` stops a second
     * splash or screen from being started.
     */
    public final void openAdSplash(AdvertiseInfo advertiseInfo) {
        if (navigated) {
            return;
        }
        navigated = true;
        Intent intent = new Intent(activity, AdSplashActivity.class);
        intent.putExtra("AD_INFO", advertiseInfo);
        startActivity(intent);
        finish();
    }


}

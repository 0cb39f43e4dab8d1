/*
 * Loads online watch faces in pages of 24 for LoadMoreListViewModel. The range for each page is
 * computed from currentPage and fetched on the io scheduler through OnlineDialInfoFunction.
 * OnlineDialInfoConsumer then caches the first page by dial shape and passes the results to
 * onDataLoaded. Offline, a first load falls back to that cache, chosen by device type. Before the
 * watch face configuration has been read, a refresh only asks configReader to read it.
 */
package com.zensatix.smart.ui.fragment.watch.dial_setting.view_model;

import android.text.TextUtils;

import app.base.ListViewModel;
import app.base.LoadMoreListViewModel;
import app.listener.ConnectionListener;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.utils.LanguageUtils;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;
import com.google.gson.Gson;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.SPUtil;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

@Deprecated
public final class LegacyDialViewModel extends LoadMoreListViewModel {
    public ConnectionListener configReader;


    /**
     * Page indexes start at 0 and each page covers 24 entries; firstPage starts false.
     */
    public LegacyDialViewModel() {
        super();
        pageSize = 24;
        initialLoad = false;
        startPage = 0;
        firstPage.setValue(false);
    }

    @Override
    public final void requestPage(int page) {
        super.requestPage(page);
        // Load-more always fetches; a refresh fetches only when the configuration is known and the
        // list is empty.
        if (loadingMore) {
            requestDials();
        } else if (!SPUtil.getInstance().getWatchFaceConfigurationSuccess()) {
            ConnectionListener listener = configReader;
            if (listener != null) {
                listener.readDeviceWatchFaceConfiguration();
            }
        } else if (((java.util.List) dataList.getValue()).isEmpty()) {
            requestDials();
        } else {
            if (!NetworkUtils.hasConnectedNetwork(AppApplication.instance)) {
                ToastUtils.showToast(AppApplication.instance.getString(R.string.no_net));
            }
            // A refresh with data already shown does not reload; it only ends the refresh as
            // successful, after a toast if offline.
            state.setValue(ListViewModel.RefreshState.RefreshFinishSuccess);
        }
    }

    public final void requestDials() {
        String language = LanguageUtils.getLanguageCode();
        if (!NetworkUtils.hasConnectedNetwork(AppApplication.instance)) {
            ToastUtils.showToast(AppApplication.instance.getString(R.string.no_net));
            // Only a first load can use the cache, because just the first page is ever stored.
            // Load-more offline simply ends loading.
            if (!loadingMore) {
                // Device type 9 reads the circle cache and every other type reads the square
                // cache, matching the keys OnlineDialInfoConsumer writes by shape.
                boolean isCircle = AccountSession.deviceType == 9;
                if (isCircle) {
                    String cached = (String) PreferenceHelper.getValue(AppApplication.instance, "watch_face_circle_json", "");
                    if (!TextUtils.isEmpty(cached)) {
                        onDataLoaded(new Gson().fromJson(cached, new CircleDialListType().getType()));
                    } else {
                        finishLoadMore();
                    }
                } else {
                    String cached = (String) PreferenceHelper.getValue(AppApplication.instance, "watch_face_square_json", "");
                    if (!TextUtils.isEmpty(cached)) {
                        onDataLoaded(new Gson().fromJson(cached, new SquareDialListType().getType()));
                    } else {
                        finishLoadMore();
                    }
                }
            } else {
                finishLoadMore();
            }
        } else {
            // Inclusive range: with pageSize 24 and currentPage 2, start is 48 and end is 71.
            int startWatchFace = pageSize * currentPage;
            int endWatchFace = ((currentPage + 1) * pageSize) - 1;
            LogUtils.d("startWatchFace = " + startWatchFace);
            LogUtils.d("endWatchFace = " + endWatchFace);
            try {
                Single source = Single.just(0).subscribeOn(Schedulers.io());
                Single single = source.map(new OnlineDialInfoFunction(startWatchFace, endWatchFace, language)).observeOn(AndroidSchedulers.mainThread());
                // The consumer gets the start index so it caches only when it is 0; unlike the
                // paged view model, this request has no timeout message.
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new OnlineDialInfoConsumer(this, startWatchFace), new androidx.activity.z_2());
                single.subscribe(observer);
                addDisposable(observer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Downloads the watch face at url as fileName; configReader then prepares its transfer. */
    public final void downLoadDial(String url, String fileName) {
        DialFileDownload.start(url, fileName, configReader);
    }
}

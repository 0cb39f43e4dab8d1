/*
 * Loads online watch faces in pages of 24 for RefreshListViewModel. Each request stores its
 * inclusive range and language in fields, which PagedOnlineDialFunction reads when it runs on the
 * io scheduler. A handler message disposes a request that is still pending after five seconds. A
 * first load with a cached list shows the cache right away while the network request runs.
 * Load-more stops once the page start reaches a non-zero totalCount.
 */
package com.zensatix.smart.ui.fragment.watch.dial_setting.view_model;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.base.ListViewModel;
import app.base.RefreshListViewModel;
import app.listener.ConnectionListener;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.ui.activity.MultiActionListener;
import com.zensatix.smart.ui.activity.UiEventDispatcher;
import com.zensatix.smart.utils.LanguageUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.google.gson.Gson;
import com.yc.utesdk.utils.open.SPUtil;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class PagedDialViewModel extends RefreshListViewModel {


    /**
     * Built with the no-argument Handler constructor; requestPagedDials posts what=0 messages
     * carrying the observer to dispose on timeout.
     */
    public final class PagedDialHandler extends Handler {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // request timed out: cancel it and end the loading state
            if (message.what == 0) {
                ((Disposable) message.obj).dispose();
                finishLoadMore();
            }
        }
    }

    public final PagedDialHandler handler = new PagedDialHandler();

    public ConnectionListener configReader;

    /**
     * Shared with PagedOnlineDialFunction, which reads them when the request runs rather than when
     * it is built.
     */
    public int startIndex;
    public int endIndex;
    /**
     * Upper bound for load-more; while it stays 0, paging never stops on its own.
     */
    public int totalCount;
    public String language;

    public PagedDialViewModel() {
        super();
        pageSize = 24;
        initialLoad = false;
        startPage = 0;
        currentPage = 0;
        firstPage.setValue(false);
    }

    @Override
    public final void onCleared() {
        // Removes pending timeouts so none fires after the view model is cleared.
        this.handler.removeCallbacksAndMessages(null);
        super.onCleared();
    }

    @Override
    public final void requestPage(int i) {
        super.requestPage(i);
        // Load-more always fetches; a refresh fetches only when the configuration is known and the
        // list is empty, and otherwise just ends as successful.
        if (loadingMore) {
            requestDials();
        } else if (!SPUtil.getInstance().getWatchFaceConfigurationSuccess()) {
            ConnectionListener listener = configReader;
            if (listener != null) {
                listener.readDeviceWatchFaceConfiguration();
            }
        } else if (((java.util.List) dataList.getValue()).isEmpty()) {
            requestDials();
        } else 
            state.setValue(ListViewModel.RefreshState.RefreshFinishSuccess);
    }

    public final void requestDials() {
        String language = LanguageUtils.getLanguageCode();
        this.language = language;
        // With totalCount 50, currentPage 3 gives 72 >= 50, so an empty page ends loading;
        // currentPage 2 gives 48 and requests 48 to 71.
        if (loadingMore) {
            int currentPage = this.currentPage;
            // stop once the known total has been reached
            if (currentPage != 0 && pageSize * currentPage >= totalCount && totalCount != 0) {
                onDataLoaded(new ArrayList());
                return;
            }
            startIndex = pageSize * currentPage;
            endIndex = ((currentPage + 1) * pageSize) - 1;
            requestPagedDials(language);
        } else {
            // The cache key includes the device type, so each device type has its own cached list.
            String cached = (String) PreferenceHelper.getValue(AppApplication.instance, "watch_face_json" + AccountSession.deviceType, "");
            if (!TextUtils.isEmpty(cached)) {
                List cachedList = new Gson().fromJson(cached, new DialListType().getType());
                startIndex = pageSize * currentPage;
                endIndex = ((currentPage + 1) * pageSize) - 1;
                // The request starts before the cached list is shown, so the cache fills the
                // screen until the response arrives or the timeout cancels the request.
                requestPagedDials(this.language);
                onDataLoaded(cachedList);
            } else {
                startIndex = pageSize * currentPage;
                endIndex = ((currentPage + 1) * pageSize) - 1;
                requestPagedDials(this.language);
            }
        }
    }

    public final void requestPagedDials(String language) {
        Single source = Single.just(0).subscribeOn(Schedulers.io());
        Single single = source.map(new PagedOnlineDialFunction(this, language)).observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new MultiActionListener(14, this), new UiEventDispatcher(12, this));
        single.subscribe(observer);
        Message msg = new Message();
        msg.obj = observer;
        msg.what = 0;
        // Each request gets its own 5000 ms timeout; disposing and finishLoadMore happen only if
        // the message is still queued.
        handler.sendMessageDelayed(msg, 5000L);
        addDisposable(observer);
    }

    /** Downloads the watch face at url as fileName; configReader then prepares its transfer. */
    public final void downLoadDial(String url, String fileName) {
        DialFileDownload.start(url, fileName, configReader);
    }
}

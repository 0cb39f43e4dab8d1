/*
 * Shows the user's custom watch face as a single-entry list. Offline, it rebuilds the entry from a
 * JSON string in preferences plus a PNG in the app files directory, or shows the empty state when
 * either is missing. Online, it uses the same cache when complete and otherwise starts a
 * background request that is cancelled after five seconds by a handler message. Once cached info
 * is restored, showCustomDials lets the current DAO record replace it. If the DAO holds no record,
 * showCustomDials keeps the restored entry and also asks for online data.
 */
package com.zensatix.smart.ui.fragment.watch.dial_setting.view_model;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.LiveData;

import app.base.RefreshListViewModel;
import app.base.ResultDispatcher;
import app.callbacks.WatchFaceHelper;
import app.ime.MultiCallback;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.CustomWatchFaceInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.CustomWatchFaceDao;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class CustomDialViewModel extends RefreshListViewModel {
    /**
     * DAO for custom watch face records; showCustomDials reads only the first entry of its
     * queryCurrent result.
     */
    public final CustomWatchFaceDao customDao;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the view model; requestOnlineDials posts what=1 messages carrying the observer
     * to cancel.
     */
    public final class CustomDialHandler extends Handler {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // request timed out: cancel it and end the loading state
            if (message.what == 1) {
                ((Disposable) message.obj).dispose();
                finishLoadMore();
            }
        }
    }

    public final CustomDialHandler handler = new CustomDialHandler();

    /**
     * The one list instance handed to dataList; showCustomDials clears it and then adds exactly
     * one entry each time.
     */
    public final ArrayList dialList = new ArrayList<>();

    /**
     * Holds at most one entry, rebuilt by restoreCachedInfo before it is passed to
     * showCustomDials.
     */
    public final ArrayList customInfoList = new ArrayList<>();

    public CustomDialViewModel() {
        super();
        initialLoad = false;
        loadSuccess.setValue(false);
        BaseDaoFactory daoFactory = BaseDaoFactory.INSTANCE;
        this.customDao = daoFactory.getDao(CustomWatchFaceDao.class, CustomWatchFaceInfo.class);
    }

    /**
     * Parses json again on every call. A missing key gives "" and malformed JSON is rethrown
     * unchecked, so a corrupt cache stops restoreCachedInfo instead of producing partial info.
     */
    public static String getJsonString(String json, String key) {
        try {
            return new JSONObject(json).optString(key, "");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onCleared() {
        // Drops any queued timeout so it cannot dispose a request or end loading after the view
        // model is cleared.
        this.handler.removeCallbacksAndMessages(null);
        super.onCleared();
    }

    @Override
    public final void requestPage(int i) {
        super.requestPage(i);
        LiveData liveData = this.dataList;
        // Toasts only when the list is already set and empty while offline; a null value skips the
        // toast.
        if (liveData.getValue() != null && ((List) liveData.getValue()).isEmpty() && !NetworkUtils.hasConnectedNetwork(AppApplication.instance)) {
            ToastUtils.showToast(AppApplication.instance.getString(R.string.no_net));
        }
        // The cache is keyed per device type, so switching devices reads a different JSON string
        // and image file.
        String watchFaceCustomInfoJson = (String) PreferenceHelper.getValue(AppApplication.instance, "watch_face_custom_info_json" + AccountSession.deviceType, "");
        File imageFile = new File(AppApplication.instance.getFilesDir(), androidx.activity.a0_2.c(new StringBuilder("watch_face_custom_info_bitmap_json"), AccountSession.deviceType, ".png"));
        // Offline needs a complete cache (non-empty JSON and a non-empty image file). Online, an
        // incomplete cache triggers a network load, and a complete one is restored first.
        if (!NetworkUtils.hasConnectedNetwork(AppApplication.instance)) {
            if (!TextUtils.isEmpty(watchFaceCustomInfoJson) && imageFile.exists() && imageFile.length() > 0) {
                restoreCachedInfo(imageFile, watchFaceCustomInfoJson);
            } else {
                updateEmptyState();
            }
        } else if (TextUtils.isEmpty(watchFaceCustomInfoJson) || !imageFile.exists() || imageFile.length() <= 0) {
            requestOnlineDials();
        }
        else {
            restoreCachedInfo(imageFile, watchFaceCustomInfoJson);
        }
    }

    public final void requestOnlineDials() {
        // Single.just(0) only starts the chain; WatchFaceHelper does its work on the io scheduler
        // and the result is handled on the main thread.
        Single source = Single.just(0).subscribeOn(Schedulers.io());
        Single single = source.map(new WatchFaceHelper()).observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver initJson = new ConsumerSingleObserver<>(new ResultDispatcher(16, this), new MultiCallback(21, this));
        single.subscribe(initJson);
        Message msg = new Message();
        msg.obj = initJson;
        msg.what = 1;
        // The timeout fires 5000 ms after subscribing, disposing the observer and calling
        // finishLoadMore if the message is still queued.
        handler.sendMessageDelayed(msg, 5000L);
        addDisposable(initJson);
    }

    /**
     * The first DAO record takes precedence over customInfoList. customInfoList must hold at least
     * one entry when the DAO is empty, and requestOnline is only consulted in that case.
     */
    public final void showCustomDials(List<WatchFaceCustomInfo> customInfoList, boolean requestOnline) {
        showListView();
        dialList.clear();

        ArrayList<CustomWatchFaceInfo> cachedList = (ArrayList) customDao.queryCurrent();
        if (cachedList.isEmpty()) {
            dialList.add(customInfoList.get(0));
            dataList.setValue(dialList);
            if (requestOnline) {
                requestOnlineDials();
            }
        } else {
            CustomWatchFaceInfo cached = cachedList.get(0);

            WatchFaceCustomInfo watchFaceCustomInfo = new WatchFaceCustomInfo();
            watchFaceCustomInfo.setId(cached.getId());

            // The stored bitmap is a Base64 string; flag 0 is Base64.DEFAULT, and the decoded
            // bytes are read as an image.
            byte[] base64 = Base64.decode(cached.getBitmap().getBytes(), 0);
            watchFaceCustomInfo.setBitmap(BitmapFactory.decodeByteArray(base64, 0, base64.length));
            watchFaceCustomInfo.setFolderDial(cached.getFolderDial());
            watchFaceCustomInfo.setDpi(cached.getDpi());
            watchFaceCustomInfo.setFile(cached.getFile());
            watchFaceCustomInfo.setCreatetime(cached.getCreateTime());
            watchFaceCustomInfo.setNote(cached.getNote());
            watchFaceCustomInfo.setPathStatus(cached.getPathStatus());
            watchFaceCustomInfo.setType(cached.getType());
            dialList.add(watchFaceCustomInfo);
            dataList.setValue(dialList);
            cached.getFontColor();
        }
    }

    public final void restoreCachedInfo(File imageFile, String watchFaceCustomInfoJson) {
        String singleInfoJson;
        WatchFaceCustomInfo info;
        try {
            JSONArray array = new JSONArray(watchFaceCustomInfoJson);
            // Only a JSONObject at index 0 is used. An empty array or a non-object first element
            // gives null, and a string that is not a JSON array throws.
            singleInfoJson = array.length() > 0 ? array.get(0) instanceof JSONObject ? array.get(0).toString() : null : null;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Returns without touching the list or the loading state when no usable entry exists.
        if (TextUtils.isEmpty(singleInfoJson)) {
            return;
        }
        LogUtils.d("watchFaceCustomInfo ");
        info = new WatchFaceCustomInfo();
        info.setId(getJsonString(singleInfoJson, "id"));
        try {
            JSONObject json = new JSONObject(singleInfoJson);
            // type and pathStatus default to 0 when absent, and the string fields default to ""
            // through getJsonString.
            info.setType(json.optInt("type", 0));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        info.setDpi(getJsonString(singleInfoJson, "dpi"));
        info.setFile(getJsonString(singleInfoJson, "file"));
        info.setNote(getJsonString(singleInfoJson, "note"));
        info.setCreatetime(getJsonString(singleInfoJson, "createtime"));
        info.setFolderDial(getJsonString(singleInfoJson, "folderDial"));
        try {
            JSONObject json2 = new JSONObject(singleInfoJson);
            info.setPathStatus(json2.optInt("pathStatus", 0));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        customInfoList.clear();
        customInfoList.add(info);

        if (customInfoList.size() > 0) {
            WatchFaceCustomInfo watchFaceCustomInfo = (WatchFaceCustomInfo) customInfoList.get(0);
            // The bitmap comes from the separate image file rather than the JSON, and true lets
            // showCustomDials fetch online data if the DAO is empty.
            watchFaceCustomInfo.setBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
            showCustomDials(customInfoList, true);
        }
    }
}

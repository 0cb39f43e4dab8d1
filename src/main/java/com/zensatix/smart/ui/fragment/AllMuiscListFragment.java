/*
 * Shows the whole music catalogue in a two-column grid with pull-to-refresh and paged loading.
 * Pages requested through presenter.loadAllMusic arrive in onAllMusicLoaded. handleMusicResponse
 * then marks songs already in the cache as downloaded, replaces or extends musicList, and ends or
 * continues load-more against totalCount. The first page at size 10 is stored as JSON under
 * cacheKey, and loadCachedMusic replays it when the device is offline. DownloadManager progress
 * and RxBus events for clearing the cache or collecting a song update matching songs in place, and
 * onDestroy detaches all of these.
 */
package com.zensatix.smart.ui.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.a0_2;
import androidx.activity.b0_2;
import androidx.activity.c0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.base.BaseMvpLoadingFragment;
import app.base.BasePresenter;
import app.base.InteractionDispatcher;
import app.contract.AlbumListView;
import app.ime.MultiCallback;
import app.ui.widget.MyLoadMoreView;
import app.unit.AppUtils;
import app.util.ToolUtils;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.AlbumInfoBean;
import com.zensatix.smart.bean.CollectMusicBean;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.bean.QueryAlbumMusicResponse;
import com.zensatix.smart.bean.QueryAllMusicRequest;
import com.zensatix.smart.bean.QueryAllMusicResponse;
import com.zensatix.smart.mvp.contract.AlbumListContract$Model;
import com.zensatix.smart.mvp.model.AlbumListModel;
import com.zensatix.smart.mvp.presenter.AlbumListPresenter;
import com.zensatix.smart.ui.activity.MultiActionClickListener2;
import com.zensatix.smart.ui.activity.MultiActionListener;
import com.zensatix.smart.ui.adapter.MusicListAdapter;
import com.zensatix.smart.ui.view.NetErrorView;
import com.zensatix.smart.utils.DownloadManager;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import gorden.rxbus2.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class AllMuiscListFragment
        extends BaseMvpLoadingFragment<AlbumListPresenter, AlbumListModel> implements AlbumListView {

    /**
     * Pages are numbered from 1, so pageNum starts at DEFAULT_INDEX + 1.
     */
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.no_net_layout)
    NetErrorView noNetLayout;
    public MusicListAdapter musicAdapter;
    /**
     * Raw list shared with musicAdapter; a first-page response replaces it with that response's
     * records list, so read the items through this field rather than through an earlier reference.
     */
    public ArrayList musicList;
    /**
     * Preference key under which the first page is cached, also sent with every
     * QueryAllMusicRequest.
     */
    public String cacheKey;
    /**
     * Total reported by the server; load-more ends once musicList holds exactly this many songs.
     */
    public int totalCount;
    /**
     * pageNum is the page being requested. lastPage is the last page asked for, from which
     * load-more computes the next one. Both start at 1.
     */
    public int pageNum = DEFAULT_INDEX + 1;
    public int pageSize = 10;
    public int lastPage = pageNum;
    /**
     * Recomputed after each response from the held count and lastPage.
     */
    public int pageLimit = pageSize;
    public OnRefreshDataListener refreshListener;
    /**
     * Created in onViewInit and cancelled in onDestroy.
     */
    public LoadMoreFailRunnable loadMoreFailTask;
    /**
     * Kept in a field so a repeated onViewReady can remove the old listener, and onDestroy can
     * remove the current one.
     */
    public DownloadManager.DownloadListener progressListener;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Acts only without a network connection. With no cached JSON it shows the no-network view.
     * With a cached total of 0 it shows the empty state. Otherwise it shows the list and renders
     * the cached page through handleMusicResponse. When a network is connected it returns with no
     * change.
     */
    public final void loadCachedMusic() {
        if (!hasView()) {
            return;
        }
        String cachedMusicsJson = (String) PreferenceHelper.getValue(activity, cacheKey, "");
        QueryAllMusicResponse resp = null;
        if (!TextUtils.isEmpty(cachedMusicsJson)) {
            resp = (QueryAllMusicResponse) ToolUtils.fromJson2(cachedMusicsJson, QueryAllMusicResponse.class);
        }
        if (!NetworkUtils.hasConnectedNetwork(AppApplication.instance)) {
            if (resp == null) {
                swipeRefresh.setVisibility(View.GONE);
                noNetLayout.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.GONE);
                return;
            }
            // Cached JSON is written only when getMusicAllVO was non-null, so the body is expected
            // to be present here.
            if (resp.getMusicAllVO().getTotal() == 0) {
                showEmptyState();
            } else {
                swipeRefresh.setVisibility(View.VISIBLE);
                noNetLayout.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.GONE);
                // Reuses the normal response path, which also writes the same cache entry again
                // when pageNum is 1.
                handleMusicResponse(resp);
            }
        }
    }

    /**
     * Hides both the list and the no-network view and shows the no-data text; used for a zero
     * total and for response code 102029.
     */
    public final void showEmptyState() {
        swipeRefresh.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onViewInit() {
        // Registers with RxBus only while viewCreated is false; onDestroy unregisters.
        if (!viewCreated)
            RxBus.get().register(this);
        loadMoreFailTask = new LoadMoreFailRunnable();
    }

    @Override
    public final void loadData() {

    }

    /**
     * Pull-to-refresh handler. Offline it shows the no-network toast and stops the spinner. Online
     * it asks the listener's target to request all music again, and it does nothing when no
     * listener is set. The listener must be a MultiActionListener whose target is a SleepFragment,
     * or the casts throw ClassCastException.
     */
    public static void retryLoadMusic(AllMuiscListFragment owner) {
        if (!NetworkUtils.hasConnectedNetwork(owner.activity)) {
            ToastUtils.showToastById(R.string.no_net);
            owner.swipeRefresh.setRefreshing(false);
        } else {
            if (owner.refreshListener != null) {
                ((SleepFragment) ((MultiActionListener) owner.refreshListener).target).requestAllMusic();
            }
        }
    }

    @Override
    public final void onViewReady() {
        musicAdapter.setOnMusicClickListener(new MultiCallback(16, this));
        swipeRefresh.setOnRefreshListener(new InteractionDispatcher(12, this));
        musicAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Without a network the failure is shown after 400 ms; once every item counted in
            // totalCount is held, paging ends; otherwise the next page of 10 is requested.
            if (!NetworkUtils.hasConnectedNetwork(activity)) {
                ToastUtils.showToastById(R.string.no_net);
                AppApplication.appInstance.runDelayed(loadMoreFailTask, 400L);
            } else if (musicList.size() == totalCount) {
                musicAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                // Example: after pages 1 and 2 lastPage is 2, so this requests page 3 and sets
                // both pageNum and lastPage to 3; if that page fails, the failure callbacks step
                // both back to 2. The size is reset to 10 so every page uses the same size.
                lastPage = pageNum = lastPage + 1;
                pageSize = 10;
                requestMusicList();
            }
        });
        // Removing the earlier listener first stops a repeated onViewReady from leaving two
        // listeners that would each update the same rows.
        if (progressListener != null)
            DownloadManager.getInstance().removeDownloadListener(progressListener);
        // 下载进度回调，按 id 更新列表中对应的歌曲
        progressListener = new DownloadManager.DownloadListener() {
            @Override
            public final void onDownloadFinished(String id) {
                // Stops at the first song with this id; an id not among the loaded pages changes
                // nothing.
                for (int i = 0; i < musicList.size(); i++) {
                    MusicBean music = (MusicBean) musicList.get(i);
                    if (id.equals(music.getId())) {
                        music.setProgress(100);
                        musicAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }

            @Override
            public final void onDownloadFailed() {
            }

            @Override
            public final void onDownloadStarted() {
            }

            @Override
            public final void onDownloadProgress(int progress, String id) {
                // Progress is stored as given; 100 is the value that marks a song as downloaded,
                // both here and in handleMusicResponse.
                for (int i = 0; i < musicList.size(); i++) {
                    MusicBean music = (MusicBean) musicList.get(i);
                    if (id.equals(music.getId())) {
                        music.setProgress(progress);
                        musicAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        };

        DownloadManager.getInstance().addDownloadListener(progressListener);
    }

    @Override
    public final void initViews() {
        // The adapter is built on this list, but a first-page response swaps in a different list
        // object later.
        musicList = new ArrayList();
        musicAdapter = new MusicListAdapter(musicList);
        musicAdapter.setHasStableIds(false);
        musicAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Two songs per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//关闭动画使得刷新的时候不会闪烁
        recyclerView.setAdapter(musicAdapter);

        // Inflated with no parent, so the XML root's layout params are not kept; the footer
        // therefore gets explicit params: wrap content, centred, with a top margin from
        // c0_2.dpToPx for 90f.
        View view = getLayoutInflater().inflate(R.layout.item_recyclerview_foot, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int top = c0_2.dpToPx(activity, 90f);
        layoutParams.setMargins(0, top, 0, 0);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(layoutParams);
        musicAdapter.addFooterView(view);
        TextView tvCopyrightDeclaration = view.findViewById(R.id.tv_copyright);
        tvCopyrightDeclaration.setOnClickListener(new MultiActionClickListener2(1, this));
    }

    @Override
    public final void onDataChanged() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_music_list;
    }

    @Override
    public final void initViews2() {
        // Links the presenter to this fragment as its view and to this fragment's model.
        BasePresenter basePresenter = this.presenter;
        AlbumListContract$Model albumModel = this.model;
        basePresenter.view = this;
        basePresenter.model = albumModel;
    }

    /**
     * Applies one page of results. It sets which view is visible from the total and records
     * totalCount. It marks each song 100 if its file is in the cache and 0 otherwise. On page 1 it
     * stops the spinner and replaces the list; on later pages it appends. Finally it ends or
     * completes load-more and recomputes pageLimit.
     */
    public final void handleMusicResponse(QueryAllMusicResponse resp) {
        // Only page 1 at the default size of 10 with a body is cached, so the offline fallback
        // always shows that first page.
        if (pageNum == 1 && pageSize == 10 && resp.getMusicAllVO() != null) {
            String json = ToolUtils.toJson2(resp);
            PreferenceHelper.putValue(activity, cacheKey, json);
        }
        AlbumInfoBean albumInfo = resp.getMusicAllVO();
        if (albumInfo != null) {//全部歌曲
            if (albumInfo.getTotal() == 0) {
                showEmptyState();
            } else {
                swipeRefresh.setVisibility(View.VISIBLE);
                noNetLayout.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.GONE);
            }
            totalCount = albumInfo.getTotal();
            ArrayList musics = albumInfo.getRecords();
            if (pageNum == 1) {
                swipeRefresh.setRefreshing(false);
                musicList.clear();
                for (int i = 0; i < musics.size(); i++) {
                    MusicBean music = (MusicBean) musics.get(i);
                    // The cache lookup uses the name built by b0_2.e from the song id with
                    // getFileType appended; any progress value from the server is overwritten
                    // either way.
                    String fileName = b0_2.e(music.getId()).append(music.getFileType()).toString();
                    if (AppUtils.fileExistsInCache(fileName)) {
                        music.setProgress(100);
                    } else {
                        music.setProgress(0);
                    }
                }
                // The response's own list becomes musicList, so later appends and download updates
                // act on it.
                musicList = musics;
                musicAdapter.setNewData(musicList);
                // Example: a total of 8 with a first page of 8 ends load-more at once, while a
                // total of 25 leaves it open for pages 2 and 3.
                if (musicList.size() == totalCount) {
                    musicAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    musicAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                for (int i = 0; i < musics.size(); i++) {
                    MusicBean music = (MusicBean) musics.get(i);
                    String fileName = b0_2.e(music.getId()).append(music.getFileType()).toString();
                    if (AppUtils.fileExistsInCache(fileName)) {
                        music.setProgress(100);
                    } else {
                        music.setProgress(0);
                    }
                }
                musicList.addAll(musics);
                musicAdapter.setList(musicList);
                // Example: with a total of 25, pages of 10, 10 and 5 reach 25 on page 3, which
                // ends load-more.
                if (musicList.size() == totalCount) {
                    musicAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    musicAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }

        // Example: 7 songs held gives 10; 30 songs held with lastPage 3 gives 30.
        if (musicList.size() < 10) pageLimit = 10;
        else pageLimit = lastPage * 10;
    }

    public final void requestMusicList() {
        // Sends the current pageNum and pageSize, each converted to text through a0_2.c, together
        // with cacheKey to the presenter.
        QueryAllMusicRequest request = new QueryAllMusicRequest(a0_2.c(new StringBuilder(), pageNum, ""), a0_2.c(new StringBuilder(), pageSize, ""), cacheKey);
        this.presenter.loadAllMusic(request);
    }

    /**
     * Bus code 1002, delivered on the main thread: resets every held song to progress 0 and
     * redraws all rows.
     */
    @Subscribe(code = 1002, threadMode = ThreadMode.MAIN)
    public void clearCache() {
        Iterator musicIt = this.musicList.iterator();
        while (musicIt.hasNext()) {
            MusicBean music = (MusicBean) musicIt.next();
            music.setProgress(0);
        }
        this.musicAdapter.notifyDataSetChanged();
    }

    /**
     * Bus code 1001: applies the collect flag to each held song with the result's id, then to the
     * cached first page. The cache is written back only when a cached record matched, so the
     * offline copy agrees with the list.
     */
    @Subscribe(code = 1001, threadMode = ThreadMode.MAIN)
    public void collectMusic(CollectMusicBean result) {
        Iterator it = this.musicList.iterator();
        MusicBean cachedModel;
        while (it.hasNext()) {
            cachedModel = (MusicBean) it.next();
            if (result.getId().equals(cachedModel.getId())) {
                cachedModel.setCollected(result.isCollect());
            }
        }
        String cachedAlbumsJson = (String) PreferenceHelper.getValue(activity, cacheKey, "");
        if (!TextUtils.isEmpty(cachedAlbumsJson)) {
            QueryAllMusicResponse cachedModelsResp = (QueryAllMusicResponse) ToolUtils.fromJson2(cachedAlbumsJson, QueryAllMusicResponse.class);//缓存中读取出来的
            boolean change = false;
            // A cached entry has a non-null body, since handleMusicResponse stores only those.
            Iterator recordIt = cachedModelsResp.getMusicAllVO().getRecords().iterator();
            while (recordIt.hasNext()) {
                MusicBean record = (MusicBean) recordIt.next();
                if (result.getId().equals(record.getId())) {
                    change = true;
                    record.setCollected(result.isCollect());
                }
            }
            if (change) {
                String json = ToolUtils.toJson2(cachedModelsResp);
                PreferenceHelper.putValue(activity, cacheKey, json);
            }
        }
    }

    @Override
    public final void onAlbumMusicLoaded(BaseResponse<QueryAlbumMusicResponse> resp) {
    }

    @Override
    public final void onAlbumMusicRefreshed(BaseResponse<QueryAlbumMusicResponse> resp) {
    }

    @Override
    public final void onAllMusicLoaded(BaseResponse<QueryAllMusicResponse> resp) {
        QueryAllMusicResponse data = resp.getData();
        // A response without data skips handleMusicResponse entirely.
        if (data != null) {
            handleMusicResponse(data);
        }
    }

    /**
     * Failure path, where code 102029 also shows the empty state. On page 1 only the spinner
     * stops. On later pages the page counter steps back: a failed page 3 leaves pageNum and
     * lastPage at 2, so the next load-more asks for page 3 again, and the footer shows the
     * failure.
     */
    @Override
    public final void onAllMusicRefreshed(BaseResponse<QueryAllMusicResponse> resp) {
        if (resp.getCode() == 102029) {
            showEmptyState();//出现异常显示无数据
        }
        if (pageNum == 1) {
            swipeRefresh.setRefreshing(false);
        } else {
            --pageNum;
            lastPage = pageNum;
            musicAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public final void onDownloadUrlLoaded(BaseResponse<GetMusicDownlaodUrlResponse> resp, MusicBean music) {
        // Starts a download only when a URL is present. The file goes to the cache root named by
        // the id followed by the song's file type, and the id passed along lets the progress
        // listener find the matching row.
        GetMusicDownlaodUrlResponse getMusicDownlaodUrlResponse = resp.getData();
        String id = getMusicDownlaodUrlResponse.getId();
        String downloadUrl = getMusicDownlaodUrlResponse.getDownloadUrl();
        if (downloadUrl != null)
            DownloadManager.getInstance().download(downloadUrl, AppUtils.getCacheRootDir(AppApplication.instance) + File.separator + id + music.getFileType(), id);
    }

    @Override
    public final void onLoadSuccess() {

    }

    @Override
    public final void onRetry() {
        // Returns early once the view is gone; otherwise ends the spinner on page 1 or marks
        // load-more failed on later pages.
        if (!hasView()) {
            return;
        }
        if (pageNum == 1) {
            swipeRefresh.setRefreshing(false);
        } else musicAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public final void onNoMusic() {
        // Same rollback as onAllMusicRefreshed, without the empty-state check.
        if (pageNum == 1) {
            swipeRefresh.setRefreshing(false);
        } else {
            --pageNum;
            lastPage = pageNum;
            musicAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    public void setOnRefrashDataListener(OnRefreshDataListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public final void onDestroy() {
        // Cancels the pending fail task and detaches from DownloadManager and RxBus, so none of
        // them call back into a destroyed fragment.
        AppApplication.appInstance.cancelRunnable(loadMoreFailTask);
        DownloadManager.getInstance().removeDownloadListener(progressListener);
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    public interface OnRefreshDataListener {

    }

    /**
     * Posted 400 ms after an offline load-more attempt, so the load-more footer turns to its
     * failure state after the toast.
     */
    public final class LoadMoreFailRunnable implements Runnable {

        @Override
        public final void run() {
            musicAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

}

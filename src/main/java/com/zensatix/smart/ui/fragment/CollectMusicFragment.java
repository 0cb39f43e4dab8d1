/*
 * Shows the user's collected music as a two-column paged grid with pull-to-refresh, load-more and
 * per-item download progress. Requests go to the presenter with pageNo and requestSize. Results
 * arrive in onCollectedMusicLoaded, which caches a default first page as JSON, picks the list or
 * the no-data view and passes the data to renderMusicList to replace or append items. The
 * DownloadManager singleton and RxBus events for cache clearing and collection changes all update
 * items in musicList. onDestroy undoes the RxBus registration, the download listener and the
 * pending LoadMoreTask that the setup methods create.
 */
package com.zensatix.smart.ui.fragment;

import android.content.Intent;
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

import app.base.BaseMvpLoadingFragment;
import app.base.BasePresenter;
import app.base.DelegatingListener;
import app.contract.CollectedMusicFragmentView;
import app.ui.widget.MyLoadMoreView;
import app.unit.AppUtils;
import app.util.ToolUtils;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import butterknife.BindView;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.WebviewActivity;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.CollectMusicBean;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.bean.QueryCollectedMusicResponse;
import com.zensatix.smart.mvp.contract.CollectedMusicFragmentContract$Model;
import com.zensatix.smart.mvp.model.CollectedMusicFragmentModel;
import com.zensatix.smart.mvp.presenter.CollectedMusicFragmentPresenter;
import com.zensatix.smart.ui.activity.UiEventDispatcher;
import com.zensatix.smart.ui.activity.MultiActionListener;
import com.zensatix.smart.ui.adapter.MusicListAdapter;
import com.zensatix.smart.ui.view.NetErrorView;
import com.zensatix.smart.utils.DownloadManager;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;

import gorden.rxbus2.ThreadMode;

import java.io.File;
import java.util.ArrayList;

public class CollectMusicFragment extends BaseMvpLoadingFragment<CollectedMusicFragmentPresenter, CollectedMusicFragmentModel> implements CollectedMusicFragmentView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.no_net_layout)
    NetErrorView noNetLayout;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    public MusicListAdapter adapter;
    public ArrayList<MusicBean> musicList;
    public int total;
    /**
     * Page the next request asks for; 1 means a fresh first page that replaces the list in
     * renderMusicList, any other value appends.
     */
    public int pageNo =1;
    /**
     * Multiplier in the pageSize formula at the end of renderMusicList.
     */
    public int loadedPages =1;
    /**
     * Item count sent with the next request; refreshes copy pageSize into it, so one refresh can
     * ask for more than a single page of 10.
     */
    public int requestSize =10;
    /**
     * Item count a refresh should request, recomputed after every render.
     */
    public int pageSize =10;
    /**
     * Marks load-more as failed when run; kept in a field so onDestroy can cancel it through
     * AppApplication.
     */
    public LoadMoreTask loadMoreTask;
    /**
     * Current download listener, kept so onViewReady can swap it out and onDestroy can remove it.
     */
    public DownloadManager.DownloadListener downloadListener;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_music_list;
    }

    @Override
    public final void initViews() {
        musicList = new ArrayList<>();
        adapter = new MusicListAdapter(musicList);
        adapter.setHasStableIds(false);
        adapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Two-column grid; change animations are turned off next, so the frequent
        // notifyItemChanged calls from download progress redraw a cell in place without a
        // cross-fade.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        // Inflated without a parent, so its layout params are set by hand: wrap content, centred
        // horizontally, with 90 passed through c0_2.dpToPx as the top margin.
        View makeView = getLayoutInflater().inflate(R.layout.item_recyclerview_foot,null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, c0_2.dpToPx(activity, 90.0F), 0, 0);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        makeView.setLayoutParams(params);
        adapter.addFooterView(makeView);
        // The copyright line opens the copyright statement page.
        makeView.findViewById(R.id.tv_copyright).setOnClickListener(v -> {
            Intent intent = new Intent(activity, WebviewActivity.class);
            intent.putExtra("url_res_id", R.string.copyright_declare_url);
            startActivity(intent);
        });
    }

    @Override
    public final void initViews2() {
        // Wires the presenter to this fragment as its view and to the fragment's model.
        BasePresenter presenter = this.presenter;
        CollectedMusicFragmentContract$Model model = this.model;
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void onViewInit() {
        // viewCreated guards the RxBus registration so the fragment is not subscribed again when
        // its view is rebuilt; a fresh LoadMoreTask is made on every call.
        if (!viewCreated){
            RxBus.get().register(this);
        }
        loadMoreTask = new LoadMoreTask();
    }

    @Override
    public final void onDataChanged() {

    }

    @Override
    public final void onViewReady() {
        // Refresh, load-more and item-click events go through small dispatcher objects that hold
        // this fragment.
        swipeRefresh.setOnRefreshListener(new MultiActionListener(10, this));
        adapter.getLoadMoreModule().setOnLoadMoreListener(new UiEventDispatcher(7, this));
        adapter.setOnMusicClickListener(new DelegatingListener(10, this));
        // The listener from an earlier call is removed first, so repeated onViewReady calls leave
        // only the newest one registered.
        if (downloadListener != null) {
            DownloadManager.getInstance().removeListener(downloadListener);
        }
        downloadListener = new DownloadManager.DownloadListener(){
            @Override
            public void onDownloadComplete(String musicId) {
                // Only the first item with a matching id is touched; 100 marks it fully
                // downloaded, the same value renderMusicList gives items found in the cache.
                for (int i = 0; i < musicList.size(); i++) {
                    MusicBean musicBean = musicList.get(i);
                    if (musicId.equals(musicBean.getId())) {
                        musicBean.setProgress(100);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }

            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadError() {
            }

            @Override
            public void onProgress(int progress, String musicId) {
                // Stores the reported progress on the matching item and redraws just that one
                // cell.
                for (int i = 0; i < musicList.size(); i++) {
                    MusicBean musicBean = musicList.get(i);
                    if (musicId.equals(musicBean.getId())) {
                        musicBean.setProgress(progress);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        };
        DownloadManager.getInstance().addListener(downloadListener);
    }

    @Override
    public final void onLoadSuccess() {

    }

    public static void refreshList(CollectMusicFragment fragment) {
        // With no network the spinner is stopped and nothing is sent. Otherwise paging restarts at
        // page 1 and asks for pageSize items in one request.
        if (!NetworkUtils.hasConnectedNetwork(fragment.activity)) {
            ToastUtils.showToastById(R.string.no_net);
            fragment.swipeRefresh.setRefreshing(false);
            return;
        }
        fragment.pageNo = 1;
        fragment.requestSize = fragment.pageSize;
        fragment.requestMusicPage();
    }

    /**
     * 清除缓存回调，刷新列表状态
     */
    @Subscribe(code = 1002,threadMode = ThreadMode.MAIN)
    public void clearCache(){
        // Every item drops back to 0 progress, and the whole list is redrawn at once rather than
        // cell by cell.
        for (MusicBean musicBean : musicList) {
            musicBean.setProgress(0);
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * 收藏状态变化回调，界面可见时重新加载第一页
     */
    @Subscribe(code = 1001,threadMode = ThreadMode.MAIN)
    public void collectMusic(CollectMusicBean collectMusicBean){
        // Only a visible fragment reloads; this mirrors refreshList but skips its network check
        // and spinner handling.
        if (getUserVisibleHint()) {
            pageNo = 1;
            requestSize = pageSize;
            requestMusicPage();
        }
    }
    @Override
    public final void onDownloadUrlLoaded(BaseResponse<GetMusicDownlaodUrlResponse> response, MusicBean musicBean) {
        // A null URL starts nothing. Otherwise the file goes under the cache root as musicId plus
        // the item's file type: for id 42 and type .mp3 the target is the cache root, a separator,
        // then 42.mp3.
        GetMusicDownlaodUrlResponse result = response.getData();
        String musicId = result.getId();
        String downloadUrl = result.getDownloadUrl();
        if (downloadUrl != null) {
            DownloadManager.getInstance().download(downloadUrl, AppUtils.getCacheRootDir(AppApplication.instance) + File.separator + musicId + musicBean.getFileType(), musicId);
        }
    }

    @Override
    public final void onCollectedMusicLoaded(BaseResponse<QueryCollectedMusicResponse> response) {
        QueryCollectedMusicResponse queryCollectedMusicResponse = response.getData();
        // A response without data or without a music list leaves the screen unchanged.
        if (queryCollectedMusicResponse != null && queryCollectedMusicResponse.getMusicList() != null) {
            // Only a first page of the default 10 items is written under collect_music_json, so a
            // larger refresh request never overwrites that cache.
            if (pageNo == 1&&requestSize==10) {
                String response1 = ToolUtils.toJson2(queryCollectedMusicResponse);
                PreferenceHelper.putValue(activity, "collect_music_json", response1);
            }
            // A total of 0 shows the no-data text in place of the list, and any other total shows
            // the list; the network error view is hidden either way.
            if (queryCollectedMusicResponse.getTotal()==0) {
                swipeRefresh.setVisibility(View.GONE);
                noNetLayout.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
            }else{
                swipeRefresh.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.GONE);
                noNetLayout.setVisibility(View.GONE);
            }
            renderMusicList(queryCollectedMusicResponse);
        }
    }

    @Override
    public final void onRetry() {
        // Does nothing once the view is gone. A failed first page only stops the refresh spinner,
        // and a failed later page puts the load-more footer into its failed state.
        if (!hasView()) {
            return;
        }
        if (pageNo == 1) {
            swipeRefresh.setRefreshing(false);
        }else{
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    public final void renderMusicList(QueryCollectedMusicResponse queryCollectedMusicResponse) {
        // total is the full count across all pages and decides below whether more can be loaded.
        total = queryCollectedMusicResponse.getTotal();
        ArrayList<MusicBean> musicList = queryCollectedMusicResponse.getMusicList();
        // First page: each item's progress is set from whether its cached file exists, then the
        // response list takes the place of musicList and becomes the adapter's data.
        if (pageNo == 1) {
            swipeRefresh.setRefreshing(false);
            this.musicList.clear();
                for (MusicBean musicBean : musicList) {
                    if (AppUtils.fileExistsInCache(b0_2.e(musicBean.getId()).append(musicBean.getFileType()).toString())) {
                        musicBean.setProgress(100);
                    }else{
                        musicBean.setProgress(0);
                    }
                }
            this.musicList = musicList;
            adapter.setNewData(musicList);
            // Paging ends once the loaded count equals total: 12 items of 12 stops load-more,
            // while 10 of 12 leaves it open.
            if (this.musicList.size() == total){
                adapter.getLoadMoreModule().loadMoreEnd();
            }else{
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
                // Later pages get the same cache check and are appended to the existing list
                // before the adapter is given the whole list.
                for (MusicBean musicBean : musicList) {
                    if (AppUtils.fileExistsInCache(b0_2.e(musicBean.getId()).append(musicBean.getFileType()).toString())) {
                        musicBean.setProgress(100);
                    }else{
                        musicBean.setProgress(0);
                    }
                }
            this.musicList.addAll(musicList);
            adapter.setList(this.musicList);
            if (this.musicList.size() == total) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }

        }

        // 下拉刷新时请求的条数
        if (this.musicList.size() < 10) {
            pageSize = 10;
        } else {
            // With loadedPages at 1 this still gives 10; a loadedPages of 3 would make the next
            // refresh ask for 30 items at once.
            pageSize = loadedPages * 10;
        }

    }
    public final void requestMusicPage() {
        // Sends pageNo and requestSize to the presenter, both passed as strings.
        presenter.loadCollectedMusic(a0_2.c(new StringBuilder(), pageNo, ""), "" + requestSize);

    }

    @Override
    public final void onDestroy() {
        // Cancels the pending LoadMoreTask, ends the RxBus subscription and detaches the download
        // listener before the base class tears down, so none of them keeps calling into this
        // fragment.
        AppApplication.appInstance.cancelRunnable(loadMoreTask);
        RxBus.get().unregister(this);
        DownloadManager.getInstance().removeListener(downloadListener);
        super.onDestroy();
    }

    public final class LoadMoreTask implements Runnable {
        @Override
        public final void run() {
            // Ends the current load-more attempt in the failed state.
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
}

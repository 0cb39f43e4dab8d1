/*
 * Shows the songs of one album in a two-column list that pages in more results, refreshes on
 * pull-down and shows each song's download progress. requestMusicList sends albumId, pageIndex and
 * pageSize to the presenter. Replies come back through onAlbumMusicLoaded, which switches between
 * the list and the empty text and passes the data to updateMusicList, or through
 * onAlbumMusicRefreshed when the request fails. Download events from MusicListProgressListener and
 * bus events for cache clearing and collection changes all edit the same musicList the adapter
 * shows. onViewReady needs the adapter that initViews creates, and onDestroy detaches the download
 * listener and the bus registration.
 */
package com.zensatix.smart.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import app.base.ResultDispatcher;
import app.contract.AlbumListView;
import app.ime.MultiCallback;
import app.unit.AppUtils;
import app.util.ToolUtils;
import app.ui.widget.MyLoadMoreView;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.CollectMusicBean;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.bean.QueryAlbumMusicRequest;
import com.zensatix.smart.bean.QueryAlbumMusicResponse;
import com.zensatix.smart.bean.QueryAllMusicResponse;
import com.zensatix.smart.mvp.model.AlbumListModel;
import com.zensatix.smart.mvp.presenter.AlbumListPresenter;
import com.zensatix.smart.ui.activity.ClickActionListener;
import com.zensatix.smart.ui.adapter.MusicListAdapter;
import com.zensatix.smart.ui.view.NetErrorView;
import com.zensatix.smart.utils.DownloadManager;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;

import gorden.rxbus2.ThreadMode;

import java.io.File;
import java.util.ArrayList;

public class MusicListFragment extends BaseMvpLoadingFragment<AlbumListPresenter, AlbumListModel> implements AlbumListView {
    public static final int ZERO = 0;
    
    /**
     * Page being requested: 1 means a fresh first page that replaces the list, and any other value
     * means the results are appended.
     */
    public int pageIndex = 1;
    /**
     * Changed only when a later page fails, where it takes the stepped-back pageIndex.
     * updateMusicList multiplies it by 10 to size the next refresh.
     */
    public int lastLoadedPage = 1;
    public int pageSize = 10;
    /**
     * Page size the next pull-down refresh will use, so a refresh can reload more than one page in
     * a single request.
     */
    public int nextPageSize = 10;
    /**
     * Item count reported by the server; paging ends when the list size reaches it.
     */
    public int total;
    
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.no_net_layout)
    NetErrorView noNetLayout;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    
    public String albumId;
    /**
     * Rows shown by the adapter. On a first page this is replaced by the response's own list,
     * which is then handed to the adapter.
     */
    public ArrayList<MusicBean> musicList;
    /**
     * Created in onViewInit and cancelled in onDestroy.
     */
    public LoadMoreFailTask loadMoreFailTask;
    public MusicListAdapter adapter;
    public MusicListProgressListener progressListener;
    /** True when the fragment is rebuilt from saved state. */
    public boolean isRecovery;
    
    /**
     * 下拉刷新
     */
    public static void onRefresh(MusicListFragment fragment) {
        // Without a network it only stops the spinner. Otherwise it restarts at page 1 with
        // nextPageSize, so items that were already paged in are fetched again in one call.
        if (!NetworkUtils.hasConnectedNetwork(fragment.activity)) {
            ToastUtils.showToastById(R.string.no_net);
            fragment.swipeRefresh.setRefreshing(false);
        } else {
            fragment.pageIndex = 1;
            fragment.pageSize = fragment.nextPageSize;
            fragment.requestMusicList();
        }
    }
    
    @Override
    public void onViewInit() {
        // On a rebuild from saved state the bus registration is skipped.
        if (!isRecovery) {
            RxBus.get().register(this);
        }
        this.loadMoreFailTask = new LoadMoreFailTask();
    }
    
    @Override
    public void loadData() {
    
    }
    
    @Override
    public void onVisibleToUser() {
    
    }
    
    @Override
    public void onViewReady() {
        //注册点击事件
        adapter.setOnMusicClickListener(new ResultDispatcher(12, this));
        //注册下拉刷新事件
        swipeRefresh.setOnRefreshListener(new MultiCallback(18, this));
        //注册上拉事件
        adapter.getLoadMoreModule().setOnLoadMoreListener(new InteractionDispatcher(14, this));
        //注册下载进度事件
        progressListener = new MusicListProgressListener();
        // Removed again in onDestroy, so the manager stops writing into musicList after the
        // fragment is gone.
        DownloadManager.getInstance().addListener(progressListener);
    }
    
    /**
     * 设置适配器
     */
    @Override
    public void initViews() {
        musicList = new ArrayList<>();
        adapter = new MusicListAdapter(musicList);
        adapter.setHasStableIds(false);
        adapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Two songs per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Change animations are off, so the frequent notifyItemChanged calls from download
        // progress redraw rows in place instead of cross-fading them.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        //添加底部布局
        View footLayout = getLayoutInflater().inflate(R.layout.item_recyclerview_foot, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, c0_2.dpToPx(this.activity, 90), 0, 0);
        //水平居中
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        footLayout.setLayoutParams(layoutParams);
        adapter.addFooterView(footLayout);
        //获取版权提示点击事件
        TextView tv_copyright = footLayout.findViewById(R.id.tv_copyright);
        tv_copyright.setOnClickListener(new ClickActionListener(2, this));
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_list;
    }
    
    @Override
    public void initViews2() {
        BasePresenter basePresenter = presenter;
        // Links the presenter to this view and to the model, so presenter results reach the
        // callbacks below.
        basePresenter.view = this;
        basePresenter.model = model;
    }
    
    /**
     * 处理音乐列表更新
     *
     * @param musicListResponse 音乐列表数据
     */
    public void updateMusicList(QueryAlbumMusicResponse musicListResponse) {
        total = musicListResponse.getTotal();
        ArrayList<MusicBean> rec = musicListResponse.getMusicList();
        // Page 1 replaces the list and later pages append to it. For example, with a total of 25
        // and pages of 10, sizes 10 and 20 call loadMoreComplete and keep paging open; at 25
        // loadMoreEnd stops it.
        if (pageIndex == 1) {
            swipeRefresh.setRefreshing(false);
            musicList.clear();
            for (MusicBean bean : rec) {
                // A song is marked 100 if a file named from its id and file type is already
                // cached, and 0 otherwise. This lets the adapter show downloaded songs before any
                // progress event arrives.
                String fileName = b0_2.e(bean.getId()).append(bean.getFileType()).toString();
                if (AppUtils.fileExistsInCache(fileName)) {
                    bean.setProgress(100);
                } else {
                    bean.setProgress(0);
                }
            }
            // The cleared list is dropped, and the response list becomes musicList.
            musicList = rec;
            adapter.setNewData(musicList);
            if (musicList.size() == total) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            for (MusicBean bean : rec) {
                String fileName = b0_2.e(bean.getId()).append(bean.getFileType()).toString();
                if (AppUtils.fileExistsInCache(fileName)) {
                    bean.setProgress(100);
                } else {
                    bean.setProgress(0);
                }
            }
            musicList.addAll(rec);
            adapter.setList(musicList);
            if (musicList.size() == total) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        // Fewer than 10 items keeps the refresh size at 10. Otherwise it is lastLoadedPage times
        // 10; for example, lastLoadedPage 3 makes the next refresh request page 1 with size 30.
        if (musicList.size() < 10) {
            nextPageSize = 10;
        } else {
            nextPageSize = lastLoadedPage * 10;
        }
    }
    
    /**
     * 获取专辑下音乐列表
     */
    public void requestMusicList() {
        // The page index and page size are sent as strings.
        QueryAlbumMusicRequest musicListRequest = new QueryAlbumMusicRequest(albumId,
                a0_2.c(new StringBuilder(), pageIndex, ""),
                a0_2.c(new StringBuilder(), pageSize, ""));
        presenter.loadAlbumMusic(musicListRequest);
    }
    
    /**
     * 设置无数据时布局
     */
    public void showNoData() {
        swipeRefresh.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onAllMusicLoaded(BaseResponse<QueryAllMusicResponse> response) {
    
    }
    
    @Override
    public void onAllMusicRefreshed(BaseResponse<QueryAllMusicResponse> response) {
    
    }
    
    @Override
    public void onAlbumMusicRefreshed(BaseResponse<QueryAlbumMusicResponse> response) {
        //错误码102029时显示无数据布局
        if (response.getCode() == 102029) {
            showNoData();
        }
        // A failed first page only stops the spinner. A failed later page moves pageIndex back by
        // one, stores that value in lastLoadedPage and shows the load-more failure row.
        if (pageIndex == 1) {
            swipeRefresh.setRefreshing(false);
        } else {
            pageIndex--;
            lastLoadedPage = pageIndex;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
    
    @Override
    public void onAlbumMusicLoaded(BaseResponse<QueryAlbumMusicResponse> response) {
        QueryAlbumMusicResponse data = response.getData();
        if (data != null) {
            // Only the default first page of 10 is cached under albumId, so refreshes with a
            // larger size do not overwrite it. collectMusic edits this same cached JSON.
            if (pageIndex == 1 && pageSize == 10) {
                String albumData = ToolUtils.toJson2(data);
                PreferenceHelper.putValue(this.activity, albumId, albumData);
            }
            // A zero total shows the empty text, but updateMusicList still runs so the paging
            // state is reset.
            if (data.getTotal() == 0) {
                //设置无数据布局
                showNoData();
            } else {
                swipeRefresh.setVisibility(View.VISIBLE);
                noNetLayout.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.GONE);
            }
            updateMusicList(data);
        }
    }
    
    @Override
    public void onDownloadUrlLoaded(BaseResponse<GetMusicDownlaodUrlResponse> response, MusicBean musicBean) {
        GetMusicDownlaodUrlResponse data = response.getData();
        String musicId = data.getId();
        String musicUrl = data.getDownloadUrl();
        // Without a URL nothing is downloaded. The file is saved in the cache root as musicId
        // followed by the file type, and the download is keyed by musicId, which the progress
        // listener matches against song ids.
        if (musicUrl != null) {
            DownloadManager.getInstance().download(musicUrl,
                    new StringBuilder().append(AppUtils.getCacheRootDir(AppApplication.instance))
                            .append(File.separator)
                            .append(musicId)
                            .append(musicBean.getFileType())
                            .toString(), musicId);
        }
    }
    
    @Override
    public void onNoMusic() {
    
    }
    
    @Override
    public void onLoadSuccess() {
    
    }
    
    @Override
    public void onDataChanged() {
    
    }
    
    @Override
    public void onRetry() {
        // Once the view is gone there are no widgets left to reset.
        if (!hasView()) {
            return;
        }
        if (pageIndex == 1) {
            swipeRefresh.setRefreshing(false);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
    
    /**
     * Maps DownloadManager events onto rows. It finds the song whose id matches the event, updates
     * that song's progress and redraws only its row; ids not in the current list are ignored.
     */
    public class MusicListProgressListener implements DownloadManager.DownloadListener {
        /**
         * 下载完成回调
         *
         * @param musicId 下载完成的音乐id
         */
        @Override
        public void onDownloadComplete(String musicId) {
            for (int index = 0; index < musicList.size(); index++) {
                MusicBean bean = (MusicBean) musicList.get(index);
                // The break stops at the first match, so a later song with the same id keeps its
                // old progress.
                if (musicId.equals(bean.getId())) {
                    bean.setProgress(100);
                    adapter.notifyItemChanged(index);
                    break;
                }
            }
        }
        
        @Override
        public void onDownloadCancel() {
        }
        
        @Override
        public void onDownloadStart() {
        }
        
        /**
         * 下载进度回调
         *
         * @param musicId  下载的音乐id
         * @param progress 下载进度
         */
        @Override
        public void onDownloadProgress(int progress, String musicId) {
            for (int index = 0; index < musicList.size(); index++) {
                MusicBean bean = (MusicBean) musicList.get(index);
                if (musicId.equals(bean.getId())) {
                    bean.setProgress(progress);
                    adapter.notifyItemChanged(index);
                    break;
                }
            }
        }
    }
    
    /**
     * 清除缓存
     */
    @Subscribe(code = 1002, threadMode = ThreadMode.MAIN)
    public void clearCache() {
        // Resets every song to not downloaded and refreshes the whole adapter, since every row may
        // change.
        for (MusicBean bean : musicList) {
            bean.setProgress(0);
        }
        adapter.notifyDataSetChanged();
    }
    
    /**
     * 收藏/取消收藏音乐
     */
    @Subscribe(code = 1001, threadMode = ThreadMode.MAIN)
    public void collectMusic(CollectMusicBean collectMusicBean) {
        // Updates the shown list first, then the cached first-page JSON for this album. The JSON
        // is rewritten only if the song appears in it.
        boolean needChangeCache = false;
        for (MusicBean bean : musicList) {
            if (collectMusicBean.getId().equals(bean.getId())) {
                bean.setCollected(collectMusicBean.isCollect());
            }
        }
        // The empty-string default means nothing is cached, and the cache step is skipped.
        String cacheString = (String) PreferenceHelper.getValue(this.activity, albumId, "");
        if (!TextUtils.isEmpty(cacheString)) {
            QueryAlbumMusicResponse cacheRep = (QueryAlbumMusicResponse) ToolUtils.fromJson2(cacheString,
                    QueryAlbumMusicResponse.class);
            ArrayList<MusicBean> musicBeanList = cacheRep.getMusicList();
            for (MusicBean bean : musicBeanList) {
                if (collectMusicBean.getId().equals(bean.getId())) {
                    bean.setCollected(collectMusicBean.isCollect());
                    needChangeCache = true;
                }
            }
            if (needChangeCache) {
                cacheString = ToolUtils.toJson2(cacheRep);
                PreferenceHelper.putValue(this.activity, albumId, cacheString);
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Records whether saved state exists; onViewInit reads this flag to skip the bus
        // registration on a rebuild.
        isRecovery = savedInstanceState != null;
        super.onCreate(savedInstanceState);
    }
    
    
    /**
     * Runnable that sets the load-more failure state. It is kept in a field so the same instance
     * can be cancelled later.
     */
    public final class LoadMoreFailTask implements Runnable {
        
        @Override
        public void run() {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
    
    @Override
    public void onDestroy() {
        // Cancels a pending LoadMoreFailTask before teardown so it cannot touch the adapter
        // afterwards.
        AppApplication.appInstance.cancelRunnable(loadMoreFailTask);
        //注销下载监听器
        DownloadManager.getInstance().removeListener(progressListener);
        //注销事件注册
        RxBus.get().unregister(this);
        super.onDestroy();
    }
    
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}

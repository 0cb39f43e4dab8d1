/*
 * Lists the tracks of one album, fetched through AlbumMorePresenter, and keeps each row's download
 * progress and collected flag current. onPreCreate reads the album id, name and image from the
 * intent and asks for the first page of up to 50 tracks. The presenter answers through
 * onAlbumMusicLoaded, which also saves the list as JSON in preferences under the album id.
 * setupViews must create the list and adapter before onPostCreate attaches the click callbacks and
 * the download listener. Progress comes from the shared DownloadManager and collect changes travel
 * over RxBus code 1001, so onDestroy undoes both the listener and the bus registration.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter;
import app.base.BasePresenterFragment;
import app.contract.AlbumMoreView;
import app.unit.AppUtils;
import app.util.ToolUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.CollectMusicBean;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.bean.QueryAlbumMusicRequest;
import com.zensatix.smart.bean.QueryAlbumMusicResponse;
import com.zensatix.smart.mvp.contract.AlbumMoreContract$Model;
import com.zensatix.smart.mvp.model.AlbumMoreModel;
import com.zensatix.smart.mvp.presenter.AlbumMorePresenter;
import com.zensatix.smart.ui.adapter.MoreMusicAdapter;
import com.zensatix.smart.ui.view.NetErrorView;
import com.zensatix.smart.utils.DownloadManager;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.PreferenceHelper;

import gorden.rxbus2.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 更多在线音乐页面
 */
public class AlbumMoreMusicActivity extends BasePresenterFragment<AlbumMorePresenter, AlbumMoreModel>
        implements AlbumMoreView,View.OnClickListener{
    public static final int DEFAULT_FLAG = 0;
    // head
    @BindView(R.id.iv_head_bg)
    ImageView ivHeadBg;
    // view
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.no_net_layout)
    NetErrorView noNetLayout;
    //数据
    public List<MusicBean> musicBeans;
    public MoreMusicAdapter adapter;
    public String albumId;
    public String albumName;
    public String albumImageUrl;
    public DownloadManager.DownloadListener downloadListener;
    
    /**
     * Only the first page is requested; pageSize is already text because the request takes both
     * paging values as strings.
     */
    public final int pageNumber = 1;
    public final String pageSize = 50+"";
    @Override
    public final int getLayoutId() {
        return R.layout.activity_album_more_music;
    }

    @Override
    public final void onPreCreate() {
        // Registering here lets collectMusic receive code 1001 events until onDestroy unregisters.
        RxBus.get().register(this);
        Intent intent = getIntent();
        albumId = intent.getStringExtra("album_id");
        albumName = intent.getStringExtra("album_name");
        albumImageUrl = intent.getStringExtra("music_image_url");
        tvTitle.setText(albumName);
        //加载图片资源
        ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(albumImageUrl).centerCrop())
                .transform(new RoundedCorners(50))).into(ivHeadBg);
        // Offline, the list is hidden behind the error view and no request is made.
        if (!NetworkUtils.hasConnectedNetwork(activity)) {
            recyclerView.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);

            //请求歌单列表
            QueryAlbumMusicRequest queryMusicRequest = new QueryAlbumMusicRequest(albumId,
                    String.valueOf(pageNumber), pageSize);
            presenter.loadAlbumMusic(queryMusicRequest);
        }
    }

    @Override
    public final void onPostCreate() {
        // Uses the adapter created in setupViews.
        // A row tap is handled by DialogActionListener case 5, a collect toggle by
        // CheckChangeListener case 0; both read this screen from the callback's target.
        adapter.setOnMusicClickListener(new MultiActionCallback(13, this));
        // 收藏事件
        adapter.setOnCollectClickListener(new MultiActionCallback(13, this));
        ivBack.setOnClickListener(this);
        // Progress and completion are matched to rows by music id. Every matching bean is updated
        // and the whole list is redrawn; an id not in the list changes nothing.
        downloadListener = new DownloadManager.DownloadListener() {
            @Override
            public void onDownloadStart() {
            }
            @Override
            public void onDownloadProgress(int progress, String musicId) {
                for (MusicBean musicBean : musicBeans) {
                    if (musicId.equals(musicBean.getId())) {
                        musicBean.setProgress(progress);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onDownloadComplete(String musicId) {
                for (MusicBean musicBean : musicBeans) {
                    if (musicId.equals(musicBean.getId())) {
                        // Completion forces 100, so the row shows done even if the last progress
                        // value was lower.
                        musicBean.setProgress(100);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onDownloadError() {
            }
        };
        DownloadManager.getInstance().addListener(downloadListener);
    }

    @Override
    public final void initView() {
        // Gives the presenter this screen as its view and the model as its data source.
        BasePresenter basePresenter = this.presenter;
        AlbumMoreContract$Model albumModel = this.model;
        basePresenter.view = this;
        basePresenter.model = albumModel;
    }

    @Override
    public final void setupViews() {
        tvTitle.setSelected(true);
        musicBeans = new ArrayList<>();
        // The adapter starts on the same empty list object held in musicBeans; the loaded list
        // later replaces it.
        adapter = new MoreMusicAdapter((ArrayList<MusicBean>) musicBeans);
        // Stable ids let the RecyclerView keep rows matched to items across the
        // notifyDataSetChanged calls made for each progress update.
        adapter.setHasStableIds(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    @Subscribe(code = 1001, threadMode = ThreadMode.MAIN)
    public void collectMusic(CollectMusicBean collectMusicBean) {
        // Every bean with the event's id takes its collected flag, then the list is redrawn once.
        for(MusicBean musicBean : musicBeans) {
            if (musicBean.getId().equals(collectMusicBean.getId())) {
                musicBean.setCollected(collectMusicBean.isCollect());
            }
        }
        adapter.notifyDataSetChanged();
    }



    @Override
    public final void onAlbumMusicLoaded(BaseResponse<QueryAlbumMusicResponse> response) {
        // A null response or a null track list leaves the current rows as they are; an empty list
        // clears them.
        if (response != null && response.getData().getMusicList() != null) {
            List<MusicBean> musicList = response.getData().getMusicList();
            // The list is serialized before the progress loop runs, so the saved JSON carries none
            // of the progress values set below.
            PreferenceHelper.putValue(activity, albumId, ToolUtils.toJson2(musicList));
            musicBeans.clear();

            for (MusicBean musicBean : musicList) {
                // A track counts as downloaded when a cache file named by its id followed by its
                // file type exists. The parts are joined with no separator, so id "7" and type
                // ".mp3" give "7.mp3".
                if (AppUtils.fileExistsInCache(musicBean.getId() + musicBean.getFileType())) {
                    //当前音乐的下载进度条
                    musicBean.setProgress(100);
                } else {
                    musicBean.setProgress(0);
                }
            }
            //替换本地缓存
            musicBeans = musicList;
            adapter.setNewData(musicList);
        }
    }

    @Override
    public final void onPlayStateChanged(String musicId, boolean isCollect) {
        // Broadcasts the collect change on code 1001. This screen receives it too, through
        // collectMusic, as does any other registered subscriber.
        RxBus.get().send(1001, new CollectMusicBean(musicId, isCollect));
    }

    @Override
    public final void onMusicRemoved(BaseResponse response ,MusicBean musicBean) {
        GetMusicDownlaodUrlResponse urlResponse = (GetMusicDownlaodUrlResponse) response.getData();
        String musicId = urlResponse.getId();
        String downloadUrl = urlResponse.getDownloadUrl();
        // With a download URL, the file is saved in the cache root under the returned id plus the
        // track's file type, the same name the loader checks, and progress is reported under that
        // id. Without a URL, nothing is started.
        if (downloadUrl != null) {
            DownloadManager.getInstance().download(downloadUrl,
                    AppUtils.getCacheRootDir(AppApplication.instance) + File.separator + musicId + musicBean.getFileType(),
                    musicId);
        }
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
   
    
    @Override
    public final void onDestroy() {
        // Removing the listener stops download callbacks from touching this screen's list and
        // adapter after it is gone.
        DownloadManager.getInstance().removeListener(downloadListener);
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}

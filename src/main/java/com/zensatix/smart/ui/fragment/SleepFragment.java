/*
 * Shows a mini-player bar for the last played track above a tabbed pager of music lists: All at
 * index 0, one tab per album, and Collect at the last index. loadData builds the tabs from the
 * album list cached under "music_tab_json" and restores the bar from the track cached under
 * "music_json". onAllMusicLoaded later swaps in the server's album list and rebuilds the pager
 * when it differs. A PlayStateListener added to the MusicPlayController keeps the bar's name,
 * icon, time and progress ring in step and saves each new track. tabTitles and fragments are
 * parallel lists read by position, and currentTab chooses which child fragment refreshCurrentList,
 * onRetry and onDurationChanged act on.
 */
package com.zensatix.smart.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseMvpLoadingFragment;
import app.base.BasePresenter;
import net.robinx.lib.blurview.processor.JavaStackBlurProcessor;
import app.contract.SleepMainView;
import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;
import app.unit.AppUtils;
import app.util.ToolUtils;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.AlbumNameBean;
import com.zensatix.smart.bean.CollectMusicBean;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.bean.QueryAlbumMusicResponse;
import com.zensatix.smart.bean.QueryAllMusicRequest;
import com.zensatix.smart.bean.QueryAllMusicResponse;
import com.zensatix.smart.bean.QueryCollectedMusicResponse;
import com.zensatix.smart.mvp.contract.SleepMainContract$Model;
import com.zensatix.smart.mvp.model.SleepMainModel;
import com.zensatix.smart.mvp.presenter.SleepMainPresenter;
import com.zensatix.smart.ui.activity.MultiActionListener;
import com.zensatix.smart.ui.activity.PlayMusicActivity;
import com.zensatix.smart.ui.activity.SleepReminderActivity;
import com.zensatix.smart.ui.activity.UiEventDispatcher;
import com.zensatix.smart.ui.view.CirclePlayProgressView;
import com.zensatix.smart.ui.view.custom_tab_layout.SlidingTabLayout;
import com.zensatix.smart.utils.ImageLoadUtils;
import com.zensatix.smart.utils.MusicPlayController;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;
import com.zensatix.smart.utils.Utf8TruncateUtils;
import com.google.gson.Gson;

import gorden.rxbus2.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.robinx.lib.blurview.BlurBehindView;

public class SleepFragment extends BaseMvpLoadingFragment<SleepMainPresenter, SleepMainModel> implements SleepMainView, View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * pageNumber and pageSize are sent as strings in requestAllMusic, so that call always asks for
     * page 1 with 10 entries.
     */
    public final int pageNumber = 1;
    public final int pageSize = 10;
    /**
     * "0" serves both as the All tab's album id and as the album id in the all-music request.
     */
    public final String defaultAlbumId = "0";

    @BindView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_music_name)
    TextView tvMusicName;
    @BindView(R.id.tv_music_duration)
    TextView tvMusicDuration;
    @BindView(R.id.cpv_progress)
    CirclePlayProgressView cpvProgress;
    @BindView(R.id.cl_status_bar)
    BlurBehindView clStatusBar;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.tv_reminder)
    TextView tvReminder;

    /**
     * Holds AlbumNameBean entries and must match fragments in length and order, because the
     * adapter reads titles and pages by the same position.
     */
    public ArrayList tabTitles;
    public ArrayList fragments;
    /**
     * Kept in its own field so onViewReady and onVisibleToUser can reach the All tab without
     * indexing into fragments.
     */
    public AllMuiscListFragment allMuiscListFragment;
    /**
     * Album-tab fragments only, kept apart so onAllMusicLoaded can remove exactly these from
     * fragments when the albums change.
     */
    public ArrayList musicFragments;
    /**
     * Album entries currently shown between All and Collect; onAllMusicLoaded compares the server
     * list against this one.
     */
    public List<AlbumNameBean> albumList;
    public MusicBean currentMusic;
    /**
     * Tab position: reset to 0 by setupViewPager and updated by onPageSelected.
     */
    public int currentTab;
    public final String allLabelZh = "全部";
    public final String allLabel = "All";
    public final String collectLabelZh = "收藏";
    public final String collectLabel = "Collect";

    public MusicPlayController.PlayStateListener playerListener;

    @Override
    public final void initViews() {
        // The blur is redrawn continuously, with 25dp corners converted to pixels by c0_2.dpToPx
        // and a blur radius of 25.
        clStatusBar.updateMode(BlurBehindView.UPDATE_CONTINOUSLY);
        clStatusBar.cornerRadius(c0_2.dpToPx(activity, 25.0F));
        clStatusBar.blurRadius(25);
        clStatusBar.processor(JavaStackBlurProcessor.INSTANCE);
    }

    @Override
    public final void onViewInit() {
        RxBus.get().register(this);
    }

    @Override
    public final void initViews2() {
        // The presenter gets this view and the model here; requestAllMusic depends on both being
        // set before queryAllMusic2 runs.
        BasePresenter presenter = this.presenter;
        SleepMainContract$Model model = this.model;
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public final void loadData() {
        // An empty value means no track has been saved yet, so the bar stays hidden until
        // onNewTrack reveals it.
        String musicJson = (String) PreferenceHelper.getValue(activity, "music_json", "");
        if (TextUtils.isEmpty(musicJson)) {
            clStatusBar.setVisibility(View.GONE);
        } else {
            clStatusBar.setVisibility(View.VISIBLE);
            currentMusic = (MusicBean) ToolUtils.fromJson2(musicJson, MusicBean.class);
            String formattedTime = c0_2.formatMinutesSeconds(MusicPlayController.getInstance().remainingDuration);
            cpvProgress.setPlay(MusicPlayController.getInstance().isPlaying());
            MusicPlayController controller = MusicPlayController.getInstance();
            float totalDuration = controller.totalDuration;
            // Ring percentage is elapsed time over total time. For example, total 300 and
            // remaining 120 give (180 / 300) * 100 = 60.
            cpvProgress.setProgress((int) ((totalDuration - controller.remainingDuration) / totalDuration * 100.0F));
            tvMusicDuration.setText(formattedTime);
            // The language_tag resource chooses the Chinese or English name; any other tag leaves
            // the name text as it was.
            String language = getString(R.string.language_tag);
            if ("zh".equals(language)) {
                tvMusicName.setText(currentMusic.getMusicName());
            } else if ("en".equals(language)) {
                tvMusicName.setText(currentMusic.getEnMusicName());
            }
            ImageLoadUtils.loadImage(currentMusic.getPictureLocation(), ivIcon);
            // 同步播放器的播放/暂停状态
            MusicPlayController playController = MusicPlayController.getInstance();
            // Sends the controller's current play or pause state to the service again, but only
            // when a service exists.
            if (playController.musicService != null) {
                if (playController.isPlaying()) {
                    playController.musicService.handleControlAction("play", false);
                } else {
                    playController.musicService.handleControlAction("pause", false);
                }
            }
        }
        tabTitles = new ArrayList();
        fragments = new ArrayList();
        musicFragments = new ArrayList();
        albumList = new ArrayList();
        // The All and Collect tabs are fixed entries with fixed ids, added before any album tabs.
        AlbumNameBean allAlbum = new AlbumNameBean(allLabel, allLabelZh, defaultAlbumId);
        tabTitles.add(allAlbum);
        String allAlbumId = allAlbum.getId() + "";
        allMuiscListFragment = new AllMuiscListFragment();
        // The All list uses the All album id, "0", as its cacheKey.
        allMuiscListFragment.cacheKey = allAlbumId;
        fragments.add(allMuiscListFragment);
        AlbumNameBean collectAlbum = new AlbumNameBean(collectLabel, collectLabelZh, "5");
        tabTitles.add(collectAlbum);
        fragments.add(new CollectMusicFragment());
        // Album tabs are built from the last saved server list, so they show before the network
        // answers.
        String albumJson = (String) PreferenceHelper.getValue(activity, "music_tab_json", "");
        if (!TextUtils.isEmpty(albumJson)) {
            Type type = new AlbumNameListType().getType();
            albumList = new Gson().fromJson(albumJson, type);
            for (AlbumNameBean album : albumList) {
                String albumId = album.getId() + "";
                MusicListFragment musicListFragment = new MusicListFragment();
                musicListFragment.albumId = albumId;
                musicFragments.add(musicListFragment);
            }
            // Inserting at index 1 keeps All first and Collect last. With albums A and B the
            // positions become All, A, B, Collect, which is the layout the position checks
            // elsewhere depend on.
            tabTitles.addAll(1, albumList);
            fragments.addAll(1, musicFragments);
        }
        setupViewPager();
    }

    @Override
    public final void onViewReady() {
        // The All tab gets a MultiActionListener bound to this fragment for its refresh callback.
        allMuiscListFragment.setOnRefrashDataListener(new MultiActionListener(12, this));
        viewPager.addOnPageChangeListener(this);
        playerListener = new MusicPlayController.PlayStateListener() {
            @Override
            public final void onPlaying() {
                // The track is read from the controller's service on every callback, so the bar
                // follows whatever the service holds.
                currentMusic = MusicPlayController.getInstance().musicService.currentMusic;
                ImageLoadUtils.loadImage(currentMusic.getPictureLocation(), ivIcon);
                String language = getString(R.string.language_tag);
                if ("zh".equals(language)) {
                    tvMusicName.setText(currentMusic.getMusicName());
                } else if ("en".equals(language)) {
                    tvMusicName.setText(currentMusic.getEnMusicName());
                }
                cpvProgress.setPlay(true);
            }

            @Override
            public final void onNewTrack() {
                // A null currentMusic means loadData hid the bar, so the first track to start
                // makes it visible.
                if (currentMusic == null) {
                    clStatusBar.setVisibility(View.VISIBLE);
                }
                currentMusic = MusicPlayController.getInstance().musicService.currentMusic;
                // Saving the track lets the next loadData restore the bar without the player.
                String json = ToolUtils.toJson2(currentMusic);
                PreferenceHelper.putValue(activity, "music_json", json);
                ImageLoadUtils.loadImage(currentMusic.getPictureLocation(), ivIcon);
                String language = getString(R.string.language_tag);
                if ("zh".equals(language)) {
                    tvMusicName.setText(currentMusic.getMusicName());
                } else if ("en".equals(language)) {
                    tvMusicName.setText(currentMusic.getEnMusicName());
                }
            }

            @Override
            public final void onDurationChanged() {
                // Picks the fragment type by position: 0 is All, the last index is Collect,
                // everything else is an album tab. The list is redrawn only when hasView() returns
                // true.
                if (currentTab == 0) {
                    AllMuiscListFragment allMuiscList = (AllMuiscListFragment) fragments.get(currentTab);
                    if (allMuiscList.hasView()) {
                        allMuiscList.musicAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (currentTab == fragments.size() - 1) {
                        CollectMusicFragment collectMusicList = (CollectMusicFragment) fragments.get(currentTab);
                        if (collectMusicList.hasView()) {
                            collectMusicList.adapter.notifyDataSetChanged();
                        }
                    } else {
                        MusicListFragment musicList = (MusicListFragment) fragments.get(currentTab);
                        if (musicList.hasView()) {
                            musicList.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public final void onProgress(int progress, long remainingDuration) {
                // The controller supplies both values. The remaining time is formatted for the
                // label and the percentage goes straight to the ring.
                String formattedTime = c0_2.formatMinutesSeconds(remainingDuration);
                tvMusicDuration.setText(formattedTime);
                cpvProgress.setProgress(progress);
            }

            @Override
            public final void onPause() {
                // Only the ring's play state changes; the name, icon and time stay as they were.
                currentMusic = MusicPlayController.getInstance().musicService.currentMusic;
                cpvProgress.setPlay(false);
            }
        };
        // Removed again in onDestroy so the controller no longer calls into this fragment.
        MusicPlayController.getInstance().listeners.add(playerListener);
        // Taps on the ring's play or pause control go through a UiEventDispatcher bound to this
        // fragment.
        cpvProgress.setPlayStateChangeListener(new UiEventDispatcher(10, this));
        clStatusBar.setOnClickListener(this);
        tvReminder.setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_sleep;
    }

    /**
     * A new adapter is built on each call, so a rebuild after the albums change discards the old
     * pages and returns to tab 0.
     */
    public final void setupViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.updateTabSelection(0);
        // Uses a limit of one less than the tab count, for example 3 with four tabs, so every
        // tab's page stays created while another is shown.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        currentTab = 0;
    }

    public final class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return tabTitles.size();
        }

        @Override
        public final int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, which makes the pager drop and recreate every page
            // whenever the adapter's data changes.
            return -2;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            String language = getString(R.string.language_tag);
            if ("zh".equals(language)) {
                // Album names pass through Utf8TruncateUtils.truncateUtf8 with a limit of 12; any
                // language tag other than zh or en gives an empty title.
                return Utf8TruncateUtils.truncateUtf8(12, ((AlbumNameBean) tabTitles.get(position)).getAlbumName());
            } else if ("en".equals(language)) {
                return Utf8TruncateUtils.truncateUtf8(12, ((AlbumNameBean) tabTitles.get(position)).getEnAlbumName());
            }
            return "";
        }

        @Override
        public final long getItemId(int position) {
            // Ids come from the fragment instance rather than the position. FragmentPagerAdapter
            // tags its fragments by item id, so a new fragment placed at an old position is not
            // mistaken for the old one.
            return fragments.get(position).hashCode();
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }
    }

    public final void requestAllMusic() {
        // The response arrives in onAllMusicLoaded, which uses it to decide whether the album tabs
        // must be rebuilt.
        QueryAllMusicRequest request = new QueryAllMusicRequest(pageNumber + "", pageSize + "", defaultAlbumId);
        presenter.queryAllMusic2(request);
    }

    @Override
    public final void onDataChanged() {

    }

    @Override
    public final void onVisibleToUser() {
        // The cached All list is shown first, then fresh data is requested.
        allMuiscListFragment.loadCachedMusic();
        requestAllMusic();
    }

    /**
     * Resets the current tab's paging to the first page and reloads it; a tab whose view is not
     * yet created is skipped.
     */
    public final void refreshCurrentList() {
        if (currentTab == 0) {
            AllMuiscListFragment fragment = (AllMuiscListFragment) fragments.get(currentTab);
            if (fragment.hasView()) {
                fragment.pageNum = 1;
                fragment.pageSize = fragment.pageLimit;
                fragment.requestMusicList();
            }
        } else {
            if (currentTab == fragments.size() - 1) {
                CollectMusicFragment fragment = (CollectMusicFragment) fragments.get(currentTab);
                if (fragment.hasView()) {
                    fragment.pageNo = 1;
                    fragment.requestSize = fragment.pageSize;
                    fragment.requestMusicPage();
                }
            } else {
                MusicListFragment fragment = (MusicListFragment) fragments.get(currentTab);
                if (fragment.hasView()) {
                    fragment.pageIndex = 1;
                    fragment.pageSize = fragment.nextPageSize;
                    fragment.requestMusicList();
                }
            }
        }
    }

    /**
     * RxBus calls this on the main thread for code 1001. Only the bar's current track is updated,
     * and it is saved again so a later loadData keeps its collected flag.
     */
    @Subscribe(code = 1001, threadMode = ThreadMode.MAIN)
    public void collectMusic(CollectMusicBean response) {
        if (currentMusic != null && response.getId().equals(currentMusic.getId())) {
            currentMusic.setCollected(response.isCollect());
            String json = ToolUtils.toJson2(currentMusic);
            PreferenceHelper.putValue(activity, "music_json", json);
        }
    }

    @Override
    public final void onAllMusicLoaded(BaseResponse<QueryAllMusicResponse> data) {
        // With no data or no album list the method returns early, leaving the cache and the tabs
        // unchanged.
        QueryAllMusicResponse response = data.getData();
        if (response == null || response.getAlbumAll() == null) {
            return;
        }
        List<AlbumNameBean> newAlbumList = response.getAlbumAll();
        String json = ToolUtils.toJson2(newAlbumList);
        // The new list is cached before the comparison, so the next loadData starts from it either
        // way.
        PreferenceHelper.putValue(activity, "music_tab_json", json);
        // 专辑列表未变化时只刷新当前列表，否则重建标签页
        boolean isSame = false;
        // Lists count as the same only if they match element by element in order, using
        // AlbumNameBean.equals. For example, [A, B] against [B, A] forces a rebuild.
        if (albumList.isEmpty() && newAlbumList.isEmpty()) {
            isSame = true;
        } else if (albumList.size() == newAlbumList.size()) {
            isSame = true;
            for (int i = 0; i < albumList.size(); i++) {
                if (!albumList.get(i).equals(newAlbumList.get(i))) {
                    isSame = false;
                    break;
                }
            }
        }
        if (isSame) {
            refreshCurrentList();
        } else {
            // Only the old album entries and their fragments are removed; the All and Collect
            // entries stay at the ends.
            tabTitles.removeAll(albumList);
            fragments.removeAll(musicFragments);
            albumList = newAlbumList;
            musicFragments.clear();
            for (AlbumNameBean album : albumList) {
                String albumId = album.getId() + "";
                MusicListFragment musicListFragment = new MusicListFragment();
                musicListFragment.albumId = albumId;
                musicFragments.add(musicListFragment);
            }
            tabTitles.addAll(1, albumList);
            fragments.addAll(1, musicFragments);
            // setupViewPager returns to tab 0, so the refresh that follows reloads the All list.
            setupViewPager();
            refreshCurrentList();
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cl_status_bar) {
            // The player opens only when the track's file, named by id plus file type, exists in
            // the cache; otherwise a toast is shown.
            if (currentMusic != null && AppUtils.fileExistsInCache(currentMusic.getId() + currentMusic.getFileType())) {
                Intent intent = new Intent(activity, PlayMusicActivity.class);
                intent.putExtra("jump_type", 1);
                intent.putExtra("music_info", currentMusic);
                startActivity(intent);
            } else {
                ToastUtils.showToastById(R.string.file_not_exist_hint);
            }
        } else if (id == R.id.tv_reminder) {
            startActivity(new Intent(activity, SleepReminderActivity.class));
        }
    }

    @Override
    public final void onRetry() {
        // Retry is passed on to whichever tab is current, chosen by the same position rules used
        // elsewhere.
        if (currentTab == 0) {
            AllMuiscListFragment fragment = (AllMuiscListFragment) fragments.get(currentTab);
            fragment.onRetry();
        } else {
            if (currentTab == fragments.size() - 1) {
                CollectMusicFragment fragment = (CollectMusicFragment) fragments.get(currentTab);
                fragment.onRetry();
            } else {
                MusicListFragment fragment = (MusicListFragment) fragments.get(currentTab);
                fragment.onRetry();
            }
        }
    }

    @Override
    public final void onLoadSuccess() {

    }

    @Override
    public final void onDestroy() {
        // Undoes the pager, player and RxBus registrations from setup before the base class tears
        // down.
        viewPager.removeOnPageChangeListener(this);
        MusicPlayController.getInstance().listeners.remove(playerListener);
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Selecting All asks the server for the album list again; its answer then refreshes the
        // lists through onAllMusicLoaded.
        currentTab = position;
        if (position == 0) {
            requestAllMusic();
        } else {
            if (position == 0) {
                AllMuiscListFragment allMuiscList = (AllMuiscListFragment) fragments.get(position);
                allMuiscList.loadCachedMusic();
            } else {
                // Collect tab. Its list is cached under "collect_music_json", and offline the
                // cache decides the view: no cache shows the no-network layout, a total of 0 shows
                // the empty hint, and anything else renders the cached list.
                if (position == fragments.size() - 1) {
                    CollectMusicFragment fragment = (CollectMusicFragment) fragments.get(currentTab);
                    if (fragment.hasView()) {
                        QueryCollectedMusicResponse response = null;
                        String json = (String) PreferenceHelper.getValue(fragment.activity, "collect_music_json", "");
                        if (!TextUtils.isEmpty(json)) {
                            response = (QueryCollectedMusicResponse) ToolUtils.fromJson2(json, QueryCollectedMusicResponse.class);
                        }
                        // 无网络时使用缓存数据
                        if (!NetworkUtils.hasConnectedNetwork(fragment.activity)) {
                            if (response == null) {
                                fragment.swipeRefresh.setVisibility(View.GONE);
                                fragment.tv_no_data.setVisibility(View.GONE);
                                fragment.noNetLayout.setVisibility(View.VISIBLE);
                            } else if (response.getTotal() == 0) {
                                fragment.swipeRefresh.setVisibility(View.GONE);
                                fragment.noNetLayout.setVisibility(View.GONE);
                                fragment.tv_no_data.setVisibility(View.VISIBLE);
                            } else {
                                fragment.swipeRefresh.setVisibility(View.VISIBLE);
                                fragment.tv_no_data.setVisibility(View.GONE);
                                fragment.noNetLayout.setVisibility(View.GONE);
                                fragment.renderMusicList(response);
                            }
                        }
                    }
                } else {
                    MusicListFragment fragment = (MusicListFragment) fragments.get(currentTab);
                    if (fragment.hasView()) {
                        QueryAlbumMusicResponse response = null;
                        // An album tab's list is cached under its album id string.
                        String json = (String) PreferenceHelper.getValue(fragment.activity, fragment.albumId, "");
                        if (!TextUtils.isEmpty(json)) {
                            response = (QueryAlbumMusicResponse) ToolUtils.fromJson2(json, QueryAlbumMusicResponse.class);
                        }
                        // 无网络时使用缓存数据
                        if (!NetworkUtils.hasConnectedNetwork(fragment.activity)) {
                            if (response == null) {
                                fragment.swipeRefresh.setVisibility(View.GONE);
                                fragment.noNetLayout.setVisibility(View.VISIBLE);
                                fragment.tv_no_data.setVisibility(View.GONE);
                            } else if (response.getTotal() == 0) {
                                fragment.showNoData();
                            } else {
                                fragment.swipeRefresh.setVisibility(View.VISIBLE);
                                fragment.noNetLayout.setVisibility(View.GONE);
                                fragment.tv_no_data.setVisibility(View.GONE);
                                fragment.updateMusicList(response);
                            }
                        }
                    }
                }
            }
            // Every tab other than All is reloaded here, whether or not cached data was just
            // shown.
            refreshCurrentList();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}

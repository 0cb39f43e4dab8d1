/*
 * Hosts the discovery screen: a looping banner of articles above a tab strip, with one news-list
 * page per title in the find_tab_list string array. initViews builds the pages, attaches the tab
 * strip and registers a broadcast receiver on the activity. initViews2 gives the presenter its
 * view and model. loadData requests banners and restarts every page's news list at page one.
 * Results come back through the FindTabView callbacks onArticlesLoaded, showContent and
 * showNetError, and the receiver switches tabs or reloads banners until onDestroy unregisters it.
 */
package com.zensatix.smart.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.c0_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.ArticleInfo;
import com.zensatix.smart.bean.SelectListRequest;
import com.zensatix.smart.mvp.model.FindTabModel;
import com.zensatix.smart.mvp.presenter.FindNewsListPresenter;
import com.zensatix.smart.mvp.presenter.FindTabPresenter;
import com.zensatix.smart.ui.activity.MultiActionCallback;
import com.zensatix.smart.ui.activity.MultiActionClickListener2;
import com.zensatix.smart.ui.adapter.FindNewsListAdapter;
import com.zensatix.smart.ui.view.custom_tab_layout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseMvpLoadingFragment;
import app.callbacks.MultiActionClickListener;
import app.compat.CanvasHelper;
import app.contract.FindTabView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class FindTabFragment extends BaseMvpLoadingFragment<FindTabPresenter, FindTabModel> implements FindTabView {

    public static final int defaultPosition = 0;

    @BindView(R.id.find_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.find_viewpager)
    ViewPager viewPager;
    @BindView(R.id.find_banner)
    Banner<ArticleInfo, FindBannerAdapter> banner;
    @BindView(R.id.find_cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Read in initViews; their count sets both how many pages are built and what
     * TabPagerAdapter.getCount returns.
     */
    public String[] tabTitles;
    /**
     * Raw list of FindNewsListFragment pages indexed by tab position; loadData and getItem cast
     * its elements back to their real types.
     */
    public ArrayList fragments;
    public TabPagerAdapter pagerAdapter;

    /**
     * Created on the first banner result and reused afterwards, so later results only replace its
     * data.
     */
    public FindBannerAdapter bannerAdapter;
    /**
     * Registered on the host activity in initViews and unregistered from it in onDestroy, so the
     * two calls must stay paired.
     */
    public FindTabReceiver receiver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_tab;
    }

    @Override
    public void initViews() {
        fragments = new ArrayList<>();
        tabTitles = getActivity().getResources().getStringArray(R.array.find_tab_list);
        ivSearch.setOnClickListener(new MultiActionClickListener2(2, this));

        banner.isAutoLoop(true);
        banner.setBannerRound(15.0F);
        banner.setBannerGalleryEffect(0, 16);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Tab i gets getFindModel(i + 1), so the first tab gets model 1, the second model 2, and
        // so on.
        for (int index = 0; index < tabTitles.length; index++) {
            FindNewsListFragment fragment = new FindNewsListFragment();
            fragment.findModel = ArticleInfo.getFindModel(index + 1);
            fragments.add(fragment);
        }
        // The list is filled before this call, so the pager now reads a count and pages that match
        // the titles.
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);

        // A limit of one less than the page count keeps every page attached; with four tabs the
        // limit is 3, so swiping never destroys a news list.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        receiver = new FindTabReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("article_ad_back_find_tab");
        intentFilter.addAction("refresh_banner");
        // On Android 13 and later, registration goes through CanvasHelper; older versions register
        // directly on the activity. Both listen for the same two actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CanvasHelper.registerFindTabReceiver(activity, receiver, intentFilter);
        } else {
            activity.registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void initViews2() {
        // Links the presenter to this fragment and the model, so its requests and callbacks reach
        // them.
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public void loadData() {
        presenter.loadBanners();
        // Pages whose presenter is still null are skipped and not reset. Every other page returns
        // to page 1 with a page size of 10 and reloads.
        for (FindNewsListFragment fragment : (ArrayList<FindNewsListFragment>) fragments) {
            if (fragment.presenter != null) {
                FindNewsListPresenter presenter = (FindNewsListPresenter) fragment.presenter;
                presenter.currentPage = 1;
                SelectListRequest request = presenter.selectListRequest;
                request.setPageNo(1).setPageSize(10);
                presenter.loadNews(request);
            }
        }
    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onArticlesLoaded(List<ArticleInfo> articles) {
        // An empty result becomes a one-item list holding null, which onBindView draws as the
        // default banner, so the banner never has zero pages. The caller's list is changed in
        // place.
        if (articles.isEmpty()) {
            articles.add(null);
        }

        // The first result builds the adapter, click callback, lifecycle observer and indicator;
        // later results only swap data, so none of these are attached twice.
        if (bannerAdapter != null) {
            bannerAdapter.setDatas(articles);
        } else {
            bannerAdapter = new FindBannerAdapter(articles);
            bannerAdapter.setItemOnClickListener(new MultiActionCallback(8, this));
            banner.setAdapter(bannerAdapter)
                    .addBannerLifecycleObserver(this)
                    .setIndicator(new CircleIndicator(getActivity()));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers hint calls made before a presenter exists. Only becoming visible
        // reloads banners; being hidden does nothing.
        if (presenter != null) {
            if (isVisibleToUser) {
                presenter.loadBanners();
            }
        }
    }

    @Override
    public void showContent() {
        // showContent and showNetError are opposites: one hides the error view and shows
        // clContent, the other shows the error view and hides clContent.
        hideNetErrorView();
        clContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void showNetError() {
        showNetErrorView();
        clContent.setVisibility(View.GONE);
    }

    /**
     * getCount uses tabTitles.length while getItem reads fragments, so fragments must hold one
     * page per title.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            return (androidx.fragment.app.Fragment) fragments.get(position);
        }
    }

    /**
     * Binds each ArticleInfo to an image item; a null entry stands for the case with no articles.
     */
    public static final class FindBannerAdapter extends BannerAdapter<ArticleInfo, FindBannerAdapter.ImageViewHolder> {

        public FindNewsListAdapter.ArticleClickListener itemClickListener;

        public FindBannerAdapter(List<ArticleInfo> articles) {
            super(articles);
        }

        @Override
        public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_banner_item, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindView(ImageViewHolder holder, ArticleInfo model, int position, int size) {
            // A real article loads coverPicture with 10dp rounded corners and uses the same light
            // placeholder while loading and on error. The request is sized to the view's current
            // width and height.
            if (model != null) {
                String imgTitle = model.coverPicture;
                AppCompatImageView imageView = holder.imageView;
                RoundedCorners roundedCorners = new RoundedCorners(c0_2.dpToPx(AppApplication.appContext, 10.0F));
                RequestOptions options = new RequestOptions().transform(roundedCorners)
                        .placeholder(R.drawable.shape_f2f2f2_10).dontAnimate().error(R.drawable.shape_f2f2f2_10);
                Glide.with(imageView.getContext()).load(imgTitle).apply(options)
                        .override(imageView.getWidth(), imageView.getHeight()).into(imageView);
            } else {
                // The null entry added by onArticlesLoaded shows the bundled default banner,
                // centered.
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.imageView.setImageResource(R.mipmap.defalut_banner);
            }
            // The listener is set for null entries too, so it can receive a null model.
            holder.imageView.setOnClickListener(new MultiActionClickListener(1, this, model));
        }

        public static final class ImageViewHolder extends RecyclerView.ViewHolder {
            public final AppCompatImageView imageView;

            public ImageViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.img_banner);
            }
        }

        /**
         * onArticlesLoaded installs this callback once, when it creates the adapter.
         */
        public void setItemOnClickListener(FindNewsListAdapter.ArticleClickListener articleClickListener) {
            itemClickListener = articleClickListener;
        }
    }

    public final class FindTabReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored.
            if (TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            if (TextUtils.equals(intent.getAction(), "article_ad_back_find_tab")) {
                // A missing position extra falls back to 0, the first tab.
                int index = intent.getIntExtra("position", 0);

                fragments.size();
                viewPager.setCurrentItem(index);
            } else if (TextUtils.equals(intent.getAction(), "refresh_banner")) {
                // Reloads only the banner; the news lists are not refreshed.
                presenter.loadBanners();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Must match the registration made on the same activity in initViews.
        activity.unregisterReceiver(receiver);
        super.onDestroy();
    }
}

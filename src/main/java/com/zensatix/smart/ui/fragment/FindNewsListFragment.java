/*
 * Shows a paged list of articles for one ArticleInfo.FindModel, with pull-to-refresh and
 * load-more. initViews sets the model on the presenter's shared SelectListRequest and derives a
 * preference cache key from it. It then renders any cached JSON at once and requests the
 * presenter's current page of 10 items. The presenter answers through onNewsLoaded and the other
 * view callbacks, which switch between the list and the no-data text and set the load-more state.
 * findModel selects both the feed and the cache, and survives recreation as an ordinal in the
 * saved instance state.
 */
package com.zensatix.smart.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseMvpLoadingFragment;
import app.base.BasePresenter;
import app.base.InteractionDispatcher;
import app.base.ResultDispatcher;
import app.contract.FindNewsListView;
import app.ime.MultiCallback;
import app.ui.widget.FindLoadMoreView;
import app.util.ToolUtils;

import butterknife.BindView;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.ArticleData;
import com.zensatix.smart.bean.ArticleInfo;
import com.zensatix.smart.bean.SelectListRequest;
import com.zensatix.smart.mvp.contract.FindNewsListContract$Model;
import com.zensatix.smart.mvp.model.FindNewsListModel;
import com.zensatix.smart.mvp.presenter.FindNewsListPresenter;
import com.zensatix.smart.ui.adapter.FindNewsListAdapter;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;

import java.util.ArrayList;

public class FindNewsListFragment extends BaseMvpLoadingFragment<FindNewsListPresenter, FindNewsListModel> implements FindNewsListView {
    @BindView(R.id.find_news_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.find_swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_remind_no_data)
    TextView tvRemindNoData;

    public FindNewsListAdapter adapter;
    /**
     * Feed variant: ALLWAY selects find_zensatix_cache, and any other value, null included,
     * selects find_ewm_cache.
     */
    public ArticleInfo.FindModel findModel;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_find_news_list;
    }

    @Override
    public final void initViews() {
        adapter = new FindNewsListAdapter(new ArrayList<>(),getActivity());
        adapter.getLoadMoreModule().setLoadMoreView(new FindLoadMoreView());
        adapter.setItemOnClickListener(new MultiCallback(17, this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Load-more and item clicks are routed through dispatcher objects holding this fragment.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new InteractionDispatcher(13, this));

        FindNewsListPresenter presenter = this.presenter;
        ArticleInfo.FindModel findModel = this.findModel;
        // The presenter keeps and reuses this request object, so the model set here also applies
        // to every later loadNews call, refreshes included.
        presenter.selectListRequest.setModel(findModel);
        String cacheKey;
        if (findModel == ArticleInfo.FindModel.ALLWAY) {
            cacheKey = "find_zensatix_cache";
        } else {
            cacheKey = "find_ewm_cache";
        }
        presenter.cacheKey = cacheKey;
        // 先显示缓存的内容，再请求当前页
        String cachedJson = (String) PreferenceHelper.getValue(AppApplication.instance, cacheKey, "");
        // A missing or empty entry skips the cached render, so a first run goes straight to the
        // request below.
        if (cachedJson != null && !cachedJson.isEmpty()) {
            presenter.handleNewsData((ArticleData) ToolUtils.fromJson2(cachedJson, ArticleData.class));
        }
        Integer pageNo = presenter.currentPage;
        SelectListRequest selectListRequest = presenter.selectListRequest;
        // Page size is fixed at 10, the same as in refreshList.
        selectListRequest.setPageNo(pageNo).setPageSize(10);
        presenter.loadNews(selectListRequest);

        swipeRefresh.setOnRefreshListener(new ResultDispatcher(11, this));
    }

    @Override
    public final void onViewInit() {

    }

    @Override
    public final void initViews2() {
        BasePresenter presenter = this.presenter;
        FindNewsListContract$Model model = this.model;
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void onLoadSuccess() {

    }

    @Override
    public final void onDataChanged() {

    }

    public static void refreshList(FindNewsListFragment fragment) {
        // With no network the spinner is stopped and nothing is sent. Otherwise a refresh_banner
        // broadcast goes out and the list restarts at page 1 with 10 items.
        boolean networkConnected = NetworkUtils.hasConnectedNetwork(fragment.activity);
        if (!networkConnected) {
            ToastUtils.showToastById(R.string.no_net);
            fragment.swipeRefresh.setRefreshing(false);
            return;
        }

        Intent intent = new Intent("refresh_banner");
        fragment.activity.sendBroadcast(intent);

        FindNewsListPresenter presenter = fragment.presenter;
        presenter.currentPage = 1;
        Integer integer = 1;
        SelectListRequest selectListRequest = presenter.selectListRequest;
        selectListRequest.setPageNo(integer).setPageSize(10);
        presenter.loadNews(selectListRequest);

    }

    @Override
    public final void onNewsLoading() {
        // Stops the spinner only when it exists and is still spinning.
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public final void onNewsLoaded(ArrayList result) {
        // An empty result hides the list as INVISIBLE, so it keeps its layout space, and shows the
        // no-data text; the adapter keeps its old items in that case.
        if (result.isEmpty()){
            tvRemindNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }else {
            tvRemindNoData.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setList(result);
        }
        // A page 1 result ends a pull-to-refresh.
        if (presenter.currentPage == 1) {
            onNewsLoading();
        }
        // result replaces the adapter's data, so its size is the whole shown list: 23 of a
        // presenter.total of 23 ends load-more, while 20 of 23 keeps it open.
        if (result.size() == presenter.total) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public final void onNewsEmpty() {
        // Shows the load-more failed state; the null check lets this run before initViews has
        // created the adapter.
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public final void onNewsRefreshDone() {
        // Marks the list as having no further pages.
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public final void onRetry() {

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the feed variant from the ordinal written by onSaveInstanceState, mapped back
        // through ArticleInfo.getFindModel.
        if (savedInstanceState != null && savedInstanceState.containsKey("FIND_MODEL_TYPE")) {
            findModel = ArticleInfo.getFindModel(savedInstanceState.getInt("FIND_MODEL_TYPE"));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved by ordinal, so reordering the enum constants would change which variant a
        // recreated fragment gets.
        outState.putInt("FIND_MODEL_TYPE", findModel.ordinal());
    }
}

/*
 * Drives a paged list screen. loadData picks a page and asks intentListener for it. The host
 * answers through onDataLoaded, passing null on failure. The result is published to LiveData lists
 * and visibility fields. A refresh replaces the accumulated dataList, while a load-more appends to
 * it and undoes its page increment when it fails or returns nothing. Every finish is held until at
 * least 500 ms after the request, using delayed Rx timers registered through addDisposable. state
 * reports each phase as a RefreshState for the refresh widget.
 */
package app.base;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.RefreshBean;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.listener.IntentListener;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ListViewModel extends BaseViewModel{

    /**
     * While true, every refresh restarts from startPage; once false, a refresh restarts there only
     * when dataList is empty.
     */
    public boolean initialLoad=true;
    /**
     * Mode of the request in flight. loadData sets it, and finishLoadMore, onDataLoaded and
     * publishList read it to choose between append and replace.
     */
    public boolean loadingMore;
    /**
     * True until the first refresh finishes. It sends refresh failures to finishInitialRefresh,
     * and it makes hideLoadingViews swap the list for the refresh view.
     */
    public boolean refreshMode;
    public int pageSize = 10;
    public int startPage = 1;
    /**
     * Last page number requested. Load-more moves it forward before the request and back after a
     * failure or an empty page.
     */
    public int currentPage = startPage;
    /**
     * When set, a missing network only shows a toast; the request is still sent.
     */
    public boolean checkNetwork = true;
    /**
     * Holds only the rows of the latest response; onDataLoaded replaces it with a new list each
     * time.
     */
    public ArrayList items = new ArrayList<>();
    /**
     * Time of the last request, in milliseconds. Every finish path measures elapsed time against
     * it to enforce the minimum delays.
     */
    public long lastRequestTime;

    public final MutableLiveData<Boolean> loadSuccess = new MutableLiveData<>();
    public final MutableLiveData<Boolean> firstPage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * True when the latest response had no rows, on both refresh and load-more.
     */
    public final MutableLiveData<Boolean> empty = new MutableLiveData<>();
    public final MutableLiveData<RefreshState> state = new MutableLiveData<>();

    public final ObservableField<Integer> emptyViewVisibility = new ObservableField<>();
    public final ObservableField<Integer> loadingVisibility = new ObservableField<>();
    public final ObservableField<Integer> refreshViewVisibility = new ObservableField<>();
    public final ObservableField<Integer> listVisibility = new ObservableField<>();
    public final ObservableField<Integer> headerColor = new ObservableField<>();
    public final ObservableField<Integer> footerColor = new ObservableField<>();

    /**
     * dataList accumulates rows across pages, and displayList holds only the latest page.
     * publishList mutates the same two List instances and sets them again, so observers receive
     * the same object each time.
     */
    public final MutableLiveData<List> dataList = new MutableLiveData<>();
    public final MutableLiveData<List> displayList = new MutableLiveData<>();

    /**
     * Minimum spinner times in milliseconds. A response that comes back sooner is held back for
     * the remainder.
     */
    public final int refreshMinDelay = 500;
    public final int loadMinDelay = 500;
    public final int initialRefreshDelay = 500;

    /**
     * Each constant combines the phase (refresh or load-more) with its outcome. None, Refreshing
     * and Loading carry neither the error flag nor the success flag.
     */
    public enum RefreshState {
        None(0, false, false),
        Refreshing(1, false, false),
        RefreshFinishErr(1, true, false),
        RefreshFinishSuccess(1, true, true),
        Loading(2, false, false),
        LoadFinishErr(2, true, false),
        LoadFinishSuccess(2, true, true);

        // type：1 刷新，2 加载更多
        RefreshState(int type, boolean isError, boolean isSuccess) {
            // The constructor is called with 0 only for None, so that constant has both isRefresh
            // and isLoad false.
            this.isRefresh = type == 1;
            this.isLoad = type == 2;
            this.isError = isError;
            this.isSuccess = isSuccess;
        }

        public final boolean isRefresh;
        public final boolean isLoad;
        public final boolean isError;
        public final boolean isSuccess;
    }

    /**
     * Gives every LiveData list and flag a non-null starting value; publishList, loadData and the
     * visibility helpers call methods on dataList and displayList without null checks.
     */
    public ListViewModel() {
        ObservableField<Integer> backgroundColor = new ObservableField<>();
        empty.setValue(false);
        loading.setValue(false);
        loadSuccess.setValue(false);
        firstPage.setValue(true);
        loadingVisibility.set(View.GONE);
        refreshViewVisibility.set(View.GONE);
        emptyViewVisibility.set(View.GONE);
        listVisibility.set(View.VISIBLE);
        state.setValue(RefreshState.None);
        refreshMode = true;
        dataList.setValue(new ArrayList());
        displayList.setValue(new ArrayList());
        loadingVisibility.set(View.GONE);
        refreshViewVisibility.set(View.GONE);
        emptyViewVisibility.set(View.GONE);
        listVisibility.set(View.VISIBLE);
        // All three colors are set to fully transparent ARGB.
        backgroundColor.set(Color.parseColor("#00000000"));
        headerColor.set(Color.parseColor("#00000000"));
        footerColor.set(Color.parseColor("#00000000"));
    }

    /**
     * The timestamp is recorded first, so each minimum delay counts from the request. The network
     * check only warns and does not abort. Without an intentListener, no request goes out and no
     * finish call will follow.
     */
    public void requestPage(int pageCurrent) {
        lastRequestTime = System.currentTimeMillis();
        if (checkNetwork) {
            //判断当前是否有网络
            if (!NetworkUtils.hasConnectedNetwork(AppApplication.instance)) {
                ToastUtils.showToast(AppApplication.instance.getString(R.string.no_net));
            }
        }
        if (intentListener!=null){
            RefreshBean bean=new RefreshBean();
            bean.setAction("GET_PAGE_DATA");
            bean.setPageCurrent(pageCurrent);
            intentListener.onIntent(bean);
        }
    }

    /**
     * Example: a refresh returns 10 rows, and then a load-more returns 10 more. After the second
     * call, displayList holds those 10 and dataList holds 20. A refresh clears dataList before
     * adding.
     */
    public final void publishList() {
        List displayItems = displayList.getValue();
        displayItems.clear();
        displayItems.addAll(items);
        displayList.setValue(displayItems);
        List allItems = dataList.getValue();
        if(!loadingMore){
            allItems.clear();
        }
        allItems.addAll(items);
        dataList.setValue(allItems);
        dataList.getValue().size();
    }

    /**
     * Example: with currentPage at 3, a load-more requests page 4. With initialLoad false, a
     * non-empty list and currentPage 3, a refresh asks for page 3 again instead of startPage.
     */
    public final void loadData(boolean isLoadMore) {
        loadingMore = isLoadMore;
        if (isLoadMore) {
            currentPage++;
            state.setValue(RefreshState.Loading);
        } else {
            // This runs before state changes, so the first refresh shows the refresh view in place
            // of the list.
            hideLoadingViews();
            state.setValue(RefreshState.Refreshing);
            if (initialLoad) {
                currentPage = startPage;
            } else if (dataList.getValue().isEmpty()) {
                currentPage = startPage;
            }
        }
        requestPage(currentPage);
    }

    /**
     * Failure entry point, reached from onDataLoaded(null). Refresh failures are routed by
     * refreshMode. A load-more failure undoes its page increment, for example back from 4 to 3, so
     * a retry asks for the same page.
     */
    public final void finishLoadMore() {
        if (!loadingMore) {
            if (refreshMode) {
                finishInitialRefresh();
            } else {
                finishRefresh();
            }
        } else {
            currentPage--;
            long elapsed = System.currentTimeMillis() - lastRequestTime;
            // The test is strictly greater than. Example: if the failure arrives 120 ms after the
            // request, the timer waits 380 ms before emitting LoadFinishErr.
            if (elapsed > loadMinDelay) {
                updateEmptyState();
                state.setValue(RefreshState.LoadFinishErr);
            } else {
                addDisposable(Observable.just(1)
                        .delay(loadMinDelay - elapsed, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(t -> {
                            updateEmptyState();
                            state.setValue(RefreshState.LoadFinishErr);
                        }));
            }
        }
    }

    /**
     * Failure finish for refreshes after the first one. It has the same 500 ms hold and leaves the
     * old rows visible when dataList is non-empty.
     */
    public final void finishRefresh() {
        long elapsed = System.currentTimeMillis() - lastRequestTime;
        if (elapsed > refreshMinDelay) {
            updateEmptyState();
            state.setValue(RefreshState.RefreshFinishErr);
        } else {
            addDisposable(Observable.just(1)
                    .delay(refreshMinDelay - elapsed, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(t -> {
                                updateEmptyState();
                                state.setValue(RefreshState.RefreshFinishErr);
                            }
                    ));
        }
    }

    public final void finishInitialRefresh() {
        // Cleared at once rather than inside the timer, so a refresh started during the wait
        // already uses the normal path.
        refreshMode = false;
        long elapsed = System.currentTimeMillis() - lastRequestTime;
        if (elapsed > initialRefreshDelay) {
            updateEmptyState();
            state.setValue(RefreshState.RefreshFinishErr);
        } else {
            addDisposable(
                    Observable.just(1)
                            .delay(initialRefreshDelay - elapsed, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(t -> {
                                updateEmptyState();
                                state.setValue(RefreshState.RefreshFinishErr);
                            })
            );
        }
    }

    /**
     * null means failure. Any non-null list counts as success, even an empty one, which sets empty
     * to true and still reports a success state.
     */
    public final void onDataLoaded(List data) {
        if (data == null) {
            finishLoadMore();
        } else {
            // A fresh list is used so that publishList copies only this response, not rows from
            // earlier pages.
            items = new ArrayList<>();
            if (!loadingMore) {
                if (data.size() == 0) empty.setValue(true);
                else empty.setValue(false);
                items.addAll(data);
                // The first refresh and later refreshes take the same steps with the same 500 ms
                // minimum. Only refreshMode is cleared in this branch.
                if (refreshMode) {
                    refreshMode = false;
                    long elapsed = System.currentTimeMillis() - lastRequestTime;
                    if (elapsed > initialRefreshDelay) {
                        publishList();
                        // This must follow publishList, because updateVisibility decides from the
                        // updated dataList.
                        updateVisibility();
                        state.setValue(RefreshState.RefreshFinishSuccess);
                    } else {
                        addDisposable(
                                Observable.just(1)
                                        .delay(initialRefreshDelay - elapsed, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(t -> {
                                            publishList();
                                            updateVisibility();
                                            state.setValue(RefreshState.RefreshFinishSuccess);
                                        })
                        );
                    }
                } else {
                    refreshMode = false;
                    long elapsed = System.currentTimeMillis() - lastRequestTime;
                    if (elapsed > refreshMinDelay) {
                        publishList();
                        updateVisibility();
                        state.setValue(RefreshState.RefreshFinishSuccess);
                    } else {
                        addDisposable(
                                Observable.just(1)
                                        .delay(refreshMinDelay - elapsed, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(t -> {
                                            publishList();
                                            updateVisibility();
                                            state.setValue(RefreshState.RefreshFinishSuccess);
                                        })
                        );
                    }
                }
                // Set right away, before any delayed publish has run.
                loadSuccess.setValue(true);
            } else {
                if (data.size() == 0) {
                    // An empty page undoes the increment. Example: page 4 returns nothing, so
                    // currentPage goes back to 3 and the next load-more asks for page 4 again.
                    currentPage--;
                    empty.setValue(true);
                } else {
                    empty.setValue(false);
                }
                items.addAll(data);
                // Same hold as refresh. A load-more answered after 200 ms publishes and reports
                // LoadFinishSuccess 300 ms later.
                long time = System.currentTimeMillis() - lastRequestTime;
                if (time > loadMinDelay) {
                    publishList();
                    updateVisibility();
                    state.setValue(RefreshState.LoadFinishSuccess);
                } else {
                    addDisposable(
                            Observable.just(1)
                                    .delay(loadMinDelay - time, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(t -> {
                                        publishList();
                                        updateVisibility();
                                        state.setValue(RefreshState.LoadFinishSuccess);
                                    })
                    );
                }
            }
        }
    }

   public final void showListView() {
        listVisibility.set(View.VISIBLE);
        refreshViewVisibility.set(View.GONE);
        loadingVisibility.set(View.GONE);
        emptyViewVisibility.set(View.GONE);
    }

   public final void showEmptyView() {
        listVisibility.set(View.GONE);
        refreshViewVisibility.set(View.GONE);
        loadingVisibility.set(View.VISIBLE);
        emptyViewVisibility.set(View.GONE);
    }

    /**
     * Acts only during the first refresh; later pulls keep the current list on screen.
     */
    public final void hideLoadingViews() {
        if (refreshMode) {
            listVisibility.set(View.GONE);
            refreshViewVisibility.set(View.VISIBLE);
            loadingVisibility.set(View.GONE);
            emptyViewVisibility.set(View.GONE);
        }
    }

    /**
     * Used on failure paths. It decides from the accumulated dataList, so earlier rows stay
     * visible after a failed request.
     */
    public final void updateEmptyState() {
        refreshViewVisibility.set(View.GONE);
        loadingVisibility.set(View.GONE);
        if (dataList.getValue().isEmpty()) {
            emptyViewVisibility.set(View.VISIBLE);
            listVisibility.set(View.GONE);
        } else {
            emptyViewVisibility.set(View.GONE);
            listVisibility.set(View.VISIBLE);
        }
    }

    /**
     * Success-path counterpart of updateEmptyState. The empty case goes through showEmptyView
     * rather than setting emptyViewVisibility directly.
     */
    public void updateVisibility(){
        if (!dataList.getValue().isEmpty()) {
            showListView();
        } else {
            showEmptyView();
        }
    }

    /**
     * Receives each page request as a RefreshBean. It must be set before loadData, because
     * requests are otherwise dropped without a finish.
     */
    public IntentListener intentListener;

    public void setOnIntentListener(IntentListener listener){
        this.intentListener=listener;
    }

}

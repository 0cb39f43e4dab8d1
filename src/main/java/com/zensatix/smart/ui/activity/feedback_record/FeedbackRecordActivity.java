/*
 * Shows the user's feedback records in a refreshable list, where an edit mode lets records be
 * selected and deleted. A FeedbackRecordViewModel drives loading, paging and the empty state. The
 * presenter reports results back through the FeedbackRecordView callbacks. setupViews must run
 * before onPreCreate and loadData, since it creates the adapter and view model they use. Deleting
 * goes from a confirmation dialog to the presenter. onRefreshDone then removes the selected rows
 * locally and shows a success dialog, while onListLoading shows the failure dialog. loadData
 * subscribes to RxBus events keyed by FeedbackDetailActivity, and onDestroy unregisters that key.
 */
package com.zensatix.smart.ui.activity.feedback_record;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseDataBindingFragment;
import app.base.BasePresenter;
import app.base.DelegatingListener;
import app.base.ListViewModel;

import app.dialog.BottomSelectDialog;

import app.feedback.DeleteDialogContent;
import app.feedback.DeleteResultDialog;

import app.log.StorageManager;

import app.contract.FeedbackRecordView;

import app.databinding.RecyclerRefreshBinding;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.FeedbackQuestionBean;
import com.zensatix.smart.mvp.contract.FeedbackRecordContract$Model;
import com.zensatix.smart.mvp.presenter.FeedbackRecordPresenter;
import com.zensatix.smart.ui.activity.MultiActionListener;
import com.zensatix.smart.ui.activity.UiEventDispatcher;
import com.zensatix.smart.ui.adapter.FeedbackRecordAdapter;

import bus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.viewmodel.FeedbackRecordViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>description: ${反馈记录}</p>
 */
public class FeedbackRecordActivity extends BaseDataBindingFragment<FeedbackRecordPresenter, com.zensatix.smart.mvp.model.FeedbackRecordModel, androidx.databinding.ViewDataBinding, ListViewModel> implements FeedbackRecordView, View.OnClickListener {
    public FeedbackRecordViewModel viewModel;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_feedback_record;
    }

    @Override
    public final boolean isFeedbackDetailPage() {
        return true;
    }

    /**
     * selectMode on this adapter tells the rows whether to show selection state; toggleEditMode
     * sets it.
     */
    public FeedbackRecordAdapter adapter;
    public int selectedPosition = -1;


    @Override
    public final void setupViews() {
        adapter = new FeedbackRecordAdapter(activity);
        ((RecyclerRefreshBinding) binding).setAdapter(adapter);
        ((RecyclerRefreshBinding) binding).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerRefreshBinding) binding).setLifecycleOwner(this);
        // The view model doubles as the refresh/load-more listener and the view-state source for
        // the layout. createHelper hands it to the base class as well.
        viewModel = new ViewModelProvider(this).get(FeedbackRecordViewModel.class);
        ((RecyclerRefreshBinding) binding).setOnRefreshLoadMoreListener(viewModel);
        ((RecyclerRefreshBinding) binding).setViewState(viewModel);
        ((RecyclerRefreshBinding) binding).setOnClick(this);
    }

    @Override
    public final void onPreCreate() {
        // Starts the first load through the view model, which is why viewModel must already exist
        // from setupViews.
        viewModel.loadData(false);
    }

    @Override
    public final void loadData() {
        adapter.setOnItemClickListener(new DelegatingListener(5, this));
        viewModel.setOnIntentListener(new UiEventDispatcher(3, this));
        // The subscription is observed on the main thread and kept through addDisposable.
        // onDestroy unregisters the same FeedbackDetailActivity key from RxBus.
        addDisposable(
                RxBus.getInstance().toObservable(FeedbackDetailActivity.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MultiActionListener(7, this))
        );

    }

    @Override
    public void onClick(View view) {
        // When StorageManager.isRapidCallDefault() reports true, the whole click is dropped.
        if (StorageManager.isRapidCallDefault()) return;
        int id = view.getId();
        if (id == R.id.img_edit) {
            toggleEditMode();
        } else if (id == R.id.txt_cancel) {
            toggleEditMode();
        } else if (id == R.id.txt_delete) {
            // Collects the ids of the selected rows, scanning from the end, so idList lists them
            // in reverse adapter order. With rows 0..4 and rows 1 and 3 selected, idList is [id3,
            // id1].
            List<String> idList = new ArrayList<>();
            List<FeedbackQuestionBean> data = adapter.getData();
            int selectedCount = 0;
            for (int i = data.size() - 1; i >= 0; i--) {
                FeedbackQuestionBean bean = data.get(i);
                if (bean.isSelected()) {
                    selectedCount++;
                    String beanId = String.valueOf(bean.getId());
                    idList.add(beanId);
                }
            }
            // With nothing selected, no dialog appears. deleteSelected removes nothing, and the
            // screen only leaves edit mode, or shows the empty view if the list is already empty.
            if (selectedCount == 0) {
                deleteSelected();
                toggleEditMode();
            } else {
                BottomSelectDialog dialog = new BottomSelectDialog();
                dialog.layoutId = R.layout.dialog_feedback_detail_close;
                // The confirmation dialog gets the collected ids; its content class decides what
                // to do with them.
                dialog.selectListener = new DeleteDialogContent(0, this, idList);
                dialog.gravity = Gravity.TOP | Gravity.RIGHT;
                dialog.cancelable = false;
                dialog.show(getSupportFragmentManager());
            }
        }
    }

    public final void showResultDialog(boolean success) {
        BottomSelectDialog dialog = new BottomSelectDialog();
        dialog.layoutId = R.layout.dialog_feedback_delete_success_or_fail;
        dialog.selectListener = new DeleteResultDialog(this, success);
        dialog.gravity = 64;
        dialog.cancelable = false;
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Walks the list backwards so that removing row i never shifts a row still to be visited. For
     * each selected row, notifyItemRemoved is called, then the row leaves the backing list.
     */
    public final void deleteSelected() {
        List<FeedbackQuestionBean> data = adapter.getData();
        int selectedCount = 0;
        for (int i = data.size() - 1; i >= 0; i--) {
            FeedbackQuestionBean bean = data.get(i);
            if (bean.isSelected()) {
                selectedCount++;
                adapter.notifyItemRemoved(i);
                adapter.getData().remove(i);
            }
        }
        // currentPage is lowered by the number of rows removed. For example, deleting 3 selected
        // rows from a currentPage of 10 leaves 7.
        viewModel.currentPage -= selectedCount;
        if (adapter.getData().isEmpty()) {
            viewModel.showEmptyView();
        }
    }

    /**
     * Edit mode is read from imgBack: while imgBack is hidden, the screen is in edit mode. Each
     * call flips imgBack, btnBack and groupEmpty together.
     */
    public final void toggleEditMode() {
        if (((RecyclerRefreshBinding) binding).imgBack.getVisibility() == View.VISIBLE) {
            ((RecyclerRefreshBinding) binding).groupEmpty.setVisibility(View.VISIBLE);
            ((RecyclerRefreshBinding) binding).imgBack.setVisibility(View.GONE);
            ((RecyclerRefreshBinding) binding).btnBack.setVisibility(View.GONE);
        } else {
            ((RecyclerRefreshBinding) binding).groupEmpty.setVisibility(View.GONE);
            ((RecyclerRefreshBinding) binding).imgBack.setVisibility(View.VISIBLE);
            ((RecyclerRefreshBinding) binding).btnBack.setVisibility(View.VISIBLE);
        }
        boolean showSelect = ((RecyclerRefreshBinding) binding).imgBack.getVisibility() != View.VISIBLE;
        // When leaving edit mode, every selected flag is cleared, so the next edit session starts
        // with nothing selected.
        if (!showSelect) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                FeedbackQuestionBean bean = (FeedbackQuestionBean) adapter.getItem(i);
                if (bean.isSelected()) {
                    bean.setSelected(false);
                }
            }
        }
        adapter.selectMode = showSelect;
        // A full rebind is needed because selectMode changes how every visible row draws.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onRetry() {

    }

    @Override
    public final void onQuestionsLoaded(BaseResponse<List<FeedbackQuestionBean>> data) {
        // The "getFeedbackRecords" broadcast goes out on every load result, including an empty or
        // null one.
        sendBroadcast(new Intent("getFeedbackRecords"));
        if (data != null && data.getData() != null) {
            viewModel.onDataLoaded(data.getData());
        } else {
            // A null response or null data still reaches the view model, as an empty list, so its
            // loading state always completes.
            viewModel.onDataLoaded(new ArrayList<>());
        }
    }

    @Override
    public final void onListLoading() {
        showResultDialog(false);
    }

    @Override
    public final void onListEmpty() {
        viewModel.finishLoadMore();
    }

    @Override
    public final void onRefreshDone() {
        // Removes the selected rows locally, leaves edit mode, hides imgBack if the list is now
        // empty, then shows the success dialog.
        deleteSelected();
        toggleEditMode();
        if (adapter.getData().isEmpty()) {
            ((RecyclerRefreshBinding) binding).imgBack.setVisibility(View.GONE);
        }
        showResultDialog(true);
    }

    @Override
    public final void onDestroy() {
        RxBus.getInstance().unregister(FeedbackDetailActivity.class);
        super.onDestroy();
    }

    @Override
    public final void initView() {
        // Wires the presenter to this view and to the model before it is used.
        BasePresenter presenter = (FeedbackRecordPresenter) this.presenter;
        FeedbackRecordContract$Model model = (FeedbackRecordContract$Model) this.model;
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public final ListViewModel createHelper() {
        return viewModel;
    }
}

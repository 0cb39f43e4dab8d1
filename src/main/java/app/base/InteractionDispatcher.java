/*
 * Routes callbacks from several UI, list and device sources to one owner object, picked by the
 * integer type given at construction. The switch-based methods (accept, onItemSelected,
 * onLoadMore) cast target to the class that the type's case expects, and they send any unmatched
 * type to their default branch. The other callbacks ignore type and always cast target to one
 * fixed class. Both fields are final, so an instance serves a single owner for its whole life. A
 * type paired with the wrong target only fails with a ClassCastException when the callback fires.
 */
package app.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.MultiActionClickListener;
import app.databinding.BackgroundPickerBaseBinding;
import app.device.BleManager;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;
import packet.ResponsePacket;
import device.DeviceCallbacks;
import app.ui.dialsetting.CustomDialFragment;
import app.ui.dialsetting.DialSettingFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.FunctionTypeBean;
import com.zensatix.smart.bean.SelectListRequest;
import com.zensatix.smart.mvp.presenter.FindNewsListPresenter;
import com.zensatix.smart.ui.activity.AccountManagerActivity;
import com.zensatix.smart.ui.activity.DialogActionClickListener2;
import com.zensatix.smart.ui.activity.DialogActionListener;
import com.zensatix.smart.ui.activity.DialogCancelClickListener2;
import com.zensatix.smart.ui.activity.DialogDismissHandler;
import com.zensatix.smart.ui.activity.DialogDismissListener2;
import com.zensatix.smart.ui.activity.DialogViewBinder;
import com.zensatix.smart.ui.activity.GsensorTestActivity;
import com.zensatix.smart.ui.activity.ImageSelectorActivity;
import com.zensatix.smart.ui.activity.SearchArticleActivity;
import com.zensatix.smart.ui.activity.SetCustomKeyActivity;
import com.zensatix.smart.ui.activity.SoundSetActivity;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackDetailActivity;
import com.zensatix.smart.ui.activity.rw40.RW40SetActivity;
import com.zensatix.smart.ui.activity.t88x.T88XSetActivity;
import com.zensatix.smart.ui.activity.watch.dial_setting.CustomDialActivity;
import com.zensatix.smart.ui.fragment.AllMuiscListFragment;
import com.zensatix.smart.ui.fragment.FindNewsListFragment;
import com.zensatix.smart.ui.fragment.MusicListFragment;
import com.zensatix.smart.ui.view.ZensatixRadioGridLayout;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.ToastUtils;
import com.yc.utesdk.utils.open.SPUtil;
import com.yc.utesdk.watchface.open.WatchFaceUtil;

import java.util.ArrayList;

import ui.callback.ViewCallback;
import io.reactivex.functions.Consumer;

// Shared callback implementation; the type value selects which behaviour an instance runs.
public final class InteractionDispatcher implements Consumer, BottomSelectDialog.OnItemSelectListener,
        DeviceCallbacks.OnDeviceDataListener, OnItemClickListener, ViewCallback,
        ZensatixRadioGridLayout.CheckedChangeCallback, SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener {
    /**
     * Read only by accept, onItemSelected and onLoadMore. A value that has no case in one of those
     * switches runs that switch's default branch, so type 8 reaching onLoadMore treats target as a
     * MusicListFragment.
     */
    public final int type;
    /**
     * Every method casts this without a check, so its runtime class must match the class that the
     * branch for type expects.
     */
    public final Object target;

    /**
     * Performs no validation; the caller is responsible for matching type and target.
     */
    public InteractionDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Ignores type and forwards every packet, with target cast to GsensorTestActivity, to that
     * activity's static updater.
     */
    @Override
    public final void onDeviceData(ResponsePacket packet) {
        GsensorTestActivity.updateSensorData((GsensorTestActivity) target, packet);
    }

    /**
     * How result is used depends on the branch: case 0 ignores it, case 8 casts it to Integer,
     * case 11 to Bitmap and the default branch to Integer.
     */
    @Override
    public final void accept(Object result) {
        int index = type;
        Object owner = target;
        switch (index) {
            case 0:
                {
                    // The list is published and visibility refreshed before state becomes
                    // LoadFinishSuccess, so the success state is set only after both steps have
                    // run.
                    ListViewModel viewModel = (ListViewModel) owner;
                    viewModel.publishList();
                    viewModel.updateVisibility();
                    viewModel.state.setValue(ListViewModel.RefreshState.LoadFinishSuccess);
                    return;
                }
            case 8:
                {
                    RW40SetActivity activity = (RW40SetActivity) owner;
                    Integer soundEffect = (Integer) result;
                    int defaultMode = RW40SetActivity.defaultMode;
                    // The received Integer becomes the activity's sound effect index, and the
                    // label text is then refreshed from that index.
                    activity.soundEffectIndex = soundEffect;
                    activity.updateSoundEffectText();
                    return;
                }
            case 11:
                {
                    CustomDialActivity activity = (CustomDialActivity) owner;
                    // The bitmap is kept on the activity and also shown. A custom info type of 2
                    // selects the square preview view, and any other type selects the circle view.
                    // Both calls pass zoomBitmap the scale factors 2.0F, 2.0F.
                    activity.previewBitmap = (Bitmap) result;
                    if (activity.customInfo.getType() == 2) {
                        ((BackgroundPickerBaseBinding) activity.binding).squareDefault
                                .setImageBitmap(WatchFaceUtil.getInstance().zoomBitmap(activity.previewBitmap, 2.0F, 2.0F));
                    } else {
                        ((BackgroundPickerBaseBinding) activity.binding).circleDefault
                                .setImageBitmap(WatchFaceUtil.getInstance().zoomBitmap(activity.previewBitmap, 2.0F, 2.0F));
                    }
                    return;
                }
            default:
                {
                    // Any type other than 0, 8 or 11 lands here, with target treated as a
                    // CustomDialFragment. Nothing happens unless the emitted Integer equals the
                    // fragment's own fragmentIndex; for example, an emitted 1 with fragmentIndex 0
                    // is ignored.
                    CustomDialFragment fragment = (CustomDialFragment) owner;
                    Integer fragmentIndex = (Integer) result;
                    if (fragment.fragmentIndex == fragmentIndex.intValue()) {
                        // Watch face mode 1 is set first. If SPUtil reports that the configuration
                        // already succeeded, message 0 goes to the fragment's handler; otherwise
                        // the device configuration is read.
                        BleManager.getInstance().setWatchFaceMode(1);
                        if (SPUtil.getInstance().getWatchFaceConfigurationSuccess()) {
                            fragment.handler.sendEmptyMessage(0);
                        } else {
                            BleManager manager = BleManager.getInstance();
                            // The watch face listener is attached before
                            // readDeviceWatchFaceConfiguration is called, so it is already in
                            // place when the device replies.
                            manager.mUteBleConnection.setWatchFaceCustomListener(manager.watchFaceCustomListener);
                            BleManager.getInstance().mUteBleConnection.readDeviceWatchFaceConfiguration();
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Fills the dialog's views through the holder when the BottomSelectDialog builds them. Cases 3
     * and 7 show only a rotating loading icon and text, with no buttons wired. The other branches
     * set texts and attach confirm and cancel listeners that carry the dialog.
     */
    @Override
    public final void onItemSelected(DialogViewHolder holder, AppDialog dialog) {
        int index = type;
        Object owner = target;
        switch (index) {
            case 1:
                {
                    Context context = (AccountManagerActivity) owner;
                    holder.setText2(R.id.tv_title, context.getString(R.string.login_out));
                    holder.setText2(R.id.tv_desc, context.getString(R.string.login_out_desc));
                    // The confirm button gets action 1 bound to this context and dialog, and the
                    // cancel button gets a dismiss listener for the same dialog.
                    holder.setClickListener(R.id.bt_comfirm, new DialogActionListener(1, context, dialog));
                    holder.setClickListener(R.id.bt_cancel, new DialogDismissListener2(dialog, 1));
                    return;
                }
            case 3:
                {
                    Context context = (ImageSelectorActivity) owner;
                    int defaultValue = ImageSelectorActivity.DEFAULT_VALUE;
                    // This is a loading state: the feedback loading icon is set and then rotated
                    // while the text says loading.
                    holder.setPicResource(R.mipmap.icon_feedback_loading);
                    holder.setText2(R.id.tv_desc, context.getString(R.string.loading));
                    holder.startRotation();
                    return;
                }
            case 4:
                {
                    SearchArticleActivity activity = (SearchArticleActivity) owner;
                    holder.setText2(R.id.tv_desc, activity.getString(R.string.find_confirm_to_delete_all_history_records));
                    // Confirming clears the whole search history through the activity, and cancel
                    // dismisses the dialog.
                    holder.setClickListener(R.id.bt_comfirm, new DialogActionClickListener2(activity, dialog, 1));
                    holder.setClickListener(R.id.bt_cancel, new DialogDismissHandler(dialog, 2));
                    return;
                }
            case 7:
                {
                    Context context = (FeedbackDetailActivity) owner;
                    int requestCode = FeedbackDetailActivity.REQUEST_CODE;
                    // Same spinner layout as case 3, but the text reports that feedback is being
                    // submitted.
                    holder.setPicResource(R.mipmap.icon_feedback_loading);
                    holder.setText2(R.id.tv_desc, context.getString(R.string.being_submitted));
                    holder.startRotation();
                    return;
                }
            default:
                {
                    // Every type not listed above reaches this branch, with target cast to
                    // DialSettingFragment, and asks the user to confirm deleting the selected
                    // dial.
                    Fragment fragment = (DialSettingFragment) owner;
                    holder.setText2(R.id.tv_desc, fragment.getString(R.string.are_you_sure_delete_the_selected_dial));
                    holder.setClickListener(R.id.bt_comfirm, new MultiActionClickListener(2, fragment, dialog));
                    holder.setClickListener(R.id.bt_cancel, new DialogCancelClickListener2(dialog, 2));
                    return;
                }
        }
    }

    /**
     * Ignores type and hands the layout and the checked index to T88XSetActivity's static handler.
     */
    @Override
    public final void onSelectionChanged(ZensatixRadioGridLayout layout, int checkedIndex) {
        T88XSetActivity.onSignalSourceChecked((T88XSetActivity) target, layout, checkedIndex);
    }

    /**
     * Ignores type and passes the clicked view to the activity's adjustStatusBarHeight.
     */
    @Override
    public final void onViewClicked(View view) {
        SoundSetActivity activity = (SoundSetActivity) target;
        int defaultValue = SoundSetActivity.DEFAULT_VALUE;
        activity.adjustStatusBarHeight(view);
    }

    /**
     * Ignores type; each pull-to-refresh retries the music load on the fragment.
     */
    @Override
    public final void onRefresh() {
        AllMuiscListFragment.retryLoadMusic((AllMuiscListFragment) target);
    }

    /**
     * Ignores type. position indexes functionList directly, so the list must line up with the
     * adapter's items.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SetCustomKeyActivity activity = (SetCustomKeyActivity) target;
        ArrayList functionList = activity.functionList;
        FunctionTypeBean bean = (FunctionTypeBean) functionList.get(position);
        // A click on an entry that is already selected does nothing, except for index 6, which can
        // always be reopened. For example, clicking an unselected entry with index 2 goes on to
        // the connection check.
        if (!bean.isSelect() || bean.getIndex() == 6) {
            int operateType = activity.operateType;
            // operateType 0 or 1 requires the left earbud to be connected, and 2 or 3 requires the
            // right earbud. Any other value skips the check. For example, operateType 3 with the
            // right side disconnected shows a toast and leaves the selection unchanged.
            if (operateType != 0 && operateType != 1) {
                if ((operateType == 2 || operateType == 3) && !activity.headsetStatus.isRightConnected()) {
                    ToastUtils.showToast(activity.getString(R.string.right_eare_not_connect));
                    return;
                }
            } else if (!activity.headsetStatus.isLeftConnected()) {
                ToastUtils.showToast(activity.getString(R.string.left_ear_not_connect));
                return;
            }
            // This is the same element as bean, fetched again by position.
            FunctionTypeBean selected = (FunctionTypeBean) functionList.get(position);
            if (selected.getIndex() != 6) {
                // Every entry is cleared before the clicked one is set, so exactly one stays
                // selected. The adapter then redraws, and the new index is stored in functionType
                // before saveKeySetting runs.
                for (FunctionTypeBean item : (ArrayList<FunctionTypeBean>) functionList) {
                    item.setSelect(false);
                }
                selected.setSelect(true);
                activity.keyAdapter.notifyDataSetChanged();
                activity.functionType = selected.getIndex();
                activity.saveKeySetting();
            } else {
                // Function index 6 is configured through the quick number dialog.
                BottomSelectDialog dialog = new BottomSelectDialog();
                dialog.layoutId = R.layout.dialog_set_quick_number;
                // The binder receives the clicked entry. The dialog cannot be cancelled and has a
                // margin of 50.
                dialog.selectListener = new DialogViewBinder(0, activity, selected);
                dialog.margin = 50;
                dialog.cancelable = false;
                dialog.show(activity.getSupportFragmentManager());
            }
        }
    }

    /**
     * Case 13 loads the next page of news. Every other type loads the next page of music.
     */
    @Override
    public final void onLoadMore() {
        int index = type;
        Object owner = target;
        switch (index) {
            case 13:
                {
                    FindNewsListFragment fragment = (FindNewsListFragment) owner;
                    // Without a network, a toast is shown and the load-more footer is marked
                    // failed at once.
                    if (!NetworkUtils.hasConnectedNetwork(fragment.getContext())) {
                        ToastUtils.showToastById(R.string.no_net);
                        fragment.adapter.getLoadMoreModule().loadMoreFail();
                    } else {
                        FindNewsListPresenter presenter = fragment.presenter;
                        // When total equals the number of loaded articles, no request is made and
                        // the view is told that refreshing is done.
                        if (presenter.total == presenter.articles.size()) {
                            presenter.view.onNewsRefreshDone();
                        } else {
                            // The pre-increment advances currentPage before the request. For
                            // example, from page 1 the request asks for page 2 with page size 10.
                            Integer page = ++presenter.currentPage;
                            SelectListRequest request = presenter.selectListRequest;
                            request.setPageNo(page).setPageSize(10);
                            presenter.loadNews(request);
                        }
                    }
                    return;
                }
            default:
                {
                    MusicListFragment fragment = (MusicListFragment) owner;
                    if (!NetworkUtils.hasConnectedNetwork(fragment.getContext())) {
                        ToastUtils.showToastById(R.string.no_net);
                        // The failure is reported through loadMoreFailTask after a 400 ms delay,
                        // not immediately.
                        AppApplication.appInstance.runDelayed(fragment.loadMoreFailTask, 400L);
                    } else if (fragment.musicList.size() == fragment.total) {
                        // Once the loaded song count equals total, the footer is set to end and no
                        // request is sent.
                        fragment.adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        // The chained assignment gives both fields lastLoadedPage + 1; for
                        // example, 3 becomes 4 in both. The page size is fixed at 10 before the
                        // request.
                        fragment.lastLoadedPage = fragment.pageIndex = fragment.lastLoadedPage + 1;
                        fragment.pageSize = 10;
                        fragment.requestMusicList();
                    }
                    return;
                }
        }
    }
}

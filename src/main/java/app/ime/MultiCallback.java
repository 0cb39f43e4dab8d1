/*
 * Routes callbacks from many unrelated screens through one listener class: the type code given at
 * construction and the target object decide what happens, and every method casts target to the
 * screen class it expects. Only accept and onItemSelected branch on type; each other callback
 * assumes a single target class. A type or target that does not match the invoked callback fails
 * with ClassCastException at the cast. handleCommitContent turns content committed by an input
 * method into a ContentInfoCompat and offers it to the target view.
 */
package app.ime;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.activity.b0_2;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.watch.adapter.MainDataAdapter;

import app.base.AppDialog;
import app.base.ListViewModel;

import ui.callback.ViewCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.FindEarbudActivity;
import com.zensatix.smart.ServerConfig;
import com.zensatix.smart.bean.ArticleInfo;
import com.zensatix.smart.bean.FunctionTypeBean;
import com.zensatix.smart.bean.HeadsetConnectStatus;
import com.zensatix.smart.bean.IntentBean;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.ui.activity.AccountManagerActivity;
import com.zensatix.smart.ui.activity.ActivityActionClickListener;
import com.zensatix.smart.ui.activity.ConfirmDialogClickListener;
import com.zensatix.smart.ui.activity.DeveloperOptionActivity;
import com.zensatix.smart.ui.activity.DeviceOtaAcitivity;
import com.zensatix.smart.ui.activity.DialogDismissClickListener;
import com.zensatix.smart.ui.activity.DialogDismissHandler;
import com.zensatix.smart.ui.activity.DialogViewBinder;
import com.zensatix.smart.ui.activity.LauncherActivity;
import com.zensatix.smart.ui.activity.MainActivity;
import com.zensatix.smart.ui.activity.PlayMusicActivity;
import com.zensatix.smart.ui.activity.ResetPasswordActivity;
import com.zensatix.smart.ui.activity.SetCustomKeyActivity;
import com.zensatix.smart.ui.activity.SetOE10KeyActivity;
import com.zensatix.smart.ui.activity.SoundSetActivity;
import com.zensatix.smart.ui.activity.WebviewActivity;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackDetailPictureActivity;
import com.zensatix.smart.ui.activity.watch.OxDetailActivity;
import com.zensatix.smart.ui.adapter.FindNewsListAdapter;
import com.zensatix.smart.ui.adapter.MusicListAdapter;
import com.zensatix.smart.ui.fragment.AllMuiscListFragment;
import com.zensatix.smart.ui.fragment.FindNewsListFragment;
import com.zensatix.smart.ui.fragment.MusicListFragment;
import com.zensatix.smart.ui.fragment.watch.dial_setting.view_model.CustomDialViewModel;
import com.zensatix.smart.ui.view.DragView;
import com.zensatix.smart.utils.ImageLoadUtils;
import com.zensatix.smart.utils.SessionUtils;
import com.zensatix.smart.utils.ToastUtils;
import com.yc.utesdk.log.LogUtils;

import app.log.StorageManager;
import environment.AppComponent;
import app.device.BleManager;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;
import app.dialog.FeedbackReplyDialog;
import app.ui.dialsetting.CustomDialFragment;
import app.ui.dialsetting.DialSettingFragment;
import io.reactivex.functions.Consumer;
import app.listener.IntentListener;
import app.unit.AppUtils;
import upgrade.Result;
import upgrade.UpgradeHelper;
import app.callbacks.MultiActionClickListener2;
import app.callbacks.OxTestHintListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Both fields are final and nothing else is stored, so one instance keeps a single behaviour for
 * its whole life.
 */
public final class MultiCallback implements CommitContentListener, Consumer, BottomSelectDialog.OnItemSelectListener,
        IntentListener, DragView.DragListener, OnItemClickListener, ViewCallback,
        MainDataAdapter.MainItemListener, OnItemChildClickListener,
        MusicListAdapter.MusicListClickListener, FindNewsListAdapter.ArticleClickListener,
        SwipeRefreshLayout.OnRefreshListener, Observer {

    /**
     * Read only by accept and onItemSelected; any value without its own case falls to their
     * default branches.
     */
    public final int type;
    /**
     * Cast without a check in every method, so it must be the class that the invoked callback or
     * type expects.
     */
    public final Object target;

    public MultiCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onMusicClick(MusicBean musicBean) {
        // Plays from the cache when this track's file exists there, passing the bean and jump_type
        // 0 to the player; otherwise the presenter is asked for a download URL with the same bean.
        AllMuiscListFragment fragment = (AllMuiscListFragment) this.target;
        if (AppUtils.fileExistsInCache(b0_2.e(musicBean.getId()).append(musicBean.getFileType()).toString())) {
            Intent intent = new Intent(fragment.activity, PlayMusicActivity.class);
            intent.putExtra("music_info", musicBean);
            intent.putExtra("jump_type", 0);
            fragment.startActivity(intent);
        } else {
            fragment.presenter.loadDownloadUrl(musicBean.getId(), musicBean);
        }
    }

    @Override
    public final void accept(Object arg) {
        // Only types 7 and 20 read arg; the other branches ignore the emitted value.
        switch (this.type) {
            case 1: {
                ListViewModel viewModel = (ListViewModel) this.target;
                viewModel.publishList();
                viewModel.updateVisibility();
                // The list is published and the views switched before the state is set, so
                // observers of state see the new data.
                viewModel.state.setValue(ListViewModel.RefreshState.RefreshFinishSuccess);
                return;
            }
            // Stores the latest headset connection status on the key settings screen; arg must be
            // a HeadsetConnectStatus.
            case 7:
                ((SetCustomKeyActivity) this.target).headsetStatus = (HeadsetConnectStatus) arg;
                return;
            // Closes the dialog on any emitted value, whatever it carries.
            case 11: {
                AppDialog appDialog = (AppDialog) this.target;
                appDialog.dismiss();
                return;
            }
            // Reports a failed picture save with a toast; the emitted value itself is not shown.
            case 12: {
                Context context = (FeedbackDetailPictureActivity) this.target;
                ToastUtils.showToast(context.getString(R.string.failed_to_save_please_try_again));
                return;
            }
            // Clears the loading flag of the custom dial view model; nothing else is updated.
            case 19: {
                CustomDialFragment fragment = (CustomDialFragment) this.target;
                fragment.viewModel.loading.setValue(false);
                return;
            }
            case 20: {
                DialSettingFragment fragment = (DialSettingFragment) this.target;
                // Watch face transfer status reported by the band
                Integer status = (Integer) arg;
                // Status 0 only clears loading; 3, 6 and 7 end the sync as failed; 5 ends it as
                // succeeded; 2 starts sending the file; 1 and any other value, such as 4, do
                // nothing.
                if (status.intValue() == 0) {
                    LogUtils.i("\u83b7\u53d6\u624b\u73af\u7684\u8868\u76d8\u914d\u7f6eok");
                    fragment.dialViewModel.loading.setValue(false);
                } else if (status.intValue() == 3) {
                    LogUtils.i("\u901a\u77e5\u8868\u76d8\u63a5\u53d7\u6570\u636e\u5931\u8d25");
                    fragment.onSyncResult(false);
                } else if (status.intValue() != 1) {
                    if (status.intValue() == 2) {
                        // Data is sent only by the open page (fragmentIndex == activeIndex) once a
                        // watch face is selected; otherwise status 2 does nothing.
                        if (fragment.fragmentIndex == fragment.activeIndex) {
                            LogUtils.i("\u53d1\u9001\u8868\u76d8\u6570\u636e");
                            // With no selected watch face, the status 2 event is dropped and no
                            // sync result is reported.
                            if (fragment.selectedWatchFace != null) {
                                // The path is rebuilt from the cache folder and file name on every send,
                                // so a changed file name takes effect on the next transfer.
                                String binFilePath = fragment.cacheDir + File.separator + fragment.cacheFileName;
                                LogUtils.i("binFileFolder =" + fragment.cacheDir + ",binFileName =" + fragment.cacheFileName
                                        + ",binFilePath =" + binFilePath);
                                BleManager bleManager = BleManager.getInstance();
                                // A false return ends the sync as failed at once; a true one
                                // reports nothing from this branch.
                                boolean syncWatchFaceOnlineData = bleManager.mUteBleConnection.syncWatchFaceOnlineData(binFilePath);
                                LogUtils.i("isStarted =" + syncWatchFaceOnlineData);
                                if (!syncWatchFaceOnlineData) {
                                    fragment.onSyncResult(false);
                                }
                            }
                        }
                    } else if (status.intValue() == 5) {
                        LogUtils.i("\u53d1\u9001\u5b8c\u6210\uff0c\u6210\u529f");
                        fragment.onSyncResult(true);
                    } else if (status.intValue() == 6) {
                        LogUtils.i("\u53d1\u9001\u5b8c\u6210\uff0c\u6821\u9a8c\u5931\u8d25");
                        fragment.onSyncResult(false);
                    } else if (status.intValue() == 7) {
                        LogUtils.i("\u53d1\u9001\u5b8c\u6210\uff0c\u8868\u76d8\u6570\u636e\u592a\u5927");
                        fragment.onSyncResult(false);
                    }
                }
                return;
            }
            // Every type with no case of its own lands here with a CustomDialViewModel target. The
            // null token removes all pending callbacks and messages of that handler before
            // load-more is finished, so nothing queued earlier runs afterwards.
            default: {
                CustomDialViewModel viewModel = (CustomDialViewModel) this.target;
                viewModel.handler.removeCallbacksAndMessages(null);
                viewModel.finishLoadMore();
                return;
            }
        }
    }

    @Override
    public final void onItemSelected(DialogViewHolder dialogViewHolder, AppDialog appDialog) {
        // Binds the dialog held by dialogViewHolder; type chooses which screen's texts and click
        // listeners are set.
        switch (this.type) {
            case 2: {
                AccountManagerActivity activity = (AccountManagerActivity) this.target;
                dialogViewHolder.setText2(R.id.tv_title, activity.getString(R.string.account_logout));
                dialogViewHolder.setText2(R.id.tv_desc, activity.getString(R.string.account_logout_desc));
                dialogViewHolder.setClickListener(R.id.bt_comfirm, new ConfirmDialogClickListener(activity, appDialog, 0));
                dialogViewHolder.setClickListener(R.id.bt_cancel, new DialogDismissClickListener(appDialog, 0));
                return;
            }
            case 4: {
                Context context = (DeviceOtaAcitivity) this.target;
                dialogViewHolder.setText2(R.id.tv_title, context.getString(R.string.exit_upgrade));
                dialogViewHolder.setText2(R.id.tv_desc, context.getString(R.string.exit_upgrade_desc));
                // Unlike case 2, the confirm listener is built from the activity alone with code
                // 1, while cancel receives the dialog.
                dialogViewHolder.setClickListener(R.id.bt_comfirm, new ActivityActionClickListener(1, context));
                dialogViewHolder.setClickListener(R.id.bt_cancel, new DialogDismissHandler(appDialog, 1));
                return;
            }
            case 6: {
                Context context = (ResetPasswordActivity) this.target;
                dialogViewHolder.setText2(R.id.tv_title, context.getString(R.string.set_repair_password));
                dialogViewHolder.setText2(R.id.tv_desc, context.getString(R.string.set_repair_password_success));
                // Only a confirm button is wired for this dialog; no cancel listener is set.
                dialogViewHolder.setClickListener(R.id.bt_comfirm, new ActivityActionClickListener(3, context));
                return;
            }
            // Any other type expects an OxDetailActivity and binds the guide dialog: the GIF goes
            // into iv_gif, the prepare button gets the activity and dialog, and the check box gets
            // its listener.
            default: {
                OxDetailActivity activity = (OxDetailActivity) this.target;
                Button prepareButton = (Button) dialogViewHolder.findView(R.id.bt_already_prepare);
                CheckBox checkBox = (CheckBox) dialogViewHolder.findView(R.id.cb_check);
                ImageLoadUtils.loadGifImage(activity, R.mipmap.ox_test_guide, (ImageView) dialogViewHolder.findView(R.id.iv_gif));
                prepareButton.setOnClickListener(new MultiActionClickListener2(0, activity, appDialog));
                checkBox.setOnCheckedChangeListener(new OxTestHintListener());
                return;
            }
        }
    }

    @Override
    public final void onIntent(Object obj) {
        // obj must be a non-null Integer holding the clicked view id, since it is unboxed here.
        DeveloperOptionActivity activity = (DeveloperOptionActivity) this.target;
        int intValue = (Integer) obj;
        // Each matching id sets the environment name and the China-server flag, rebuilds the base
        // URL and shows a toast. For example, txt_develop_india selects dev with the China flag
        // false. An id with no branch changes no settings.
        if (intValue == R.id.txt_test_china) {
            AppComponent.getInstance().setEnvironment("test");
            ServerConfig.setChinaServer(true);
            ServerConfig.updateBaseUrl();
            ToastUtils.showToast("\u5df2\u5207\u6362\u5230\u6d4b\u8bd5\u73af\u5883\uff08\u4e2d\u56fd\uff09");
        } else if (intValue == R.id.txt_test_india) {
            AppComponent.getInstance().setEnvironment("test");
            ServerConfig.setChinaServer(false);
            ServerConfig.updateBaseUrl();
            ToastUtils.showToast("\u5df2\u5207\u6362\u5230\u6d4b\u8bd5\u73af\u5883\uff08\u65b0\u52a0\u5761\uff09");
        } else if (intValue == R.id.txt_test_production_china) {
            AppComponent.getInstance().setEnvironment("pro_test");
            ServerConfig.setChinaServer(true);
            ServerConfig.updateBaseUrl();
            ToastUtils.showToast("\u5df2\u5207\u6362\u5230\u6d4b\u8bd5\u751f\u4ea7\u73af\u5883\uff08\u4e2d\u56fd\uff09");
        } else if (intValue == R.id.txt_test_production_india) {
            AppComponent.getInstance().setEnvironment("pro_test");
            ServerConfig.setChinaServer(false);
            ServerConfig.updateBaseUrl();
            ToastUtils.showToast("\u5df2\u5207\u6362\u5230\u6d4b\u8bd5\u751f\u4ea7\u73af\u5883\uff08\u65b0\u52a0\u5761\uff09");
        } else if (intValue == R.id.txt_production) {
            ServerConfig.setChinaServer(true);
            ServerConfig.updateBaseUrl();
            AppComponent.getInstance().setEnvironment("pro");
            ToastUtils.showToast("\u5df2\u5207\u6362\u5230\u751f\u4ea7\u73af\u5883\uff08\u6b63\u5f0f\uff09");
        } else if (intValue == R.id.txt_develop_china) {
            ServerConfig.setChinaServer(true);
            ServerConfig.updateBaseUrl();
            AppComponent.getInstance().setEnvironment("dev");
            ToastUtils.showToast("\u5df2\u5207\u6362\u5230\u5f00\u53d1\u73af\u5883\uff08\u4e2d\u56fd\uff09");
        } else if (intValue == R.id.txt_develop_india) {
            ServerConfig.setChinaServer(false);
            ServerConfig.updateBaseUrl();
            AppComponent.getInstance().setEnvironment("dev");
            ToastUtils.showToast("\u5df2\u5207\u6362\u5230\u5f00\u53d1\u73af\u5883\uff08\u65b0\u52a0\u5761\uff09");
        }
        // The server dialog is closed for every id, cancel included.
        Dialog serverDialog = activity.serverDialog;
        if (serverDialog.isShowing()) {
            serverDialog.dismiss();
        }
        // Every id except txt_cancel, even one that matched no branch above, clears login data,
        // drops the cached API service and the session, then starts LauncherActivity.
        if (intValue != R.id.txt_cancel) {
            ServerConfig.clearLoginData();
            AppComponent appComponent = AppComponent.getInstance();
            if (appComponent.apiService != null) {
                appComponent.apiService = null;
            }
            SessionUtils.getInstance().clear();
            activity.startActivity(new Intent(activity, LauncherActivity.class));
        }
    }

    /**
     * Tap on the find-earbud drag view: the search starts again (Bluetooth and permissions are
     * checked first).
     */
    @Override
    public final void onDragViewClick() {
        ((FindEarbudActivity) this.target).checkBluetoothAndScan();
    }

    /**
     * Hands the clicked view to the sound settings screen to adjust for the status bar height.
     */
    @Override
    public final void onViewClicked(View view) {
        ((SoundSetActivity) this.target).adjustStatusBarHeight(view);
    }

    /**
     * Pull to refresh calls a static refresh on MusicListFragment with the target fragment.
     */
    @Override
    public final void onRefresh() {
        MusicListFragment.onRefresh((MusicListFragment) this.target);
    }

    @Override
    public final void onArticleClick(ArticleInfo articleInfo) {
        // The host activity is cast to MainActivity, so this fragment must be shown inside one
        // when an article is opened.
        Fragment fragment = (FindNewsListFragment) this.target;
        // Taps do nothing while StorageManager.isRapidCallDefault() is true; otherwise the article
        // opens in WebviewActivity under the ARTICLE_INFO extra.
        if (!StorageManager.isRapidCallDefault()) {
            Intent intent = new Intent((MainActivity) fragment.getActivity(), WebviewActivity.class);
            intent.putExtra("ARTICLE_INFO", articleInfo);
            fragment.startActivity(intent);
        }
    }

    /**
     * Each observed value must be an upgrade Result; it goes to a static handler along with the
     * target helper.
     */
    @Override
    public final void onChanged(Object obj) {
        UpgradeHelper.handleResult((UpgradeHelper) this.target, (Result) obj);
    }

    /**
     * Returns true when the target view's receiver takes all of the content, since
     * performReceiveContent then returns null. Returns false when part of the content comes back
     * or the permission request fails; ContentCommitConnection then passes the call to the wrapped
     * connection.
     */
    public final boolean handleCommitContent(InputContent inputContent, int flags, Bundle bundle) {
        View view = (View) this.target;
        boolean consumed = true;
        // Bit 1 of flags is the platform's read-URI-permission grant flag. For example, flags 1 on
        // API 26 requests the grant and attaches the InputContentInfo, while flags 0 skips both
        // and passes the bundle on unchanged.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContent.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }

            Parcelable inputContentInfo = (Parcelable) inputContent.impl.unwrap();
            // A caller's bundle is copied, not changed, before the extra is added; a null one is
            // replaced with a new Bundle.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            // Under this key, the platform InputContentInfo travels in the extras of the content
            // given to the view.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        InputContent.InputContentSource inputContentSource = inputContent.impl;
        // The clip holds a single item, the content URI, labelled by the input method's
        // description.
        ClipData clipData = new ClipData(inputContentSource.getDescription(), new ClipData.Item(inputContentSource.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2 /* SOURCE_INPUT_METHOD */);
        // The link URI may be null; it is passed to the builder as given.
        Uri linkUri = inputContentSource.getLinkUri();
        builder.setLinkUri(linkUri);
        builder.setExtras(bundle);
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            return consumed;
        }
        return false;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FeedbackReplyDialog dialog = (FeedbackReplyDialog) this.target;
        // Only taps on the delete image act, and only while isRapidCallDefault() is false. The
        // IntentBean carries the view id and row position to the dialog's listener, and nothing is
        // sent if no listener is set.
        if (!StorageManager.isRapidCallDefault() && view.getId() == R.id.img_delete) {
            IntentBean intentBean = new IntentBean();
            intentBean.setId(view.getId());
            intentBean.setPosition(i);
            IntentListener intentListener = dialog.intentListener;
            if (intentListener != null) {
                intentListener.onIntent(intentBean);
            }
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // i indexes functionList directly, so the adapter rows must follow that list's order.
        SetOE10KeyActivity activity = (SetOE10KeyActivity) this.target;
        ArrayList functionList = activity.functionList;
        FunctionTypeBean bean = (FunctionTypeBean) functionList.get(i);
        // Index 6 opens the quick number dialog and may be picked again
        if (!bean.isSelect() || bean.getIndex() == 6) {
            // An unselected item, or item 6, takes effect only while isConnected is true;
            // otherwise operateType decides which toast, if any, shows.
            if (activity.isConnected) {
                FunctionTypeBean clicked = (FunctionTypeBean) functionList.get(i);
                // Any other item becomes the single selection: all items are cleared, the clicked
                // one is set, and the list is redrawn.
                if (clicked.getIndex() != 6) {
                    for (FunctionTypeBean item : (ArrayList<FunctionTypeBean>) functionList) {
                        item.setSelect(false);
                    }
                    clicked.setSelect(true);
                    activity.functionAdapter.notifyDataSetChanged();
                    activity.functionType = clicked.getIndex();
                    // functionType is set before saving, so the saved setting is the one just
                    // clicked.
                    activity.submitFunction();
                } else {
                    // Item 6 opens a non-cancelable quick number dialog with margin 50. Its binder
                    // gets the activity and the clicked bean, and the selection is left unchanged
                    // here.
                    BottomSelectDialog dialog = new BottomSelectDialog();
                    dialog.layoutId = R.layout.dialog_set_quick_number;
                    dialog.selectListener = new DialogViewBinder(1, activity, clicked);
                    dialog.margin = 50;
                    dialog.cancelable = false;
                    dialog.show(activity.getSupportFragmentManager());
                }
            } else {
                int connectState = activity.operateType;
                // Gestures 1 and 2 (left ear) report the left earbud missing, 3 and 4 (right ear)
                // the right; other values show no message.
                if (connectState == 1 || connectState == 2) {
                    ToastUtils.showToastById(R.string.left_ear_not_connect);
                }
                // operateType is read a second time; with 4 only the right-ear toast shows, and 0
                // or 5 show none.
                int state = activity.operateType;
                if (state == 3 || state == 4) {
                    ToastUtils.showToastById(R.string.right_eare_not_connect);
                }
            }
        }
    }
}

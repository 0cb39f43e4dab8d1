/*
 * One listener class serves many screens by implementing several callback interfaces. The type
 * field chooses the branch in accept, onItemSelected and onItemClick, while target holds the
 * screen, fragment or view model that each branch casts to. onDeviceData, onRadioChecked,
 * onRefresh and onItemLongClick ignore type and each cast target to a single class, so an instance
 * must be built with the target that fits the interface it is registered for. The branches update
 * screen state and adapters, send device commands through BleDevice or BleManager, or build
 * BottomSelectDialog instances whose buttons use DialogActionListener and
 * DialogDismissClickListener.
 */
package com.zensatix.smart.ui.activity;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.AncModeBean;
import com.zensatix.smart.bean.FeedbackQuestionBean;
import com.zensatix.smart.bean.LanguageBean;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackRecordActivity;
import com.zensatix.smart.ui.activity.watch.WatchLanguageSetActivity;
import com.zensatix.smart.ui.activity.watch.dial_setting.CustomDialActivity;
import com.zensatix.smart.ui.fragment.AllMuiscListFragment;
import com.zensatix.smart.ui.fragment.CollectMusicFragment;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.ui.fragment.watch.dial_setting.view_model.PagedDialViewModel;
import com.zensatix.smart.ui.view.RadioGridLayout;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;
import com.google.gson.Gson;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineInfo;

import app.base.AppDialog;
import app.ble.task.BleDevice;
import androidx.core.content.ContextCompat;
import app.device.BleManager;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;
import io.reactivex.functions.Consumer;
import packet.ResponsePacket;
import device.DeviceCallbacks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MultiActionListener implements BottomSelectDialog.OnItemSelectListener, Consumer, DeviceCallbacks.OnDeviceDataListener, OnItemClickListener, RadioGridLayout.OnCheckedListener, SwipeRefreshLayout.OnRefreshListener, OnItemLongClickListener, AllMuiscListFragment.OnRefreshDataListener {
    /**
     * Branch selector. accept uses 1, 7 and 9, and any other value falls to the watch face
     * handler. onItemSelected uses 0 and 2, with a feedback default. onItemClick uses 5, with a
     * watch language default.
     */
    public final int type;
    /**
     * Cast per branch without checks, so a mismatched target throws ClassCastException when the
     * callback fires.
     */
    public final Object target;

    /**
     * Handles command 5 replies for MicTestActivity. Data byte 0 sets the left checkbox and byte
     * 1, when present, sets the right one, with 0 meaning checked. For example, {0, 2} checks left
     * and unchecks right, and {3} only unchecks left. Null or empty data and other commands are
     * ignored.
     */
    @Override // protocol.DeviceCallbacks.OnDeviceDataListener
    public final void onDeviceData(ResponsePacket responsePacket) {
        final MicTestActivity micTestActivity = (MicTestActivity) this.target;
        micTestActivity.getClass();
        final byte[] bArr = responsePacket.data;
        if ((bArr != null && bArr.length != 0) && responsePacket.header.command == 5) {
            micTestActivity.cbLeft.setChecked(bArr[0] == 0);
            if (bArr.length > 1) {
                micTestActivity.cbRight.setChecked(bArr[1] == 0);
            }
        }
    }

    /**
     * Any type value is stored; only the methods with a switch read it.
     */
    public MultiActionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Types 1, 7 and 9 have their own targets. Any other type treats target as a
     * PagedDialViewModel and obj as a WatchFaceOnlineInfo.
     */
    @Override // Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 1:
                // Type 1: obj is the current ANC mode as an Integer. Rows in modeList whose
                // getAncMode equals it become selected and all others are cleared, so if none
                // match, no row stays selected. The whole list is then redrawn.
                AncSetActivity ancSetActivity = (AncSetActivity) this.target;
                Integer num = (Integer) obj;
                for (AncModeBean ancModeBean : (ArrayList<AncModeBean>) ancSetActivity.modeList) {
                    if (ancModeBean.getAncMode() == num.intValue()) {
                        ancModeBean.setSelect(true);
                    } else {
                        ancModeBean.setSelect(false);
                    }
                }
                ancSetActivity.adapter.notifyDataSetChanged();
                return;
            case 7:
                FeedbackRecordActivity feedbackRecordActivity = (FeedbackRecordActivity) this.target;
                Long newStatus = (Long) obj;
                // Assumes selectedPosition still indexes the adapter data. With stored 1 and new 1
                // the row is left alone; with stored 1 and new 4 the row gets 4 and is redrawn;
                // with stored 2 and new 2 it is still rewritten and redrawn.
                long status = ((FeedbackQuestionBean) feedbackRecordActivity.adapter.getData().get(feedbackRecordActivity.selectedPosition)).getStatus();
                // The detail screen posts the status it closed with; the opened row takes it and
                // is redrawn when the status changed from the stored one, or when the stored status
                // is 2, 0 or 3.
                if (status != newStatus.longValue() || status == 2L || status == 0L || status == 3L) {
                    ((FeedbackQuestionBean) feedbackRecordActivity.adapter.getData().get(feedbackRecordActivity.selectedPosition)).setStatus(newStatus);
                    feedbackRecordActivity.adapter.notifyItemChanged(feedbackRecordActivity.selectedPosition);
                }
                return;
            case 9:
                // Type 9 ignores obj. In take_a_picture mode the camera opens when CAMERA is
                // granted (0 is PERMISSION_GRANTED); otherwise the permission is requested through
                // checkCameraPermission. Any other pickMode takes the album path below.
                CustomDialActivity customDialActivity = (CustomDialActivity) this.target;
                if (TextUtils.equals(customDialActivity.pickMode, "take_a_picture")) {
                    if (ContextCompat.checkSelfPermission(customDialActivity, "android.permission.CAMERA") == 0) {
                        customDialActivity.openCamera();
                    } else {
                        customDialActivity.checkCameraPermission("android.permission.CAMERA");
                    }
                } else {
                    int sdkInt = Build.VERSION.SDK_INT;
                    String permission = "android.permission.READ_MEDIA_IMAGES";
                    // On API 34 and above the album opens directly only when both
                    // READ_MEDIA_VISUAL_USER_SELECTED and READ_MEDIA_IMAGES are granted; every
                    // other combination goes to checkAlbumPermission.
                    if (sdkInt >= 34) {
                        int selectedResult = ContextCompat.checkSelfPermission(customDialActivity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
                        int imagesResult = ContextCompat.checkSelfPermission(customDialActivity, "android.permission.READ_MEDIA_IMAGES");
                        if (selectedResult == 0 && imagesResult == 0) {
                            customDialActivity.openAlbum();
                        } else if (selectedResult == 0) {
                            customDialActivity.checkAlbumPermission();
                        } else {
                            customDialActivity.checkAlbumPermission();
                        }
                    } else {
                        // Below API 33 the check uses READ_EXTERNAL_STORAGE, while API 33 keeps
                        // READ_MEDIA_IMAGES. For example, on API 30 a granted
                        // READ_EXTERNAL_STORAGE opens the album, and a refusal passes that
                        // permission name to checkCameraPermission.
                        if (sdkInt < 33) {
                            permission = "android.permission.READ_EXTERNAL_STORAGE";
                        }
                        if (ContextCompat.checkSelfPermission(customDialActivity, permission) == 0) {
                            if (TextUtils.equals(customDialActivity.pickMode, "take_a_picture")) {
                                customDialActivity.openCamera();
                            } else {
                                customDialActivity.openAlbum();
                            }
                        } else {
                            customDialActivity.checkCameraPermission(permission);
                        }
                    }
                }
                return;
            default:
                // Default type: obj is one page of online watch faces for this view model.
                final PagedDialViewModel pagedDialViewModel = (PagedDialViewModel) this.target;
                WatchFaceOnlineInfo watchFaceOnlineInfo = (WatchFaceOnlineInfo) obj;
                pagedDialViewModel.getClass();
                int flag = watchFaceOnlineInfo.getFlag();
                androidx.activity.b0_2.h("loadWatchFaceData flag =", flag);
                // A null token makes removeCallbacksAndMessages drop every pending callback and
                // message on this handler, so nothing queued there earlier runs once a result
                // arrives.
                pagedDialViewModel.handler.removeCallbacksAndMessages(null);
                // A positive flag means the page carries data: totalCount is replaced by the
                // info's total count and the list goes to onDataLoaded. A flag of zero or below
                // logs a fixed message and calls finishLoadMore without touching totalCount.
                if (flag > 0) {
                    List watchFaceOnlineOneInfoList = watchFaceOnlineInfo.getWatchFaceOnlineOneInfoList();
                    pagedDialViewModel.totalCount = watchFaceOnlineInfo.getTotalCount();
                    // Only a non-empty first page is cached, keyed per deviceType value.
                    // Later pages never overwrite it.
                    if (pagedDialViewModel.currentPage == 0 && watchFaceOnlineOneInfoList.size() > 0) {
                        // For example, with deviceType 3 the key is watch_face_json3, and the
                        // value is the page's list serialised with Gson.
                        PreferenceHelper.putString(AppApplication.instance, "watch_face_json" + AccountSession.deviceType,
                                new Gson().toJson(watchFaceOnlineOneInfoList));
                    }
                    pagedDialViewModel.onDataLoaded(watchFaceOnlineOneInfoList);
                } else {
                    LogUtils.d("\u670d\u52a1\u5668\u6ca1\u6709\u8be5\u8bbe\u5907\u7684\u5728\u7ebf\u8868\u76d8,\u6216\u8bf7\u6c42\u5931\u8d25");
                    pagedDialViewModel.finishLoadMore();
                }
                return;
        }
    }

    /**
     * Fills a two-button confirm dialog. The title and description strings come from the target
     * screen; confirm runs that screen's action and cancel uses DialogDismissClickListener with a
     * type-specific number. Type 0 is account logout, type 2 is leaving a device upgrade, and any
     * other type is leaving feedback.
     */
    @Override // app.dialog.BottomSelectDialog.OnItemSelectListener
    public final void onItemSelected(DialogViewHolder dialogViewHolder, final AppDialog appDialog) {
        switch (this.type) {
            case 0:
                final AccountLogoutActivity accountLogoutActivity = (AccountLogoutActivity) this.target;
                dialogViewHolder.setText2(R.id.tv_title, accountLogoutActivity.getString(R.string.account_logout));
                dialogViewHolder.setText2(R.id.tv_desc, accountLogoutActivity.getString(R.string.account_logout_desc));
                // DialogActionListener type 0 closes the dialog, then starts the logout with the
                // entered auth code.
                dialogViewHolder.setClickListener(R.id.bt_comfirm, new DialogActionListener(0, accountLogoutActivity, appDialog));
                dialogViewHolder.setClickListener(R.id.bt_cancel, new DialogDismissClickListener(appDialog, 0));
                return;
            case 2:
                final DeviceOtaAcitivity deviceOtaAcitivity = (DeviceOtaAcitivity) this.target;
                dialogViewHolder.setText2(R.id.tv_title, deviceOtaAcitivity.getString(R.string.exit_upgrade));
                dialogViewHolder.setText2(R.id.tv_desc, deviceOtaAcitivity.getString(R.string.exit_upgrade_desc));
                // Confirm closes the dialog before finishing the upgrade screen.
                dialogViewHolder.setClickListener(R.id.bt_comfirm, v -> {
                    appDialog.dismiss();
                    deviceOtaAcitivity.finish();
                });
                dialogViewHolder.setClickListener(R.id.bt_cancel, new DialogDismissClickListener(appDialog, 2));
                return;
            default:
                final FeedBackCommitActivity feedBackCommitActivity = (FeedBackCommitActivity) this.target;
                dialogViewHolder.setText2(R.id.tv_title, feedBackCommitActivity.getString(R.string.problem_feedback));
                dialogViewHolder.setText2(R.id.tv_desc, feedBackCommitActivity.getString(R.string.exit_problem_feedback_desc));
                // DialogActionListener type 3 closes the dialog and finishes the feedback screen.
                dialogViewHolder.setClickListener(R.id.bt_comfirm, new DialogActionListener(3, feedBackCommitActivity, appDialog));
                dialogViewHolder.setClickListener(R.id.bt_cancel, new DialogDismissClickListener(appDialog, 3));
                return;
        }
    }

    /**
     * isPressed is false when the check comes from code, so restoring the selection
     * programmatically sends no command.
     */
    // com.zensatix.smart.ui.view.RadioGridLayout.OnCheckedListener (RadioGridLayout calls it directly)
    public final void onRadioChecked(RadioGridLayout radioGridLayout, int checkedId) {
        SoundbarSetActivity soundbarSetActivity = (SoundbarSetActivity) this.target;
        soundbarSetActivity.getClass();
        if (radioGridLayout.findViewById(checkedId).isPressed()) {
            // Each button stores a source number in signalSource and sends command 9 with that
            // number as its only byte: hdmi 0, bt 1, optical 2, usb 3, aux 4, coaxial 5. Only bt
            // and usb show the play controls; their icon is pause while that source's playing flag
            // is set and play otherwise. For example, tapping rb_usb with usbPlaying true sends
            // {3} and shows the pause icon. Unlisted ids do nothing.
            switch (checkedId) {
                case R.id.rb_aux:
                    soundbarSetActivity.signalSource = 4;
                    soundbarSetActivity.cl_play_control.setVisibility(View.GONE);
                    final byte[] bArr = {4};
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(9, bArr);
                    return;
                case R.id.rb_bt:
                    soundbarSetActivity.signalSource = 1;
                    soundbarSetActivity.cl_play_control.setVisibility(View.VISIBLE);
                    if (soundbarSetActivity.btPlaying) {
                        soundbarSetActivity.imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                    } else {
                        soundbarSetActivity.imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);
                    }
                    final byte[] bArr2 = {1};
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(9, bArr2);
                    return;
                case R.id.rb_coaxial:
                    soundbarSetActivity.signalSource = 5;
                    soundbarSetActivity.cl_play_control.setVisibility(View.GONE);
                    final byte[] bArr3 = {5};
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(9, bArr3);
                    return;
                case R.id.rb_hdmi:
                    soundbarSetActivity.signalSource = 0;
                    soundbarSetActivity.cl_play_control.setVisibility(View.GONE);
                    final byte[] bArr4 = {0};
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(9, bArr4);
                    return;
                case R.id.rb_optical:
                    soundbarSetActivity.signalSource = 2;
                    soundbarSetActivity.cl_play_control.setVisibility(View.GONE);
                    final byte[] bArr5 = {2};
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(9, bArr5);
                    return;
                case R.id.rb_usb:
                    soundbarSetActivity.signalSource = 3;
                    soundbarSetActivity.cl_play_control.setVisibility(View.VISIBLE);
                    if (soundbarSetActivity.usbPlaying) {
                        soundbarSetActivity.imgControlSong.setImageResource(R.mipmap.icon_soundbar_pause);
                    } else {
                        soundbarSetActivity.imgControlSong.setImageResource(R.mipmap.icon_soundbar_play);
                    }
                    final byte[] bArr6 = {3};
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(9, bArr6);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Serves both the swipe gesture and AllMuiscListFragment's refresh callback; in either case
     * target must be a CollectMusicFragment.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, com.zensatix.smart.ui.fragment.AllMuiscListFragment.OnRefreshDataListener
    public final void onRefresh() {
        CollectMusicFragment.refreshList((CollectMusicFragment) this.target);
    }

    @Override // OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (this.type) {
            // Type 5: tapping the already selected language does nothing. Any other row opens a
            // non-cancelable confirm dialog, with margin 50, whose DialogCallback holds the screen
            // and the tapped language.
            case 5:
                SetLanguageActivity setLanguageActivity = (SetLanguageActivity) this.target;
                LanguageBean languageBean = (LanguageBean) setLanguageActivity.languageList.get(position);
                if (!languageBean.isSelect()) {
                    BottomSelectDialog bottomSelectDialog = new BottomSelectDialog();
                    bottomSelectDialog.layoutId = R.layout.dialog_cancel_comfrim;
                    bottomSelectDialog.selectListener = new DialogCallback(setLanguageActivity, languageBean);
                    bottomSelectDialog.margin = 50;
                    bottomSelectDialog.cancelable = false;
                    bottomSelectDialog.show(setLanguageActivity.getSupportFragmentManager());
                    return;
                }
                return;
            default:
                String string;
                String str;
                // Default: watch language. A disconnected watch gets a device_not_connect toast
                // and a running sync gets a synchronizing toast; neither changes the list.
                // Otherwise the tapped language, if not already selected, becomes the only
                // selected row before the device is told.
                WatchLanguageSetActivity watchLanguageSetActivity = (WatchLanguageSetActivity) this.target;
                final LanguageBean languageBean2 = (LanguageBean) watchLanguageSetActivity.languages.get(position);
                if (BleManager.getInstance().isConnected()) {
                                        if (BleManager.getInstance().synchronizing) {
                        ToastUtils.showToast(watchLanguageSetActivity.getString(R.string.synchronizing));
                    } else if (!languageBean2.isSelect()) {
                        string = languageBean2.getName();
                        for (LanguageBean bean : (ArrayList<LanguageBean>) watchLanguageSetActivity.languages) {
                            bean.setSelect(false);
                        }
                        languageBean2.setSelect(true);
                        watchLanguageSetActivity.adapter.notifyDataSetChanged();
                        // Names are matched against the localised strings. Follow system sends the
                        // phone's current language code and stores an empty string under
                        // watch_locale_language, while Chinese and English send and store zh and
                        // en. Any other name only moves the selection in the list.
                        if (watchLanguageSetActivity.getString(R.string.follow_system).equals(string)) {
                            str = Locale.getDefault().getLanguage();
                            BleManager.getInstance().setDeviceLanguage(str);
                            PreferenceHelper.putString(watchLanguageSetActivity.activity, "watch_locale_language", "");
                        } else if (watchLanguageSetActivity.getString(R.string.chinese).equals(string)) {
                            str = "zh";
                            BleManager.getInstance().setDeviceLanguage(str);
                            PreferenceHelper.putString(watchLanguageSetActivity.activity, "watch_locale_language", str);
                        } else {
                            if (watchLanguageSetActivity.getString(R.string.english).equals(string)) {
                                str = "en";
                                BleManager.getInstance().setDeviceLanguage(str);
                                PreferenceHelper.putString(watchLanguageSetActivity.activity, "watch_locale_language", str);
                            }
                        }
                    }
                } else {
                    ToastUtils.showToastById(R.string.device_not_connect);
                }
                break;
        }
    }

    /**
     * Opens the edit dialog for the long-pressed device as a small window over that row. Its size
     * and offsets come from the row's pixel bounds and screen position, adjusted by fixed dp
     * margins, then divided by the display density and rounded by adding 0.5 before the int cast.
     */
    @Override // OnItemLongClickListener
    public final boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MyDeviceFragment myDeviceFragment = (MyDeviceFragment) this.target;
        myDeviceFragment.getClass();
        int width = view.getWidth();
        int height = view.getHeight();
        int[] iArr = new int[2];
        MyDeviceBean myDeviceBean = (MyDeviceBean) myDeviceFragment.devices.get(position);
        view.getLocationOnScreen(iArr);
        BottomSelectDialog bottomSelectDialog = new BottomSelectDialog();
        bottomSelectDialog.layoutId = R.layout.dialog_edit_device;
        bottomSelectDialog.selectListener = new MultiCallbackHandler(myDeviceFragment, myDeviceBean);
        FragmentActivity widthActivity = myDeviceFragment.activity;
        // Width is the row width less 12dp. For example, if dpToPx gives 36 for 12dp and the
        // density is 3, a 300 px row gives (300 - 36) / 3 + 0.5 = 88.5, stored as 88.
        bottomSelectDialog.dialogWidth = (int) ((width - androidx.activity.c0_2.dpToPx(widthActivity, 12.0F)) / androidx.activity.c0_2.getDensity(widthActivity) + 0.5F);
        FragmentActivity heightActivity = myDeviceFragment.activity;
        // Height works the same way, using the row height less 14dp.
        bottomSelectDialog.dialogHeight = (int) ((height - androidx.activity.c0_2.dpToPx(heightActivity, 14.0F)) / androidx.activity.c0_2.getDensity(heightActivity) + 0.5F);
        FragmentActivity offsetActivity = myDeviceFragment.activity;
        int locationX = iArr[0];
        // The x offset is the row's left edge plus 6dp.
        bottomSelectDialog.offsetX = (int) ((androidx.activity.c0_2.dpToPx(offsetActivity, 6.0F) + locationX) / androidx.activity.c0_2.getDensity(offsetActivity) + 0.5F);
        Context context = myDeviceFragment.activity;
        int locationY = iArr[1];
        // subtract the status bar height, falling back to 36dp when the system dimension is missing
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int belowStatusBar = locationY - (identifier > 0 ? context.getResources().getDimensionPixelSize(identifier)
                : androidx.activity.c0_2.dpToPx(AppApplication.instance, 36.0F));
        // The y offset is the row's top minus the status bar, plus 6dp, in the same units.
        bottomSelectDialog.offsetY = (int) ((androidx.activity.c0_2.dpToPx(myDeviceFragment.activity, 6.0F) + belowStatusBar) / androidx.activity.c0_2.getDensity(context) + 0.5F);
        // 51 equals Gravity.TOP | Gravity.LEFT (48 | 3).
        bottomSelectDialog.gravity = 51;
        bottomSelectDialog.dimAmount = 0.0F;
        bottomSelectDialog.cancelable = true;
        bottomSelectDialog.show(myDeviceFragment.getActivity().getSupportFragmentManager());
        return false;
    }
}

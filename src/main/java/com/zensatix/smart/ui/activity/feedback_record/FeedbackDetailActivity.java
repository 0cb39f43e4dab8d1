/*
 * Shows one feedback question as a conversation and lets the user reply to it or close it. The
 * presenter loads pages of replies into feedbackDetails, which the adapter draws in a vertically
 * mirrored list whose first item is a problem-description entry. The first request sends no
 * cursor; each load-more sends the create time of feedbackDetails' first item, and later pages are
 * inserted at the front. Replies carry text and up to three pictures, which come from the album or
 * the camera after a permission step keyed on pictureSource. The status field tracks the
 * question's state and is posted on RxBus when the screen is destroyed.
 */
package com.zensatix.smart.ui.activity.feedback_record;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.MultiActionCallback;
import app.base.InteractionDispatcher;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.FeedbackDetailBean;
import com.zensatix.smart.bean.FeedbackDetailWrapBean;
import com.zensatix.smart.bean.FeedbackPicBean;
import com.zensatix.smart.bean.FeedbackQuestionBean;
import com.zensatix.smart.bean.IntentBean;
import com.zensatix.smart.bean.ProblemDescriptionBean;
import com.zensatix.smart.bean.RefreshBean;
import com.zensatix.smart.bean.ReplyFeedbackRequest;
import com.zensatix.smart.bean.RequestConfig;
import com.zensatix.smart.mvp.presenter.FeedbackDetailPresenter;
import com.zensatix.smart.ui.activity.ImageSelectorActivity;
import com.zensatix.smart.utils.ImageLoadUtils;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.ToastUtils;
import com.zensatix.smart.utils.UriPathUtils;
import com.zensatix.smart.utils.BuildVersionUtils;
import com.zensatix.smart.utils.NetworkUtils;

import app.base.BaseDataBindingFragment;
import app.base.ResultDispatcher;
import app.base.ListViewModel;

import app.dialog.BottomSelectDialog;
import app.dialog.FeedbackReplyDialog;
import app.dialog.UploadPopupWindow;
import app.dialog.DialogViewHolder;

import app.databinding.RefreshListBindingBase;

import app.contract.FeedbackDetailView;

import app.feedback.CloseFeedbackCallback;
import app.feedback.FeedbackDetailRefresh;
import app.feedback.FeedbackPermissionHandler;
import app.feedback.InvertedTouchFilter;

import app.watch.listener.FeedbackDetailAdapter;

import app.log.StorageManager;

import bus.RxBus;

import viewmodel.FeedbackDetailViewModel;

import app.util2.ImageSelectorLauncher;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Every method casts binding to RefreshListBindingBase, so the layout from getLayoutId must
 * produce that binding type or each cast throws ClassCastException.
 */
public class FeedbackDetailActivity extends BaseDataBindingFragment<FeedbackDetailPresenter, com.zensatix.smart.mvp.model.FeedbackDetailModel, androidx.databinding.ViewDataBinding, ListViewModel> implements FeedbackDetailView, View.OnClickListener {

    /**
     * Assigned in setupViews; until then createHelper, requestFeedbackDetail and the paging
     * listener would see null.
     */
    public FeedbackDetailViewModel feedbackViewModel;
    /**
     * Created lazily on the first reply tap and then reused, so the pictures chosen in it survive
     * closing and reopening it.
     */
    public FeedbackReplyDialog photoPickerDialog;
    public static final int REQUEST_CODE = 0;

    /**
     * Reset to 0 by requestFeedbackDetail; the empty-page branch of onDetailLoaded adds the
     * problem description only while it is 0.
     */
    public Long pageCursor = 0L;

    /**
     * Index 0 holds the oldest shown item, which becomes the problem-description entry (type 1)
     * once the first reply is reached; newer pages are appended and older ones prepended.
     */
    public ArrayList<FeedbackDetailBean> feedbackDetails;
    public FeedbackDetailAdapter adapter;

    /**
     * Create time of the question's first reply, taken from the first page's response; a page
     * whose front reply matches it gets the problem description put above it.
     */
    public long firstDetailCreateTime;
    /**
     * -1 means not yet known; 0 to 3 are the states that updateStatusText maps to labels, and 1
     * means closed.
     */
    public long status = -1L;

    /**
     * Local paths of the pictures picked for the next reply, at most three, since album results
     * are capped at 3 and camera shots are added only below 3.
     */
    public ArrayList<String> selectedImagePaths;
    /**
     * Output target of the camera intent; below Android 10 it wraps the file at picturePath, on
     * Android 10 and above onActivityResult resolves the path from it.
     */
    public Uri cameraImageUri;
    /**
     * One list instance that is cleared and refilled in addProblemDescription and then handed to
     * the description bean, so that bean holds this same list.
     */
    public final ArrayList<FeedbackPicBean> errorPhotos = new ArrayList<>();
    /**
     * picturePath is set only by openCamera below Android 10; pictureSource holds "photo_album" or
     * "take_a_picture" and is read by the permission code instead of a parameter.
     */
    public String picturePath, pictureSource;
    /**
     * Read from the launching intent in loadData; every request dereferences its id, so it must be
     * present in the intent extras.
     */
    public FeedbackQuestionBean question;

    //弹窗
    public BottomSelectDialog resultDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    /**
     * Connects the presenter to this view and model so its callbacks such as onDetailLoaded reach
     * this screen.
     */
    @Override
    public final void initView() {
        presenter.view = this;
        presenter.model = model;
    }

    /**
     * Returns whatever feedbackViewModel holds at call time; it is only assigned in setupViews, so
     * an earlier call yields null.
     */
    @Override
    public final ListViewModel createHelper() {
        return feedbackViewModel;
    }

    @Override
    public final void setupViews() {
        ((RefreshListBindingBase) binding).setLifecycleOwner(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ((RefreshListBindingBase) binding).setLayoutManager(linearLayoutManager);
        // Scoped to this owner through ViewModelProvider, so the same instance is returned while
        // the owner lives rather than a fresh one per call.
        feedbackViewModel = new ViewModelProvider(this).get(FeedbackDetailViewModel.class);
        ((RefreshListBindingBase) binding).setViewState(feedbackViewModel);
        ((RefreshListBindingBase) binding).setOnRefreshLoadMoreListener(feedbackViewModel);
        feedbackDetails = new ArrayList<>();
        // The adapter keeps the feedbackDetails list it is given, so later additions must be
        // followed by the notifyItem calls used in onDetailLoaded.
        adapter = new FeedbackDetailAdapter(activity, feedbackDetails);
        ((RefreshListBindingBase) binding).setOnClick(this);
    }

    @Override
    public final void onPreCreate() {
        // The first page needs question and feedbackViewModel, so both must already be set when
        // this runs.
        requestFeedbackDetail();
    }

    @Override
    public final void loadData() {
        // A new empty list each time loadData runs, so pictures picked before a reload are
        // dropped.
        selectedImagePaths = new ArrayList<>();
        ((RefreshListBindingBase) binding).recyclerView.setAdapter(adapter);
        feedbackViewModel.setOnIntentListener(intentBean -> {
            // The view model's page request asks for the replies before the oldest one shown.
            if (intentBean instanceof RefreshBean) {
                ((FeedbackDetailPresenter) presenter).loadFeedbackDetail(question.getId(), feedbackViewModel.pageSize, null, feedbackDetails.isEmpty() ? null : Long.parseLong(feedbackDetails.get(0).getCreateTime()));
            } else {
                handleClick((IntentBean) intentBean);
            }
        });
        // The third listener argument equal to 1 marks the question as closed in the local status
        // only; nothing else is refreshed here.
        adapter.setOnItemChildClickListener((quickAdapter, view, any) -> {
            if (any == 1) {
                status = 1L;
            }
        });

        // A tapped picture hands its URL on: the picture screen opens with it.
        adapter.setOnIntentListener(new ResultDispatcher(5, this));
        // 列表倒置显示，最新消息在底部
        ((RefreshListBindingBase) binding).recyclerView.setScaleY(-1);
        ((RefreshListBindingBase) binding).footer.findViewById(R.id.srl_classics_arrow).setScaleY(-1);
        ((RefreshListBindingBase) binding).refreshLayout.enableLoadMore = true;
        ((RefreshListBindingBase) binding).refreshLayout.enableRefresh = false;
        ((RefreshListBindingBase) binding).refreshLayout.setNestedScrollingEnabled(false);
        ((RefreshListBindingBase) binding).refreshLayout.reversed = true;
        ((RefreshListBindingBase) binding).refreshLayout.getLayout().setScaleY(-1);

        // The same filter instance goes to the refresh layout and, when it exists, to its state
        // holder, so both handle touches the same way on the mirrored content.
        InvertedTouchFilter touchFilter = new InvertedTouchFilter();
        ((RefreshListBindingBase) binding).refreshLayout.touchFilter = touchFilter;
        if (((RefreshListBindingBase) binding).refreshLayout.stateHolder != null) {
            ((RefreshListBindingBase) binding).refreshLayout.stateHolder.touchFilter = touchFilter;
        }

        // Read last in loadData, after the paging listener is set up; that listener only
        // dereferences question when a page is requested.
        question = getIntent().getParcelableExtra("parcelable_data");
    }

    /**
     * Dispatches on the tapped view id: delete a picked picture, open the picture source popup,
     * submit a reply, or pick from album or camera.
     */
    public final void handleClick(IntentBean intentBean) {
        if (intentBean.getId() == R.id.img_delete) {
            // Removes by index, so the position must come from the dialog's current list, which
            // mirrors selectedImagePaths after every setImagePaths call.
            selectedImagePaths.remove(intentBean.getPosition());
            if (photoPickerDialog != null) {
                photoPickerDialog.setImagePaths(selectedImagePaths);
            }

        } else if (intentBean.getId() == R.id.img_photo) {
            UploadPopupWindow uploadPopupWindow = new UploadPopupWindow(activity, intentBean.getView());
            // Choices in the popup come back through handleClick as ll_album or ll_take_picture.
            uploadPopupWindow.setOnIntentListener(o -> handleClick((IntentBean) o));

        } else if (intentBean.getId() == R.id.txt_submit_message) {
            String message = intentBean.getReplyContent();

            // Checks every picked file before anything is sent; one missing file aborts the whole
            // reply with a toast.
            if (selectedImagePaths != null && !selectedImagePaths.isEmpty()) {
                for (String path : selectedImagePaths) {
                    File imgFile = new File(path);
                    if (!imgFile.exists()) {
                        ToastUtils.showToastById(R.string.img_not_exist);
                        return;
                    }
                }
            }

            // With no connected network nothing is built and no progress dialog appears.
            if (!NetworkUtils.hasConnectedNetwork(activity)) {
                ToastUtils.showToast(getString(R.string.no_net));
            } else {
                ReplyFeedbackRequest replyFeedbackRequest = new ReplyFeedbackRequest();
                RequestBody reqBody_detailMessage = RequestBody.create(MediaType.Companion.parse("text/plain"), message);
                RequestBody reqBody_questionId = RequestBody.create(MediaType.Companion.parse("text/plain"), String.valueOf(question.getId()));
                // Collects one "files" part per picture; message and question id travel as
                // plain-text parts.
                ArrayList<MultipartBody.Part> multipartPartList = new ArrayList<>();
                if (selectedImagePaths != null) {
                    for (String path : selectedImagePaths) {
                        File imgFile = new File(path);
                        // A copy with the same file name in ImageLoadUtils.imageCacheDir is sent
                        // in place of the original when it exists.
                        String cacheImgFilePath = ImageLoadUtils.imageCacheDir + imgFile.getName();
                        File cacheImgFile = new File(cacheImgFilePath);
                        if (cacheImgFile.exists()) {
                            RequestBody imgBody = RequestBody.create(MediaType.Companion.parse("image/jpg"), cacheImgFile);
                            MultipartBody.Part imgPartContent = MultipartBody.Part.createFormData("files",
                                    cacheImgFile.getName(), imgBody);
                            multipartPartList.add(imgPartContent);

                        } else {
                            // The threshold is 3 * 1024 * 1024 = 3,145,728 bytes; for example a 5
                            // MB photo is compressed first, while a 2 MB photo is sent as is.
                            if (imgFile.length() > 3 * 1024 * 1024) {// 查看文件大小,大于3M压缩后再添加
                                try {
                                    File cacheDir = ImageLoadUtils.compressAndSaveBitmap(imgFile, Bitmap.CompressFormat.JPEG, imgFile.getName());
                                    long fileSize = cacheDir != null ? cacheDir.length() : 0;
                                    // The limit is 10 * 1024 * 1024 = 10,485,760 bytes; exceeding
                                    // it ends the submit before the progress dialog is shown, so
                                    // no request is made.
                                    if (fileSize > 10 * 1024 * 1024) {//大于10M，提示
                                        ToastUtils.showToast(getString(R.string.please_upload_pictures_no_larger_than_10m));
                                        return;
                                    }
                                    RequestBody imgBody = RequestBody.create(MediaType.Companion.parse("image/jpg"), cacheDir);
                                    MultipartBody.Part imgPartContent = MultipartBody.Part.createFormData("files",
                                            cacheDir.getName(), imgBody);
                                    multipartPartList.add(imgPartContent);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                RequestBody imgBody = RequestBody.create(MediaType.Companion.parse("image/jpg"), imgFile);
                                MultipartBody.Part imgPartContent = MultipartBody.Part.createFormData("files",
                                        imgFile.getName(), imgBody);
                                multipartPartList.add(imgPartContent);
                            }
                        }
                    }
                }
                replyFeedbackRequest.setDetailMessage(reqBody_detailMessage);
                replyFeedbackRequest.setQuestionId(reqBody_questionId);
                replyFeedbackRequest.setRequestBody(multipartPartList);

                // Kept in a field so that updateResultDialog and onStatusChanged can later change
                // or dismiss this same dialog.
                resultDialog = new BottomSelectDialog();
                resultDialog.layoutId = R.layout.dialog_feedback_delete_success_or_fail;
                resultDialog.selectListener = new InteractionDispatcher(7, this);
                resultDialog.gravity = 64;
                resultDialog.cancelable = false;
                // Shown before the request is issued, so the result callbacks always find a dialog
                // to update.
                resultDialog.show(getSupportFragmentManager());

                ((FeedbackDetailPresenter) presenter).replyFeedback(replyFeedbackRequest);
            }
        } else if (intentBean.getId() == R.id.ll_album) {
            requestPickImage("photo_album");
        } else if (intentBean.getId() == R.id.ll_take_picture) {
            requestPickImage("take_a_picture");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and photos leave selectedImagePaths unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Code 11 is the album launch from openAlbum; its result replaces the whole selection,
            // because the selector was given the current paths as preselected.
            if (requestCode == 11) {
                if (data != null) {
                    ArrayList<String> selectedImagePaths = data.getStringArrayListExtra("select_result");
                    this.selectedImagePaths.clear();
                    this.selectedImagePaths.addAll(selectedImagePaths);
                    if (photoPickerDialog != null) {
                        photoPickerDialog.setImagePaths(this.selectedImagePaths);
                    }
                }
            } else {
                if (requestCode == 1) {
                    // Code 1 is the camera launch from openCamera; a fourth picture is silently
                    // ignored once three are picked.
                    if (selectedImagePaths.size() < 3) {
                        // The path comes from cameraImageUri on Android 10 and above and from
                        // picturePath below, matching how openCamera chose the output.
                        if (BuildVersionUtils.isAndroid10OrAbove()) {
                            String realPath = UriPathUtils.getFilePathFromUri(this, cameraImageUri);
                            selectedImagePaths.add(realPath);
                            // The media-scan broadcast makes the new photo visible to the device's
                            // media index.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                            intent.setData(cameraImageUri);

                            sendBroadcast(intent);
                        } else {
                            selectedImagePaths.add(picturePath);
                            Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intentBc.setData(Uri.fromFile(new File(picturePath)));
                            sendBroadcast(intentBc);
                        }
                        if (photoPickerDialog != null) {
                            photoPickerDialog.setImagePaths(selectedImagePaths);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Returns without action whenever StorageManager.isRapidCallDefault() reports true.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        if (view.getId() == R.id.btn_replay) {
            // Created at most once; the FeedbackPermissionHandler listener routes the dialog's
            // actions back to this screen.
            if (photoPickerDialog == null) {
                photoPickerDialog = new FeedbackReplyDialog(activity);
                photoPickerDialog.setOnIntentListener(new FeedbackPermissionHandler(this));
            }
            if (!photoPickerDialog.isShowing()) {
                photoPickerDialog.show();
            }
        } else if (view.getId() == R.id.txt_close) {
            // A new confirmation dialog per tap; it cannot be dismissed by tapping outside and
            // reports its choice through MultiActionCallback with code 5.
            BottomSelectDialog closeDialog = new BottomSelectDialog();
            closeDialog.layoutId = R.layout.dialog_feedback_detail_close;
            closeDialog.selectListener = new MultiActionCallback(5, this);
            closeDialog.gravity = 53;
            closeDialog.cancelable = false;
            closeDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public final void onCloseSucceeded() {
        // Marks the question closed locally before the result dialog appears, which needs
        // feedbackDetails to be non-empty.
        markClosed();
        showSubmitResult(true);
    }

    @Override
    public final void onSubmitSucceeded() {
        // Code 0 with success shows the finished icon and the success hint on the progress dialog.
        updateResultDialog(0, true);
    }

    @Override
    public final void onStatusChanged(int status) {
        // -1 dismisses the progress dialog; updateResultDialog still runs afterwards and still
        // schedules its delayed refresh.
        if (status == -1 && resultDialog != null) {
            resultDialog.dismiss();
        }
        updateResultDialog(status, false);
    }

    /**
     * Stores pictureSource first because requestCameraPermission and its grant callback read the
     * field, then runs FeedbackPermissionHandler on the main thread after 300 ms.
     */
    public final void requestPickImage(String from) {
        pictureSource = from;
        addDisposable(Observable.just(Integer.valueOf(1))
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeedbackPermissionHandler(this)));
    }

    /**
     * Stops the spinner on the progress dialog, shows success or failure, then after 1000 ms hands
     * isSuccess and businessCode to FeedbackDetailRefresh on the main thread.
     */
    public final void updateResultDialog(int businessCode, boolean isSuccess) {
        if (resultDialog != null) {
            DialogViewHolder viewHolder = resultDialog.viewHolder;
            Animator rotateAnimator = viewHolder.rotateAnimator;
            // Pauses then cancels the rotation and resets the picture's rotation to 0, so the
            // result icon is drawn upright.
            if (rotateAnimator != null) {
                rotateAnimator.pause();
                viewHolder.rotateAnimator.cancel();
                viewHolder.findView(R.id.img_pic).setRotation(0);
            }
            if (isSuccess) {
                viewHolder.setPicResource(R.mipmap.icon_sync_contact_finis);
                viewHolder.setText2(R.id.tv_desc, getString(R.string.commit_success_hint));
                viewHolder.setDescColor(getColor(R.color.color_333333));
            } else {
                viewHolder.setPicResource(R.mipmap.icon_sync_contact_fail);
                // Code 102034 asks the user to create a new feedback; any other failure code asks
                // them to try again.
                if (businessCode == 102034) {
                    viewHolder.setText2(R.id.tv_desc, getString(R.string.submission_failed_please_create_a_new_feedback));
                } else {
                    viewHolder.setText2(R.id.tv_desc, getString(R.string.submission_failed_please_try_again));
                }
                viewHolder.setDescColor(getColor(R.color.color_ff4d4d));
            }
        }
        // Scheduled even when resultDialog is null, so the follow-up runs after every result.
        addDisposable(Observable.just(Integer.valueOf(1))
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeedbackDetailRefresh(this, isSuccess, businessCode)));
    }

    @Override
    public final void onAttachmentAdded() {
        // Shows the result dialog in its failed form through showSubmitResult(false).
        showSubmitResult(false);
    }

    /**
     * 当status变为问题已关闭 => 隐藏输入框
     */
    public final void hideReplyPanel() {
        // Acts only while the hint is visible; along with the input it also turns off load-more,
        // so no further pages are requested once closed.
        if (((RefreshListBindingBase) binding).hintText.getVisibility() != View.GONE) {
            ((RefreshListBindingBase) binding).hintText.setVisibility(View.GONE);
            ((RefreshListBindingBase) binding).contentContainer.setVisibility(View.GONE);
            ((RefreshListBindingBase) binding).refreshLayout.enableLoadMore = false;
        }
    }

    /**
     * 提交结果弹窗
     *
     * @param isSucceeded = true 提交成功 false 提交失败
     */
    public final void showSubmitResult(boolean isSucceeded) {
        // A new dialog on every call; its CloseFeedbackCallback receives the same flag that chose
        // the success or failure form.
        BottomSelectDialog submitResultDialog = new BottomSelectDialog();
        submitResultDialog.layoutId = R.layout.dialog_feedback_delete_success_or_fail;
        submitResultDialog.selectListener = new CloseFeedbackCallback(this, isSucceeded);
        submitResultDialog.gravity = 64;
        submitResultDialog.cancelable = false;
        submitResultDialog.show(getSupportFragmentManager());
    }

    /**
     * 标记问题已关闭
     */
    public final void markClosed() {
        hideReplyPanel();
        // Throws IndexOutOfBoundsException on an empty list; status and the row change only when
        // item 0 carries a problem description.
        FeedbackDetailBean detail = feedbackDetails.get(0);
        if (detail.getProblemDescriptionBean() != null) {
            detail.getProblemDescriptionBean().setStatus(1L);
            status = 1L;
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * Writes status into the description bean, then updates the row's label directly when it is
     * bound; for example status 2 shows "waiting for your feedback" in the selected state.
     */
    public final void updateStatusText() {
        if (!feedbackDetails.isEmpty()) {
            FeedbackDetailBean feedbackDetailBean = feedbackDetails.get(0);
            // Skipped while status is -1 or item 0 has no description, so an unknown state never
            // overwrites the bean.
            if (feedbackDetailBean.getProblemDescriptionBean() != null && status != -1) {
                feedbackDetailBean.getProblemDescriptionBean().setStatus(status);
                // Returns null when position 0 has no bound view, for example when it is scrolled
                // out of view.
                RecyclerView.ViewHolder viewHolder = ((RefreshListBindingBase) binding).recyclerView.findViewHolderForAdapterPosition(0);
                if (viewHolder != null) {
                    AppCompatTextView appCompatTextView = viewHolder.itemView.findViewById(R.id.txt_status);
                    // Only 1 (closed) clears the selected state; values outside 0 to 3 leave the
                    // text as it is.
                    if (status == 0) {
                        appCompatTextView.setText(activity.getString(R.string.received));
                        appCompatTextView.setSelected(true);
                    } else if (status == 1) {
                        appCompatTextView.setText(activity.getString(R.string.text_close));
                        appCompatTextView.setSelected(false);
                    } else if (status == 2) {
                        appCompatTextView.setText(activity.getString(R.string.waiting_for_your_feedback));
                        appCompatTextView.setSelected(true);
                    } else if (status == 3) {
                        appCompatTextView.setText(activity.getString(R.string.in_process));
                        appCompatTextView.setSelected(true);
                    }
                } else {
                    // With no bound holder, the adapter rebinds row 0 from the updated bean when
                    // it is next shown.
                    adapter.notifyItemChanged(0);
                }
            }
        }
    }

    public final void requestFeedbackDetail() {
        // Sends null for both cursors, which loads the newest page; onDetailLoaded then appends
        // it.
        this.pageCursor = 0L;
        ((FeedbackDetailPresenter) presenter).loadFeedbackDetail(question.getId(), feedbackViewModel.pageSize, null, null);
    }

    @Override
    public final void onRetry() {

    }

    /**
     * Album launch: multi-select up to 3 images, no videos, preview on, camera entry on, current
     * picks preselected, result under code 11.
     */
    public final void openAlbum() {
        ImageSelectorLauncher configHolder = new ImageSelectorLauncher();
        RequestConfig config = configHolder.config;
        config.useCamera = true;
        config.isSingle = false;
        config.canPreview = true;
        config.maxSelectCount = 3;
        config.isShowVideo = false;
        config.selected = selectedImagePaths;
        config.fileType = 0;
        configHolder.start(this, 11);
    }

    /**
     * Camera launch under request code 1; the output target differs by Android version so
     * onActivityResult can find the photo.
     */
    public final void openCamera() {
        File file = null;
        cameraImageUri = null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (BuildVersionUtils.isAndroid10OrAbove()) {
            cameraImageUri = ImageSelectorActivity.createImageUri(this);
        } else {
            try {
                file = ImageSelectorActivity.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (file != null) {
                picturePath = file.getAbsolutePath();
                // The FileProvider authority is the package name plus ".imageSelectorProvider",
                // which must match the provider declared for the app.
                cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".imageSelectorProvider", file);
            }
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(intent, 1);
    }

    /**
     * 申请拍照权限
     *
     * @param permissionSource photo_album及take_a_picture
     */
    public final void requestCameraPermission(String permissionSource) {
        String message;
        String permission;
        // Message and permission text depend on pictureSource, not on permissionSource; the
        // parameter is only passed on to the dialog helper.
        if (TextUtils.equals(pictureSource, "take_a_picture")) {
            message = getString(R.string.take_a_picture_tip);
            permission = getString(R.string.take_a_picture_permissions);
        } else {
            message = getString(R.string.photo_album_tip);
            permission = getString(R.string.photo_album_permissions);
        }
        PermissionUtils.showPermissionDialogDefault(this, message, permission,
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public final void onGranted() {
                        // Grant opens the camera only for "take_a_picture"; any other source opens
                        // the album. Denial does nothing.
                        if (TextUtils.equals(pictureSource, "take_a_picture")) {
                            openCamera();
                        } else {
                            openAlbum();
                        }
                    }

                    @Override
                    public final void onDenied() {
                    }
                }, permissionSource);
    }

    /**
     * Requests READ_MEDIA_VISUAL_USER_SELECTED and READ_MEDIA_IMAGES with the classic dialog; a
     * grant opens the album.
     */
    public final void requestAlbumPermission() {
        PermissionUtils.showClassicPermissionDialog(this,
                getString(R.string.photo_album_tip),
                getString(R.string.photo_album_permissions),
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public final void onGranted() {
                        openAlbum();
                    }

                    @Override
                    public final void onDenied() {
                        FeedbackDetailActivity activity = FeedbackDetailActivity.this;
                        // After a denial the album still opens whenever
                        // READ_MEDIA_VISUAL_USER_SELECTED is granted, whatever READ_MEDIA_IMAGES
                        // says, which covers partial photo access.
                        int readMedia = PermissionChecker.checkSelfPermission(activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
                        int readImg = PermissionChecker.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES");
                        if ((readMedia == PermissionChecker.PERMISSION_GRANTED && readImg == PermissionChecker.PERMISSION_GRANTED)) {
                            activity.openAlbum();
                        } else if (readMedia == PermissionChecker.PERMISSION_GRANTED) {
                            activity.openAlbum();
                        }
                    }
                }, Boolean.FALSE, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES");
    }

    @Override
    public final void onDestroy() {
        // Posted before super.onDestroy so listeners get the final status, which is still -1 if no
        // page ever loaded.
        RxBus.getInstance().post(FeedbackDetailActivity.class, status);
        super.onDestroy();
    }

    /**
     * Ends both refresh and load-more as unsuccessful; the empty view (0 is View.VISIBLE) replaces
     * the list (8 is View.GONE) only when nothing is shown yet.
     */
    @Override
    public final void onNoAttachment() {
        ((RefreshListBindingBase) binding).refreshLayout.finishRefresh(0, false, Boolean.FALSE);
        ((RefreshListBindingBase) binding).refreshLayout.finishLoadMore(0, false, false);
        if (feedbackDetails.isEmpty()) {
            feedbackViewModel.emptyViewVisibility.set(0);
            feedbackViewModel.listVisibility.set(8);
        }
    }

    @Override
    public final void onDetailLoaded(BaseResponse<FeedbackDetailWrapBean> feedbackDetailWrapBean) {
        // A response without data gives null replies and falls through to the empty-page branch
        // below.
        List<FeedbackDetailBean> replies = feedbackDetailWrapBean.getData() != null
                ? feedbackDetailWrapBean.getData().getFeedbackDetailDTOList() : null;
        feedbackViewModel.emptyViewVisibility.set(8);
        feedbackViewModel.listVisibility.set(0);
        // Status 1 hides the reply panel; any other status shows it and turns load-more back on.
        if (feedbackDetailWrapBean.getData() != null) {
            status = feedbackDetailWrapBean.getData().getStatus();
            if (feedbackDetailWrapBean.getData().getStatus() == 1) {
                hideReplyPanel();
            } else {
                //问题未关闭，显示底部回复
                if (((RefreshListBindingBase) binding).hintText.getVisibility() != View.VISIBLE) {
                    ((RefreshListBindingBase) binding).hintText.setVisibility(View.VISIBLE);
                    ((RefreshListBindingBase) binding).contentContainer.setVisibility(View.VISIBLE);
                    ((RefreshListBindingBase) binding).refreshLayout.enableLoadMore = true;
                }
            }
        }
        ((RefreshListBindingBase) binding).refreshLayout.finishRefresh(0, true, Boolean.FALSE);
        ((RefreshListBindingBase) binding).refreshLayout.finishLoadMore(0, true, false);
        // Each reply's attachmentUrl is split on ";" into picture beans; for example "a.jpg;b.jpg"
        // yields two, and an empty URL yields none.
        if (replies != null && !replies.isEmpty()) {
            int currentPage = feedbackViewModel.currentPage;
            for (int i = 0; i < replies.size(); i++) {
                FeedbackDetailBean reply = replies.get(i);
                List<String> imgs = new ArrayList<>();
                String attachmentUrl = reply.getAttachmentUrl();
                if (!TextUtils.isEmpty(attachmentUrl)) {
                    if (attachmentUrl.contains(";")) {
                        String str = attachmentUrl;
                        String[] imgSrc = str.split(";");
                        imgs = Arrays.asList(imgSrc);
                    } else {
                        imgs.add(attachmentUrl);
                    }
                }
                ArrayList<FeedbackPicBean> photos = new ArrayList<>();
                for (int j = 0; j < imgs.size(); j++) {
                    photos.add(new FeedbackPicBean(imgs.get(j)));
                }
                reply.setPhotos(photos);
            }
            // Page 0 with firstDetailCreateTime present is reversed and prepended; page 0 without
            // it is appended; every later page is reversed and prepended.
            if (feedbackViewModel.currentPage == 0) {
                if (feedbackDetailWrapBean.getData().getFirstDetailCreateTime() != null) {
                    Collections.reverse(replies);
                    feedbackDetails.addAll(0, replies);
                    adapter.notifyItemRangeInserted(0, replies.size());
                    firstDetailCreateTime = feedbackDetailWrapBean.getData().getFirstDetailCreateTime();
                    // Create times are parsed with Long.parseLong, so they must be numeric
                    // strings; a match means this page reaches the first reply.
                    if (firstDetailCreateTime == Long.parseLong(replies.get(0).getCreateTime())) {
                        addProblemDescription(feedbackDetailWrapBean.getData());
                    }
                    ((RefreshListBindingBase) binding).recyclerView.scrollBy(0, Integer.MAX_VALUE);
                } else {
                    int p = feedbackDetails.size();
                    feedbackDetails.addAll(p, replies);
                    adapter.notifyItemRangeInserted(p, replies.size());
                    // Together with the next check, the item just before the appended range is
                    // rebound once for any non-empty list; for example p = 5 rebinds item 4 and p
                    // = 1 rebinds item 0.
                    if (p == 1) {
                        adapter.notifyItemChanged(p - 1);
                    }
                    int p1 = p - 1;
                    if (p1 > 0) {
                        adapter.notifyItemChanged(p1);
                    }
                    ((RefreshListBindingBase) binding).recyclerView.scrollBy(0, Integer.MAX_VALUE);
                }
            } else {
                Collections.reverse(replies);
                feedbackDetails.addAll(0, replies);
                adapter.notifyItemRangeInserted(0, replies.size());
                // Compares with the value saved from page 0; before that it is 0 and matches no
                // reply.
                if (firstDetailCreateTime == Long.parseLong(replies.get(0).getCreateTime())) {
                    addProblemDescription(feedbackDetailWrapBean.getData());
                }
            }
            updateStatusText();
        } else {
            // An empty first page still gets the problem description so the question itself is
            // shown.
            if (pageCursor == 0) {
                addProblemDescription(feedbackDetailWrapBean.getData());
            }
            updateStatusText();
        }
    }

    /**
     * Builds the problem-description item from the response and inserts it at index 0, skipping
     * when that slot already holds one (type 1), so repeated pages never add it twice.
     */
    public final void addProblemDescription(FeedbackDetailWrapBean wrapBean) {
        if (wrapBean != null) {
            if (!feedbackDetails.isEmpty() && feedbackDetails.get(0).getType() == 1) {
                return;
            }
            FeedbackDetailBean feedbackDetailBean = new FeedbackDetailBean();
            ProblemDescriptionBean problemDescriptionBean = new ProblemDescriptionBean();
            feedbackDetailBean.setType(1);
            errorPhotos.clear();
            // Up to three error photos, one per non-empty field, kept in first, second, third
            // order.
            if (!TextUtils.isEmpty(wrapBean.getFunctionFirstErrorPhotos())) {
                errorPhotos.add(new FeedbackPicBean(wrapBean.getFunctionFirstErrorPhotos()));
            }
            if (!TextUtils.isEmpty(wrapBean.getFunctionSecondErrorPhotos())) {
                errorPhotos.add(new FeedbackPicBean(wrapBean.getFunctionSecondErrorPhotos()));
            }
            if (!TextUtils.isEmpty(wrapBean.getFunctionThirdlyErrorPhotos())) {
                errorPhotos.add(new FeedbackPicBean(wrapBean.getFunctionThirdlyErrorPhotos()));
            }
            problemDescriptionBean.setPhotos(errorPhotos);
            problemDescriptionBean.setCreateTime(wrapBean.getCreateTime());
            problemDescriptionBean.setFunctionMessage(wrapBean.getFunctionMessage());
            problemDescriptionBean.setStatus(wrapBean.getStatus());
            problemDescriptionBean.setQuestionId(wrapBean.getQuestionId());

            feedbackDetailBean.setProblemDescriptionBean(problemDescriptionBean);
            feedbackDetailBean.setCreateTime(wrapBean.getCreateTime());
            feedbackDetails.add(0, feedbackDetailBean);
            // After the insert, auto load-more is turned on and the no-more-data state is cleared
            // on the refresh layout.
            adapter.notifyItemRangeInserted(0, 1);
            ((RefreshListBindingBase) binding).refreshLayout.autoLoadMore = true;
            ((RefreshListBindingBase) binding).refreshLayout.noMoreDataShown = false;
        }

    }
}

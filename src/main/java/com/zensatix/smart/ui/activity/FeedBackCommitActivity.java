/*
 * Collects a feedback report and submits it as a multipart request through FeedbackPresenter. The
 * report holds free text, a contact, up to three photos and the product series passed in by the
 * launching screen. Text watchers keep the commit button enabled only while both fields hold text.
 * Pressing commit runs a chain of checks, and each failed check ends the click with a toast.
 * Photos come back from the album picker (request code 11), and each result replaces both the
 * picker adapter's list and selectedPhotos, the list the upload reads. The presenter answers
 * through onFeedbackSubmitted, which closes the screen, or onRetry, which only resets the button.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.FeedbackRequest;
import com.zensatix.smart.bean.RequestConfig;
import com.zensatix.smart.mvp.model.FeedbackModel;
import com.zensatix.smart.mvp.presenter.FeedbackPresenter;
import com.zensatix.smart.ui.adapter.FeedbackPhotoClickHandler;
import com.zensatix.smart.ui.view.AddPhotoView;
import com.zensatix.smart.ui.view.LoadingButton;
import com.zensatix.smart.utils.ImageLoadUtils;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.TextSpanUtils;
import com.zensatix.smart.utils.ToastUtils;

import app.base.BasePresenterFragment;
import app.contract.FeedbackView;
import app.dialog.BottomSelectDialog;
import app.log.StorageManager;
import app.util.ToolUtils;
import app.util2.ImageSelectorLauncher;
import androidx.core.content.ContextCompat;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FeedBackCommitActivity extends BasePresenterFragment<FeedbackPresenter, FeedbackModel> implements FeedbackPhotoClickHandler.FeedbackPhotoCallback, FeedbackView {
    @BindView(R.id.bt_commit)
    LoadingButton btCommit;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.iv_add)
    AddPhotoView ivAdd;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    @BindView(R.id.tv_contact_way)
    TextView tvContactWay;
    /**
     * Obtained from the AddPhotoView in onPreCreate. Its photoAdapter holds the list shown in the
     * grid, which may end with a placeholder entry that selectedPhotos never contains.
     */
    public FeedbackPhotoClickHandler photoManager;
    /**
     * Null until the album returns a result, and each result replaces it wholesale. Validation,
     * upload and the back-press check all read it.
     */
    public ArrayList<String> selectedPhotos;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public boolean isPhoneMode; // 标记当前模式：true-手机号，false-邮箱

    /**
     * 3 * 1024 * 1024 = 3,145,728 bytes; a photo larger than this is recompressed before upload.
     */
    public final long maxCompressSize = 3 * 1024 * 1024L;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; a recompressed photo still above this stops the
     * submission.
     */
    public final long maxUploadSize = 10 * 1024 * 1024L;

    /**
     * Shared handler for both the commit and back buttons, reached through the bound click
     * listeners.
     */
    @OnClick({R.id.bt_commit, R.id.iv_back})
    public void onViewClicked(View v) {
        // Drops the click whenever StorageManager.isRapidCallDefault() reports true, so neither
        // branch runs.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        if (v.getId() == R.id.bt_commit) {
            // Content is kept untrimmed, so the length check below counts spaces: "  a" has length
            // 3 and passes. Contact is trimmed before every check.
            String content = etContent.getText().toString();
            String contact = etContact.getText().toString().trim();
            // 2.校验反馈内容
            if (content.length() < 3) {
                ToastUtils.showToast(getString(R.string.feedback_content_hint));
                return;
            }

            // Hidden switch into developer mode
            if ("dev-mode@vendor.example".equalsIgnoreCase(contact)) {
                // Stores the flag and stops here, so this contact is never validated or submitted.
                PreferenceHelper.putValue(activity, "is_developer_model", true);
                ToastUtils.showToastById(R.string.enter_developer_model_hint);
                return;
            }
            // 3.校验联系方式（根据模式校验）
            if (isPhoneMode) {
                // Phone mode accepts either a valid phone number or a valid email, while email
                // mode accepts only an email.
                if (!ToolUtils.isValidPhone(contact) && !ToolUtils.isValidEmail(contact)) {
                    ToastUtils.showToastById(R.string.feedback_contact_way_hint);
                    return;
                }
            } else {
                if (!ToolUtils.isValidEmail(contact)) {
                    ToastUtils.showToastById(R.string.input_correct_email);
                    return;
                }
            }
            // 4. 验证所有照片是否存在（如果有）
            if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
                // Every selected path must still exist on disk. One missing file cancels the whole
                // submission before the loading state starts.
                for (String photoPath : selectedPhotos) {
                    File file = new File(photoPath);
                    if (!file.exists()) {
                        ToastUtils.showToastById(R.string.img_not_exist);
                        return;
                    }
                }
            }
            // 5. 开始提交反馈
            btCommit.startLoadingWithText(getString(R.string.commiting));
            FeedbackRequest feedbackRequest = new FeedbackRequest();

            RequestBody functionMessageBody = RequestBody.create(MediaType.Companion.parse("text/plain"), etContent.getText().toString());
            RequestBody connectWay = RequestBody.create(MediaType.Companion.parse("text/plain"), etContact.getText().toString().trim());
            // Absent when the screen was opened from the app-feedback entry, and then neither
            // series nor product type is sent.
            String series = getIntent().getStringExtra("series");
            if (series != null) {
                RequestBody seriesBody = RequestBody.create(MediaType.Companion.parse("text/plain"), series);
                feedbackRequest.setSeries(seriesBody);
            }
            // Backend product type id for the chosen series
            String productTypeId = "";
            // Compares against the same localized strings the type screen sends. A series with no
            // branch here leaves productTypeId empty, and that field is then left out below.
            if (!TextUtils.isEmpty(series)) {
                if (TextUtils.equals(series, getString(R.string.t1_firefly))) {
                    productTypeId = "1390141292353269760";
                } else if (TextUtils.equals(series, getString(R.string.pl_10))) {
                    productTypeId = "1526010940087103488";
                } else if (TextUtils.equals(series, getString(R.string.oe_10))) {
                    productTypeId = "1560525723196747776";
                } else if (TextUtils.equals(series, getString(R.string.f20_pro))) {
                    productTypeId = "1390472718630080512";
                } else if (TextUtils.equals(series, getString(R.string.holo_10))) {
                    productTypeId = "1458011186070056960";
                } else if (TextUtils.equals(series, getString(R.string.holo_20))) {
                    productTypeId = "1508984569319202816";
                } else if (TextUtils.equals(series, getString(R.string.zensatix_atmos_soundbar))) {
                    productTypeId = "1508984569319202820";
                } else if (TextUtils.equals(series, getString(R.string.zensatix_t_88x))) {
                    productTypeId = "1508984569319202821";
                } else if (TextUtils.equals(series, getString(R.string.zensatix_t_70x))) {
                    productTypeId = "1508984569319202822";
                } else if (TextUtils.equals(series, getString(R.string.zensatix_rw40))) {
                    productTypeId = "1508984569319202823";
                } else if (TextUtils.equals(series, getString(R.string.aqua_10))) {
                    productTypeId = "1517332204043141120";
                } else if (TextUtils.equals(series, getString(R.string.cw01))) {
                    productTypeId = "1607671374937751552";
                } else if (TextUtils.equals(series, getString(R.string.sw01))) {
                    productTypeId = "1607671401722576896";
                } else if (TextUtils.equals(series, getString(R.string.sw02))) {
                    productTypeId = "1607671401722576897";
                }
            }
            // Every request carries a fixed client type alongside the content and contact parts;
            // only series and product type are optional.
            RequestBody clientType = RequestBody.create(MediaType.Companion.parse("text/plain"), "Android");
            feedbackRequest.setClientType(clientType);
            feedbackRequest.setFunctionMessage(functionMessageBody);
            feedbackRequest.setContactWay(connectWay);
            if (!TextUtils.isEmpty(productTypeId)) {
                RequestBody productTypeIdBody = RequestBody.create(MediaType.Companion.parse("text/plain"), productTypeId);
                feedbackRequest.setProductTypeId(productTypeIdBody);
            }
            // Each photo becomes one "photos" form part, in the order of selectedPhotos.
            ArrayList<MultipartBody.Part> arrayList = new ArrayList<>();
            if (selectedPhotos != null) {
                for (String path : selectedPhotos) {
                    File file = new File(path);
                    // A file of the same name already in the image cache directory is uploaded
                    // instead of the source, skipping both the size check and compression.
                    File cacheFile = new File(ImageLoadUtils.imageCacheDir + file.getName());
                    if (cacheFile.exists()) {
                        RequestBody image = RequestBody.create(MediaType.Companion.parse("image/jpg"), cacheFile);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("photos", cacheFile.getName(), image);
                        arrayList.add(part);
                        continue;
                    }
                    // Worked example: a 5 MiB photo (5,242,880 bytes) exceeds 3,145,728 and is
                    // compressed to JPEG, while a 2 MiB photo goes up unchanged.
                    if (file.length() > maxCompressSize) {
                        try {
                            File newFile = ImageLoadUtils.compressAndSaveBitmap(file, Bitmap.CompressFormat.JPEG, file.getName());
                            long size = newFile != null ? newFile.length() : 0;
                            // Returning here drops any parts already built and sends nothing.
                            if (size > maxUploadSize) {
                                ToastUtils.showToast(getString(R.string.please_upload_pictures_no_larger_than_10m));
                                return;
                            }
                            RequestBody image = RequestBody.create(MediaType.Companion.parse("image/jpg"), newFile);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("photos", newFile.getName(), image);
                            arrayList.add(part);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        RequestBody image = RequestBody.create(MediaType.Companion.parse("image/jpg"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("photos", file.getName(), image);
                        arrayList.add(part);
                    }
                }
            }
            // Photo parts are attached last, and the presenter answers through onFeedbackSubmitted
            // or onRetry.
            feedbackRequest.setRequestBody(arrayList);
            presenter.submitFeedback(feedbackRequest);
        } else if (v.getId() == R.id.iv_back) {
            // Leaves without the unsaved-input dialog that onBackPressed shows.
            finish();
        }
    }

    /**
     * Restores the commit label only if a submission left the button loading. The entered text and
     * photos stay in place, so the user can press commit again.
     */
    @Override
    public final void onRetry() {
        if (btCommit.loading) {
            btCommit.stopLoadingWithText(getString(R.string.commit));
        }
    }

    /**
     * onPostCreate dereferences the manager fetched here, so this must run first.
     */
    @Override
    public final void onPreCreate() {
        photoManager = ivAdd.getAddPhotoManage();
    }

    @Override
    public final void onPostCreate() {
        photoManager.callback = this;
        // Updates the character counter on every edit and then re-evaluates the commit button.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = etContent.getText().toString();
                // The counter shows the untrimmed length, the same measure the submit check uses.
                tvIndicator.setText(getString(R.string.text_number_indicator, trim.length()));
                updateCommitButtonState(FeedBackCommitActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Contact edits only affect the button state; this field has no counter.
        etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCommitButtonState(FeedBackCommitActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public final void setupViews() {
        tvTitle.setText(getString(R.string.problem_feedback));
        String problemAdvice = getString(R.string.problem_advice);
        String contactWay = getString(R.string.contact_way);
        String required = getString(R.string.required_symbol);
        int color = getColor(R.color.color_ff0000);
        // Appends the required marker, in the given color, to both labels.
        TextSpanUtils.applyClickableSpan(tvProblem, problemAdvice, required, color);
        TextSpanUtils.applyClickableSpan(tvContactWay, contactWay, required, color);
        // The contact mode is chosen here: phone mode shows a phone-or-email hint, and otherwise
        // an email hint is shown. The same flag picks the validation branch in onViewClicked.
        isPhoneMode = AccountSession.isChinaServer();
        if (isPhoneMode) {
            etContact.setHint(R.string.contact_way_input_hint);
        } else {
            etContact.setHint(R.string.input_email_hint);
        }
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_feed_back_commit;
    }

    @Override
    public final void initView() {
        // Hands the presenter this view and the model, wiring that the submitFeedback call in
        // onViewClicked depends on.
        presenter.view = this;
        presenter.model = model;
    }

    /**
     * Launches the picker with request code 11 for up to three items, with the camera enabled and
     * previously chosen paths preselected.
     */
    public final void openAlbum() {
        ImageSelectorLauncher launcher = new ImageSelectorLauncher();
        RequestConfig config = launcher.config;
        config.useCamera = true;
        config.isSingle = false;
        config.canPreview = true;
        config.maxSelectCount = 3;
        config.isShowVideo = false;
        config.selected = selectedPhotos;
        config.fileType = 0;
        launcher.start(this, 11);
    }

    /**
     * Asks for the two media read permissions behind an explanatory dialog, and opens the album
     * directly when they are granted.
     */
    public final void requestPhotoPermission() {
        PermissionUtils.showClassicPermissionDialog(this,
                getString(R.string.photo_album_tip),
                getString(R.string.photo_album_permissions),
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openAlbum();
                    }

                    @Override
                    public void onDenied() {
                        // Partial media access is still enough to open the album
                        int selectedAccess = ContextCompat.checkSelfPermission(FeedBackCommitActivity.this, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
                        int imagesAccess = ContextCompat.checkSelfPermission(FeedBackCommitActivity.this, "android.permission.READ_MEDIA_IMAGES");
                        if (selectedAccess == PackageManager.PERMISSION_GRANTED
                                && imagesAccess == PackageManager.PERMISSION_GRANTED) {
                            openAlbum();
                        } else if (selectedAccess == PackageManager.PERMISSION_GRANTED) {
                            openAlbum();
                        }
                    }
                }, Boolean.FALSE, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker launched in openAlbum is handled; a cancelled
        // pick leaves the current selection untouched.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> selectList = data.getStringArrayListExtra("select_result");
            BaseQuickAdapter adapter = photoManager.photoAdapter;
            if (adapter != null) {
                adapter.getData().size();
                List<String> photos = photoManager.photoAdapter.getData();
                // The adapter's own list is cleared and refilled in place, so the grid shows
                // exactly the returned paths.
                photos.clear();
                photos.addAll(selectList);
                // Keep the add placeholder while more photos may be picked
                if (photos.size() < photoManager.imageInfo.maxCount) {
                    // Example: if maxCount is 3, two picked photos get the placeholder appended,
                    // while three do not.
                    photos.add("AddPhotoManager");
                }
                photoManager.photoAdapter.notifyDataSetChanged();
            }
            // selectedPhotos keeps the returned list itself, without the placeholder, for
            // validation and upload.
            selectedPhotos = selectList;
        }
    }

    @Override
    public final void onBackPressed() {
        String trim = etContent.getText().toString();
        String trim1 = etContact.getText().toString().trim();
        if (TextUtils.isEmpty(trim) && TextUtils.isEmpty(trim1) && (selectedPhotos == null || selectedPhotos.isEmpty())) {
            super.onBackPressed();
        } else {
            BottomSelectDialog dialog = new BottomSelectDialog();
            dialog.layoutId = R.layout.dialog_cancel_comfrim;
            dialog.selectListener = new MultiActionListener(3, this);
            dialog.margin = 50;
            dialog.cancelable = false;
            dialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Enables the button only when the trimmed content and the raw contact are both non-empty. For
     * example, content of only spaces disables it even when the contact is filled. The enabled
     * state is written only when it actually changes.
     */
    public static void updateCommitButtonState(FeedBackCommitActivity activity) {
        String content = activity.etContent.getText().toString().trim();
        String contact = activity.etContact.getText().toString();
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(contact)) {
            if (activity.btCommit.isEnabled()) {
                activity.btCommit.setEnabled(false);
            }
        } else {
            if (!activity.btCommit.isEnabled()) {
                activity.btCommit.setEnabled(true);
            }
        }
    }

    @Override
    public final void onFeedbackSubmitted() {
        ToastUtils.showToastById(R.string.commit_success_hint);
        btCommit.stopLoadingWithText(getString(R.string.commit));
        finish();
    }

}

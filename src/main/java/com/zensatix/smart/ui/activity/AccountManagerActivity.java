/*
 * Shows the signed-in user's avatar, nickname and account settings, and routes each item to its
 * own screen or to a confirmation dialog. onPreCreate chooses the file that a new avatar will be
 * written to. Tapping the avatar checks media or storage permission by API level and opens a
 * single-image picker. The chosen image is cropped to a square of at most 512 by 512 pixels into
 * that file, and the file is then uploaded through the presenter. onPersonInfoUpdated shows and
 * stores the returned avatar URL, while onSaveDone and onSaving both log out, clear the saved
 * session and open the code login screen.
 */
package com.zensatix.smart.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import app.base.BasePresenterFragment;
import app.base.InteractionDispatcher;
import app.contract.AccountManagerView;
import app.dialog.BottomSelectDialog;
import app.ime.MultiCallback;
import app.popup.LoadingDialog;
import app.log.StorageManager;
import app.logging.CrashLogWriter;
import app.logging.DebounceUtil;
import app.util2.ImageSelectorLauncher;

import com.example.clipimage.activity.CropActivity;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.UpdateAvatarRequest;
import com.zensatix.smart.bean.UpdatePersonInfoBean;
import com.zensatix.smart.mvp.model.AccountManagerModel;
import com.zensatix.smart.mvp.presenter.AccountManagerPresenter;
import com.zensatix.smart.ui.view.LoadingButton;
import com.zensatix.smart.ui.view.SettingItemView;
import com.zensatix.smart.utils.ImageLoadUtils;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.SessionUtils;
import com.zensatix.smart.utils.ToastUtils;

import transcode.DrawableTranscoder;

import androidx.core.content.ContextCompat;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.ArrayList;

public class AccountManagerActivity extends BasePresenterFragment<AccountManagerPresenter, AccountManagerModel>
        implements View.OnClickListener, AccountManagerView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cl_head_picture)
    ConstraintLayout cl_head_picture;
    @BindView(R.id.iv_head_picture)
    ImageView iv_head_picture;
    @BindView(R.id.cl_nickname)
    ConstraintLayout cl_nickname;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.siv_third_account_bind)
    SettingItemView sivThirdAccountBind;
    @BindView(R.id.ll_third_account_group)
    LinearLayout llThirdAccountGroup;
    @BindView(R.id.siv_account_bind)
    SettingItemView sivAccountBind;
    @BindView(R.id.siv_account_change_bind)
    SettingItemView sivAccountChangeBind;
    @BindView(R.id.siv_account_logout)
    SettingItemView sivAccountLogout;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.btn_login_out)
    LoadingButton btnLoginOut;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.siv_set_repair_password)
    SettingItemView sivSetRepairPassword;
    @BindView(R.id.siv_third_account_logout)
    SettingItemView sivThirdAccountLogout;
    @BindView(R.id.divide_line)
    View divide_line;
    /**
     * Created in setupViews; onRetry and onSaving use it without a null check, so both rely on
     * setupViews having run first.
     */
    public LoadingDialog loadingDialog;
    /**
     * Per-account avatar folder, set only when external storage is mounted.
     */
    private String headIconDir;
    /**
     * Base name of the avatar file; on mounted storage onPreCreate prefixes it with a timestamp.
     */
    private final String avatarFileName = "headIMG.jpg";
    /**
     * URI form of avatarFile, passed to the cropper as its output target.
     */
    private Uri avatarUri;
    /**
     * Crop destination, and also the file whose bytes are uploaded in the request-code 69 branch
     * of onActivityResult.
     */
    private File avatarFile;

    @Override
    public boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    public void initView() {
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public void onRetry() {
        // Each step runs only when needed (the dialog only if showing, the spinner only if
        // loading), so repeated calls change nothing further.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (btnLoginOut.loading) {
            btnLoginOut.stopLoading();
        }
    }

    @Override
    public void onPreCreate() {
        // With external storage mounted, each screen creation makes a new timestamped file in a
        // per-account folder; otherwise one fixed file in the internal files dir is reused.
        String accountId = AccountSession.getAccountId();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // When DebounceUtil.isEmptyOrNull(accountId) is true the id falls back to "1"; e.g. id
            // "42" gives folder headIcon/42 and no id gives headIcon/1, both under
            // CrashLogWriter.getFilesDir().
            if (DebounceUtil.isEmptyOrNull(accountId)) {
                accountId = "1";
            }
            headIconDir = CrashLogWriter.getFilesDir() + "headIcon/" + accountId;
            File file = new File(headIconDir);
            if (!file.exists()) {
                // mkdirs also creates any missing parent folders, so the first avatar for an
                // account gets its folder here.
                file.mkdirs();
            }
            // The millisecond timestamp prefix gives each screen instance its own name, e.g.
            // <millis>_headIMG.jpg, so an earlier crop is not overwritten.
            String nowFileName = System.currentTimeMillis() + "_" + avatarFileName;
            avatarFile = new File(headIconDir, nowFileName);
        } else {
            // Without mounted external storage the internal files dir is used with the plain name
            // headIMG.jpg, so every run writes over the same file.
            avatarFile = new File(getFilesDir(), avatarFileName);
        }
        // Computed once here; the cropper writes to this URI and the upload reads avatarFile, so
        // both refer to the same file.
        avatarUri = Uri.fromFile(avatarFile);
    }

    @Override
    public void onPostCreate() {
        ivBack.setOnClickListener(this);
        sivThirdAccountBind.setOnClickListener(this);
        sivAccountBind.setOnClickListener(this);
        sivAccountChangeBind.setOnClickListener(this);
        sivSetRepairPassword.setOnClickListener(this);
        sivAccountLogout.setOnClickListener(this);
        btnLoginOut.setOnClickListener(this);
        sivThirdAccountLogout.setOnClickListener(this);
        cl_head_picture.setOnClickListener(this);
        cl_nickname.setOnClickListener(this);
    }

    @Override
    public void setupViews() {
        loadingDialog = new LoadingDialog(this);
        //屏蔽项
        if (AccountSession.isSocialOnlyAccount()) {
            sivSetRepairPassword.setVisibility(View.GONE);
            divide_line.setVisibility(View.GONE);
        }

        // Avatar and nickname come from the values cached on AccountSession, not from a fresh
        // request.
        ImageLoadUtils.loadImageWithPlaceholder(AccountSession.getAvatarUrl(),iv_head_picture);
        tv_nickname.setText(AccountSession.getUserNickname());
        tvTitle.setText(getString(R.string.account_manager));



    }

    @Override
    public void onClick(final View v) {
        // 快速点击拦截
        if (StorageManager.isRapidCallDefault()) return;

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_head_picture:
                    // The picker opens at once only when the permission needed for this API level
                    // is already granted: on API 34 and up, both READ_MEDIA_VISUAL_USER_SELECTED
                    // and READ_MEDIA_IMAGES; on API 33, READ_MEDIA_IMAGES; below that,
                    // READ_EXTERNAL_STORAGE. Otherwise a permission dialog appears, and its grant
                    // opens the picker; e.g. an API 33 device without READ_MEDIA_IMAGES gets the
                    // default dialog first.
                    int sdkVersion = Build.VERSION.SDK_INT;
                    // Android 14 (API 34) 及以上
                    if (sdkVersion >= 34) {
                        int visualUserSelectedPermission = ContextCompat.checkSelfPermission(this,
                                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
                        int readMediaImagesPermission = ContextCompat.checkSelfPermission(this,
                                "android.permission.READ_MEDIA_IMAGES");

                        // Both incomplete cases, partial access and no access, take the same path
                        // through requestAlbumPermission, whose denial handler still opens the
                        // picker when partial access is held.
                        if (visualUserSelectedPermission == PackageManager.PERMISSION_GRANTED &&
                                readMediaImagesPermission == PackageManager.PERMISSION_GRANTED) {
                            // 完整权限，直接打开图片选择器
                            launchImagePicker();
                        } else if (visualUserSelectedPermission == PackageManager.PERMISSION_GRANTED) {
                            // 仅部分权限，提示用户授予完整权限
                            requestAlbumPermission();
                        } else {
                            // 未授予部分权限，需要请求完整权限
                            requestAlbumPermission();
                        }
                    } else {
                        // Android 13 及以下版本
                        String permission = (sdkVersion >= 33) ?
                                "android.permission.READ_MEDIA_IMAGES" :
                                "android.permission.READ_EXTERNAL_STORAGE";

                        // 检查权限
                        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                            launchImagePicker();
                        } else {
                            // 请求权限
                            PermissionUtils.showPermissionDialogDefault(this,
                                    getString(R.string.photo_album_tip),
                                    getString(R.string.photo_album_permissions),
                                    new PermissionUtils.PermissionCallback() {
                                        // Only a grant opens the picker; onDenied leaves the
                                        // screen as it was.
                                        @Override
                                        public void onGranted() {
                                            launchImagePicker();
                                        }
                                        @Override
                                        public void onDenied() {}
                                    },
                                    permission);
                        }
                    }

                break;
            case R.id.cl_nickname:
                Intent intent = new Intent(activity, NicknameEditActivity.class);
                // Request code 4001 makes onActivityResult reread the nickname from AccountSession
                // on return, whatever the result code.
                startActivityForResult(intent,4001);
                break;
            case R.id.siv_third_account_bind:
                startActivity(new Intent(activity, ThirdAccountBindManageActivity.class));
                break;
            case R.id.siv_account_bind:
                startActivity(new Intent(activity, AccountBindActivity.class));
                break;
            case R.id.siv_account_change_bind:
                startActivity(new Intent(activity, AccountChangeBindActivity.class));
                break;
            case R.id.siv_set_repair_password:
                startActivity(new Intent(activity, ResetPasswordActivity.class));
                break;
            case R.id.siv_account_logout:
                // With an empty account name the cancellation is confirmed here and sent directly
                // as an account deletion. Otherwise it goes through AccountLogoutActivity,
                // which asks for a code.
                if (TextUtils.isEmpty(AccountSession.getAccountName())){
                    BottomSelectDialog dialog = new BottomSelectDialog();
                    dialog.layoutId = R.layout.dialog_cancel_comfrim;
                    dialog.selectListener = new MultiCallback(2, this);
                    dialog.margin = 50;
                    dialog.showBottom = false;
                    dialog.show(getSupportFragmentManager());
                }else {
                    startActivity(new Intent(activity, AccountLogoutActivity.class));
                }


                break;
            case R.id.siv_third_account_logout: {
                BottomSelectDialog dialog = new BottomSelectDialog();
                dialog.layoutId = R.layout.dialog_cancel_comfrim;
                // Same dialog as account cancellation: the account is deleted.
                dialog.selectListener = new MultiCallback(2, this);
                dialog.margin = 50;
                dialog.showBottom = false;
                dialog.show(getSupportFragmentManager());
                break;
            }
            case R.id.btn_login_out: {
                //二次确认弹窗
                BottomSelectDialog dialog = new BottomSelectDialog();
                dialog.layoutId = R.layout.dialog_cancel_comfrim;
                // Plain sign-out ends the session and keeps the account.
                dialog.selectListener = new InteractionDispatcher(1, this);
                dialog.margin = 50;
                dialog.showBottom = false;
                dialog.show(getSupportFragmentManager());

                break;
            }
        }

    }

    @Override
    public void onSaveDone() {
        // Stops the sign-out button's spinner, then logs out, clears the saved session and opens
        // the code login screen; unlike onSaving, it shows no toast and leaves loadingDialog
        // alone.
        btnLoginOut.stopLoading();
        //用户退出
        AccountSession.logout();

        //清除本地登录Session
        SessionUtils.getInstance().clearSession();
        //跳转至授权码登录页
        Intent intent = new Intent(activity, AuthCodeLoginActivity.class);
        startActivity(intent);

    }

    @Override
    public void onPersonInfoUpdated(final BaseResponse<UpdatePersonInfoBean> baseResponse) {
        // Only a response whose data carries a non-null avatar changes anything; otherwise the
        // current image and the stored URL stay as they were.
        final UpdatePersonInfoBean data = baseResponse.getData();
        if (data != null && data.getAvatar() != null) {
            final String avatarUrl = data.getAvatar();
            //加载头像
            ImageLoadUtils.loadImageWithPlaceholder(avatarUrl,iv_head_picture);
            //更新存储的用户头像地址
            AccountSession.avatarUrl = avatarUrl;
            PreferenceHelper.putValue(AppApplication.instance, " userAvatarUrl", avatarUrl);

        }




    }

    /**
     * Asks for both media permissions through the classic dialog; it is reached from the API 34
     * path whenever full access is missing.
     */
    private void requestAlbumPermission() {
        // 权限列表
        String[] permissions = {
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                "android.permission.READ_MEDIA_IMAGES"
        };

        PermissionUtils.showClassicPermissionDialog(this,
                getString(R.string.photo_album_tip),
                getString(R.string.photo_album_permissions),
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        launchImagePicker();
                    }

                    @Override
                    public void onDenied() {
                        // 权限被拒绝后的处理逻辑
                        boolean visualUserSelectedGranted = ContextCompat.checkSelfPermission(
                                AccountManagerActivity.this,
                                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED;
                        boolean readMediaImagesGranted = ContextCompat.checkSelfPermission(
                                AccountManagerActivity.this,
                                "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED;

                        // After a denial the picker still opens whenever
                        // READ_MEDIA_VISUAL_USER_SELECTED is held, with or without
                        // READ_MEDIA_IMAGES; e.g. a user who allowed only selected photos still
                        // gets the picker, and one who allowed neither gets nothing.
                        if (visualUserSelectedGranted && readMediaImagesGranted) {
                            launchImagePicker();
                        } else if (visualUserSelectedGranted) {
                            launchImagePicker();
                        }
                    }
                },
                false,
                permissions);
    }

    public void launchImagePicker() {
        // Single-image selection with the camera offered and videos hidden; the pick comes back to
        // onActivityResult under request code 4000, as the "select_result" string list.
        ImageSelectorLauncher launcher = new ImageSelectorLauncher();
        launcher.config.useCamera = true;
        launcher.config.isSingle = true;
        launcher.config.canPreview = true;
        launcher.config.maxSelectCount = 1;
        launcher.config.isShowVideo = false;
        launcher.config.fileType = 0;
        launcher.start(this, 4000);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4001:
                tv_nickname.setText(AccountSession.getUserNickname());
                break;

            case 4000:
                if (data != null) {
                    // Only the first path is used, since the picker allows a single pick; a null
                    // intent or an empty list does nothing.
                    ArrayList<String> selectResults = data.getStringArrayListExtra("select_result");
                    if (selectResults != null && !selectResults.isEmpty()) {
                        String selectPath = selectResults.get(0);
                        Uri sourceUri = Uri.fromFile(new File(selectPath));
                        // Crops the chosen image into avatarUri at a 1:1 aspect ratio, capped at
                        // 512 by 512 pixels, using CropActivity; e.g. a 3000 by 2000 photo comes
                        // back as a square no larger than 512 on each side.
                        DrawableTranscoder crop = new DrawableTranscoder(sourceUri, avatarUri);
                        crop.withAspectRatio(1, 1);
                        crop.withMaxResultSize(512, 512);
                        crop.start(this, CropActivity.class);
                    }
                }
                break;
            case 96:
                // Request code 96 carries a Throwable under the "com.zensatix.smart.Error" extra:
                // its message is shown if present, otherwise a generic failure toast; a cancelled
                // result shows nothing.
                if (resultCode != Activity.RESULT_CANCELED) {
                    Throwable cropError = (Throwable) data.getSerializableExtra("com.zensatix.smart.Error");
                    if (cropError != null) {
                        Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, getString(R.string.fail), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 69:
                if (resultCode != Activity.RESULT_CANCELED) {
                    // Request code 69 carries the output URI, which is only checked for null; the
                    // uploaded bytes are read from avatarFile, the target that was passed to the
                    // cropper.
                    Uri resultUri = data.getParcelableExtra("com.zensatix.smart.OutputUri");
                    if (resultUri != null) {
                        MultipartBody.Part part;
                        // The image is sent as a multipart part named "avatar" with file name
                        // image.png and media type image/png.
                        part = MultipartBody.Part.createFormData("avatar", "image.png",
                                RequestBody.create(MediaType.get("image/png"), avatarFile));

                        // Two text/plain parts go with it: AccountSession.getUsedThird() converted
                        // to a string, and the account id.
                        UpdateAvatarRequest request = new UpdateAvatarRequest(RequestBody.create(MediaType.get("text/plain"),AccountSession.getUsedThird()+""),
                                RequestBody.create(MediaType.get("text/plain"),AccountSession.getAccountId()),
                                part);
                        presenter.updateAvatar(request);
                    } else {
                        Toast.makeText(this, getString(R.string.fail), Toast.LENGTH_SHORT).show();
                    }
                }
            default:
                break;
        }
    }

    /**
     * 退出登录成功
     */
    @Override
    public void onSaving() {
        // Dismisses the loading dialog and shows the success toast, then ends the session in the
        // same order as onSaveDone.
        loadingDialog.dismiss();
        //用户退出
        ToastUtils.showToastById(R.string.account_logout_success);
        AccountSession.logout();

        //清除本地登录Session
        SessionUtils.getInstance().clearSession();
        //跳转至授权码登录页面
        Intent intent = new Intent(activity, AuthCodeLoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume; like setupViews, this only hides the items and never shows
        // them again.
        if (AccountSession.isSocialOnlyAccount()) {
            sivSetRepairPassword.setVisibility(View.GONE);
            divide_line.setVisibility(View.GONE);
        }
    }
}

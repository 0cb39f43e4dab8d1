/*
 * Drives a photo picker around one ImageAdapter, whose selected list is the single record of what
 * is picked. setupViews reads the RequestConfig, wires the buttons, and then either goes straight
 * to the camera or asks for read permission. loadImages reads MediaStore on a worker thread, and
 * showFolders, back on the main thread, fills the grid and builds the folder popup. The preview
 * and the camera both come back through onActivityResult, which either confirms, refreshes the
 * counts or returns the camera picture. Results always leave through returnResult as a list of
 * paths.
 */
package com.zensatix.smart.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.Image;
import com.zensatix.smart.bean.ImageFolder;
import com.zensatix.smart.bean.RequestConfig;
import com.zensatix.smart.utils.PermissionUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.base.InteractionDispatcher;
import app.dialog.BottomSelectDialog;
import app.ui.widget.ImageFolderPopupWindow;
import app.watch.listener.FolderAdapter;
import app.watch.listener.ImageAdapter;

/**
 * Gallery picker: the phone's pictures in a three-column grid (a camera tile first when the
 * request allows it), one folder at a time from the folder list at the bottom. Tapping a picture's
 * mark selects it, up to maxSelectCount; tapping the picture itself opens the preview. Confirm
 * returns the picked paths as "select_result" with RESULT_OK.
 */
public class ImageSelectorActivity extends BaseActivity implements FolderAdapter.FolderChangeListener,
        ImageFolderPopupWindow.DismissListener {

    public static final int DEFAULT_VALUE = 0;
    /** 1 while a selector screen is open, else 0. */
    public static int activityState;
    /** Request code of the preview screen. */
    public final int REQUEST_CODE = 18;
    /**
     * Request code for the camera intent. It must differ from REQUEST_CODE so onActivityResult can
     * tell the two apart.
     */
    private static final int REQUEST_CAMERA = 19;

    public ImageAdapter imageAdapter;
    public TextView folderNameView;
    public View folderArrow;
    public ImageFolderPopupWindow folderPopup;
    public RequestConfig config;
    private TextView confirmView;
    private TextView previewView;
    private View bottomBar;
    private ArrayList<ImageFolder> folders;
    private BottomSelectDialog loadingDialog;
    /**
     * Before Android 10 the camera output is named by both cameraPath and cameraUri; from Android
     * 10 on, only by cameraUri. openCamera resets both before each shot.
     */
    private String cameraPath;
    private Uri cameraUri;
    /**
     * Posts the worker thread's result back to the main thread, where views may be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_selector;
    }

    @Override
    public void setupViews() {
        activityState = 1;
        // A missing config falls back to the defaults of a new RequestConfig.
        config = (RequestConfig) getIntent().getSerializableExtra("key_config");
        if (config == null) {
            config = new RequestConfig();
        }
        findViewById(R.id.iv_back).setOnClickListener(new FinishOnClickListener(this));
        confirmView = findViewById(R.id.tv_confirm);
        previewView = findViewById(R.id.tv_preview);
        folderNameView = findViewById(R.id.tv_folder_name);
        folderArrow = findViewById(R.id.iv_folder_arrow);
        bottomBar = findViewById(R.id.rl_bottom_bar);
        RecyclerView recyclerView = findViewById(R.id.rv_image);

        // The adapter takes its limits from config. Its selected list is what confirm, the preview
        // and the camera result all read.
        imageAdapter = new ImageAdapter(this, config.maxSelectCount, config.isSingle, config.canPreview);
        imageAdapter.setOnImageSelectListener(new ImageSelectorCallback(this));
        imageAdapter.setOnItemClickListener(new ImageSelectorPickCallback(this));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(imageAdapter);

        confirmView.setOnClickListener(v -> confirm());
        previewView.setOnClickListener(new ImageSelectorClickListener(this));
        // Hidden when previews are off, though its click listener is still set.
        previewView.setVisibility(config.canPreview ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_folder).setOnClickListener(v -> toggleFolders());
        folderNameView.setText(R.string.selector_all_images);
        // Starts disabled with zero picked until showFolders restores any preselection.
        setSelectImageCount(0);

        // A camera-only request skips loading the gallery. If the camera is refused or cancelled,
        // the screen closes with no result set.
        if (config.onlyTakePhoto) {
            onCameraTile();
            return;
        }
        String[] permissions = readPermissions();
        // Loads at once if every permission for this Android version is held; otherwise the
        // dialog's callback, which differs by version, takes over.
        if (PermissionUtils.hasAllPermissions(this, permissions)) {
            loadImages();
        } else if (Build.VERSION.SDK_INT >= 34) {
            PermissionUtils.showPermissionDialogDefault(this, getString(R.string.photo_album_tip),
                    getString(R.string.photo_album_permissions), new ImageSelectorPermissionCallback2(this), permissions);
        } else if (Build.VERSION.SDK_INT >= 33) {
            PermissionUtils.showPermissionDialogDefault(this, getString(R.string.photo_album_tip),
                    getString(R.string.photo_album_permissions), new ImageSelectorReadyCallback(this), permissions);
        } else {
            PermissionUtils.showPermissionDialogDefault(this, getString(R.string.photo_album_tip),
                    getString(R.string.photo_album_permissions), new ImageSelectorPermissionCallback(this), permissions);
        }
    }

    /**
     * Android 14 (34) also lists READ_MEDIA_VISUAL_USER_SELECTED for partial photo access. Android
     * 13 (33) needs READ_MEDIA_IMAGES, and older versions need READ_EXTERNAL_STORAGE.
     */
    private static String[] readPermissions() {
        if (Build.VERSION.SDK_INT >= 34) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"};
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES"};
        }
        return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    }

    /** Reads the gallery off the main thread, then shows "all photos" and builds the folder list. */
    public void loadImages() {
        // The dialog is built once and reused on later loads, and the user cannot cancel it while
        // loading.
        if (loadingDialog == null) {
            loadingDialog = new BottomSelectDialog();
            loadingDialog.layoutId = R.layout.dialog_feedback_delete_success_or_fail;
            loadingDialog.selectListener = new InteractionDispatcher(3, this);
            loadingDialog.gravity = 64;
            loadingDialog.cancelable = false;
        }
        loadingDialog.show(getSupportFragmentManager());
        final Context context = getApplicationContext();
        new Thread(() -> {
            // The query runs off the main thread and its result is posted back; showFolders drops
            // the result if the screen closed meanwhile.
            ArrayList<ImageFolder> result = queryFolders(context);
            mainHandler.post(() -> showFolders(result));
        }, "image-selector").start();
    }

    private ArrayList<ImageFolder> queryFolders(Context context) {
        // Folder 0 is always "all images", even when the query fails or finds nothing, so
        // showFolders can rely on result.get(0).
        ImageFolder all = new ImageFolder(getString(R.string.selector_all_images));
        Map<String, ImageFolder> byName = new LinkedHashMap<>();
        // The cursor is read by position, so indexes 0 to 6 in the loop follow this order: path,
        // name, date added, MIME type, width, height, folder name.
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Sorted newest first by DATE_ADDED, so both "all" and each folder hold their newest
        // pictures first.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists on disk are skipped.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // DATE_ADDED is in seconds, so multiplying by 1000 gives milliseconds; for
                // example, 90 becomes 90000.
                Image image = new Image(path, cursor.getLong(2) * 1000L, cursor.getString(1), cursor.getString(3),
                        cursor.getInt(4), cursor.getInt(5));
                all.addImage(image);
                String bucket = cursor.getString(6);
                if (bucket == null) {
                    // Without a bucket name, the picture is grouped by the name of its parent
                    // directory.
                    bucket = new File(path).getParentFile().getName();
                }
                ImageFolder folder = byName.get(bucket);
                // The LinkedHashMap keeps folders in the order first seen. With the newest-first
                // sort, this puts the folder holding the newest picture first.
                if (folder == null) {
                    folder = new ImageFolder(bucket);
                    byName.put(bucket, folder);
                }
                folder.addImage(image);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        ArrayList<ImageFolder> result = new ArrayList<>();
        result.add(all);
        result.addAll(byName.values());
        return result;
    }

    private void showFolders(ArrayList<ImageFolder> result) {
        // The load may finish after the user left, and views are not touched in that case.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isAdded()) {
            // dismissAllowingStateLoss is used because the result can arrive after the state was
            // saved.
            loadingDialog.dismissAllowingStateLoss();
        }
        folders = result;
        ImageFolder all = result.get(0);
        imageAdapter.images = all.getImages();
        imageAdapter.hasCamera = config.useCamera;
        // Paths passed in config.selected are matched against all pictures and added to the
        // adapter's pick once each. Paths with no matching picture are dropped.
        if (config.selected != null) {
            for (Image image : all.getImages()) {
                if (config.selected.contains(image.getPath()) && !imageAdapter.selected.contains(image)) {
                    imageAdapter.selected.add(image);
                }
            }
        }
        imageAdapter.notifyDataSetChanged();
        setSelectImageCount(imageAdapter.selected.size());
        folderNameView.setText(all.getName());
        // The popup exists only from this point on, so toggleFolders does nothing until the load
        // has finished.
        folderPopup = new ImageFolderPopupWindow(this, result);
        folderPopup.adapter.setOnImageFolderChangeListener(this);
        folderPopup.onDismissListener = this;
    }

    private void toggleFolders() {
        if (folderPopup == null) {
            return;
        }
        if (folderPopup.isShowing()) {
            folderPopup.dismiss();
        } else {
            // Opens above the bottom bar, with the bar's height as the offset from the bottom
            // edge. The arrow turns 180 degrees over 300 ms.
            folderPopup.showAtLocation(bottomBar, Gravity.BOTTOM | Gravity.START, 0, bottomBar.getHeight());
            ViewCompat.animate(folderArrow).setDuration(300L).rotation(180F).start();
        }
    }

    /** Shows how many pictures are picked on the confirm and preview buttons. */
    public void setSelectImageCount(int count) {
        // With nothing picked, both buttons are disabled and show their plain labels.
        if (count == 0) {
            confirmView.setEnabled(false);
            previewView.setEnabled(false);
            confirmView.setText(R.string.confirm);
            previewView.setText(R.string.selector_preview);
            return;
        }
        confirmView.setEnabled(true);
        previewView.setEnabled(true);
        previewView.setText(getString(R.string.selector_preview) + "(" + count + ")");
        // Labels by mode: single pick shows the plain label, and a limit turns count 2 of 9 into
        // "(2/9)". With no limit (0 or less) the label shows just "(2)". The preview button always
        // shows the count.
        if (config.isSingle) {
            confirmView.setText(R.string.confirm);
        } else if (config.maxSelectCount > 0) {
            confirmView.setText(getString(R.string.confirm) + "(" + count + "/" + config.maxSelectCount + ")");
        } else {
            confirmView.setText(getString(R.string.confirm) + "(" + count + ")");
        }
    }

    private void confirm() {
        // The order of the paths follows the adapter's selected list.
        ArrayList<String> paths = new ArrayList<>();
        for (Image image : imageAdapter.selected) {
            paths.add(image.getPath());
        }
        returnResult(paths);
    }

    private void returnResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", paths);
        // finish hands RESULT_OK and the path list under "select_result" back to the caller.
        setResult(RESULT_OK, data);
        finish();
    }

    /** The camera tile: takes a picture at once when the camera may be used, else asks first. */
    private void onCameraTile() {
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            openCamera();
        } else {
            requestCameraPermission();
        }
    }

    public void requestCameraPermission() {
        PermissionUtils.showPermissionDialogDefault(this, getString(R.string.take_a_picture_tip),
                getString(R.string.take_a_picture_permissions), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openCamera();
                    }

                    @Override
                    public void onDenied() {
                        // A refusal closes a camera-only picker; otherwise the gallery stays open.
                        if (config.onlyTakePhoto) {
                            finish();
                        }
                    }
                }, "android.permission.CAMERA");
    }

    /** Takes a picture into the gallery (Android 10+) or into an app file shared by FileProvider. */
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Reset so a result can never refer to an earlier shot.
        cameraPath = null;
        cameraUri = null;
        // Android 10 and later write into a MediaStore entry. Older versions write a file in
        // Pictures shared through FileProvider, whose authority must match the provider declared
        // for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cameraUri = createImageUri(this);
        } else {
            try {
                File file = createImageFile();
                cameraPath = file.getAbsolutePath();
                cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".imageSelectorProvider", file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If neither way gives a target, no camera opens.
        if (cameraUri == null) {
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // Write permission on the URI lets the camera app store the picture there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** A new gallery entry for a camera picture (Android 10+), or null if the gallery refused it. */
    public static Uri createImageUri(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android 10 on; it places the entry in Pictures.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** An empty file in the public Pictures folder for a camera picture (before Android 10). */
    public static File createImageFile() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, imageFileName());
        // A name already taken, such as by two shots in the same second, reuses that file.
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    private static String imageFileName() {
        // Locale.US keeps the timestamp digits ASCII whatever the phone's language, and the name
        // changes once per second.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
    }

    /**
     * Reads the DATA column of a MediaStore URI, or returns null when the row is missing.
     */
    private String pathOf(Uri uri) {
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    /** Opens the preview of images at position; picks made there change this screen's selection. */
    public static void startPreview(Activity activity, ArrayList<Image> images, int position) {
        if (images == null || images.isEmpty()) {
            return;
        }
        // activity must be an ImageSelectorActivity, or the cast throws ClassCastException.
        ImageSelectorActivity selector = (ImageSelectorActivity) activity;
        // The lists go over static fields rather than the intent, and pendingSelected is this
        // adapter's own list.
        ImagePreviewActivity.pendingImages = images;
        ImagePreviewActivity.pendingSelected = selector.imageAdapter.selected;
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra("max_select_count", selector.config.maxSelectCount);
        intent.putExtra("is_single", selector.config.isSingle);
        intent.putExtra("position", position);
        // REQUEST_CODE routes the answer to the preview branch of onActivityResult.
        activity.startActivityForResult(intent, selector.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // If the preview ended with is_confirm true, the pick is returned at once. Otherwise,
            // on back or with no data, only the grid and counts are refreshed, since the preview
            // may have changed the shared selection.
            if (data != null && data.getBooleanExtra("is_confirm", false)) {
                confirm();
            } else {
                imageAdapter.notifyDataSetChanged();
                setSelectImageCount(imageAdapter.selected.size());
            }
        } else if (requestCode == REQUEST_CAMERA) {
            if (resultCode != RESULT_OK) {
                // A cancelled shot leaves an empty MediaStore entry on Android 10 and later, so
                // the entry is deleted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cameraUri != null) {
                    getContentResolver().delete(cameraUri, null, null);
                }
                if (config.onlyTakePhoto) {
                    finish();
                }
                return;
            }
            // Before Android 10 the file path is already known; from Android 10 on it is read back
            // from the entry.
            String path = cameraPath != null ? cameraPath : pathOf(cameraUri);
            if (cameraPath != null) {
                // Asks the media scanner to index the new file so it shows in the gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(cameraPath))));
            }
            ArrayList<String> paths = new ArrayList<>();
            // In multi mode the earlier picks come first and the new picture is appended; single
            // mode returns only the new picture.
            if (!config.isSingle) {
                for (Image image : imageAdapter.selected) {
                    paths.add(image.getPath());
                }
            }
            // If no path was found, the result holds only the earlier picks.
            if (path != null) {
                paths.add(path);
            }
            returnResult(paths);
        }
    }

    @Override
    public void onDestroy() {
        activityState = 0;
        // A popup still showing when the activity is destroyed would leak its window.
        if (folderPopup != null && folderPopup.isShowing()) {
            folderPopup.dismiss();
        }
        super.onDestroy();
    }
}

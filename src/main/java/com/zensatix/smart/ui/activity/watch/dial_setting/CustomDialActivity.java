/*
 * Lets the user design a custom watch face and send it to the watch. It restores the saved
 * background and font colour from the database and shows a preview drawn by the watch SDK. The
 * user can pick a new background from the album or camera, which is then cropped to the watch
 * resolution, and a font colour from eleven swatches or a palette cell. The font colour is held as
 * a type ("0" swatch, "1" palette) plus an index into the matching colour table, with the resolved
 * colour in fontColor. Previews are built off the main thread through buildPreview. A sync ends in
 * finishSync, which is called from the handler's message codes and stores the state only on
 * success.
 */
package com.zensatix.smart.ui.activity.watch.dial_setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.activity.a0_2;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import io.reactivex.Observable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.SelectedColorPaletteInfo;
import com.zensatix.smart.base.BaseDataBindingActivity;
import com.zensatix.smart.bean.RequestConfig;
import com.zensatix.smart.bean.watch.CustomWatchFaceInfo;
import com.zensatix.smart.bean.watch.DialFontColorInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.CustomWatchFaceDao;
import com.zensatix.smart.ui.activity.UiEventDispatcher;
import com.zensatix.smart.ui.adapter.watch.dial_setting.DialFontColorAdapter;
import com.zensatix.smart.ui.view.ColorPaletteView;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.ToastUtils;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.SPUtil;
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo;
import com.yc.utesdk.watchface.open.WatchFaceUtil;

import app.base.DelegatingListener;
import app.base.InteractionDispatcher;
import app.base.ResultDispatcher;
import app.callbacks.WatchFaceSyncBinder;
import app.config.DefaultConfig;
import app.databinding.BackgroundPickerBaseBinding;
import app.device.BleManager;
import app.log.StorageManager;
import app.popup.ColorPaletteDialog;
import app.popup.DialSyncProgressDialog;
import app.popup.SelectionModeDialog;
import app.ui.dialsetting.CustomDialFragment;
import app.util2.ImageSelectorLauncher;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.observer.ConnectStateObserver;

import bus.RxBus;



import io.reactivex.schedulers.Schedulers;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registers itself as a connection observer in loadData and unregisters in onDestroy. The
 * registration is keyed by this class's simple name, so only one instance is registered at a time.
 */
public class CustomDialActivity extends BaseDataBindingActivity<BackgroundPickerBaseBinding> implements OnItemClickListener, View.OnClickListener, ConnectStateObserver {

    /**
     * Holds the eleven swatch entries followed by one palette entry, and is published to
     * viewModel.dataList for the grid.
     */
    public ArrayList<DialFontColorInfo> fontColorInfos;
    /**
     * Created on first palette click and reused, so its pick listener is attached only once.
     */
    public ColorPaletteDialog colorPaletteDialog;
    public SelectionModeDialog albumDialog;
    public DialFontColorAdapter fontColorAdapter;
    public DefaultConfig viewModel;
    /**
     * Grid position i uses fontColorResIds[i] for its look and fontColorColorIds[i] for its
     * colour, so both arrays must keep the same length (eleven) and order.
     */
    public final int[] fontColorResIds = {
            R.drawable.shape_dial_font_ffffff, R.drawable.shape_dial_font_110911,
            R.drawable.shape_dial_font_01b9e8, R.drawable.shape_dial_font_04a3fe,
            R.drawable.shape_dial_font_974ced, R.drawable.shape_dial_font_e63dbc,
            R.drawable.shape_dial_font_fc362e, R.drawable.shape_dial_font_f96700,
            R.drawable.shape_dial_font_fea01a, R.drawable.shape_dial_font_b6f201,
            R.drawable.shape_dial_font_0dd06d};
    public final int[] fontColorColorIds = {R.color.color_white, R.color.color_0b0b0b,
            R.color.color_01b9e8, R.color.color_04a3fe,
            R.color.color_974ced, R.color.color_e63dbc,
            R.color.color_fc362e, R.color.color_f96700,
            R.color.color_fea01a, R.color.color_b6f201,
            R.color.color_0dd06d};
    public CustomWatchFaceDao customWatchFaceDao;
    public DialSyncProgressDialog syncDialog;
    public static final int permissionRequestCode = 0;
    /**
     * A null value means no custom background; finishSync then saves a null background.
     */
    public Bitmap bgBitmap = null;

    /**
     * 表盘预览图
     */
    public Bitmap previewBitmap = null;

    public int fontColor = 16777215;

    /**
     * Background restored from the database as Base64 text; loadData decodes it into bgBitmap.
     */
    public String bgBitmapBase64;

    /**
     * With "0", fontColorIndex indexes fontColorColorIds; with "1", it indexes
     * ColorPaletteView.colorResIds.
     */
    public String fontColorType;
    public int fontColorIndex;

    /**
     * "take_a_picture" sends checkCameraPermission to the camera; any other value sends it to the
     * album.
     */
    public String pickMode;

    /**
     * The SDK's current custom face; type 2 is shown in the square views and any other type in the
     * round ones.
     */
    public WatchFaceCustomInfo customInfo;

    /**
     * Restores the saved state, builds the colour grid and preview, switches the watch into
     * custom-face mode, and subscribes to the SDK's status and progress events on the main thread.
     */
    @Override
    public final void loadData() {
        BleManager bleManager = BleManager.getInstance();
        HashMap<String, ConnectStateObserver> stateObservers = bleManager.connectStateObserver;
        // onDestroy removes the same key, so a reopened screen registers again.
        if (!stateObservers.containsKey(CustomDialActivity.class.getSimpleName())) {
            stateObservers.put(CustomDialActivity.class.getSimpleName(), this);
        }
        customWatchFaceDao = BaseDaoFactory.INSTANCE.getDao(CustomWatchFaceDao.class, CustomWatchFaceInfo.class);
        // These are the defaults when nothing is saved: swatch mode, index 0, first swatch.
        fontColorType = "0";
        fontColorIndex = 0;
        ArrayList<CustomWatchFaceInfo> list = (ArrayList<CustomWatchFaceInfo>) customWatchFaceDao.queryCurrent();
        if (!list.isEmpty()) {
            CustomWatchFaceInfo customWatchFaceInfo = list.get(0);
            bgBitmapBase64 = customWatchFaceInfo.getBgBitmap();
            fontColorType = customWatchFaceInfo.getFontColorType();
            fontColorIndex = customWatchFaceInfo.getFontColorIndex();
        }
        binding.imgAlbum.setOnClickListener(this);
        binding.imgColorReset.setOnClickListener(this);
        binding.syncText.setOnClickListener(this);
        customInfo = WatchFaceUtil.getInstance().getCurrentWatchFaceCustomInfo();
        updatePreviewVisibility();
        bgBitmap = null;
        // A swatch type highlights its grid cell. A palette type passes -1 so no swatch is
        // highlighted, and buildFontColorList marks the palette cell instead.
        if (TextUtils.equals(fontColorType, "0")) {
            fontColor = getColor(fontColorColorIds[fontColorIndex]);
            buildFontColorList(fontColorIndex);
        } else {
            fontColor = getColor(ColorPaletteView.colorResIds[fontColorIndex]);
            buildFontColorList(-1);
        }
        // A null or empty string leaves bgBitmap null, meaning no custom background.
        if (!TextUtils.isEmpty(bgBitmapBase64)) {
            byte[] bitmapArray = Base64.decode(bgBitmapBase64.getBytes(), Base64.DEFAULT);
            bgBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        }
        // The SDK preview is shown at twice its size in whichever view matches the face shape.
        previewBitmap = customInfo.getBitmap();
        if (customInfo.getType() == 2){
            binding.squareDefault.setImageBitmap(WatchFaceUtil.getInstance().zoomBitmap(previewBitmap, 2f, 2f));
        }else {
            binding.circleDefault.setImageBitmap(WatchFaceUtil.getInstance().zoomBitmap(previewBitmap, 2f, 2f));
        }
        // The first background preview is built on an io thread because buildPreview also pushes
        // the restored bgBitmap into customInfo.
        addDisposable(Observable.just(0).subscribeOn(Schedulers.io())
                .map(i -> buildPreview())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new a0_2()));

        // 切换表盘自定义模式
        bleManager.setWatchFaceMode(1);
        // The mode switch and listener here are repeated in onConnecteStateChange after a
        // reconnect.
        bleManager.mUteBleConnection.setWatchFaceCustomListener(bleManager.watchFaceCustomListener);
        addDisposable(RxBus.getInstance().toObservable("onWatchFaceCustomStatus").observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UiEventDispatcher(6, this)));
        addDisposable(RxBus.getInstance().toObservable("onWatchFaceCustomProgress")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DelegatingListener(9, this)));
    }

    /**
     * The grid has 6 columns, so the 12 entries fill two rows: swatches 0–5, then swatches 6–10
     * and the palette cell.
     */
    @Override
    public final void setupViews() {
        binding.setLifecycleOwner(this);
        fontColorAdapter = new DialFontColorAdapter();
        binding.setAdapter(fontColorAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 6);
        binding.setLayoutManager(layoutManager);
        binding.setLifecycleOwner(this);
        // buildFontColorList writes to viewModel.dataList, so this view model must exist before
        // that runs.
        viewModel = new ViewModelProvider(this).get(DefaultConfig.class);
        fontColorAdapter.setOnItemClickListener(this);
        binding.setColorViewModel(viewModel);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_custom_dial;
    }

    /**
     * Hands the chosen background to the watch SDK's custom face and returns the preview it draws.
     */
    public final Bitmap buildPreview() {
        customInfo.setBitmap(bgBitmap);
        return WatchFaceUtil.getInstance().getWatchFaceDefaultPreview();
    }

    /**
     * Redraws the preview after a background or colour change. The work runs on an io thread and
     * the resulting bitmap is delivered on the main thread.
     */
    public final void syncPreviewBitmap() {
        addDisposable(Observable.just(0).subscribeOn(Schedulers.io())
                .map(i -> buildPreview())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InteractionDispatcher(11, this)));
    }

    /**
     * Marks only the cell at index as selected and clears every other cell; an index outside the
     * list, such as -1, clears all. The list is then handed back to the adapter to redraw.
     */
    public final void selectFontColor(int index) {
        ArrayList<DialFontColorInfo> data = (ArrayList<DialFontColorInfo>) fontColorAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            DialFontColorInfo colorInfo = data.get(i);
            if (i == index) {
                colorInfo.setSelected(true);
            } else {
                colorInfo.setSelected(false);
            }
        }
        fontColorAdapter.setList(data);
    }

    /**
     * Builds eleven swatch entries with res 0 and their drawable, then appends the palette entry,
     * which is selected only in palette mode. Example: selectedIndex 3 in swatch mode selects only
     * entry 3; -1 in palette mode selects only entry 11.
     */
    public final void buildFontColorList(int selectedIndex) {
        fontColorInfos = new ArrayList<>();
        for (int i = 0; i < fontColorResIds.length; i++) {
            DialFontColorInfo colorInfo = new DialFontColorInfo(0, fontColorResIds[i]);
            if (i == selectedIndex) {
                colorInfo.setSelected(true);
            }
            fontColorInfos.add(colorInfo);
        }
        DialFontColorInfo info = new DialFontColorInfo(R.mipmap.icon_color_palette, 0);
        if (TextUtils.equals(fontColorType, "1")) {
            info.setSelected(true);
        }
        fontColorInfos.add(info);
        viewModel.dataList.setValue(fontColorInfos);
    }

    /**
     * Opens the picker for one image with no camera or video. Its result comes back under request
     * code 0 in onActivityResult.
     */
    public final void openAlbum() {
        ImageSelectorLauncher launcher = new ImageSelectorLauncher();
        RequestConfig config = launcher.config;
        config.useCamera = false;
        config.isSingle = true;
        config.canPreview = true;
        config.maxSelectCount = 1;
        config.isShowVideo = false;
        config.fileType = 0;
        launcher.start(this, 0);
    }

    /**
     * The photo is written to a fixed cache file, which is overwritten each time and read back
     * under request code 1. The FileProvider authority must match the one the provider is declared
     * with.
     */
    public final void openCamera() {
        File cacheDir = getExternalCacheDir();
        File outFile = new File(cacheDir, "watch_face_custom_bg.png");
        Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", outFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, 1);
    }

    /**
     * The dialog text and the action on grant both follow pickMode; a denial does nothing.
     */
    public final void checkCameraPermission(String permission) {
        String tip, pert;
        if (TextUtils.equals(pickMode, "take_a_picture")) {
            tip = getString(R.string.take_a_picture_tip);
            pert = getString(R.string.take_a_picture_permissions);
        } else {
            tip = getString(R.string.photo_album_tip);
            pert = getString(R.string.photo_album_permissions);
        }
        PermissionUtils.showPermissionDialogDefault(this, tip, pert, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                if (TextUtils.equals(pickMode, "take_a_picture")) {
                    openCamera();
                } else {
                    openAlbum();
                }
            }

            @Override
            public void onDenied() {

            }
        }, permission);
    }

    public final void checkAlbumPermission() {
        String tips = getString(R.string.photo_album_tip);
        String pert = getString(R.string.photo_album_permissions);
        // Asks for both user-selected and full image access.
        PermissionUtils.showClassicPermissionDialog(this, tips, pert, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                openAlbum();
            }

            @Override
            public void onDenied() {
                // 检查是否可以降级选择访问
                int partialGranted = ContextCompat.checkSelfPermission(CustomDialActivity.this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);

                int fullGranted = ContextCompat.checkSelfPermission(CustomDialActivity.this, Manifest.permission.READ_MEDIA_IMAGES);

                // The album opens whenever user-selected access is held, with or without full
                // access.
                if (partialGranted == PackageManager.PERMISSION_GRANTED && fullGranted == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else if (partialGranted == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                }
            }
        }, false, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_IMAGES);
    }

    public final void updatePreviewVisibility() {
        if (customInfo.getType() == 2) {
            binding.groupCircle.setVisibility(View.GONE);
            binding.groupSquare.setVisibility(View.VISIBLE);
        } else {
            binding.groupCircle.setVisibility(View.VISIBLE);
            binding.groupSquare.setVisibility(View.GONE);
        }
    }

    /**
     * Crops to the watch's exact resolution. With a fixed aspect ratio, the minimum result size
     * and RESIZE_EXACT all set to width×height, a 240×280 watch gives a 240×280 image. The result
     * returns under request code 203.
     */
    public final void startCrop(Uri source) {
        int width = SPUtil.getInstance().getResolutionWidth();
        int height = SPUtil.getInstance().getResolutionHeight();
        CropImageOptions cropOptions = new CropImageOptions();
        cropOptions.guidelines = CropImageView.Guidelines.ON;
        cropOptions.outputRequestWidth = width;
        cropOptions.outputRequestHeight = height;
        cropOptions.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_EXACT;
        cropOptions.minCropResultWidth = width;
        cropOptions.minCropResultHeight = height;
        cropOptions.aspectRatioX = width;
        cropOptions.aspectRatioY = height;
        cropOptions.fixAspectRatio = true;
        cropOptions.outputCompressQuality = 100;
        Intent intent = new Intent();
        intent.setClass(this, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", source);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        startActivityForResult(intent, 203);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, is ignored for all three request
        // codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (data != null) {
                    // Only the first selected path is used.
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    if (result != null && !result.isEmpty()) {
                        String path = result.get(0);
                        Uri source = Uri.fromFile(new File(path));
                        startCrop(source);
                    }
                }
            } else if (requestCode == 1) {
                // 相机
                File cacheDir = getExternalCacheDir();
                File outFile = new File(cacheDir, "watch_face_custom_bg.png");
                Uri source = Uri.fromFile(outFile);
                startCrop(source);
            } else if (requestCode == 203) {
                CropImage.ActivityResult resultUri = data != null ? data.<CropImage.ActivityResult>getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
                // the library returns a content Uri; the file it wrote is read through its path
                String cropPath = resultUri.getUriFilePath(this, false);
                LogUtils.i("自定义裁剪工具  result=" + resultUri + ",resultUri=" + cropPath);
                // A missing path or an undecodable file is dropped without a message.
                if (cropPath != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bm;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bm = BitmapFactory.decodeFile(cropPath, options);
                    if (bm != null) {
                        LogUtils.i("自定义裁剪工具  bm.getWidth()=" + bm.getWidth() + "*" + bm.getHeight());
                        int width = SPUtil.getInstance().getResolutionWidth();
                        int height = SPUtil.getInstance().getResolutionHeight();
                        // Only an image matching the watch resolution becomes the background;
                        // otherwise a failure toast is shown and the previous bgBitmap stays.
                        if (bm.getWidth() == width && bm.getHeight() == height) {
                            bgBitmap = bm;
                            syncPreviewBitmap();
                        } else {
                            Toast.makeText(this, getString(R.string.fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Returns without action while this check reports true.
        if (StorageManager.isRapidCallDefault()) return;
        int id = v.getId();
        if (id == R.id.img_album) {
            // 相册与相机
            if (albumDialog == null) {
                albumDialog = new SelectionModeDialog(activity);
                albumDialog.setOnIntentListener(new ResultDispatcher(9, this));
            }
            if (!albumDialog.isShowing()) {
                albumDialog.show();
            }
        } else if (id == R.id.txt_sync) {
            // A sync needs a connected device and no transfer already running.
            if (!BleManager.getInstance().isConnected()) {
                ToastUtils.showToastById(R.string.device_not_connect);
                return;
            }
            if (BleManager.getInstance().synchronizing) {
                ToastUtils.showToast(getString(R.string.synchronizing));
                return;
            }
            // Stays unclickable until finishSync restores it.
            binding.syncText.setClickable(false);
            if (syncDialog == null) {
                syncDialog = new DialSyncProgressDialog((Context) activity);
            }
            syncDialog.showDownloading();
            syncDialog.showSyncing();
            // Pushes the current background into the SDK on an io thread and passes whether a
            // preview was produced to WatchFaceSyncBinder on the main thread.
            addDisposable(Observable.just(0).subscribeOn(Schedulers.io())
                    .map(i -> buildPreview() != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WatchFaceSyncBinder()));
        } else if (id == R.id.img_color_reset) {
            fontColorType = "0";
            fontColorIndex = 0;
            selectFontColor(0);
            updatePreviewVisibility();
            bgBitmap = null;
            WatchFaceUtil.getInstance().resetWatchFaceBackgroundAndColor();
            WatchFaceUtil.getInstance().resetCustomViewPosition();
            this.fontColor = getColor(fontColorColorIds[0]);
            this.previewBitmap = WatchFaceUtil.getInstance().getWatchFaceDefaultPreview();
            if (customInfo.getType() == 2){
                ((BackgroundPickerBaseBinding) binding).squareDefault.setImageBitmap(WatchFaceUtil.getInstance().zoomBitmap(previewBitmap, 2f, 2f));
            }else {
                ((BackgroundPickerBaseBinding) binding).circleDefault.setImageBitmap(WatchFaceUtil.getInstance().zoomBitmap(previewBitmap, 2f, 2f));
            }
        }
    }

    /**
     * Ends a sync. The sync button is always re-enabled. The result is shown and saved only while
     * the progress dialog is still showing, so a dismissed dialog means nothing is stored.
     */
    public static void finishSync(CustomDialActivity activity, boolean succ) {
        activity.binding.syncText.setClickable(true);
        if (activity.syncDialog != null && activity.syncDialog.isShowing()) {
            if (succ) {
                activity.syncDialog.showSuccess();
                // 保存
                if (activity.bgBitmap == null){
                    activity.customWatchFaceDao.save(activity.customInfo, bitmapToBytes(activity.previewBitmap), activity.fontColorType, activity.fontColorIndex, activity.fontColor, null);
                } else {
                    activity.customWatchFaceDao.save(activity.customInfo, bitmapToBytes(activity.previewBitmap), activity.fontColorType, activity.fontColorIndex, activity.fontColor, bitmapToBytes(activity.bgBitmap));
                }
                // Tells the CustomDialFragment subscribers, with an empty payload, that a new face
                // was saved.
                RxBus.getInstance().post(CustomDialFragment.class, "");
            } else {
                LogUtils.d("syncFailed");
                activity.syncDialog.showError();
            }
        }
    }

    /**
     * Encodes as PNG; the quality value has no effect because PNG is lossless.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * The palette cell opens the colour dialog, and a swatch cell switches to that swatch and
     * redraws the preview.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DialFontColorInfo colorInfo = (DialFontColorInfo) fontColorAdapter.getItem(position);
        int res = colorInfo.getRes();
        if (res == R.mipmap.icon_color_palette) {
            selectFontColor(position);
            if (colorPaletteDialog == null) {
                colorPaletteDialog = new ColorPaletteDialog(activity);
                // A palette pick switches the font colour to palette mode ("1") with the picked
                // cell's index and colour resource, then redraws the preview.
                colorPaletteDialog.setOnIntentListener(bean -> {
                    SelectedColorPaletteInfo picked = (SelectedColorPaletteInfo) bean;
                    fontColorType = "1";
                    fontColorIndex = picked.getSelectedIndex();
                    fontColor = activity.getResources().getColor(picked.getColor());
                    syncPreviewBitmap();
                });
            }
            if (!colorPaletteDialog.isShowing()) {
                colorPaletteDialog.show();
            }
            // Opening the palette while still in swatch mode resets the colour to swatch 0 and
            // redraws. The current type and index are then captured so the palette highlight can
            // be restored after layout.
            if (colorPaletteDialog.isShowing()) {
                if (TextUtils.equals(fontColorType, "0")) {
                    fontColorIndex = 0;
                    fontColor = activity.getResources().getColor(fontColorColorIds[0]);
                    syncPreviewBitmap();
                }
                // restore the palette's selection once its view is laid out
                // (palette mode "1" highlights the palette cell of fontColorIndex; a swatch leaves
                // the palette without a highlight)
                final String selectedType = fontColorType;
                final int selectedIndex = fontColorIndex;
                final ColorPaletteDialog paletteDialog = colorPaletteDialog;
                paletteDialog.binding.colorPalette.post(() -> {
                    if (TextUtils.equals(selectedType, "1")) {
                        paletteDialog.binding.colorPalette.setSelectIndex(selectedIndex);
                    }
                });
            }
        } else if (colorInfo.getRes() == 0) {
            if (colorInfo.isSelected()) {
                return;
            }
            fontColorType = "0";
            // Swatches fill grid positions 0–10 in array order, so the position is also the colour
            // index; for example, position 4 gives fontColorColorIds[4].
            fontColorIndex = position;
            selectFontColor(position);
            fontColor = activity.getResources().getColor(fontColorColorIds[position]);
            syncPreviewBitmap();
        }
    }

    /**
     * Removes the observer entry added in loadData so the BLE manager stops calling this instance.
     */
    @Override
    public final void onDestroy() {
        LogUtils.d("onDestroy");
        HashMap<String, ConnectStateObserver> stateObservers = BleManager.getInstance().connectStateObserver;
        if (stateObservers.containsKey(CustomDialActivity.class.getSimpleName())) {
            stateObservers.remove(CustomDialActivity.class.getSimpleName());
        }
        super.onDestroy();
    }

    @Override
    public final void onConnecteStateChange(int state) {
        // On state 2, the custom-face mode and SDK listener are set again, as in loadData.
        if (state == 2) {
            BleManager.getInstance().setWatchFaceMode(1);
            BleManager bleManager = BleManager.getInstance();
            bleManager.mUteBleConnection.setWatchFaceCustomListener(bleManager.watchFaceCustomListener);
        }
    }

    /**
     * Runs on the main looper, so finishSync can update views directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            LogUtils.d("msg.what = " + msg.what);
            switch (msg.what) {
                case 2: {
                    // Starts sending the face data; if the SDK refuses at once, the sync ends as
                    // failed.
                    boolean ret = WatchFaceUtil.getInstance().syncCustomDialData();
                    if (!ret) {
                        finishSync(CustomDialActivity.this, false);
                    }
                    LogUtils.i("Custom发送表盘数据 =" + ret);
                }
                    break;
                // Codes 3, 6 and 7 end the sync as failed, with codes 6 and 7 logged as a checksum
                // failure and oversized data; code 5 ends it as a success.
                case 3:
                    finishSync(CustomDialActivity.this, false);
                    break;
                case 5:
                    LogUtils.i("Custom发送完成，成功");
                    finishSync(CustomDialActivity.this, true);
                    break;
                case 6:
                    finishSync(CustomDialActivity.this, false);
                    LogUtils.i("Custom发送完成，校验失败");
                    break;
                case 7:
                    finishSync(CustomDialActivity.this, false);
                    LogUtils.i("Custom发送完成，表盘数据太大");
                    break;
            }
        }
    };
}

/*
 * One listener class standing in for several callback interfaces. Each method casts target to the
 * screen or fragment it serves, and the type field picks the branch in accept and onItemClick.
 * accept updates a list's error state, marks the chosen sound type or shows dial sync progress.
 * subscribe saves a feedback picture to storage and emits whether that worked. The click callbacks
 * open the feedback, picture and music screens, toggle feedback selection, or start a sound-type
 * connection after a location permission check.
 */
package app.base;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.b0_2;
import androidx.appcompat.widget.AppCompatImageView;

import app.popup.DialSyncProgressDialog;
import app.unit.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.FeedbackPicBean;
import com.zensatix.smart.bean.FeedbackQuestionBean;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.bean.SoundBean;
import com.zensatix.smart.ui.activity.HeadsetSoundEffectSetActivity;
import com.zensatix.smart.ui.activity.PlayMusicActivity;
import com.zensatix.smart.ui.activity.SoundSetActivity;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackDetailActivity;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackDetailPictureActivity;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackRecordActivity;
import com.zensatix.smart.ui.activity.watch.dial_setting.CustomDialActivity;
import com.zensatix.smart.ui.adapter.FeedbackDetailPicAdapter;
import com.zensatix.smart.ui.adapter.MusicListAdapter;
import ui.callback.ViewCallback;
import com.zensatix.smart.ui.fragment.CollectMusicFragment;
import com.zensatix.smart.ui.fragment.SoundTypeCallback;
import com.zensatix.smart.ui.fragment.SoundTypeFragment;
import com.zensatix.smart.utils.PermissionUtils;
import com.yc.utesdk.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import androidx.core.content.ContextCompat;
import io.reactivex.ObservableOnSubscribe;

public final class DelegatingListener implements Consumer, ViewCallback, OnItemChildClickListener,
        ObservableOnSubscribe, OnItemClickListener, MusicListAdapter.MusicListClickListener {

    /**
     * Chooses the branch in accept and onItemClick; the other callbacks ignore it.
     */
    public final int type;
    /**
     * Cast without a check in each callback, so it must be of the class that callback expects or a
     * ClassCastException follows.
     */
    public final Object target;

    public DelegatingListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Types other than 0, 1 and 9 do nothing.
        switch (type) {
            case 0: {
                // Case 0 refreshes the empty state first, then posts LoadFinishErr so observers
                // see the load end with an error.
                ListViewModel listViewModel = (ListViewModel) target;
                listViewModel.updateEmptyState();
                listViewModel.state.setValue(ListViewModel.RefreshState.LoadFinishErr);
                return;
            }
            case 1: {
                HeadsetSoundEffectSetActivity activity = (HeadsetSoundEffectSetActivity) target;
                String soundType = (String) value;
                // Selects exactly the beans whose type equals the emitted value and clears all the
                // others. For example, for types A, B and C with value B, the flags become false,
                // true and false.
                for (SoundBean bean : (ArrayList<SoundBean>) activity.sounds) {
                    if (bean.getSoundType().equals(soundType)) {
                        bean.setSelect(true);
                        continue;
                    }
                    bean.setSelect(false);
                }
                // One full refresh, made after all the flags are set.
                activity.adapter.notifyDataSetChanged();
                return;
            }
            case 9: {
                CustomDialActivity activity = (CustomDialActivity) target;
                Integer progress = (Integer) value;
                Dialog dialog = activity.syncDialog;
                // Progress is applied only while the sync dialog exists and is showing; otherwise
                // the value is dropped.
                if (dialog != null && dialog.isShowing()) {
                    LogUtils.d("progress = " + progress);
                    DialSyncProgressDialog progressDialog = activity.syncDialog;
                    int intValue = progress;
                    progressDialog.binding.downloadView.setProgress(intValue);
                }
                return;
            }
        }
    }

    // Saves the bitmap as a PNG image and emits whether saving succeeded
    public final void subscribe(ObservableEmitter emitter) {
        FeedbackDetailPictureActivity activity = (FeedbackDetailPictureActivity) target;
        Context context = activity.activity;
        Bitmap bitmap = activity.bitmap;
        String baseName = androidx.activity.a0_2.d(new StringBuilder(), "");
        boolean saved = false;
        // With no bitmap nothing is written and false is emitted.
        if (bitmap != null) {
            String fileName = baseName + ".png";
            // On API 29 and up, a MediaStore entry is inserted under Pictures by relative path.
            // Older versions write into the app's files directory and broadcast a media scan.
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues values = new ContentValues();
                values.put("_display_name", fileName);
                values.put("mime_type", "image/png");
                values.put("relative_path", Environment.DIRECTORY_PICTURES);
                try {
                    Uri uri = context.getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // A null URI or a null stream leaves saved false without throwing. Any
                    // exception from insert, open or compress also ends as false.
                    if (uri != null) {
                        OutputStream stream = context.getContentResolver().openOutputStream(uri);
                        if (stream != null) {
                            // PNG is lossless, so the quality argument of 100 has no effect.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.close();
                            saved = true;
                        }
                    }
                } catch (Exception e) {
                    saved = false;
                }
            } else {
                File filesDir = context.getFilesDir();
                File file = new File(filesDir, fileName);
                try {
                    OutputStream stream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();
                    Uri.fromFile(file);
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.parse("file://" + file.getAbsolutePath()));
                    AppApplication.instance.sendBroadcast(intent);
                    saved = true;
                } catch (Exception e) {
                    saved = false;
                }
            }
        }
        Boolean result = saved;
        if (result == null) {
            emitter.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
        } else if (!emitter.isDisposed()) {
            emitter.onNext(result);
        }
    }

    /**
     * Ignores type and forwards the clicked view to SoundSetActivity.adjustStatusBarHeight.
     */
    @Override
    public final void onViewClicked(View view) {
        ((SoundSetActivity) target).adjustStatusBarHeight(view);
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FeedbackDetailActivity activity = (FeedbackDetailActivity) target;
        // The position indexes the picture adapter's data. The chosen picture's URL is passed to
        // the picture screen as the img_url extra.
        String pic = ((FeedbackPicBean) ((FeedbackDetailPicAdapter) adapter).getData().get(position)).getPic();
        activity.startActivity(new Intent(activity.activity, FeedbackDetailPictureActivity.class).putExtra("img_url", pic));
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (type) {
            case 5: {
                FeedbackRecordActivity activity = (FeedbackRecordActivity) target;
                // In select mode, a tap flips the item's check image and copies the new state onto
                // its bean. Otherwise the position is recorded and the item opens in the detail
                // screen as a Parcelable extra.
                if (activity.adapter.selectMode) {
                    View selectedView = (AppCompatImageView) view.findViewById(R.id.img_selected);
                    selectedView.setSelected(!selectedView.isSelected());
                    ((FeedbackQuestionBean) activity.adapter.getItem(position)).setSelected(selectedView.isSelected());
                } else {
                    activity.selectedPosition = position;
                    activity.startActivity(new Intent(activity.activity, FeedbackDetailActivity.class)
                            .putExtra("parcelable_data", (Parcelable) activity.adapter.getItem(position)));
                }
                return;
            }
            // Every type other than 5 lands here and treats target as a SoundTypeFragment.
            default: {
                SoundTypeFragment fragment = (SoundTypeFragment) target;
                // Stored before the permission check because startConnection takes no position.
                // A callback that arrives later reads this field.
                fragment.selectedType = position;
                // A result of 0 is PackageManager.PERMISSION_GRANTED. Only fine location is
                // checked here, but the dialog asks for both coarse and fine location, with a
                // SoundTypeCallback built from the fragment.
                if (ContextCompat.checkSelfPermission(fragment.activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    fragment.startConnection();
                } else {
                    PermissionUtils.showPermissionDialogDefault(fragment.getActivity(), fragment.getString(R.string.fine_location_tip),
                            fragment.getString(R.string.fine_location_permissions),
                            new SoundTypeCallback(fragment),
                            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
                }
                return;
            }
        }
    }

    @Override
    public final void onMusicClick(MusicBean bean) {
        CollectMusicFragment collectMusicFragment = (CollectMusicFragment) target;
        // The cache file name is the bean's id followed by its file type. A cached file plays at
        // once with jump_type 0; otherwise the presenter is asked for a download URL.
        String fileName = b0_2.e(bean.getId()).append(bean.getFileType()).toString();
        if (AppUtils.fileExistsInCache(fileName)) {
            Intent playIntent = new Intent(collectMusicFragment.activity, PlayMusicActivity.class);
            playIntent.putExtra("music_info", bean);
            playIntent.putExtra("jump_type", 0);
            collectMusicFragment.startActivity(playIntent);
        } else {
            collectMusicFragment.presenter.loadDownloadUrl(bean.getId(), bean);
        }
    }
}

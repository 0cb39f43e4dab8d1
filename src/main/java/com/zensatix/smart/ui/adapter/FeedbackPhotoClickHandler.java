/*
 * Handles taps on the feedback screen's photo grid. Its adapter data holds the picked photos
 * followed by the string "AddPhotoManager", which acts as an add-photo slot while the list is
 * below imageInfo.maxCount. A child click deletes the entry at that position, puts the slot back
 * if it is missing, and removes the same index from the activity's selectedPhotos. An item click
 * on the slot checks the storage-read permission that fits the running Android version, then
 * either opens the album or asks for access. Both paths reach the activity only through callback,
 * and photoAdapter must be assigned before the first click arrives.
 */
package com.zensatix.smart.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.ImageInfo;
import com.zensatix.smart.ui.activity.FeedBackCommitActivity;
import com.zensatix.smart.ui.activity.FeedBackPermissionCallback;
import com.zensatix.smart.utils.PermissionUtils;

import java.util.ArrayList;

import app.log.StorageManager;

import androidx.core.content.ContextCompat;

public final class FeedbackPhotoClickHandler implements AddPhotoAdapter.AddPhotoClickListener, OnItemChildClickListener, OnItemClickListener {
    /**
     * Cast to FeedBackCommitActivity wherever it is used, so it must be that activity or null;
     * when it is null, all activity work is skipped.
     */
    public FeedbackPhotoCallback callback;
    public Context context;
    public final ImageInfo imageInfo;
    /**
     * Not set by the constructor; it has to be assigned before any click is delivered, or the
     * handlers fail on null.
     */
    public AddPhotoAdapter photoAdapter;
    public ArrayList photoList = new ArrayList();
    public RecyclerView recyclerView;

    /**
     * Has no methods; it only types callback, which the handlers cast to the activity.
     */
    public interface FeedbackPhotoCallback {
    }

    public FeedbackPhotoClickHandler(RecyclerView recyclerView, ImageInfo imageInfo, Context context) {
        this.recyclerView = recyclerView;
        this.imageInfo = imageInfo;
        this.context = context;
    }

    /**
     * Example with maxCount 3: removing index 1 from [p1, p2, p3] leaves [p1, p3]. Size 2 is below
     * 3 and p3 is not the slot, so the slot is appended, giving [p1, p3, AddPhotoManager].
     */
    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.photoAdapter.remove(i);
        int size = this.photoAdapter.getData().size();
        ImageInfo imageInfo = this.imageInfo;
        // "AddPhotoManager" marks the trailing add-photo placeholder item
        if (size < imageInfo.maxCount && !this.photoAdapter.getData().get(size - 1).equals("AddPhotoManager")) {
            this.photoAdapter.addData("AddPhotoManager");
        }
        FeedbackPhotoCallback feedbackPhotoCallback = this.callback;
        if (feedbackPhotoCallback != null) {
            FeedBackCommitActivity feedBackCommitActivity = (FeedBackCommitActivity) feedbackPhotoCallback;
            if (!StorageManager.isRapidCallDefault()) {
                // Reuses position i, which relies on selectedPhotos holding the photos in the same
                // order as the adapter, with the slot only at the end.
                feedBackCommitActivity.selectedPhotos.remove(i);
            }
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (TextUtils.equals((String) this.photoAdapter.getData().get(i), "AddPhotoManager")) {
            FeedbackPhotoCallback feedbackPhotoCallback = this.callback;
            if (feedbackPhotoCallback != null) {
                FeedBackCommitActivity feedBackCommitActivity = (FeedBackCommitActivity) feedbackPhotoCallback;
                if (!StorageManager.isRapidCallDefault()) {
                    // From API 34, the album opens only when both the user-selected and the full
                    // images permissions are granted; every other combination goes to
                    // requestPhotoPermission.
                    if (Build.VERSION.SDK_INT >= 34) {
                        int a = ContextCompat.checkSelfPermission(feedBackCommitActivity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
                        int a2 = ContextCompat.checkSelfPermission(feedBackCommitActivity, "android.permission.READ_MEDIA_IMAGES");
                        // A result of 0 is PackageManager.PERMISSION_GRANTED.
                        if (a == 0 && a2 == 0) {
                            feedBackCommitActivity.openAlbum();
                            return;
                        } else if (a == 0) {
                            feedBackCommitActivity.requestPhotoPermission();
                            return;
                        } else {
                            feedBackCommitActivity.requestPhotoPermission();
                            return;
                        }
                    } else {
                        // API 33 checks READ_MEDIA_IMAGES and older versions check
                        // READ_EXTERNAL_STORAGE. When that permission is denied, a dialog with the
                        // album tip text requests it and reports back through
                        // FeedBackPermissionCallback.
                        String str = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
                        if (ContextCompat.checkSelfPermission(feedBackCommitActivity, str) == 0) {
                            feedBackCommitActivity.openAlbum();
                        } else {
                            PermissionUtils.showPermissionDialogDefault(feedBackCommitActivity, feedBackCommitActivity.getString(R.string.photo_album_tip), feedBackCommitActivity.getString(R.string.photo_album_permissions), new FeedBackPermissionCallback(feedBackCommitActivity), str);
                        }
                    }
                }
            }
        } else if (this.callback != null) {
            ArrayList arrayList = new ArrayList(this.photoAdapter.getData());
            int i2 = this.imageInfo.maxCount;
            // Below maxCount the last entry is the slot, so dropping it leaves only photos in the
            // copy.
            if (arrayList.size() < i2) {
                arrayList.remove(arrayList.size() - 1);
            }
            this.callback.getClass();
        }
    }
}

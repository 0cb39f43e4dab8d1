/*
 * Handles a tap on the camera tile of the ImageAdapter grid. While fewer images are selected than
 * the adapter's maxCount, it opens the camera on the ImageSelectorActivity or asks for camera
 * permission; otherwise it shows a toast naming the limit.
 */
package app.watch.listener;

import android.view.View;

import app.log.StorageManager;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.ImageSelectorActivity;
import com.zensatix.smart.ui.activity.ImageSelectorPickCallback;
import com.zensatix.smart.utils.ToastUtils;
import androidx.core.content.ContextCompat;

public final class CameraClickListener implements View.OnClickListener
{
	public final ImageAdapter adapter;

	public CameraClickListener(ImageAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		ImageAdapter adapter = this.adapter;

		// Without an item click listener the tap does nothing, because the activity is reached by
		// casting that listener.
		if (adapter.itemClickListener != null)
		{
			int size = adapter.selected.size();
			int count = adapter.maxCount;

			if (size < count)
			{
				ImageSelectorActivity activity = ((ImageSelectorPickCallback) adapter.itemClickListener).activity;

				if (StorageManager.isRapidCallDefault())
				{
					return;
				}
				// A result of 0 is PackageManager.PERMISSION_GRANTED.
				if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0)
				{
					// 有相机权限,调用相机拍照
					activity.openCamera();
				}
				else
				{
					// 没有相机权限,申请权限
					activity.requestCameraPermission();
				}
			}
			else
			{
				ToastUtils.showToast(adapter.context.getString(R.string.max_number_photo_hint, new Object[]{count}));
			}
		}
	}
}

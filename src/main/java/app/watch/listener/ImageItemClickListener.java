/*
 * Handles a tap on an image tile. In browse mode it opens the preview of the adapter's current
 * images, starting at the tapped one. Otherwise it toggles the image's selection through
 * ImageAdapter.toggleSelection.
 */
package app.watch.listener;

import android.view.View;

import app.log.StorageManager;

import com.zensatix.smart.bean.Image;
import com.zensatix.smart.ui.activity.ImageSelectorActivity;
import com.zensatix.smart.ui.activity.ImageSelectorPickCallback;

public final class ImageItemClickListener implements View.OnClickListener
{
	public final ImageAdapter adapter;
	public final ImageAdapter.ImageViewHolder holder;
	public final Image image;

	public ImageItemClickListener(Image i, ImageAdapter.ImageViewHolder h, ImageAdapter a)
	{
		adapter = a;
		holder = h;
		image = i;
	}

	@Override
	public final void onClick(View v)
	{
		ImageAdapter adapter = this.adapter;

		if (adapter.browseMode)
		{
			if (adapter.itemClickListener != null)
			{
				int adapterPosition = holder.getAdapterPosition();
				ImageAdapter.ItemClickListener itemClickListener = adapter.itemClickListener;

				// the camera item shifts the image positions by one
				int position = adapterPosition;
				// Example: with the camera tile, adapter position 4 opens the preview at image
				// index 3.
				if (adapter.hasCamera)
				{
					position = adapterPosition - 1;
				}

				ImageSelectorActivity activity = ((ImageSelectorPickCallback) itemClickListener).activity;

				// When this returns true, the preview is not started.
				if (StorageManager.isRapidCallDefault())
				{
					return;
				}
				ImageSelectorActivity.startPreview(activity, activity.imageAdapter.images, position);
			}
		}
		else
		{
			ImageAdapter.toggleSelection(image, holder, adapter);
		}
	}
}

/*
 * Handles a tap on a folder row. It marks the row as selected in FolderAdapter and redraws every
 * row to move the check icon. If a listener is set, it then switches the ImageSelectorActivity
 * grid to that folder's images with the camera tile first, shows the folder name and closes the
 * folder popup.
 */
package app.watch.listener;

import android.view.View;

import com.zensatix.smart.bean.Image;
import com.zensatix.smart.bean.ImageFolder;
import com.zensatix.smart.ui.activity.ImageSelectorActivity;

import java.util.ArrayList;

public final class FolderClickListener implements View.OnClickListener
{
	public final FolderAdapter adapter;
	public final FolderAdapter.FolderViewHolder holder;
	public final ImageFolder folder;

	public FolderClickListener(FolderAdapter a, FolderAdapter.FolderViewHolder h, ImageFolder f)
	{
		adapter = a;
		holder = h;
		folder = f;
	}

	@Override
	public final void onClick(View v)
	{
		// The holder's current adapter position is read at click time, not the position given at
		// bind.
		int adapterPosition = holder.getAdapterPosition();
		FolderAdapter adapter = this.adapter;
		adapter.selectedPosition = adapterPosition;
		adapter.notifyDataSetChanged();

		FolderAdapter.FolderChangeListener folderChangeListener = adapter.listener;
		if (folderChangeListener != null)
		{
			ImageSelectorActivity activity = (ImageSelectorActivity) folderChangeListener;
			ImageFolder folder = this.folder;

			ArrayList<Image> images = folder.getImages();
			activity.imageAdapter.images = images;
			activity.imageAdapter.hasCamera = true;
			activity.imageAdapter.notifyDataSetChanged();

			activity.folderNameView.setText(folder.getName());

			activity.folderPopup.dismiss();
		}
	}
}

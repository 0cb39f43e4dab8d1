/*
 * Lists image folders in a RecyclerView, one row per ImageFolder, showing its name, its image
 * count and a thumbnail of its first image. selectedPosition marks the one row whose check icon is
 * visible. FolderClickListener is attached to every row during binding; it moves that mark,
 * redraws all rows and then hands the folder to the listener. The folder list is held by
 * reference, so later changes to it show only after a notify call.
 */
package app.watch.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.Image;
import com.zensatix.smart.bean.ImageFolder;

import java.util.ArrayList;

/**
 * 图片文件夹适配器
 * <br/>
 */
public final class FolderAdapter extends RecyclerView.Adapter
{

	public final Context context;
	public final LayoutInflater inflater;
	public final ArrayList<ImageFolder> folders;

	/**
	 * Index into folders of the highlighted row, starting at the first folder.
	 */
	public int selectedPosition = 0;//选中的位置索引

	public interface FolderChangeListener
	{

	}

	/**
	 * Set through setOnImageFolderChangeListener. FolderClickListener casts it to
	 * ImageSelectorActivity, so it must be that activity.
	 */
	public FolderChangeListener listener;
	public FolderAdapter(Context context, ArrayList<ImageFolder> folders)
	{
		this.context = context;
		this.folders = folders;
		inflater = LayoutInflater.from(context);
	}


	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = inflater.inflate(R.layout.item_image_folder, parent, false);
		return new FolderViewHolder(view);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
	{
		FolderViewHolder holder = (FolderViewHolder) viewHolder;
		ImageFolder folder = folders.get(position);
		ArrayList<Image> images = folder.getImages();
		holder.name.setText(folder.getName());
		int visibility = selectedPosition == position ? View.VISIBLE : View.GONE;
		holder.check.setVisibility(visibility);

		Context context = this.context;
		TextView size1 = holder.size;
		ImageView image = holder.image;

		// An empty or null image list shows a count of 0 and clears the thumbnail, so a reused row
		// does not keep the previous folder's picture.
		if (images == null || images.isEmpty())
		{
			Object[] args = new Object[1];
			args[0] = 0;
			size1.setText(context.getString(R.string.selector_image_num, args));
			image.setImageBitmap(null);
		}
		else
		{
			// The count text uses the list size. The thumbnail below is loaded at the ImageView's
			// current pixel size, with Glide's disk cache turned off.
			Object[] args = new Object[1];
			args[0] = images.size();
			size1.setText(context.getString(R.string.selector_image_num, args));

			// 第一张作为图片文件夹的显示图片
			Image image1 = images.get(0);
			((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(image1.getPath())
					.override(image.getWidth(), image.getHeight())).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).into(image);
		}

		// A new listener is created on every bind and captures this holder and folder.
		holder.itemView.setOnClickListener(new FolderClickListener(this, holder, folder));
	}

	@Override
	public final int getItemCount()
	{
		return folders == null ? 0 : folders.size();
	}

	public final void setOnImageFolderChangeListener(FolderChangeListener listener)
	{
		this.listener = listener;
	}

	/**
	 * 内部类
	 */
	public final static class FolderViewHolder extends RecyclerView.ViewHolder
	{

		public final ImageView image;
		public final ImageView check;
		public final TextView name;
		public final TextView size;

		public FolderViewHolder(View view)
		{
			super(view);
			image = (ImageView) view.findViewById(R.id.iv_image);
			check = (ImageView) view.findViewById(R.id.iv_select);
			name = (TextView) view.findViewById(R.id.tv_folder_name);
			size = (TextView) view.findViewById(R.id.tv_folder_size);
		}
	}
}

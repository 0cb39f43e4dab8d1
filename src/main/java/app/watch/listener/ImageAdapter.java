/*
 * Shows the images of one folder in a RecyclerView grid, optionally preceded by a camera tile, and
 * keeps the list of selected images. When hasCamera is set, position 0 is the camera and every
 * image sits one position later, so binding, counting and position lookups all apply that shift.
 * Click listeners are created on every bind; ImageItemClickListener calls toggleSelection when
 * browse mode is off. Each selection change reports the new count to the ImageSelectorActivity
 * reached through imageSelectListener.
 */
package app.watch.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.Image;
import com.zensatix.smart.ui.activity.ImageSelectorActivity;
import com.zensatix.smart.ui.activity.ImageSelectorCallback;

import java.util.ArrayList;

/**
 * 图片适配器
 * <p/>
 */
public final class ImageAdapter extends RecyclerView.Adapter
{
	private static final int ITEM_TYPE_CAMERA = 1;//第一个条目是相机
	private static final int ITEM_TYPE_NORMAL = 2;//第一个条目不是相机

	public final Context context;
	public final LayoutInflater inflater;

	/**
	 * In toggleSelection a value of 0 or less means no limit. CameraClickListener compares the
	 * selected count against this value directly.
	 */
	public final int maxCount;    // 图片最大选择数量
	public final boolean singleMode; // 是否单选模式
	public final boolean browseMode;

	/**
	 * Replaced as a whole by FolderClickListener when the folder changes. A null list counts as
	 * empty.
	 */
	public ArrayList<Image> images; // 所有的图片
	/**
	 * Membership is tested with contains and indexOf, so it relies on Image equality.
	 */
	public final ArrayList<Image> selected; // 已选中的图片

	public boolean hasCamera;    // 是否有相机

	public ItemClickListener itemClickListener; //条目点击(除图片)
	public ImageSelectListener imageSelectListener; //图片选择监听

	/**
	 * 条目点击(除图片)
	 */
	public interface ItemClickListener
	{

	}

	/**
	 * 图片选择监听
	 */
	public interface ImageSelectListener
	{

	}

	public ImageAdapter(Context context, int maxCount, boolean singleMode, boolean browse)
	{
		this.selected = new ArrayList<>();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.maxCount = maxCount;
		this.singleMode = singleMode;
		this.browseMode = browse;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Camera tiles and image tiles both use ImageViewHolder; only the inflated layout differs.
		if (viewType == ITEM_TYPE_NORMAL)
		{
			View view = inflater.inflate(R.layout.item_images, parent, false);
			return new ImageViewHolder(view);
		}
		View view = inflater.inflate(R.layout.item_camera, parent, false);
		return new ImageViewHolder(view);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
	{
		ImageViewHolder holder = (ImageViewHolder) viewHolder;
		if (getItemViewType(position) == ITEM_TYPE_NORMAL)
		{
			// Example: with hasCamera set, position 3 shows images.get(2).
			final Image image = images.get(hasCamera ? position - 1 : position);
			com.bumptech.glide.Glide.with(context)
					.load(image.getPath())
					.apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
					.into(holder.image);
			// The check state is restored from selected on every bind, because holders are reused
			// for other images.
			updateCheckState(holder, selected.contains(image));

			holder.selectIcon.setOnClickListener(new ImageClickListener(image, holder, this));
			holder.itemView.setOnClickListener(new ImageItemClickListener(image, holder, this));
		}
		else if (getItemViewType(position) == ITEM_TYPE_CAMERA)
		{
			holder.itemView.setOnClickListener(new CameraClickListener(this));
		}
	}

	@Override
	public final int getItemCount()
	{
		// Example: 5 images with the camera tile give 6 items, and a null list with the camera
		// tile gives 1.
		int size = 0;
		if (hasCamera)
		{
			if (images != null)
			{
				size = images.size();
			}
			size = size + 1;
		}
		else if (images != null)
		{
			size = images.size();
		}
		return size;
	}

	@Override
	public final int getItemViewType(int position)
	{
		int type = ITEM_TYPE_NORMAL;
		// Only position 0 can be the camera tile, and only when hasCamera is set.
		if (hasCamera && position == 0)
		{
			type = ITEM_TYPE_CAMERA;
		}
		return type;
	}

	/**
	 * 刷新已选中的图片
	 *
	 * @param holder
	 * @param isChecked 是否被选中
	 */
	public static void updateCheckState(ImageViewHolder holder, boolean isChecked)
	{
		// A selected tile shows the selected icon with the mask at alpha 0.5. Otherwise it shows
		// the unselected icon with the mask at alpha 0.2.
		if (isChecked)
		{
			holder.selectIcon.setImageResource(R.mipmap.icon_image_selected);
			holder.maskView.setAlpha(0.5f);
		}
		else
		{
			holder.selectIcon.setImageResource(R.mipmap.icon_image_unselected);
			holder.maskView.setAlpha(0.2f);
		}
	}

	/**
	 * 根据所选中的对象来切换勾选状态
	 *
	 * @param image
	 * @param holder
	 */
	public static void toggleSelection(Image image, ImageViewHolder holder, ImageAdapter adapter)
	{
		// 判断选择集合中是否存在当前图片
		if (adapter.selected.contains(image))
		{
			// Tapping an image that is already selected deselects it, whatever the mode or limit.
			adapter.selected.remove(image);
			if (adapter.imageSelectListener != null)
			{
				int selectNum = adapter.selected.size();
				ImageSelectListener imageSelectListener = adapter.imageSelectListener;
				// The listener must be an ImageSelectorCallback, because it is cast to reach the
				// activity.
				ImageSelectorActivity activity = ((ImageSelectorCallback) imageSelectListener).activity;
				activity.setSelectImageCount(selectNum);
			}
			updateCheckState(holder, false);
		}
		else if (adapter.singleMode)
		{
			// In single mode the previous choice is dropped and its tile is redrawn. Its position
			// is found in the current images and shifted by one for the camera tile, and no redraw
			// happens if that image is not in this folder. Example: a previous image at index 2
			// with the camera tile redraws position 3.
			if (adapter.images != null && adapter.selected.size() == 1)
			{
				int lastChecked = adapter.images.indexOf(adapter.selected.get(0));
				adapter.selected.clear();
				if (lastChecked != -1)
				{
					if (adapter.hasCamera)
					{
						lastChecked = lastChecked + 1;
					}
					adapter.notifyItemChanged(lastChecked);
				}
			}
			// 当前模式为单选模式
			adapter.selected.add(image);
			if (adapter.imageSelectListener != null)
			{
				int selectNum = adapter.selected.size();
				ImageSelectListener imageSelectListener = adapter.imageSelectListener;
				ImageSelectorActivity activity = ((ImageSelectorCallback) imageSelectListener).activity;
				activity.setSelectImageCount(selectNum);
			}
			updateCheckState(holder, true);
		}
		else if (adapter.maxCount <= 0 || adapter.selected.size() < adapter.maxCount)
		{
			// 不是单选最大数量小于等于0或者已选数量没有超过最大数量，加入到选择集合中
			adapter.selected.add(image);
			if (adapter.imageSelectListener != null)
			{
				int selectNum = adapter.selected.size();
				ImageSelectListener imageSelectListener = adapter.imageSelectListener;
				ImageSelectorActivity activity = ((ImageSelectorCallback) imageSelectListener).activity;
				activity.setSelectImageCount(selectNum);
			}
			updateCheckState(holder, true);
		}
	}

	/**
	 * 设置图片选中监听
	 *
	 * @param listener
	 */
	public final void setOnImageSelectListener(ImageSelectListener listener)
	{
		imageSelectListener = listener;
	}

	/**
	 * 设置条目点击监听
	 *
	 * @param listener
	 */
	public final void setOnItemClickListener(ItemClickListener listener)
	{
		itemClickListener = listener;
	}

	/**
	 * 内部类
	 */
	public final static class ImageViewHolder extends RecyclerView.ViewHolder
	{

		public final ImageView image;
		public final ImageView selectIcon;
		public final ImageView maskView;


		public ImageViewHolder(View view)
		{
			super(view);
			image = (ImageView) view.findViewById(R.id.iv_image);
			selectIcon = (ImageView) view.findViewById(R.id.iv_select);
			maskView = (ImageView) view.findViewById(R.id.iv_masking);
			ImageView camera = (ImageView) view.findViewById(R.id.iv_camera);
		}
	}

}

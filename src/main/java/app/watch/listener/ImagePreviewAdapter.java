/*
 * Feeds full-screen image pages to a ViewPager from a pool of four PhotoViews created up front.
 * instantiateItem takes a view from the pool, starts a Glide load and attaches a click handler
 * that hides or shows the activity's bars. destroyItem cancels that load, clears the view and
 * returns it to the pool. Each page object is the view itself, so isViewFromObject is an identity
 * check.
 */
package app.watch.listener;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zensatix.smart.bean.Image;
import com.zensatix.smart.ui.activity.ImagePreviewActivity;
import com.zensatix.smart.ui.activity.ImagePreviewCallback;
import com.zensatix.smart.ui.activity.ControlsSlideInRunnable;
import com.zensatix.smart.ui.activity.ImagePreviewAnimListener;
import com.zensatix.smart.utils.ImageLoadUtils;
import io.getstream.photoview.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预览页面适配器
 * <p/>
 */
public final class ImagePreviewAdapter extends androidx.viewpager.widget.PagerAdapter
{

	public final Context context;
	public final List<Image> images;
	public PreviewClickListener itemClickListener;
	/**
	 * Pool of idle PhotoViews. A view is either in this pool or attached to the pager, never both.
	 */
	public final ArrayList recycled;
	/**
	 * Bitmap load targets, keyed by the page view they draw into, so that destroyItem can cancel a
	 * load still running for a page that is leaving.
	 */
	private final HashMap<View, com.bumptech.glide.request.target.Target<Bitmap>> pendingTargets = new HashMap<>();

	public ImagePreviewAdapter(Context context, ArrayList images)
	{
		this.recycled = new ArrayList<>(4);
		this.context = context;

		for (int i = 0; i < 4; i++)
		{
			ImageView imageView = new PhotoView(context, null);
			imageView.setAdjustViewBounds(true);
			recycled.add(imageView);
		}
		this.images = images;
	}

	public interface PreviewClickListener
	{

	}

	@Override
	public final int getCount()
    {
        return images == null ? 0 : images.size();
    }

	@Override
	public final boolean isViewFromObject(View view, Object obj)
	{
		return view == obj;
	}

	public static void fitBitmap(ImagePreviewAdapter adapter, PhotoView photo, Bitmap bitmap)
	{

		photo.setImageBitmap(bitmap);
		// A null bitmap only clears the view. A zero size, as for a view not yet laid out, keeps
		// whatever scale type is already set.
		if (bitmap != null)
		{
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			int mWidth = photo.getWidth();
			int mHeight = photo.getHeight();

			if (bitmapWidth == 0 || bitmapHeight == 0 || mWidth == 0 || mHeight == 0)
			{
				return;
			}

			// Compares height-to-width ratios. An image relatively taller than the view is
			// center-cropped to the view's width and moved down by half the part cut away.
			// Example: a 1000x3000 bitmap in a 1080x1920 view scales to 3240 px high, which is
			// 1320 px too tall, so it is shifted down 660 px.
			float f1 = (float) bitmapHeight * 1.0F / (float) bitmapWidth;
			float f2 = (float) mHeight * 1.0F / (float) mWidth;

			if (f1 > f2)
			{
				photo.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
				// shift the cropped image so that its top is shown
				float translateY = ((float) bitmapHeight * 1.0F * (float) mWidth / (float) bitmapWidth - (float) mHeight) / 2.0F;
				Matrix suppMatrix = new Matrix();
				photo.getSuppMatrix(suppMatrix);
				suppMatrix.postTranslate(0.0F, translateY);
				photo.setSuppMatrix(suppMatrix);
			}
			else
			{
				photo.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
			}
		}
	}

	@Override
	public final Object instantiateItem(ViewGroup viewGroup, int position)
	{
		ArrayList recycledList = this.recycled;
		// When all four pooled views are in use, no page is created and null is returned.
		if (recycledList != null && recycledList.size() > 0)
		{
			final PhotoView photo = (PhotoView) recycledList.remove(0);
			final Image image = images.get(position);
			viewGroup.addView(photo);
			if (image.isGif())
			{
				// GIFs load straight into the view at its current pixel size and do not go through
				// the bitmap path below.
				photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
				com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(image.getPath()).override(photo.getWidth(), photo.getHeight());
				request.apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).into(photo);
			}
			else
			{
				com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(context).asBitmap().apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).load(image.getPath());
				// The target asks Glide for a 720x1080 result and draws into the view itself in
				// onResourceReady.
				com.bumptech.glide.request.target.SimpleTarget<Bitmap> imageViewTarget = new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(720, 1080)
				{
					@Override
					public final void onResourceReady(Bitmap object, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition)
					{
						Bitmap bitmap = (Bitmap) object;
						final Bitmap loadBitmap = (Bitmap) bitmap;
						int bitmapWidth = loadBitmap.getWidth();
						int bitmapHeight = loadBitmap.getHeight();
						PhotoView imageView2 = photo;
						ImagePreviewAdapter adapter = ImagePreviewAdapter.this;
						// scale oversized bitmaps down to at most 4096 px per side
						if (bitmapWidth > 4096 || bitmapHeight > 4096)
						{
							String cacheDir = ImageLoadUtils.imageCacheDir;
							int width = loadBitmap.getWidth();
							int height = loadBitmap.getHeight();
							float v = width;
							// One factor for both sides keeps the aspect ratio. Example: an
							// 8192x3000 bitmap gets min(0.5, 1.365) = 0.5 and becomes 4096x1500.
							float min = Math.min(4096F / v, 4096F / height);
							Matrix matrix = new Matrix();
							matrix.postScale(min, min);
							Bitmap bitmap2 = loadBitmap;
							bitmap = Bitmap.createBitmap(bitmap2, 0, 0, width, height, matrix, true);
						}
						ImagePreviewAdapter.fitBitmap(adapter, imageView2, bitmap);
					}
				};
				request.into(imageViewTarget);
				// Recorded so that destroyItem can clear this target; GIF loads are cleared
				// through the view instead.
				pendingTargets.put(photo, imageViewTarget);
			}
			photo.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(View view)
				{
					ImagePreviewAdapter adapter = ImagePreviewAdapter.this;
					PreviewClickListener previewClickListener = adapter.itemClickListener;
					if (previewClickListener != null)
					{
						// The listener must be an ImagePreviewCallback, because it is cast to
						// reach the preview activity.
						ImagePreviewActivity activity = ((ImagePreviewCallback) previewClickListener).activity;

						// The flag flips on each tap. When it is set, it is cleared and the top
						// bar slides up and the bottom bar slides down by their own heights over
						// 300 ms. When it is clear, it is set, full screen is turned on, and
						// ControlsSlideInRunnable is posted on the top bar 100 ms later.
						boolean initialState = activity.initialState;
						if (initialState)
						{
							activity.initialState = false;
							View topBar = activity.topBar;
							float values[] = new float[]{0.0F, (float) (0 - topBar.getHeight())};
							ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(topBar, "translationY", values).setDuration(300L);
							objectAnimator.addListener(new ImagePreviewAnimListener(activity));
							objectAnimator.start();
							View bottomBar = activity.bottomBar;
							values = new float[]{0.0F, (float) bottomBar.getHeight()};
							ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(bottomBar, "translationY", values).setDuration(300L);
							objectAnimator2.start();
						}
						else
						{
							activity.initialState = true;
							activity.setFullScreen(true);
							Runnable slideInRunnable = new ControlsSlideInRunnable(activity);
							activity.topBar.postDelayed(slideInRunnable, 100L);
						}
					}
				}
			});
			return photo;
		}

		return null;
	}


	@Override
	public final void destroyItem(ViewGroup container, int position, Object object)
	{
		// Only PhotoViews are handled, which are the objects instantiateItem returns. The view is
		// cleared and its pending target cancelled before it goes back to the pool for reuse.
		if (object instanceof PhotoView)
		{
			PhotoView photoView = (PhotoView) object;
			photoView.setImageDrawable(null);
			com.bumptech.glide.request.target.Target<Bitmap> pending = pendingTargets.remove(photoView);
			if (pending != null)
			{
				com.bumptech.glide.Glide.with(context).clear(pending);
			}
			com.bumptech.glide.Glide.with(context).clear(photoView);
			recycled.add(photoView);
			container.removeView(photoView);
		}
	}

	public final void setOnItemClickListener(PreviewClickListener listener)
	{
		itemClickListener = listener;
	}
}

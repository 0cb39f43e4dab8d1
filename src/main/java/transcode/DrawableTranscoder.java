/*
 * Serves two roles through the same Object fields, and the constructor that ran decides what those
 * fields hold. The Uri constructor makes bitmapPool an Intent and bitmapBytesTranscoder a Bundle
 * holding a crop request; the with methods add options to it, and start launches the crop
 * activity. The other constructor stores a Glide BitmapPool and two transcoders, and transcode
 * routes bitmap drawables to the bytes transcoder and GIF drawables to the fallback. Each instance
 * must be used only through its own role's methods; for example, withAspectRatio throws when
 * bitmapBytesTranscoder holds a transcoder.
 */
package transcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import transcode.ResourceTranscoder;

/** Transcodes drawables by handing bitmaps and GIF drawables to the matching transcoder. */
public final class DrawableTranscoder implements ResourceTranscoder {

  /**
   * Holds the crop Intent or a Glide BitmapPool; it is typed Object so that either constructor can
   * fill it.
   */
  public final Object bitmapPool;
  public final Object bitmapBytesTranscoder;
  /**
   * Set only by the Glide constructor and stays null in the crop role.
   */
  public Object fallbackTranscoder;

  /**
   * The Intent gets its target class and extras only in start; until then the Bundle collects the
   * crop options.
   */
  public DrawableTranscoder(Uri inputUri, Uri outputUri){
    bitmapPool = new Intent();
    bitmapBytesTranscoder = new Bundle();
    ((Bundle) bitmapBytesTranscoder).putParcelable("com.zensatix.smart.InputUri", inputUri);
    ((Bundle) bitmapBytesTranscoder).putParcelable("com.zensatix.smart.OutputUri", outputUri);
  }

  /** Crop request: the wanted width:height ratio of the cropped image. */
  public void withAspectRatio(int x, int y) {
    ((Bundle) bitmapBytesTranscoder).putFloat("com.zensatix.smart.AspectRatioX", x);
    ((Bundle) bitmapBytesTranscoder).putFloat("com.zensatix.smart.AspectRatioY", y);
  }

  /** Crop request: the largest size of the cropped image, in pixels. */
  public void withMaxResultSize(int width, int height) {
    ((Bundle) bitmapBytesTranscoder).putInt("com.zensatix.smart.MaxSizeX", width);
    ((Bundle) bitmapBytesTranscoder).putInt("com.zensatix.smart.MaxSizeY", height);
  }

  /** Starts the crop screen with the request; its answer comes back under request code 69. */
  public void start(Activity activity, Class<?> cropActivity) {
    Intent intent = (Intent) bitmapPool;
    intent.setClass(activity, cropActivity);
    // The Bundle is copied into the Intent when start runs, so options set after start do not
    // reach the crop screen.
    intent.putExtras((Bundle) bitmapBytesTranscoder);
    activity.startActivityForResult(intent, 69);
  }

  public DrawableTranscoder(
      BitmapPool bitmapPool,
      BitmapToBytesTranscoder bitmapBytesTranscoder,
      ResourceTranscoder fallbackTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapBytesTranscoder = bitmapBytesTranscoder;
    this.fallbackTranscoder = fallbackTranscoder;
  }

  @Override
  public Resource transcode(Resource resource, Options options) {
    Drawable drawable = (Drawable) resource.get();
    if (drawable instanceof BitmapDrawable) {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
      Bitmap bitmap = bitmapDrawable.getBitmap();
      // The drawable's bitmap is wrapped in a pool-backed resource so that the bytes transcoder
      // can take it; that transcoder recycles this wrapper after compressing.
      Resource bitmapResource = BitmapResource.obtain(bitmap, (BitmapPool) bitmapPool);
      return ((ResourceTranscoder) bitmapBytesTranscoder).transcode(bitmapResource, options);
    } else if (drawable instanceof GifDrawable) {
      // GIF drawables are passed to the fallback transcoder as the original resource, unchanged.
      return ((ResourceTranscoder) fallbackTranscoder).transcode(resource, options);
    } else {
      // We can only handle BitmapDrawables and GifDrawables.
      return null;
    }
  }
}

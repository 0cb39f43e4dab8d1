/*
 * Loads images into ImageViews through Glide and shrinks picked photos into a cache folder before
 * they are sent. Each helper sets up one kind of request: plain, with a placeholder, round,
 * rounded, cropped or GIF. All URL helpers start Glide from the view's own context, so the request
 * follows that screen's lifecycle, and into(view) replaces any earlier request on the same view.
 * The folder path and the grey placeholder are static and shared by every call.
 */
package com.zensatix.smart.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zensatix.smart.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Glide shortcuts for the app's images, and the cache folder where picked photos are shrunk
 * before upload.
 */
public class ImageLoadUtils {

    public static final String TAG = "ImageLoadUtils";

    /** Folder (ending in a separator) that holds compressed copies of picked images. */
    public static final String imageCacheDir = cacheRoot() + File.separator + "image" + File.separator;

    /**
     * One drawable instance shared by every request, as both the placeholder and the error image.
     */
    private static final ColorDrawable PLACEHOLDER = new ColorDrawable(Color.parseColor("#EEEEEE"));

    /**
     * Prefers the external cache and falls back to the internal cache when external storage is
     * unavailable and getExternalCacheDir returns null.
     */
    private static String cacheRoot() {
        File dir = AppApplication.instance.getExternalCacheDir();
        if (dir == null) {
            dir = AppApplication.instance.getCacheDir();
        }
        return dir.getPath();
    }

    public static void loadImage(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void loadImageWithPlaceholder(String url, ImageView view) {
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().placeholder(PLACEHOLDER).error(PLACEHOLDER))
                .into(view);
    }

    /**
     * Same as loadImageWithPlaceholder but with a drawable resource id; note that the id comes
     * first and the URL last.
     */
    public static void loadImageWithPlaceholderId(int placeholderId, ImageView view, String url) {
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholderId).error(placeholderId))
                .into(view);
    }

    /** Round avatar. */
    public static void loadAvatar(String url, ImageView view) {
        Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(PLACEHOLDER).error(PLACEHOLDER))
                .into(view);
    }

    /** Cropped to the view with rounded corners (8 dp). */
    public static void loadRoundedImage(String url, ImageView view) {
        // 8 dp converted to pixels and truncated; at density 2.75 that is 22 px.
        int radius = (int) (8 * view.getResources().getDisplayMetrics().density);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap;
        // unlike the other helpers, no error image is set.
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))
                        .placeholder(PLACEHOLDER))
                .into(view);
    }

    /** Cropped to fill the view's shape. */
    public static void loadShapedImage(String url, ImageView view) {
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(PLACEHOLDER))
                .into(view);
    }

    /** Plays an animated GIF resource. */
    public static void loadGifImage(Context context, int resId, ImageView view) {
        // Takes an explicit context rather than the view's, so the request follows that context's
        // lifecycle.
        Glide.with(context).asGif().load(resId).into(view);
    }

    /**
     * Decodes the file at most 1920 px per side, writes it with the given format at quality 80 to
     * imageCacheDir/name and returns the written file.
     */
    public static File compressAndSaveBitmap(File source, Bitmap.CompressFormat format, String name) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This first pass reads only the image size into bounds; no pixels are allocated.
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int sample = 1;
        // Doubles the sample size until both sides fit. A 4032x3024 photo gives 2016 at 2, still
        // over, then 1008 at 4, so it decodes at 1008x756. If the size could not be read, outWidth
        // and outHeight are negative, the loop never runs and the decode below returns null.
        while (bounds.outWidth / sample > 1920 || bounds.outHeight / sample > 1920) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        File dir = new File(imageCacheDir);
        // The folder is created only when it is missing; a failed mkdirs is reported as an
        // IOException.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, name);
        // An existing file with the same name is overwritten, and PNG output ignores the quality
        // value.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(format, 80, stream);
        } finally {
            // Recycled even when writing fails, so the pixel memory is released; the bitmap must
            // not be used after this.
            bitmap.recycle();
        }
        return out;
    }
}

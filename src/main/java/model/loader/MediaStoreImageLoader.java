package model.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import keys.ObjectKey;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;
import app.util.ToolUtils;

import java.io.InputStream;

/**
 * A loader for MediaStore image content URIs that serves thumbnails for small target sizes.
 */
public final class MediaStoreImageLoader implements ModelLoader<Uri, InputStream> {
    /**
     * The application context, so the loader never keeps an Activity alive.
     */
    public final Context appContext;

    public MediaStoreImageLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean handles(Uri model) {
        // Rejecting any "video" path segment makes this the exact complement of the video loader.
        // A media URI is claimed by only one of the two.
        return ToolUtils.isMediaContentUri(model) && !model.getPathSegments().contains("video");
    }

    @Override
    public LoadData<InputStream> buildLoadData(
            Uri uri, int width, int height, Options options) {
        // Only known sizes up to 512x384 are served from the MediaStore thumbnail;
        // Integer.MIN_VALUE marks an unspecified size.
        LoadData<InputStream> thumbnailData = null;
        // Example: 512x384 qualifies. 513x384, 512x385, or a MIN_VALUE in either dimension returns
        // null.
        boolean isThumbnail = width != Integer.MIN_VALUE
                && height != Integer.MIN_VALUE
                && width <= 512 && height <= 384;
        if (isThumbnail) {
            // The key depends only on the URI, so every qualifying size of one image gets an equal
            // key.
            ObjectKey key = new ObjectKey(uri);
            thumbnailData =
                    new LoadData<>(
                            key,
                            ThumbFetcher.buildImageFetcher(appContext, uri));
        }
        // Otherwise this loader does not handle the request.
        return thumbnailData;
    }

    /**
     * Factory for loading {@link InputStream}s from local image
     * {@link android.provider.MediaStore.Images.Media} {@link android.content.ContentProvider}
     * URIs.
     */
    public static final class MediaStoreImageLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public MediaStoreImageLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(
                MultiModelLoaderFactory multiFactory) {
            return new MediaStoreImageLoader(context);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }

    }
}

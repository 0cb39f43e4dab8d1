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
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

/**
 * A loader for MediaStore video content URIs that serves thumbnails for small target sizes.
 */
public final class MediaStoreVideoLoader implements ModelLoader<Uri, InputStream> {
    /**
     * The application context, so the loader never keeps an Activity alive.
     */
    public final Context appContext;

    public MediaStoreVideoLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean handles(Uri model) {
        // The opposite of the image loader's test: only media URIs with a "video" path segment.
        return ToolUtils.isMediaContentUri(model) && model.getPathSegments().contains("video");
    }

    @Override
    public LoadData<InputStream> buildLoadData(
            Uri uri, int width, int height, Options options) {
        // Only known sizes up to 512x384 are served from the MediaStore thumbnail;
        // Integer.MIN_VALUE marks an unspecified size.
        LoadData<InputStream> thumbnailData = null;

        // Example: 512x384 qualifies. 513x384 or a MIN_VALUE in either dimension returns null
        // before the duration option is even read.
        boolean isThumbnail = width != Integer.MIN_VALUE
                && height != Integer.MIN_VALUE
                && width <= 512 && height <= 384;

        if (isThumbnail) {
            Long duration = options.get(VideoDecoder.TARGET_FRAME);
            // a thumbnail is used only when the option is set to -1
            if (duration != null && duration == -1L) {
                // The key depends only on the URI, not on the requested size.
                ObjectKey key = new ObjectKey(uri);
                thumbnailData =
                        new LoadData<>(
                                key,
                                ThumbFetcher.buildVideoFetcher(appContext, uri));
            }
        }
        // Otherwise this loader does not handle the request.
        return thumbnailData;
    }

    /**
     * Factory for loading {@link InputStream}s from local video
     * {@link android.provider.MediaStore.Video.Media} {@link android.content.ContentProvider}
     * URIs.
     */
    public static final class MediaStoreVideoLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public MediaStoreVideoLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(
                MultiModelLoaderFactory multiFactory) {
            return new MediaStoreVideoLoader(context);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }

    }
}

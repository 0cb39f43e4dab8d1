package model.loader;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.Options;

/**
 * A loader that wraps URLs into {@link GlideUrl}s and hands them to a delegate loader.
 */
public final class UrlToGlideUrlLoader implements ModelLoader<URL, InputStream> {

    public final ModelLoader<GlideUrl, InputStream> delegate;

    public UrlToGlideUrlLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean handles(URL model) {
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(URL model, int width, int height, Options options) {
        // Every URL is wrapped in a new GlideUrl. Size and options pass through unchanged to
        // whichever loader the registry holds for GlideUrl to InputStream.
        GlideUrl staticUrl = new GlideUrl(model);
        return delegate.buildLoadData(staticUrl, width, height, options);
    }

    public static final class UrlToGlideUrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(
                MultiModelLoaderFactory multiFactory) {
            return new UrlToGlideUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}

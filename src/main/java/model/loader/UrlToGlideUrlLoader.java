package model.loader;

import java.io.InputStream;
import java.net.URL;

import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.MultiModelLoaderFactory;
import loader.UrlModel;
import app.option.Options;

/**
 * A loader that wraps URLs into {@link UrlModel}s and hands them to a delegate loader.
 */
public final class UrlToGlideUrlLoader implements ModelLoader<URL, InputStream> {

    public final ModelLoader<UrlModel, InputStream> delegate;

    public UrlToGlideUrlLoader(ModelLoader<UrlModel, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean handles(URL model) {
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(URL model, int width, int height, Options options) {
        // Every URL is wrapped in a new UrlModel. Size and options pass through unchanged to
        // whichever loader the registry holds for UrlModel to InputStream.
        UrlModel staticUrl = new UrlModel(model);
        return delegate.buildLoadData(staticUrl, width, height, options);
    }

    public static final class UrlToGlideUrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(
                MultiModelLoaderFactory multiFactory) {
            return new UrlToGlideUrlLoader(multiFactory.build(UrlModel.class, InputStream.class));
        }
    }
}

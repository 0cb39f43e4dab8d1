package model.loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import cache.MemoryCache;
import loader.ModelCache;
import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.MultiModelLoaderFactory;
import loader.UrlModel;
import app.option.Option;
import app.option.Options;

import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * Turns a UrlModel into an HTTP stream load. When a model cache is present, equal models collapse
 * to the first instance seen, and that instance is the one loaded.
 */
public final class HttpUrlLoader implements ModelLoader<UrlModel, InputStream> {

    public static final Option<Integer> TIMEOUT = Option.of(
            2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public final ModelCache<UrlModel, UrlModel> modelCache;

    public HttpUrlLoader(ModelCache<UrlModel, UrlModel> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(UrlModel model) {
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(UrlModel model, int width, int height, Options options) {
        UrlModel resultModel = model;
        if (modelCache != null) {
            // This key comes from a shared pool and goes back into it right after the lookup. It
            // must not be stored, so the put below takes a fresh key.
            ModelCache.ModelKey key = ModelCache.ModelKey.get(model);
            MemoryCache cache = modelCache.cache;
            Object cachedValue = cache.get(key);
            ArrayDeque queue = ModelCache.ModelKey.QUEUE;
            synchronized (queue) {
                // hand the lookup key back to the pool
                queue.offer(key);
            }
            UrlModel cached = (UrlModel) cachedValue;
            if (cached == null) {
                cache.put(ModelCache.ModelKey.get(model), model);
            } else {
                resultModel = cached;
            }
        }
        // Falls back to 2500 when the caller left the option unset.
        int timeout = options.getOption(TIMEOUT);
        return new LoadData<>(resultModel, new HttpUrlFetcher(resultModel, timeout));
    }

    public static final class HttpUrlLoaderFactory implements ModelLoaderFactory<UrlModel, InputStream> {
        /**
         * One cache per factory, shared by every loader that factory builds.
         */
        public final ModelCache<UrlModel, UrlModel> modelCache = new ModelCache<>();

        @Override
        public ModelLoader<UrlModel, InputStream> build(
                MultiModelLoaderFactory multiFactory) {
            return new HttpUrlLoader(modelCache);
        }

    }
}

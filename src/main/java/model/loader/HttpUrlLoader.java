/*
 * Builds a load for each GlideUrl in which the cache key and the HTTP fetcher use the same model
 * object, with the timeout taken from the request options. The factory creates one model cache and
 * shares it with every loader it builds, so those loaders deduplicate against a single table.
 */
package model.loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * Turns a GlideUrl into an HTTP stream load. When a model cache is present, equal models collapse
 * to the first instance seen, and that instance is the one loaded.
 */
public final class HttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * A memory-only option, so it does not enter disk cache keys, and options.get returns 2500
     * when a request sets nothing.
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(GlideUrl model) {
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        GlideUrl resultModel = model;
        if (modelCache != null) {
            // The cache is keyed with width and height 0, so the same URL requested at any size
            // maps to one entry.
            GlideUrl cached = modelCache.get(model, 0, 0);
            if (cached == null) {
                modelCache.put(model, 0, 0, model);
            } else {
                resultModel = cached;
            }
        }
        // Unboxing cannot hit null here because the option carries a default.
        int timeout = options.get(TIMEOUT);
        return new LoadData<>(resultModel, new HttpUrlFetcher(resultModel, timeout));
    }

    public static final class HttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>();

        @Override
        public ModelLoader<GlideUrl, InputStream> build(
                MultiModelLoaderFactory multiFactory) {
            return new HttpUrlLoader(modelCache);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }

    }
}

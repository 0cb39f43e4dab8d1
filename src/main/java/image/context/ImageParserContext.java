/*
 * Bundles Glide image header parsers, an ImageFetcher, Glide's ArrayPool and a ContentResolver
 * into one holder. The constructor only stores them, and the class has no methods.
 */
package image.context;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import image.support.FileAccess;

import java.util.List;

public final class ImageParserContext {
    /**
     * The list is stored as given, so its order and contents remain whatever the caller passed.
     */
    public final List<ImageHeaderParser> parsers;
    public final ImageFetcher loader;
    public final ArrayPool arrayPool;
    public final ContentResolver resolver;

    static {
        // Created once when the class loads; the instance is not kept.
        new FileAccess();
    }

    public ImageParserContext(List<ImageHeaderParser> parsers, ImageFetcher loader, ArrayPool arrayPool, ContentResolver resolver) {
        this.loader = loader;
        this.arrayPool = arrayPool;
        this.resolver = resolver;
        this.parsers = parsers;
    }
}

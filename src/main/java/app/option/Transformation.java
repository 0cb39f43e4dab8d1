package app.option;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key {
    /**
     * Also a Key; outWidth and outHeight give the requested target size.
     */
    Resource transform(
            Context context,
            Resource resource,
            int outWidth,
            int outHeight);
}

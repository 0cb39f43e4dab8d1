package app.option;

import app.resource.Resource;

public interface Transformation<T> extends DigestKey {
    /**
     * Also a DigestKey; outWidth and outHeight give the requested target size.
     */
    Resource transform(
            com.bumptech.glide.d_2 context,
            Resource resource,
            int outWidth,
            int outHeight);
}

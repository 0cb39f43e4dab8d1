/*
 * A full-size loading placeholder that inflates its layout into itself and has Glide play the
 * loading resource as a GIF in its image view. The same resource is used as placeholder and error
 * image, and both the source and the resized result are cached on disk.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.request.RequestOptions;

public class LoadingInitView extends RelativeLayout {

    public LoadingInitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.common_view_init_loading, this);
        ImageView loadingImage = (ImageView) this.findViewById(R.id.img_init_loading);
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading);
        // Binding the request to the application instance means Glide does not tie it to an
        // activity or fragment lifecycle.
        RequestManager requestManager = Glide.with(AppApplication.instance);
        // Loads the loading animation as a GIF sized to the image view
        ((RequestBuilder<GifDrawable>) requestManager.asGif().load(R.mipmap.loading).apply(options)
                .override(loadingImage.getWidth(), loadingImage.getHeight())).into(loadingImage);
    }
}

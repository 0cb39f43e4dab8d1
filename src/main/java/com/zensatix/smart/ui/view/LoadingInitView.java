package com.zensatix.smart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.b_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.k_2;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;

import g2.l_2;

import r2.c_2;

import v2.g_2;

/**
 * Inflates the init-loading layout and starts loading the animation into its image during
 * construction.
 */
public class LoadingInitView extends RelativeLayout {

    public LoadingInitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.common_view_init_loading, this);
        ImageView loadingImage = (ImageView) this.findViewById(R.id.img_init_loading);
        // Both option calls reference R.mipmap.loading, the same resource the request itself
        // loads.
        g_2 options = g_2.x(l_2.a)
                .l(R.mipmap.loading)
                .g(R.mipmap.loading);
        k_2 requestManager = b_2.e(AppApplication.instance);
        Context glideContext = requestManager.b;
        b_2 glide = requestManager.a;
        // Loads the loading animation as a GIF sized to the image view
        ((j_2) new j_2<>(glide, requestManager, c_2.class, glideContext).y(k_2.l).E(R.mipmap.loading).y(options)
                .k(loadingImage.getWidth(), loadingImage.getHeight())).B(loadingImage);
    }
}

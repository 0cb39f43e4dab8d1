/*
 * Glide target that, once the bitmap arrives, sizes the image view and then shows the bitmap. The
 * longer side is set to the adapter's imageSize and the shorter side scales in proportion. Either
 * side below smallImageSize is raised to it. The final size is written to the FeedbackPicBean.
 */
package app.watch.listener;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.zensatix.smart.bean.FeedbackPicBean;
import com.zensatix.smart.ui.adapter.FeedbackDetailPicAdapter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class PicSizeTarget extends SimpleTarget<Bitmap> {
    public final FeedbackDetailPicAdapter adapter;
    public final AppCompatImageView imageView;
    public final FeedbackPicBean picBean;

    public PicSizeTarget(FeedbackDetailPicAdapter adapter, AppCompatImageView imageView, FeedbackPicBean picBean) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.picBean = picBean;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
        // Example with imageSize 300 and smallImageSize 100: a 400×800 bitmap gives height 300 and
        // width 400·300/800 = 150. A 1000×100 bitmap gives width 300 and height 30, which is
        // raised to 100. A square bitmap takes the else branch.
        if (height > width) {
            layoutParams.height = (int) this.adapter.imageSize;
            layoutParams.width = (int) ((width * this.adapter.imageSize) / height);
        } else {
            layoutParams.width = (int) this.adapter.imageSize;
            layoutParams.height = (int) ((height * this.adapter.imageSize) / width);
        }
        if (layoutParams.width < this.adapter.smallImageSize) {
            layoutParams.width = (int) this.adapter.smallImageSize;
        }
        if (layoutParams.height < this.adapter.smallImageSize) {
            layoutParams.height = (int) this.adapter.smallImageSize;
        }
        this.imageView.setLayoutParams(layoutParams);
        this.imageView.setImageBitmap(bitmap);
        // The bean keeps the laid-out size, including any raise to the minimum.
        this.picBean.setWidth(layoutParams.width);
        this.picBean.setHeight(layoutParams.height);
    }
}

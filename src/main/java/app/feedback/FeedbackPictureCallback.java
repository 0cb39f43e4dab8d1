/*
 * Glide listener for the bitmap loaded on the picture screen. When the image arrives it is kept on
 * the activity. The loading spinner in the activity's PhotoBlurBinding is hidden in both the ready
 * and the failed case.
 */
package app.feedback;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.zensatix.smart.ui.activity.feedback_record.FeedbackDetailPictureActivity;

import app.databinding.PhotoBlurBinding;

/**
 * On resource ready, stores the bitmap and hides the loading spinner.
 * On failure, just hides the loading spinner.
 */
public final class FeedbackPictureCallback implements RequestListener<Bitmap> {

    public final FeedbackDetailPictureActivity activity;

    public FeedbackPictureCallback(FeedbackDetailPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        // The bitmap is stored on the activity so other code there can use it after loading.
        activity.bitmap = bitmap;
        ((PhotoBlurBinding) activity.binding).imgLoading.setVisibility(View.GONE);
        // Returning false lets Glide go on and deliver the bitmap to its target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        ((PhotoBlurBinding) activity.binding).imgLoading.setVisibility(View.GONE);
        // Returning false leaves failure handling to Glide's normal path, such as any error
        // placeholder.
        return false;
    }
}

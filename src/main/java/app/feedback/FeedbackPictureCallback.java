package app.feedback;

import android.graphics.Bitmap;
import android.view.View;

import com.zensatix.smart.ui.activity.feedback_record.FeedbackDetailPictureActivity;

import app.databinding.PhotoBlurBinding;

/**
 * On resource ready, stores the bitmap and hides the loading spinner.
 * On failure, just hides the loading spinner.
 */
public final class FeedbackPictureCallback implements v2.f_2<Bitmap> {

    public final FeedbackDetailPictureActivity activity;

    public FeedbackPictureCallback(FeedbackDetailPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        activity.bitmap = bitmap;
        ((PhotoBlurBinding) activity.binding).imgLoading.setVisibility(View.GONE);
    }

    @Override
    public final void p0() {
        int defaultValue = FeedbackDetailPictureActivity.DEFAULT_VALUE;
        ((PhotoBlurBinding) activity.binding).imgLoading.setVisibility(View.GONE);
    }
}

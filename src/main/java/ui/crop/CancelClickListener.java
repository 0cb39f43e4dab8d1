/*
 * Finishes the CropActivity it was built with whenever the attached view is clicked, setting no
 * result here.
 */
package ui.crop;

import android.view.View;

import com.example.clipimage.activity.CropActivity;

public final class CancelClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public CancelClickListener(final CropActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onClick(final View view0) {
        activity.finish();
    }

}

/*
 * Finishes the given CropActivity on any click of the attached view, the same action as the cancel
 * listener.
 */
package ui.crop;

import android.view.View;

import com.example.clipimage.activity.CropActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public CloseClickListener(final CropActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onClick(final View view0) {
        activity.finish();
    }

}

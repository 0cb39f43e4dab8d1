/*
 * Writes the cropped bitmap as JPEG at quality 85 to the activity's output URI, then returns that
 * URI and the target aspect ratio as an OK result and finishes. A null crop goes to
 * handleCropError and leaves the activity open; any exception is reported there and also finishes
 * it. The stream is closed in the finally block whatever happens.
 */
package ui.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.example.clipimage.activity.CropActivity;

import java.io.IOException;
import java.io.OutputStream;

public final class SaveClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public SaveClickListener(final CropActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onClick(final View view0) {
        OutputStream stream = null;
        try {
            final Bitmap bitmap = activity.cropImageView.cropImage();
            if (bitmap != null) {
                stream = activity.getContentResolver().openOutputStream(activity.outputUri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                // The bitmap is recycled right after compressing, so it must not be used past this
                // line.
                bitmap.recycle();
                final Uri outputUri = activity.outputUri;
                final float aspectRatio = activity.cropImageView.getTargetAspectRatio();
                activity.setResult(-1,
                        new Intent().putExtra("com.zensatix.smart.OutputUri", outputUri)
                        .putExtra("com.zensatix.smart.CropAspectRatio", aspectRatio));
                activity.finish();
            }
            else {
                activity.handleCropError(new NullPointerException("CropImageView.cropImage() returned null."));
            }
        }
        catch (Exception ex) {
            activity.handleCropError(ex);
            activity.finish();
        }
        finally {
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (IOException ignored) {
                    // nothing to do if closing fails
                }
            }
        }
    }
}

/*
 * A Glide target that turns the loaded cover into a Bitmap and reposts the service's notification
 * with it. It reads and changes the service's builder and manager fields directly.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zensatix.smart.service.MusicService;

/** Puts the current track's cover into the music notification as its large icon once Glide has it. */
public final class PictureTarget extends CustomTarget<Drawable> {
    public final MusicService service;

    public PictureTarget(MusicService service) {
        this.service = service;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Bitmap cover;
        if (resource instanceof BitmapDrawable) {
            cover = ((BitmapDrawable) resource).getBitmap();
        } else {
            // Non-bitmap drawables are drawn onto a new ARGB_8888 bitmap at their intrinsic size.
            // Math.max(1, …) covers drawables that report -1, since createBitmap rejects zero or
            // negative sizes.
            cover = Bitmap.createBitmap(Math.max(1, resource.getIntrinsicWidth()),
                    Math.max(1, resource.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cover);
            resource.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            resource.draw(canvas);
        }
        service.notificationBuilder.setLargeIcon(cover);
        // Posting with the same id replaces the notification already shown instead of adding
        // another.
        service.notificationManager.notify(888, service.notificationBuilder.build());
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}

/*
 * Touch interceptor for the image folder popup that dismisses it when a touch lands outside.
 */
package app.ui.widget;

import android.view.MotionEvent;
import android.view.View;

public final class PopupTouchListener implements View.OnTouchListener {
    public final ImageFolderPopupWindow popup;

    public PopupTouchListener(ImageFolderPopupWindow popupWindow) {
        this.popup = popupWindow;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        // 4 is MotionEvent.ACTION_OUTSIDE; false is returned in both cases, so the event still
        // reaches normal handling.
        if (motionEvent.getAction() == 4) {
            this.popup.dismiss();
            return false;
        }
        return false;
    }
}

/*
 * Extends PopupWindow with an inner ActionListener that a caller attaches to an anchor view. On
 * each layout change of that view while the popup is showing, it posts n_2 with code 8 and the
 * listener to the view's queue, so the refresh runs after the current layout pass ends.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.activity.n_2;

/**
 * Popup window that follows its anchor: when the anchor's layout changes, the popup's position
 * and size are updated on the next frame (n_2 case 8 calls update()).
 */
public class PopupView extends PopupWindow {

    public PopupView(Context context) {
        super(context);
    }

    public final class ActionListener implements View.OnLayoutChangeListener {
        /**
         * Gives the posted n_2 task a way from the listener back to this popup.
         */
        public final PopupView owner = PopupView.this;

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Layout changes while the popup is hidden post nothing.
            if (isShowing()) {
                v.post(new n_2(8, this));
            }
        }
    }
}

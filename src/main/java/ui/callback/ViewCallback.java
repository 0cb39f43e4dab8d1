/*
 * Single-method callback that reports a clicked view to its listener.
 */
package ui.callback;

import android.view.View;

public interface ViewCallback {
    void onViewClicked(View view);
}

/*
 * A plain holder for the five views of the radio-station dialog, filled once through the
 * constructor and read by the dialog afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of dialog_radio_station that RadioStationDialog uses. The dialog looks the views
 * up itself; this only keeps them. Not a ViewDataBinding, so nothing is rebound.
 */
public final class DialogRadioStationBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView btnCancel;
    public final RecyclerView recyclerView;
    public final View vContentTop;
    public final View vTop;

    /**
     * The first argument becomes rootView; the rest are stored under their parameter names.
     */
    public DialogRadioStationBinding(LinearLayout root, AppCompatTextView btnCancel,
            RecyclerView recyclerView, View vContentTop, View vTop) {
        this.rootView = root;
        this.btnCancel = btnCancel;
        this.recyclerView = recyclerView;
        this.vContentTop = vContentTop;
        this.vTop = vTop;
    }

    /**
     * Returns the same object as rootView, so the two can be used interchangeably.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}

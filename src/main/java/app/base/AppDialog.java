/*
 * A DialogFragment that inflates a layout chosen by id and lets the subclass bind it through
 * notifySelected. In onStart it sizes and places its window from dp fields. The layout fields go
 * into the saved-state bundle and are read back in onCreate, so a dialog rebuilt by the system
 * keeps its look; offsetX, offsetY and currentIndex are not saved and return to 0. setMargin and
 * setShowBottom return the dialog, so calls can be chained before show.
 */
package app.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.dialog.DialogViewHolder;

/**
 * Base of the app's layout dialogs. A subclass names the layout in layoutId; the inflated view is
 * handed to notifySelected so the caller can bind it. Sizes and margins are in dp: margin is the
 * left and right gap to the screen edge, dialogWidth/dialogHeight a fixed size (0 = by margin /
 * wrap content), offsetX/offsetY the window position for the given gravity.
 */
public abstract class AppDialog extends DialogFragment {

    /**
     * The layout resource inflated in onCreateView. It must be set before the dialog is shown,
     * because inflating id 0 throws.
     */
    public int layoutId;
    public int margin;
    public int dialogWidth;
    public int dialogHeight;
    public int offsetX;
    public int offsetY;
    /** Window gravity; 0 means bottom when showBottom is set, else centred. */
    public int gravity;
    /**
     * Dimming behind the window, from 0 (none) to 1 (black).
     */
    public float dimAmount = 0.5F;
    public boolean showBottom;
    public boolean cancelable = true;
    public int currentIndex;
    /** Holder of the current content view, made in onCreateView. */
    public DialogViewHolder viewHolder;

    /** Binds the inflated content view; called once per view creation. */
    public abstract void notifySelected(DialogViewHolder holder, AppDialog dialog);

    public abstract int getCurrentIndex();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title bar; theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
        // The system rebuilds a restored fragment with its no-argument constructor. Without these
        // reads, every field would be back to its default.
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt("layoutId");
            margin = savedInstanceState.getInt("margin");
            dialogWidth = savedInstanceState.getInt("dialogWidth");
            dialogHeight = savedInstanceState.getInt("dialogHeight");
            gravity = savedInstanceState.getInt("gravity");
            dimAmount = savedInstanceState.getFloat("dimAmount");
            showBottom = savedInstanceState.getBoolean("showBottom");
            cancelable = savedInstanceState.getBoolean("cancelable");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("layoutId", layoutId);
        outState.putInt("margin", margin);
        outState.putInt("dialogWidth", dialogWidth);
        outState.putInt("dialogHeight", dialogHeight);
        outState.putInt("gravity", gravity);
        outState.putFloat("dimAmount", dimAmount);
        outState.putBoolean("showBottom", showBottom);
        outState.putBoolean("cancelable", cancelable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the view itself; passing the
        // container still lets the layout's own parameters apply.
        View view = inflater.inflate(layoutId, container, false);
        viewHolder = new DialogViewHolder(view);
        // Runs on every view creation, including after recreation, so the subclass binds the new
        // view each time.
        notifySelected(viewHolder, this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // When there is no dialog or no window yet, there is nothing to size.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // A transparent background lets the layout's own shape and corners show in place of the
        // default frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        // A non-zero gravity wins over showBottom.
        if (gravity != 0) {
            params.gravity = gravity;
        } else {
            params.gravity = showBottom ? Gravity.BOTTOM : Gravity.CENTER;
        }
        // The offsets are converted from dp and move the window away from its gravity edge.
        params.x = dp(offsetX);
        params.y = dp(offsetY);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Example: a 1080 px wide screen at density 3 with margin 20 gives 1080 - 2*60 = 960 px. A
        // positive dialogWidth gives a fixed width instead and ignores margin.
        params.width = dialogWidth > 0 ? dp(dialogWidth) : metrics.widthPixels - 2 * dp(margin);
        params.height = dialogHeight > 0 ? dp(dialogHeight) : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Set on every start, so a value restored in onCreate takes effect too.
        setCancelable(cancelable);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 15 dp at density 1.5 is 22.5 + 0.5 = 23 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5F);
    }

    public AppDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public AppDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /** Shows the dialog once; a second call while it is added is ignored. */
    public AppDialog show(FragmentManager manager) {
        // The tag joins the class name with this instance's hash code. Two instances of one class
        // can be shown together, while the same instance is never added twice.
        if (!isAdded() && manager.findFragmentByTag(getClass().getName() + hashCode()) == null) {
            // commitAllowingStateLoss does not throw when called after the activity saved its
            // state; in that case the add can be lost if the activity is then recreated.
            manager.beginTransaction().add(this, getClass().getName() + hashCode()).commitAllowingStateLoss();
        }
        return this;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}

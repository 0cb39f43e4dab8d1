/*
 * A GridLayout that acts as a radio group for its direct RadioButton children. The hierarchy
 * listener gives each added radio child an id if it has none and attaches one shared check
 * listener. When a child becomes checked, that listener unchecks the previously recorded button
 * and records the new id; check(id) does the same from code. Each recorded change is reported to
 * the registered OnCheckedListener, which is cast to MultiActionListener, and an id of -1 means no
 * button is checked.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.RadioButton;

import com.zensatix.smart.ui.activity.MultiActionListener;

import java.util.Objects;

public class RadioGridLayout extends GridLayout {

    /**
     * Static entry point the inner listener uses to reach the private setCheckedId.
     */
    public static void applyCheckedId(RadioGridLayout layout, int id) {
        layout.setCheckedId(id);
    }

    public final int getMCheckedId() {
        return checkedId;
    }

    /**
     * Stores the id without touching any button or notifying the listener.
     */
    public final void setMCheckedId(int checkedId) {
        this.checkedId = checkedId;
    }


    public RadioGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        super.setOnHierarchyChangeListener(this.new HierarchyChangeListener());
    }

    private final void setCheckedId(int id) {
        this.checkedId = id;
        RadioGridLayout.OnCheckedListener listener = this.checkedListener;
        if (listener != null) {
            // The listener must be a MultiActionListener, otherwise this cast throws.
            MultiActionListener multiActionListener = (MultiActionListener) listener;
            multiActionListener.onRadioChecked(this, id);
        }

    }

    public final void check(int id) {
        boolean shouldCheck;
        // Checking the id that is already checked does nothing, while check(-1) always runs and
        // clears the selection.
        if (id != -1 && id == this.checkedId) {
            shouldCheck = false;
        } else {
            shouldCheck = true;
        }

        if (shouldCheck) {
            if (this.checkedId != -1) {
                // The previous button is found by id inside this layout; if it is missing or is
                // not a RadioButton, it is skipped.
                View previousView = this.findViewById(this.checkedId);
                if (previousView != null && previousView instanceof RadioButton) {
                    RadioButton previousButton = (RadioButton) previousView;
                    previousButton.setChecked(false);
                }
            }

            if (id != -1) {
                View newView = this.findViewById(id);
                if (newView != null && newView instanceof RadioButton) {
                    RadioButton newButton = (RadioButton) newView;
                    newButton.setChecked(true);
                }
            }

            this.setCheckedId(id);
        }
    }

    public final void setOnCheckedChangeListener(RadioGridLayout.OnCheckedListener listener) {
        this.checkedListener = listener;
    }


    /**
     * Set while the shared listener unchecks the old button, so any check event raised during that
     * step is ignored.
     */
    public boolean updating;
    public int checkedId = -1;
    public final RadioGridLayout.ButtonCheckedListener buttonCheckedListener = this.new ButtonCheckedListener();
    public RadioGridLayout.OnCheckedListener checkedListener;

    public final class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
        @Override
        public final void onChildViewAdded(View parent, View child) {
            // Only direct children are wired; RadioButtons nested inside other containers are not
            // tracked.
            if (Objects.equals(parent, RadioGridLayout.this) && child instanceof RadioButton) {
                // An id is needed because the selection is tracked by id and -1 stands for none.
                if (child.getId() == -1) {
                    child.setId(View.generateViewId());
                }

                ((RadioButton) child).setOnCheckedChangeListener(buttonCheckedListener);
            }

        }

        @Override
        public final void onChildViewRemoved(View parent, View child) {
            // Detaching the listener keeps a removed button from changing this layout's selection.
            if (Objects.equals(parent, RadioGridLayout.this) && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }

        }

    }

    public interface OnCheckedListener {
    }

    public final class ButtonCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecked events are ignored, since only the newly checked button updates the
            // selection.
            if (!updating && isChecked) {
                updating = true;
                if (getMCheckedId() != -1) {
                    View checkedView = findViewById(getMCheckedId());
                    if (checkedView != null && checkedView instanceof RadioButton) {
                        RadioButton checkedButton = (RadioButton) checkedView;
                        checkedButton.setChecked(false);
                    }
                }

                updating = false;
                // Records the sender's id only when it was checked.
                RadioGridLayout.applyCheckedId(RadioGridLayout.this, buttonView.getId());
            }

        }

    }

}

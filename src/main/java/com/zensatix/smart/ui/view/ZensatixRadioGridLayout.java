/*
 * Makes the RadioButtons placed directly in this GridLayout act as one group in which at most one
 * is checked. A hierarchy listener gives each added button an id and the shared
 * ButtonCheckListener. When a button becomes checked, that listener unchecks the recorded button,
 * records the new id and notifies the CheckedChangeCallback. selectRadioButton lets code pick or
 * clear the selection by id, and checkedId holds -1 when nothing is selected.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.RadioButton;

import kotlin.jvm.internal.Intrinsics;

public class ZensatixRadioGridLayout extends GridLayout {

    public interface CheckedChangeCallback {
        void onSelectionChanged(ZensatixRadioGridLayout layout, int checkedId);
    }

    /**
     * -1 means no selection; other values are button ids, generated for buttons added without one.
     */
    public int checkedId = -1;
    public final ButtonCheckListener buttonCheckListener = new ButtonCheckListener();
    /**
     * True only while ButtonCheckListener unchecks the previous button, so check events raised
     * during that step are ignored.
     */
    public boolean updatingChild;
    public CheckedChangeCallback checkedListener;

    public ZensatixRadioGridLayout(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Installed on super directly; replacing the hierarchy listener later would stop new
        // buttons from joining the group.
        super.setOnHierarchyChangeListener(new ChildHierarchyListener());
    }

    /**
     * Unlike setMCheckedId, this also notifies checkedListener, even when the id is unchanged.
     */
    private void setCheckedId(final int checkedId) {
        this.checkedId = checkedId;
        if (checkedListener != null) {
            checkedListener.onSelectionChanged(this, checkedId);
        }
    }

    /**
     * Each setChecked that checks a button runs ButtonCheckListener, which also records the id
     * and notifies checkedListener. Passing -1 unchecks the current button, clears the
     * selection and notifies checkedListener with -1.
     */
    public final void selectRadioButton(final int checkedId) {
        // Example with 5 recorded and 7 requested: 5 is unchecked, then checking 7 makes
        // ButtonCheckListener uncheck 5 again, record 7 and notify, and the assignment below keeps
        // 7. When 7 is already recorded the block is skipped, and only the last line re-checks 7
        // without notifying.
        if (checkedId == -1 || checkedId != this.checkedId) {
            if (this.checkedId != -1) {
                setChildChecked(this.checkedId, false);
            }

            if (checkedId != -1) {
                setChildChecked(checkedId, true);
            }

            if (checkedId == -1 && this.checkedId != -1) {
                setCheckedId(-1);
            }
            this.checkedId = checkedId;
        }
        setChildChecked(checkedId, true);
    }

    public final void setChildChecked(final int id, final boolean checked) {
        // Searches this layout's descendants and ignores ids that are missing or do not belong to
        // a RadioButton.
        final View checkedView = findViewById(id);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    public final class ChildHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
        @Override
        public final void onChildViewAdded(final View parent, final View child) {
            // Only direct children are wired in; a button nested inside another container in the
            // grid is not part of the group.
            if (Intrinsics.areEqual(parent, ZensatixRadioGridLayout.this) && child instanceof RadioButton) {
                final RadioButton radioButton = (RadioButton) child;

                if (radioButton.getId() == -1) {
                    // A generated id lets findViewById and checkedId refer to buttons declared
                    // without one.
                    radioButton.setId(generateViewId());
                }

                ((RadioButton) child).setOnCheckedChangeListener(ZensatixRadioGridLayout.this.buttonCheckListener);
            }
        }

        @Override
        public final void onChildViewRemoved(final View parent, final View child) {
            if (Intrinsics.areEqual(parent, ZensatixRadioGridLayout.this) && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }

        }
    }

    /**
     * Runs on every state change but acts only when a button becomes checked. The previously
     * recorded button is unchecked and buttonView's id becomes the recorded one.
     */
    public final class ButtonCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            if (isChecked && !ZensatixRadioGridLayout.this.updatingChild) {
                ZensatixRadioGridLayout.this.updatingChild = true;
                if (ZensatixRadioGridLayout.this.getMCheckedId() != -1) {
                    ZensatixRadioGridLayout.this.getMCheckedId();
                    ZensatixRadioGridLayout.this.setChildChecked(ZensatixRadioGridLayout.this.getMCheckedId(), false);
                }

                ZensatixRadioGridLayout.this.updatingChild = false;
                ZensatixRadioGridLayout.this.setCheckedId(buttonView.getId());
            }
        }
    }

    /**
     * Sets the id without touching any button or notifying the callback.
     */
    public final void setMCheckedId(final int checkedId) {
        this.checkedId = checkedId;
    }

    public final int getMCheckedId() {
        return this.checkedId;
    }

    public final void setOnCheckedChangeListener(final CheckedChangeCallback listener) {
        this.checkedListener = listener;
    }
}

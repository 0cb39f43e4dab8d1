/*
 * Feeds a PickerView from its own copy of a list of strings and forwards settled positions to an
 * OnItemSelectedListener. setData copies the items and installs an adapter that reads that copy,
 * while setSelectedPosition moves the wheel and then calls the listener itself, because a position
 * set in code is stored as already reported and the wheel does not announce it.
 */
package com.zensatix.smart.ui.view.picker_view;

import android.content.Context;
import android.util.AttributeSet;

import com.zensatix.smart.ui.view.picker.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of fixed text rows (the music timer choices): a PickerView fed from a list of strings,
 * reporting the row that stops in the middle.
 */
public class ScrollPickerView extends PickerView {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private final List<String> data = new ArrayList<>();
    private OnItemSelectedListener itemSelectedListener;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18 scaled pixels converted to pixels, so the text follows the user's font size setting.
        setTextSize((int) (18 * getResources().getDisplayMetrics().scaledDensity));
    }

    public void setData(List<String> items) {
        data.clear();
        data.addAll(items);
        // A new adapter recentres the wheel on the selected position, clamped to the new list's
        // length.
        setAdapter(new PickerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public String getText(int position) {
                return data.get(position);
            }

            @Override
            public PickerItem getItem(int position) {
                return null;
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
        // The wheel's listener is a method reference to this one, so passing null clears both.
        setOnSelectedItemChangedListener(listener == null ? null : listener::onItemSelected);
    }

    /** Moves the wheel to the position and reports it, as if the user had stopped there. */
    public void setSelectedPosition(int position) {
        setSelectedItemPosition(position);
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(position);
        }
    }
}

/*
 * Builds a centred horizontal row of a hidden arrow image, a progress spinner and a grey title,
 * with 14dp padding above and below, and switches it between two states. The loading text, the
 * nothing text and the title size are read once from the layout attributes in the constructor.
 * showLoading and showNothing only toggle the spinner and swap the title text, hiding the title
 * when the chosen text was not set in the layout.
 */
package com.zensatix.smart.ui.view.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zensatix.smart.R;

import java.util.Arrays;

/**
 * Footer of BaseSmartRefreshLayout: a spinner with the loading text while the next page loads,
 * the "no more data" text once the list is complete. Texts come from the layout
 * (srlTextLoading, srlTextNothing, srlTextSizeTitle).
 */
public class BaseClassicsFooter extends LinearLayout {

    private final ImageView arrowView;
    private final ProgressBar progressView;
    private final TextView titleView;
    private final CharSequence loadingText;
    private final CharSequence nothingText;

    public BaseClassicsFooter(Context context) {
        this(context, null);
    }

    public BaseClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (14 * density);
        setPadding(0, padding, 0, padding);
        int[] ids = {R.attr.srlTextLoading, R.attr.srlTextNothing, R.attr.srlTextSizeTitle};
        // obtainStyledAttributes expects attribute ids in ascending order, so a sorted copy is
        // passed and each value's index is found by binary search in it.
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        loadingText = a.getText(Arrays.binarySearch(sorted, R.attr.srlTextLoading));
        nothingText = a.getText(Arrays.binarySearch(sorted, R.attr.srlTextNothing));
        // Title size in pixels, 14sp by default; it is applied with COMPLEX_UNIT_PX so it is not
        // scaled a second time.
        float textSize = a.getDimension(Arrays.binarySearch(sorted, R.attr.srlTextSizeTitle), 14 * getResources().getDisplayMetrics().scaledDensity);
        a.recycle();

        int icon = (int) (18 * density);
        arrowView = new ImageView(context);
        // The arrow keeps an id but stays hidden; only the spinner and the title change with the
        // state.
        arrowView.setId(R.id.srl_classics_arrow);
        arrowView.setVisibility(GONE);
        addView(arrowView, new LayoutParams(icon, icon));
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(icon, icon));
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#999999"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 8dp gap between the spinner and the title.
        titleParams.leftMargin = (int) (8 * density);
        addView(titleView, titleParams);
    }

    public void showLoading() {
        progressView.setVisibility(View.VISIBLE);
        titleView.setText(loadingText);
        titleView.setVisibility(loadingText == null ? GONE : VISIBLE);
    }

    public void showNothing() {
        progressView.setVisibility(View.GONE);
        titleView.setText(nothingText);
        titleView.setVisibility(nothingText == null ? GONE : VISIBLE);
    }
}

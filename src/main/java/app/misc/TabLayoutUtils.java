/*
 * Uses reflection to reach the LinearLayout in TabLayout's private slidingTabIndicator field, then
 * gives every tab view in it an equal share of the width, no padding and 40dp margins on each
 * side.
 */
package app.misc;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public final class TabLayoutUtils {

    public static void stretchTabs(TabLayout tabLayout) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field field;
        try {
            field = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            field = null;
            e.printStackTrace();
        }

        // If the field was not found, field is null here and this call throws
        // NullPointerException.
        field.setAccessible(true);
        LinearLayout linearLayout = null;
        try {
            linearLayout = (LinearLayout) field.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

int dis = 40;
        int marginLeft = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dis, Resources.getSystem().getDisplayMetrics());
        int marginRight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dis, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the space left after margins equally. For example,
            // three tabs in a 1080px strip at density 2.75 have 110px margins, leaving 1080 - 660
            // = 420px, so each tab gets 140px.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            p.leftMargin = marginLeft;
            p.rightMargin = marginRight;
            child.setLayoutParams(p);
            child.invalidate();
        }
    }
}

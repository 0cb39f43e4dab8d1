/*
 * Steps an Integer to the next value; unboxing a null argument throws NullPointerException, and
 * the largest int wraps to the smallest.
 */
package app.chart;

import com.zensatix.smart.ui.view.watch.OxDayView;

import java.util.function.UnaryOperator;

/**
 * Adds one to an Integer index.
 */
public final class OxDayNextIndex implements UnaryOperator<Integer> {
    @Override
    public final Integer apply(Integer num) {
        int i = OxDayView.ZERO;
        return num + 1;
    }
}

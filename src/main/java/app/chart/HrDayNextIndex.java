/*
 * A successor step for Integer sequences; a null argument throws NullPointerException on unboxing,
 * and Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
 */
package app.chart;

import com.zensatix.smart.ui.view.watch.HrDayView;

import java.util.function.UnaryOperator;

/**
 * Adds one to an Integer index.
 */
public final class HrDayNextIndex implements UnaryOperator<Integer> {
    @Override
    public final Integer apply(Integer num) {
        int i = HrDayView.ZERO;
        return num + 1;
    }
}

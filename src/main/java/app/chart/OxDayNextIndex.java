package app.chart;

import com.zensatix.smart.ui.view.watch.OxDayView;

import java.util.function.UnaryOperator;

/**
 * Adds one to an Integer index. Non-Integer input throws ClassCastException.
 */
public final class OxDayNextIndex implements UnaryOperator {
    @Override
    public final Object apply(Object obj) {
        Integer num = (Integer) obj;
        int i = OxDayView.ZERO;
        return num + 1;
    }
}

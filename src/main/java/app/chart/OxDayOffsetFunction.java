/*
 * Maps a running index to positions alternating either side of a fixed offset.
 */
package app.chart;

import com.zensatix.smart.ui.view.watch.OxDayView;

import java.util.function.Function;

public final class OxDayOffsetFunction implements Function<Integer, Integer> {
    public final int offset;

    public OxDayOffsetFunction(int i) {
        this.offset = i;
    }

    @Override
    public final Integer apply(Integer num) {
        int i = OxDayView.ZERO;
        // With offset 5, indexes 0 to 4 give 5, 5, 6, 4, 7; a null index throws on unboxing.
        return (num.intValue() % 2 == 0 ? num.intValue() / 2 : -(num.intValue() / 2)) + this.offset;
    }
}

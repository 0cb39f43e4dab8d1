/*
 * Maps a running index to positions alternating around a stored offset, with even indexes at or
 * above it and odd ones at or below it.
 */
package app.chart;

import com.zensatix.smart.ui.view.watch.HrDayView;

import java.util.function.Function;

public final class HrDayOffsetFunction implements Function<Integer, Integer> {
    public final int mode;
    public final int offset;

    /**
     * The first argument becomes offset and the second becomes mode.
     */
    public HrDayOffsetFunction(int i, int i2) {
        this.mode = i2;
        this.offset = i;
    }

    @Override
    public final Integer apply(Integer num) {
        int i2 = this.offset;
        // Fans indexes out around the offset: 0→+0, 1→+0, 2→+1, 3→-1, 4→+2.
        int intValue = num.intValue();
        return (intValue % 2 == 0 ? num.intValue() / 2 : -(num.intValue() / 2)) + i2;
    }
}

package app.chart;

import com.zensatix.smart.ui.view.watch.HrDayView;
import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class HrDayOffsetFunction implements Function {
    public final int mode;
    public final int offset;

    /**
     * The first argument is the offset and the second is the mode.
     */
    public HrDayOffsetFunction(int i, int i2) {
        this.mode = i2;
        this.offset = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.mode;
        int i2 = this.offset;
        // Mode 0 fans indexes out around the offset: 0→+0, 1→+0, 2→+1, 3→-1, 4→+2. Other modes
        // need a DynamicScheme argument.
        switch (i) {
            case 0:
                Integer num = (Integer) obj;
                int i3 = HrDayView.ZERO;
                int intValue = num.intValue();
                return (intValue % 2 == 0 ? num.intValue() / 2 : -(num.intValue() / 2)) + i2;
            default:
                return DynamicColor.o(i2, (DynamicScheme) obj);
        }
    }
}

/*
 * Passes both constructor forms straight to BaseStyle, adding no behaviour.
 */
package app.ui.style;

import basestyle.BaseStyle;

public final class FlexibleStyle extends BaseStyle {

    public FlexibleStyle(String val, int s) {
        super(val, s);
    }

    public FlexibleStyle(int val) {
        super(val);
    }

}

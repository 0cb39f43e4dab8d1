/*
 * Builds a BaseStyle from an id, then resets the inherited state to 0.
 */
package app.ui.style;

import basestyle.BaseStyle;

public final class IndexStyle extends basestyle.BaseStyle {

    public IndexStyle(int styleId) {
        super(styleId);
        state = 0;
    }
}

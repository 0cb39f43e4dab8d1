/*
 * Passes a name and index straight to BaseStyle, adding nothing.
 */
package app.ui.style;

import basestyle.BaseStyle;

public final class NamedStyle extends basestyle.BaseStyle {

    public NamedStyle(String name, int idx) {
        super(name, idx);
    }

}

/*
 * Immutable cell holding one colour resource id, an int fixed when the cell is built.
 */
package com.zensatix.smart.bean.watch;

/**
 * One cell of the dial colour palette: the colour's resource id.
 */
public class DialColorPaletteInfo {

    private final int color;

    public DialColorPaletteInfo(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}

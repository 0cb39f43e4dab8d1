/*
 * Pairs a colour int with the index of the selected entry; both can be set through the
 * two-argument constructor or the setters.
 */
package com.zensatix.smart.bean.watch;

public class SelectedColorPaletteInfo
{
    private int color;
    private int selectedIndex;

    public int getColor()
    {
        return color;
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public void setColor(int color)
    {
        this.color = color;
    }

    public void setSelectedIndex(int selectedIndex)
    {
        this.selectedIndex = selectedIndex;
    }

    public SelectedColorPaletteInfo(int color, int selectedIndex)
    {
        this.color = color;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Leaves color and selectedIndex at 0, so index 0 is what a reader sees until a value is set.
     */
    public SelectedColorPaletteInfo() {
    }
}

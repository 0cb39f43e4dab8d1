/*
 * One selectable entry in a list of dial font colours, holding two ints, res and colorDrawable,
 * plus a selected flag.
 */
package com.zensatix.smart.bean.watch;

public class DialFontColorInfo
{
    private boolean selected;
    private int res;
    private int colorDrawable;

    /**
     * Every entry starts unselected; callers mark a choice through setSelected, and nothing here
     * clears the other entries when one is chosen.
     */
    public DialFontColorInfo(int res, int colorDrawable)
    {
        this.res = res;
        this.colorDrawable = colorDrawable;
        this.selected = false;
    }


    public int getColorDrawable()
    {
        return colorDrawable;
    }

    public int getRes()
    {
        return res;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setColorDrawable(int colorDrawable)
    {
        this.colorDrawable = colorDrawable;
    }

    public void setRes(int res)
    {
        this.res = res;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}

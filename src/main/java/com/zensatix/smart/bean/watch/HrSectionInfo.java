/*
 * Holds one section for display: a title, a section String, an int max and a float value, each
 * behind plain accessors.
 */
package com.zensatix.smart.bean.watch;

public class HrSectionInfo
{
    private String title;
    /**
     * max is an int while value is a float; nothing here keeps value between 0 and max.
     */
    private int max;
    private float value;
    private String section;

    public int getMax()
    {
        return max;
    }

    public String getSection()
    {
        return section;
    }

    public String getTitle()
    {
        return title;
    }

    public float getValue()
    {
        return value;
    }

    public void setMax(int max)
    {
        this.max = max;
    }

    public void setSection(String section)
    {
        this.section = section;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setValue(float value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        // Prints all four fields and quotes title and section.
        return "HrSectionInfo{" +
            "title='" + title + '\'' +
            ", max=" + max +
            ", value=" + value +
            ", section='" + section + '\'' +
            '}';
    }
}

/*
 * Holds three String fields, explain, hr_type and section, each with a plain getter and setter; it
 * has no DbTable tag and does not extend BaseDbInfo.
 */
package com.zensatix.smart.bean.watch;

public class HrExplainInfo
{
    private String explain;
    private String hr_type;
    private String section;

    public String getExplain()
    {
        return explain;
    }

    public String getHr_type()
    {
        return hr_type;
    }

    public String getSection()
    {
        return section;
    }

    public void setExplain(String explain)
    {
        this.explain = explain;
    }

    public void setHr_type(String hr_type)
    {
        this.hr_type = hr_type;
    }

    public void setSection(String section)
    {
        this.section = section;
    }
}

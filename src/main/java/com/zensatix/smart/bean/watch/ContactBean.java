/*
 * A contact entry tagged with DbTable as bluetooth_call_contact. It holds a name, a phone number,
 * a sort letter and flags for selection and visibility, on top of the inherited bt_mac, bt_time
 * and upload fields.
 */
package com.zensatix.smart.bean.watch;

import com.zensatix.smart.db.DbTable;

@DbTable("bluetooth_call_contact")
public class ContactBean extends BaseDbInfo
{

    private String name;

    /**
     * 首字母ABCD
     */
    private String sortLetters;

    private String phoneNum;
    private boolean isSelect;
    private boolean isVisible;

    /**
     * Leaves the Strings null and both flags false.
     */
    public ContactBean()
    {
    }

    public String getName()
    {
        return name;
    }

    public String getPhoneNum()
    {
        return phoneNum;
    }

    public String getSortLetters()
    {
        return sortLetters;
    }


    public boolean isSelect()
    {
        return isSelect;
    }


    public boolean isVisible()
    {
        return isVisible;
    }


    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Stores its numbers argument as phoneNum; the five-argument constructor does the same.
     */
    public void setPhoneNum(String numbers)
    {
        this.phoneNum = numbers;
    }

    public void setSelect(boolean select)
    {
        this.isSelect = select;
    }

    public void setSortLetters(String sortLetters)
    {
        this.sortLetters = sortLetters;
    }

    public void setVisible(boolean visible)
    {
        this.isVisible = visible;
    }

    /**
     * Fills every field declared here at once; the inherited BaseDbInfo fields keep their defaults
     * until their setters are called.
     */
    public ContactBean(String name, String sortLetters, String numbers, boolean isSelect, boolean isVisible)
    {
        this.name = name;
        this.sortLetters = sortLetters;
        this.phoneNum = numbers;
        this.isSelect = isSelect;
        this.isVisible = isVisible;
    }
}

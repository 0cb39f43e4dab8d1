/*
 * Carries a refresh event made of an action string and a page number. The two constants give the
 * action values this class defines.
 */
package com.zensatix.smart.bean;

public class RefreshBean {
    /**
     * The field name reads like a method name but holds the action text "GET_PAGE_DATA".
     */
    public static final String getPageData = "GET_PAGE_DATA";
    public static final String showStatusUi = "showStatusUi";

    private String action;

    /**
     * Defaults to 0 until setPageCurrent is called.
     */
    private int pageCurrent;

    public String getAction() {
        return action;
    }

    public int getPageCurrent() {
        return pageCurrent;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setPageCurrent(int pageCurrent) {
        this.pageCurrent = pageCurrent;
    }
}

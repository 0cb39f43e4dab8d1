/*
 * Records one page visit for the usage upload: page id, name and class, the record type, the time
 * as a string, and the account. Every field except id is set only through the full constructor.
 * The no-argument constructor leaves them null or 0.
 */
package com.zensatix.smart.bean;

/**
 * One page view kept for the usage upload (collectInfo/upCollectData): which page (pageId, name,
 * class), the kind of record (type), when (time) and for which account. id is the row key.
 */
public class AppPage {
    /**
     * Null until setId, since neither constructor sets it.
     */
    private Long id;
    private int pageId;
    private String pageName;
    private String pageClass;
    private int type;
    private String time;
    private String accountId;

    public AppPage() {
    }

    /**
     * The arguments run pageId, name, class, type, time, account. pageId and type are both ints,
     * so swapping them still compiles.
     */
    public AppPage(int pageId, String pageName, String pageClass, int type, String time, String accountId) {
        this.pageId = pageId;
        this.pageName = pageName;
        this.pageClass = pageClass;
        this.type = type;
        this.time = time;
        this.accountId = accountId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPageId() {
        return pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageClass() {
        return pageClass;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getAccountId() {
        return accountId;
    }
}

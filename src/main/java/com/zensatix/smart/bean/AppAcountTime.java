/*
 * Records a foreground or background event for the usage upload, tied to an account, with the time
 * kept as the string it was given.
 */
package com.zensatix.smart.bean;

/**
 * The app coming to the foreground (type 1) or going to the background (type 2) at time, for the
 * usage upload. id is the row key.
 */
public class AppAcountTime {
    /**
     * A boxed Long that stays null after either constructor until setId is called.
     */
    private Long id;
    private String time;
    private int type;
    private String accountId;

    public AppAcountTime() {
    }

    public AppAcountTime(String time, int type, String accountId) {
        this.time = time;
        this.type = type;
        this.accountId = accountId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getAccountId() {
        return accountId;
    }
}

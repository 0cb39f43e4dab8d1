/*
 * The single read flag comes only from the reply; with no setter, it keeps the Java default of
 * false when the reply omits it.
 */
package com.zensatix.smart.bean;

/**
 * Reply of the feedback message check: true when after-sales wrote a reply the user has not read.
 */
public class IsExistNewMessageBean {
    private boolean read;

    public boolean isRead() {
        return read;
    }
}

/*
 * The two kinds of earbud handover, which differ in whether the link survives.
 */
package app.session;

/**
 * STATIC: the earbuds swapped roles and the link stays; DYNAMIC: the link drops and comes back
 * after a delay.
 */
public enum HandoverType {
    STATIC,
    DYNAMIC
}

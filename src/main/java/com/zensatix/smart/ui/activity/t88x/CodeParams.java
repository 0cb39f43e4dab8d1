/*
 * Holds just one named operation code, the delete code 8. The empty private constructor prevents
 * instances, so the class is used only through its static field.
 */
package com.zensatix.smart.ui.activity.t88x;

/**
 * Operation codes of the FM radio command (6) of the T-88X / T-70X: 0 store the current station,
 * 1 / 2 start / stop the automatic search, 3 / 4 seek up / down, 5 / 6 step up / down, 7 tune to a
 * frequency, and REMOVE_OPERATION, followed by the station, to delete a stored station.
 */
public final class CodeParams {
    public static final byte REMOVE_OPERATION = 8;

    private CodeParams() {
    }
}

/*
 * Turns an OTA transfer count into a percent for the Oe10OtaManager status listener. current/total
 * is rounded half-up to two decimals and scaled to 100, then multiplied by Oe10OtaManager.RATIO.
 */
package com.zensatix.smart.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Mode 0 (the only one) reports OTA progress: target must be an OtaCompletionCallback, or run
 * throws ClassCastException.
 */
public final class OtaProgressRunnable2 implements Runnable {
    public final int mode;
    public final int current;
    public final Object target;
    public final int total;

    public OtaProgressRunnable2(Object obj, int current, int total, int mode) {
        this.mode = mode;
        this.target = obj;
        this.current = current;
        this.total = total;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Object obj = this.target;
                Oe10OtaManager oe10OtaManager = ((OtaCompletionCallback) obj).controller;
                // With no listener the update is dropped.
                if (oe10OtaManager.statusListener != null) {
                    int current = this.current;
                    int total = this.total;
                    // The cast makes the division floating point. For example, current 1 and total
                    // 8 give 0.125, which rounds half-up to 0.13, so percent is 13. total must not
                    // be zero: the quotient is then infinite or NaN, and the BigDecimal
                    // constructor throws NumberFormatException.
                    int percent = (int) (new BigDecimal((double) current / total).setScale(2, RoundingMode.HALF_UP).doubleValue() * 100.0d);
                    oe10OtaManager.statusListener.onProgress((int) (percent * Oe10OtaManager.RATIO));
                    return;
                }
                return;
        }
    }
}

/*
 * Comparator for sorting StepRunWalkInfo objects; compare casts both arguments, so any other type
 * throws ClassCastException.
 */
package com.zensatix.smart.mvp.watch.presenter;

import com.zensatix.smart.bean.watch.StepRunWalkInfo;

import java.util.Comparator;

// 按开始时间降序
public final class StartTimeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Subtracting the first start time from the second puts later starts first, and the sign
        // of the difference becomes -1, 0 or 1.
        long l = ((StepRunWalkInfo) obj2).getStartruntime() - ((StepRunWalkInfo) obj).getStartruntime();

        if (l > 0) {
            return 1;
        } else if (l < 0) {
            return -1;
        } else {
            return 0;
        }

    }
}

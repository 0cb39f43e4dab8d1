/*
 * Pairs a step count with an int time value as one row of table step_hour; both start at 0, and
 * the setters store values without any check.
 */
package com.zensatix.smart.bean.watch;

import com.zensatix.smart.db.DbTable;

@DbTable("step_hour")
public class StepHourInfo extends BaseDbInfo {

    private int step;
    private int time;

    public int getStep() {
        return step;
    }

    public int getTime() {
        return time;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTime(int time) {
        this.time = time;
    }

}

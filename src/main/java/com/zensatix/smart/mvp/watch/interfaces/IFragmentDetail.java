/*
 * Fragments report changes through these two calls; each carries one long and returns nothing.
 */
package com.zensatix.smart.mvp.watch.interfaces;

/**
 * The step and sleep detail screens, told by their day fragments which day (and which time of it)
 * is shown, to keep the title and calendar in step.
 */
public interface IFragmentDetail {
    void onDateChanged(long date);

    void onTimeChanged(long time);
}

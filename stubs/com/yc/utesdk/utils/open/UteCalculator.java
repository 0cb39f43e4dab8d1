/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: distance and calories
 * from steps, from the body height and weight last sent to the watch (type 1 = running, 0 = walking).
 */
package com.yc.utesdk.utils.open;

public class UteCalculator {
    /** Kilometres for the steps: the stride is 41.5 % of the height walking and 65 % running. */
    public double calculateDistance(int steps, int type) {
        double strideCm = SPUtil.getInstance().getBodyHeight() * (type == 1 ? 0.65 : 0.415);
        return steps * strideCm / 100000.0;
    }

    /** Kilocalories: weight (kg) x distance (km) x 1.036, plus 10 % when running. */
    public double calculateCalories(int steps, int type) {
        double kcal = SPUtil.getInstance().getBodyWeight() * calculateDistance(steps, type) * 1.036;
        return type == 1 ? kcal * 1.1 : kcal;
    }

    public float kilometerToMile(float km) {
        return km * 0.6213712f;
    }
}

/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: body parameters, step goal, raise-to-wake and temperature unit.
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 * A field the app leaves unset holds UNSET, and the watch keeps its own value for it.
 */
package com.yc.utesdk.bean;

public class DeviceParametersInfo {
    public static final int UNSET = -1;

    private int bodyHeight = UNSET;
    private float bodyWeight = UNSET;
    private int bodyAge = UNSET;
    private int bodyGender = UNSET;
    private int stepTask = UNSET;
    private int raiseHandBrightScreenSwitch = UNSET;
    private int celsiusFahrenheitValue = UNSET;

    public DeviceParametersInfo() {
    }

    public int getBodyHeight() {
        return bodyHeight;
    }

    public void setBodyHeight(int bodyHeight) {
        this.bodyHeight = bodyHeight;
    }

    public float getBodyWeight() {
        return bodyWeight;
    }

    public void setBodyWeight(float bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public int getBodyGender() {
        return bodyGender;
    }

    public void setBodyGender(int bodyGender) {
        this.bodyGender = bodyGender;
    }

    public int getStepTask() {
        return stepTask;
    }

    public void setStepTask(int stepTask) {
        this.stepTask = stepTask;
    }

    public int getRaiseHandBrightScreenSwitch() {
        return raiseHandBrightScreenSwitch;
    }

    public void setRaiseHandBrightScreenSwitch(int raiseHandBrightScreenSwitch) {
        this.raiseHandBrightScreenSwitch = raiseHandBrightScreenSwitch;
    }

    public int getCelsiusFahrenheitValue() {
        return celsiusFahrenheitValue;
    }

    public void setCelsiusFahrenheitValue(int celsiusFahrenheitValue) {
        this.celsiusFahrenheitValue = celsiusFahrenheitValue;
    }
}

/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: the weather codes the
 * watch shows (the base of the SDK's SevenDayWeatherInfo, and the codes WeatherUtils reports).
 */
package com.yc.utesdk.utils.open;

public class ClimateType {
    public static final int SUNNY = 1;
    public static final int CLOUDY = 2;
    public static final int OVERCAST = 3;
    public static final int SHOWER = 4;
    public static final int RAIN = 5;
    public static final int SNOW = 6;
}

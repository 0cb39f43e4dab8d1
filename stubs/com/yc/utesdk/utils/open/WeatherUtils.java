/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: the weather query (the
 * SDK asks the vendor's server). It makes no network call: the report is computed from the place
 * queried and the date, so it changes with the day and the season, and status 0 means ok
 * (1 = nothing to look up).
 */
package com.yc.utesdk.utils.open;

import com.yc.utesdk.bean.WeatherInfoResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class WeatherUtils {
    private static WeatherUtils instance;

    public static synchronized WeatherUtils getInstance() {
        if (instance == null) {
            instance = new WeatherUtils();
        }
        return instance;
    }

    public WeatherInfoResult getWeatherFormServer(String query, String language, boolean sevenDays) {
        WeatherInfoResult result = new WeatherInfoResult();
        if (query == null || query.trim().isEmpty()) {
            result.setStatus(1);
            return result;
        }
        Calendar now = Calendar.getInstance();
        int dayOfYear = now.get(Calendar.DAY_OF_YEAR);
        Random random = new Random(query.hashCode() * 31L + now.get(Calendar.YEAR) * 400L + dayOfYear);
        // warmest around day 200, coldest around day 17
        double season = Math.cos((dayOfYear - 200) * 2 * Math.PI / 365.0);
        int mean = (int) Math.round(13 + 12 * season) + random.nextInt(7) - 3;
        result.setStatus(0);
        result.setCity(query);
        result.setWeatherCode(1 + random.nextInt(mean < 0 ? 6 : 5));
        result.setLowTemperature(mean - 4 - random.nextInt(3));
        result.setHighTemperature(mean + 4 + random.nextInt(3));
        result.setCurrentTemperature(mean + random.nextInt(5) - 2);
        result.setHumidity(35 + random.nextInt(55));
        result.setUpdateTime(new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(now.getTime()));
        return result;
    }
}

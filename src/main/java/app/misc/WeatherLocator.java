/*
 * Fetches weather for the stored location and sends it to the device. A background task
 * reverse-geocodes the coordinates and looks up a city code in a bundled JSON city table, falling
 * back to a longitude,latitude string. It then picks a language from the locale and queries the
 * weather server. Back on the main thread, a failed status posts an error event. A success is
 * pushed to a connected device that has one of three weather capability flags, and an info event
 * is posted; if the device has none of the flags, an error event is posted instead. location must
 * be set before the task runs.
 */
package app.misc;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;


import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.yc.utesdk.bean.WeatherInfoResult;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.WeatherUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.device.BleManager;
import app.event.BleEventDispatcher;
import app.event.EventType;

public final class WeatherLocator {
    public final Context context = androidx.constraintlayout.widget.i_2.A;
    /**
     * Read without a null check in the background task, so it must be assigned before execution.
     */
    public Location location;
    public static WeatherLocator instance;

    /**
     * An inner class, so the task reads the outer object's location and context.
     */
    public final class WeatherFetchTask extends AsyncTask {
        public static final int DEFAULT_ID = 0;

        @Override // android.os.AsyncTask
        public final Object doInBackground(Object[] args) {
            Void[] params = (Void[]) args;
            String language = "";
            String cityCode = "";
            // Start time for the elapsed-time log written just before returning.
            long currentTimeMillis = System.currentTimeMillis();
            WeatherLocator weatherLocator = WeatherLocator.this;
            double longitude = weatherLocator.location.getLongitude();
            double latitude = weatherLocator.location.getLatitude();
            Geocoder geocoder = new Geocoder(AppApplication.instance, Locale.getDefault());
            String cityName = "";
            String district = "";
            String countryCode = "";
            try {
                // Asks for at most one address and uses only the first. On IOException the names
                // keep their initial values and the lookup continues.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    // Address getters return null when a field is unknown, so any of these three
                    // may be null.
                    cityName = address.getLocality();
                    district = address.getSubLocality();
                    countryCode = address.getCountryCode();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The table choice is fixed from the geocoded country code here, before that code is
            // normalized below.
            boolean useZhTable = "".equals(countryCode);
            LogUtils.i("getCityCode cityName=" + cityName + ",district=" + district + "" + useZhTable + ",countryCode=" + countryCode);
            try {
                // A null country code is replaced here, so the country comparisons below never get
                // null.
                if (TextUtils.isEmpty(countryCode)) {
                    countryCode = "";
                }
                Context context = weatherLocator.context;
                InputStream stream;
                String matchName;
                // Each table has its own raw resource and its own name to match in the second
                // pass.
                if (useZhTable) {
                    stream = context.getResources().openRawResource(R.raw.citycode_charge_zh_20181213);
                    matchName = cityName;
                } else {
                    stream = context.getResources().openRawResource(R.raw.citycode_charge_en_20180821);
                    matchName = "N′Djamena";
                    // The ASCII-apostrophe spelling of that one city is rewritten to the
                    // prime-character spelling. The rewritten name is used unless the district
                    // carries the ASCII spelling, in which case the prime spelling is used
                    // regardless of the city.
                    String normalizedCity = (cityName != null && cityName.equals("N'Djamena")) ? "N′Djamena" : cityName;
                    if (district == null || !district.equals("N'Djamena")) {
                        matchName = normalizedCity;
                    }
                }
                // The whole resource is read into one string, with a newline after each line, and
                // then parsed as one JSON object.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
                StringBuilder sb = new StringBuilder("");
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb.append(readLine);
                    sb.append("\n");
                }
                JSONArray cities = new JSONObject(sb.toString()).getJSONArray("");
                int length = cities.length();
                String districtKey = district;
                String foundCode = "";
                String foundName = "";
                // First pass: match the table against the district
                for (int i = 0; i < length; i++) {
                    JSONObject city = cities.getJSONObject(i);
                    String cityEn = city.getString("cityEn");
                    String cityZh = city.getString("cityZh");
                    String cityCountry = city.getString("countryCode");
                    if (cityEn != null) {
                        cityEn = cityEn.toLowerCase().replace(" ", "");
                    }
                    if (!TextUtils.isEmpty(districtKey)) {
                        // Normalizing again each time gives the same string, so repeating it is
                        // harmless.
                        districtKey = districtKey.toLowerCase().replace(" ", "");
                        boolean countryMatches = !TextUtils.isEmpty(countryCode) ? cityCountry.equals(countryCode) : true;
                        if (countryMatches && (districtKey.startsWith(cityEn) || districtKey.contains(cityZh))) {
                            // With the Chinese table, a district hit also needs the match name to
                            // contain the entry's leaderZh; if it doesn't, the scan goes on.
                            if (!useZhTable) {
                                foundCode = city.getString("");
                                foundName = city.getString("cityZh");
                                break;
                            }
                            matchName = matchName.toLowerCase().replace(" ", "");
                            if (matchName.contains(city.getString("leaderZh"))) {
                                foundCode = city.getString("");
                                foundName = city.getString("cityZh");
                                break;
                            }
                        }
                    }
                }
                // Second pass: match the table against the city name
                if (foundCode.length() < 1) {
                    for (int i = 0; i < length; i++) {
                        JSONObject city = cities.getJSONObject(i);
                        String cityEn = city.getString("cityEn");
                        String cityZh = city.getString("cityZh");
                        String cityCountry = city.getString("countryCode");
                        if (useZhTable) {
                            cityZh = city.getString("leaderZh");
                        }
                        if (cityEn != null) {
                            cityEn = cityEn.toLowerCase().replace(" ", "");
                        }
                        if (!TextUtils.isEmpty(matchName)) {
                            matchName = matchName.toLowerCase().replace(" ", "");
                            if (!TextUtils.isEmpty(countryCode) ? cityCountry.equals(countryCode) : true) {
                                if (matchName.startsWith(cityEn) || matchName.contains(cityZh)) {
                                    foundCode = city.getString("");
                                    foundName = city.getString("cityZh");
                                    break;
                                }
                            }
                        }
                    }
                }
                LogUtils.i("cityName=" + foundName + ",cityCode=" + foundCode + ",countryCode=" + countryCode);
                cityCode = foundCode;
            } catch (Exception e) {
                LogUtils.i("获取cityCode  Exception=" + e);
                e.printStackTrace();
            }
            // Weather language picked from the current locale
            String locale = Locale.getDefault().toString();
            if (locale.contains("")) {
                language = "";
            } else if (locale.contains("") || locale.contains("") || locale.contains("")) {
                language = "";
            } else if (locale.contains("")) {
                language = "";
            } else if (locale.contains("")) {
                language = "";
            } else if (locale.contains("")) {
                language = "";
            } else if (locale.contains("")) {
                language = "";
            } else if (locale.contains("")) {
                language = "";
            } else if (locale.contains("")) {
                language = "";
            } else if (locale.contains("")) {
                language = "";
            } else if (locale.contains("")) {
                // language keeps its initial value
            } else if (locale.contains("")) {
                language = "";
            } else if (locale.contains("")) {
                language = "";
            } else if (locale.contains("")) {
                language = "";
            } else if (locale.contains("")) {
                language = "";
            } else if (locale.contains("")) {
                language = "";
            } else if (locale.contains("")) {
                language = "";
            } else if (locale.contains("")) {
                language = "";
            } else if (locale.contains("")) {
                language = "";
            } else if (locale.contains("")) {
                language = "";
            } else if (locale.contains("")) {
                language = "";
            } else {
                language = "";
            }
            if (TextUtils.isEmpty(cityCode)) {
                // Longitude comes first. For example, 121.47 and 31.23 give "121.47,31.23".
                cityCode = longitude + "," + latitude;
            }
            if (!TextUtils.isEmpty(cityCode)) {
                // After the fallback cityCode is never empty, so district takes its value and the
                // query is either the looked-up code or the coordinate pair.
                district = cityCode;
            }
            String query = TextUtils.isEmpty(district) ? cityName : district;
            WeatherInfoResult weatherFormServer = WeatherUtils.getInstance().getWeatherFormServer(query, language, true);
            // Logs how long the geocoding, lookup and server request took, in milliseconds.
            LogUtils.i("" + (System.currentTimeMillis() - currentTimeMillis) + "");
            return weatherFormServer;
        }

        @Override // android.os.AsyncTask
        public final void onPostExecute(Object obj) {
            // Runs on the main thread with the server result.
            WeatherInfoResult weatherInfoResult = (WeatherInfoResult) obj;
            super.onPostExecute(weatherInfoResult);
            LogUtils.i("status = " + weatherInfoResult.getStatus());
            // A non-zero status posts an error event carrying that status, and nothing is sent to
            // the device.
            if (weatherInfoResult.getStatus() != 0) {
                BleEventDispatcher.getInstance().post(EventType.WEATHER_ERROR, "", weatherInfoResult.getStatus());
            } else if (DeviceMode.isHasFunction_1(8192) || DeviceMode.isHasFunction_1(2) || DeviceMode.isHasFunction_6(128)) {
                if (BleManager.getInstance().isConnected()) {
                    // getClass only forces the singleton into existence. The push runs on a newly
                    // built cached executor, not on the singleton's shared one.
                    DbBridge.getInstance().getClass();
                    // The device write runs off the main thread.
                    DbBridge.newExecutor().execute(() -> BleManager.getInstance().mUteBleConnection.setDeviceWeather(weatherInfoResult));
                }
                // The info event is posted whether or not a device is connected.
                BleEventDispatcher.getInstance().post(EventType.WEATHER_INFO, "", weatherInfoResult.getStatus(), weatherInfoResult);
            } else {
                LogUtils.i("不支持2天天气, 也不支持7天天气");
                // With no supported capability, an error event is posted even though the status
                // was 0.
                BleEventDispatcher.getInstance().post(EventType.WEATHER_ERROR, "", weatherInfoResult.getStatus());
            }
        }

        @Override // android.os.AsyncTask
        public final void onPreExecute() {
            super.onPreExecute();
        }
    }
}

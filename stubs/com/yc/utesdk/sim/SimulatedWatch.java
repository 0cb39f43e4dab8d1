/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: the simulated watch behind
 * the SDK stand-in. It holds a watch's identity, its settings as the app last sent them, the records it
 * received (notifications, calls, music, vibrations), and computes its health records from the
 * simulated clock: a day's steps, heart rate, SpO2, sleep and workout are generated from the date and
 * the watch's address, so the same day always gives the same data and today's data grow with the clock.
 */
package com.yc.utesdk.sim;

import com.yc.utesdk.bean.ContactsInfo;
import com.yc.utesdk.bean.DeviceParametersInfo;
import com.yc.utesdk.bean.DoNotDisturbInfo;
import com.yc.utesdk.bean.HeartRateBestValueInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.MusicPushInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.SedentaryRemindInfo;
import com.yc.utesdk.bean.SleepInfo;
import com.yc.utesdk.bean.SleepStateInfo;
import com.yc.utesdk.bean.SosCallInfo;
import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;
import com.yc.utesdk.bean.StepOneHourInfo;
import com.yc.utesdk.bean.StepRunHourInfo;
import com.yc.utesdk.bean.StepWalkHourInfo;
import com.yc.utesdk.bean.UnitHourFormatInfo;
import com.yc.utesdk.bean.WeatherInfoResult;
import com.yc.utesdk.utils.open.UteCalculator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class SimulatedWatch {
    /** Sleep segment states as the app draws them. */
    public static final int SLEEP_DEEP = 1, SLEEP_LIGHT = 2, SLEEP_AWAKE = 3;
    /** Days of history a sync returns (today included). */
    public static final int HISTORY_DAYS = 7;

    /** The watches in range of the phone: one of each model the app knows. */
    public static final List<SimulatedWatch> NEARBY = Collections.unmodifiableList(Arrays.asList(
            new SimulatedWatch("CW01", "C8:5A:11:3D:7E:01", "CW01_V1.0.6", 240, 284),
            new SimulatedWatch("SW01", "C8:5A:11:3D:7E:02", "SW01_V1.1.2", 240, 240),
            new SimulatedWatch("SW02", "C8:5A:11:3D:7E:03", "SW02_V2.0.3", 410, 502)));

    /** Milliseconds added to the system clock; tests move the simulated day with it. */
    public static long clockOffsetMillis;

    public final String name;
    public final String address;
    public final String bt3Address;
    public String firmwareVersion;
    public final int resolutionWidth;
    public final int resolutionHeight;
    /** Function bitmaps 1..6 read through DeviceMode.isHasFunction_N. */
    public final int[] functions = new int[7];
    public int rssi = -60;
    public int battery = 86;

    public boolean connected;
    public int accountId;
    public UnitHourFormatInfo unitHourFormat;
    public int language;
    public DoNotDisturbInfo doNotDisturb;
    public SedentaryRemindInfo sedentaryRemind;
    public DeviceParametersInfo parameters;
    public boolean autoHeartRate;
    public boolean autoOxygen;
    public int oxygenIntervalMinutes;
    public boolean bt3Open;
    public WeatherInfoResult weather;
    public int watchFaceMode;
    public boolean watchFaceConfigured;
    public String installedWatchFace;
    /** The picture of the custom face the phone sent last (its background with the time drawn on it). */
    public android.graphics.Bitmap customFace;
    public final List<ContactsInfo> contacts = new ArrayList<>();
    public final List<SosCallInfo> sosContacts = new ArrayList<>();
    public MusicPushInfo song;
    public int musicPlayStatus;
    public int musicVolume;
    /** Everything the phone pushed as a reminder, one line each ("app:type:text", "sms:number:text", "call:name", "call:end"). */
    public final List<String> reminders = Collections.synchronizedList(new ArrayList<>());
    /** One entry per vibration request: how many times the motor ran. */
    public final List<Integer> vibrations = Collections.synchronizedList(new ArrayList<>());

    public SimulatedWatch(String name, String address, String firmwareVersion, int width, int height) {
        this.name = name;
        this.address = address;
        this.bt3Address = address.substring(0, address.length() - 2) + "B" + address.charAt(address.length() - 1);
        this.firmwareVersion = firmwareVersion;
        this.resolutionWidth = width;
        this.resolutionHeight = height;
        // heart rate, SpO2 and weather; sedentary; language; song info and SpO2 test; BT3 calls and weather
        functions[1] = 524288 | 64 | 8192 | 2;
        functions[2] = 16;
        functions[4] = 1048576;
        functions[5] = 4096 | 64;
        functions[6] = name.equals("CW01") ? 128 : 262144 | 128;
        parameters = new DeviceParametersInfo();
        parameters.setBodyHeight(170);
        parameters.setBodyWeight(65f);
        parameters.setBodyAge(30);
        parameters.setBodyGender(1);
        parameters.setStepTask(8000);
        parameters.setRaiseHandBrightScreenSwitch(1);
        parameters.setCelsiusFahrenheitValue(1);
    }

    public static SimulatedWatch find(String address) {
        for (SimulatedWatch w : NEARBY) {
            if (w.address.equalsIgnoreCase(address)) {
                return w;
            }
        }
        return null;
    }

    public static long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    public boolean hasFunction(int group, int bit) {
        return (functions[group] & bit) == bit;
    }

    // ---- the clock ----

    private static Calendar dayStart(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return c;
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(millis);
    }

    /** Minutes of the day that have passed: 1440 for past days. */
    private static int minutesPassed(int daysAgo) {
        if (daysAgo > 0) {
            return 1440;
        }
        return (int) ((now() - dayStart(0).getTimeInMillis()) / 60000L);
    }

    private Random random(int daysAgo, int salt) {
        long day = dayStart(daysAgo).getTimeInMillis() / 86400000L;
        return new Random(address.hashCode() * 1000003L + day * 31L + salt);
    }

    // ---- one day's activity, minute by minute ----

    /** The day's run: start minute and length, around 18:00. */
    private int[] run(int daysAgo) {
        Random r = random(daysAgo, 1);
        return new int[]{18 * 60 + 5 + r.nextInt(30), 20 + r.nextInt(21)};
    }

    /** The day's walks: the morning and lunch walks. */
    private int[][] walks(int daysAgo) {
        Random r = random(daysAgo, 2);
        return new int[][]{{8 * 60 + r.nextInt(20), 15 + r.nextInt(10)}, {12 * 60 + 20 + r.nextInt(20), 10 + r.nextInt(15)}};
    }

    private int[] stepsPerMinute(int daysAgo) {
        int limit = minutesPassed(daysAgo);
        Random r = random(daysAgo, 3);
        int[] steps = new int[1440];
        for (int m = 7 * 60; m < 22 * 60; m++) {
            steps[m] = r.nextInt(4) == 0 ? r.nextInt(30) : 0;
        }
        for (int[] walk : walks(daysAgo)) {
            for (int m = walk[0]; m < walk[0] + walk[1]; m++) {
                steps[m] = 95 + r.nextInt(20);
            }
        }
        int[] run = run(daysAgo);
        for (int m = run[0]; m < run[0] + run[1]; m++) {
            steps[m] = 155 + r.nextInt(20);
        }
        for (int m = limit; m < 1440; m++) {
            steps[m] = 0;
        }
        return steps;
    }

    public StepOneDayAllInfo steps(int daysAgo) {
        int limit = minutesPassed(daysAgo);
        int[] perMinute = stepsPerMinute(daysAgo);
        UteCalculator calc = new UteCalculator();
        StepOneDayAllInfo day = new StepOneDayAllInfo();
        day.setCalendar(format("yyyyMMdd", dayStart(daysAgo).getTimeInMillis()));
        List<StepOneHourInfo> hours = new ArrayList<>();
        int total = 0;
        for (int h = 0; h < 24; h++) {
            int sum = 0;
            for (int m = h * 60; m < h * 60 + 60; m++) {
                sum += perMinute[m];
            }
            if (sum > 0) {
                hours.add(new StepOneHourInfo(h * 60, sum));
            }
            total += sum;
        }
        List<StepRunHourInfo> runs = new ArrayList<>();
        int[] run = run(daysAgo);
        int runEnd = Math.min(run[0] + run[1], limit);
        int runSteps = 0;
        if (runEnd > run[0]) {
            for (int m = run[0]; m < runEnd; m++) {
                runSteps += perMinute[m];
            }
            runs.add(new StepRunHourInfo(run[0] / 60 * 60, run[0], runEnd, runEnd - run[0], runSteps));
        }
        List<StepWalkHourInfo> walkList = new ArrayList<>();
        int walkMinutes = 0;
        // Every step outside the run is walking: one walk record an hour, so the records add up to the day.
        for (int h = 0; h < 24; h++) {
            int s = 0, first = -1, last = -1, minutes = 0;
            for (int m = h * 60; m < h * 60 + 60; m++) {
                if (perMinute[m] > 0 && (m < run[0] || m >= run[0] + run[1])) {
                    s += perMinute[m];
                    minutes++;
                    first = first < 0 ? m : first;
                    last = m;
                }
            }
            if (s > 0) {
                walkList.add(new StepWalkHourInfo(h * 60, first, last + 1, minutes, s));
                walkMinutes += minutes;
            }
        }
        int walkSteps = total - runSteps;
        day.setStep(total);
        day.setRunSteps(runSteps);
        day.setRunDurationTime(runEnd > run[0] ? runEnd - run[0] : 0);
        day.setWalkSteps(walkSteps);
        day.setWalkDurationTime(walkMinutes);
        day.setRunDistance(calc.calculateDistance(runSteps, 1));
        day.setRunCalories(calc.calculateCalories(runSteps, 1));
        day.setWalkDistance(calc.calculateDistance(walkSteps, 0));
        day.setWalkCalories(calc.calculateCalories(walkSteps, 0));
        day.setDistance(day.getRunDistance() + day.getWalkDistance());
        day.setCalories(day.getRunCalories() + day.getWalkCalories());
        day.setStepOneHourArrayInfo(hours);
        day.setStepRunHourArrayInfo(runs);
        day.setStepWalkHourArrayInfo(walkList);
        return day;
    }

    /** Heart rate every 10 minutes of the day so far, from sleep, rest, walks and the run. */
    public List<HeartRateInfo> heartRates(int daysAgo) {
        int limit = minutesPassed(daysAgo);
        long start = dayStart(daysAgo).getTimeInMillis();
        Random r = random(daysAgo, 4);
        int[] perMinute = stepsPerMinute(daysAgo);
        List<HeartRateInfo> list = new ArrayList<>();
        for (int m = 10; m <= limit && m <= 1440; m += 10) {
            int cadence = perMinute[Math.min(m, 1439)];
            int hr;
            if (m < 7 * 60 || m >= 23 * 60) {
                hr = 52 + r.nextInt(8);
            } else if (cadence >= 150) {
                hr = 135 + r.nextInt(20);
            } else if (cadence >= 90) {
                hr = 92 + r.nextInt(12);
            } else {
                hr = 64 + r.nextInt(14);
            }
            list.add(new HeartRateInfo(format("yyyyMMdd", start), format("yyyyMMddHHmm", start + m * 60000L), hr, m));
        }
        return list;
    }

    public HeartRateBestValueInfo heartRateBest(int daysAgo) {
        List<HeartRateInfo> list = heartRates(daysAgo);
        if (list.isEmpty()) {
            return null;
        }
        int max = 0, min = Integer.MAX_VALUE, sum = 0;
        for (HeartRateInfo i : list) {
            max = Math.max(max, i.getHeartRate());
            min = Math.min(min, i.getHeartRate());
            sum += i.getHeartRate();
        }
        return new HeartRateBestValueInfo(list.get(0).getCalendar(), max, min, sum / list.size());
    }

    /** SpO2 once an hour, at half past. */
    public List<OxygenInfo> oxygen(int daysAgo) {
        int limit = minutesPassed(daysAgo);
        long start = dayStart(daysAgo).getTimeInMillis();
        Random r = random(daysAgo, 5);
        List<OxygenInfo> list = new ArrayList<>();
        for (int m = 30; m <= limit && m < 1440; m += 60) {
            int value = m < 7 * 60 ? 94 + r.nextInt(4) : 96 + r.nextInt(4);
            list.add(new OxygenInfo(format("yyyyMMdd", start), format("yyyyMMddHHmm", start + m * 60000L), value, m));
        }
        return list;
    }

    /** One SpO2 measurement taken now. */
    public OxygenInfo measureOxygen(int sample) {
        long t = now();
        long start = dayStart(0).getTimeInMillis();
        int minute = (int) ((t - start) / 60000L);
        int value = 95 + new Random(t / 1000 + sample).nextInt(5);
        return new OxygenInfo(format("yyyyMMdd", start), format("yyyyMMddHHmm", t), value, minute);
    }

    /** The night that ends on the given day, or null when it has not ended yet. */
    public SleepInfo sleep(int daysAgo) {
        Random r = random(daysAgo, 6);
        int startMinute = 22 * 60 + 40 + r.nextInt(70);      // 22:40 .. 23:50 of the evening before
        int endMinute = 6 * 60 + 20 + r.nextInt(70);         // 06:20 .. 07:30
        if (minutesPassed(daysAgo) < endMinute) {
            return null;
        }
        String calendar = format("yyyyMMdd", dayStart(daysAgo).getTimeInMillis());
        List<SleepStateInfo> segments = new ArrayList<>();
        int deep = 0, light = 0, awake = 0, awakeCount = 0;
        int t = startMinute;
        int end = endMinute + 1440;
        int state = SLEEP_LIGHT;
        while (t < end) {
            int len = state == SLEEP_DEEP ? 20 + r.nextInt(40) : state == SLEEP_LIGHT ? 25 + r.nextInt(50) : 3 + r.nextInt(10);
            int segEnd = Math.min(t + len, end);
            int dur = segEnd - t;
            segments.add(new SleepStateInfo(calendar, t % 1440, segEnd % 1440, dur, state));
            if (state == SLEEP_DEEP) {
                deep += dur;
            } else if (state == SLEEP_LIGHT) {
                light += dur;
            } else {
                awake += dur;
                awakeCount++;
            }
            t = segEnd;
            state = state == SLEEP_LIGHT ? (r.nextInt(5) == 0 ? SLEEP_AWAKE : SLEEP_DEEP) : SLEEP_LIGHT;
        }
        SleepInfo info = new SleepInfo();
        info.setCalendar(calendar);
        info.setStartSleepTime(startMinute);
        info.setEndSleepTime(endMinute);
        info.setTotalDeepSleepTime(deep);
        info.setTotalLightSleepTime(light);
        info.setTotalAwakeSleepTime(awake);
        info.setTotalAwakeCount(awakeCount);
        info.setTotalSleepTime(deep + light);
        info.setSleepStateInfoList(segments);
        return info;
    }

    /** The day's run as a workout (sports mode 1, running), once it is over. */
    public SportsDataInfo workout(int daysAgo) {
        int[] run = run(daysAgo);
        int end = run[0] + run[1];
        if (minutesPassed(daysAgo) < end) {
            return null;
        }
        long start = dayStart(daysAgo).getTimeInMillis();
        int[] perMinute = stepsPerMinute(daysAgo);
        int steps = 0;
        for (int m = run[0]; m < end; m++) {
            steps += perMinute[m];
        }
        int max = 0, min = Integer.MAX_VALUE, sum = 0, count = 0;
        for (HeartRateInfo hr : heartRates(daysAgo)) {
            if (hr.getTime() >= run[0] && hr.getTime() <= end) {
                max = Math.max(max, hr.getHeartRate());
                min = Math.min(min, hr.getHeartRate());
                sum += hr.getHeartRate();
                count++;
            }
        }
        UteCalculator calc = new UteCalculator();
        SportsDataInfo info = new SportsDataInfo();
        info.setSportsMode(1);
        info.setCalendar(format("yyyyMMdd", start));
        info.setStartDate(format("yyyyMMddHHmmss", start + run[0] * 60000L));
        info.setEndDate(format("yyyyMMddHHmmss", start + end * 60000L));
        info.setStepCount(steps);
        info.setSportsCount(0);
        double km = calc.calculateDistance(steps, 1);
        info.setDistance((float) (km * 1000));   // a workout's distance is in metres
        info.setCalories((float) calc.calculateCalories(steps, 1));
        info.setVerHeartRate(count == 0 ? 0 : sum / count);
        info.setMaxHeartRate(max);
        info.setMinHeartRate(count == 0 ? 0 : min);
        info.setDurationTime(run[1] * 60);
        info.setVerPace(km > 0 ? (float) (run[1] / km) : 0f);
        info.setTimeTnterval(10);
        info.setHeartRateCount(count);
        return info;
    }

    // ---- history returned by a sync, oldest day first ----

    public List<StepOneDayAllInfo> stepHistory() {
        List<StepOneDayAllInfo> list = new ArrayList<>();
        for (int d = HISTORY_DAYS - 1; d >= 0; d--) {
            list.add(steps(d));
        }
        return list;
    }

    public List<HeartRateInfo> heartRateHistory() {
        List<HeartRateInfo> list = new ArrayList<>();
        for (int d = HISTORY_DAYS - 1; d >= 0; d--) {
            list.addAll(heartRates(d));
        }
        return list;
    }

    public List<OxygenInfo> oxygenHistory() {
        List<OxygenInfo> list = new ArrayList<>();
        for (int d = HISTORY_DAYS - 1; d >= 0; d--) {
            list.addAll(oxygen(d));
        }
        return list;
    }

    public List<SleepInfo> sleepHistory() {
        List<SleepInfo> list = new ArrayList<>();
        for (int d = HISTORY_DAYS - 1; d >= 0; d--) {
            SleepInfo s = sleep(d);
            if (s != null) {
                list.add(s);
            }
        }
        return list;
    }

    public List<SportsDataInfo> workoutHistory() {
        List<SportsDataInfo> list = new ArrayList<>();
        for (int d = HISTORY_DAYS - 1; d >= 0; d--) {
            SportsDataInfo s = workout(d);
            if (s != null) {
                list.add(s);
            }
        }
        return list;
    }
}

/*
 * Static helpers used across the app: cache-directory management, week-start timestamps in a fixed
 * UTC+8 day, rounding and clamping, masked MAC formatting, contact sorting by pinyin initial,
 * Bluetooth and GATT description strings, and reflection and RxJava blocking-subscribe glue. Most
 * methods stand alone and keep no state between calls. The cache helpers share one directory
 * layout. getCacheRootDir creates the root, getOnlineCacheDir nests an "online" folder under it,
 * and both the size walk and the delete walk skip folders with that name. describeDevice reuses
 * formatMac, so logged device addresses come out masked. Nothing in this class reads or writes the
 * two public static fields.
 */
package app.unit;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Environment;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ContactBean;
import com.zensatix.smart.bean.watch.SosContactBean;


import app.util2.ImageFormats;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.BlockingObserver;
import io.reactivex.internal.observers.LambdaObserver;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Logger;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandlerImplKt;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

import phone.call.ContactComparator;
import phone.call.PinyinConverter;
import phone.call.SosContactComparator;

import io.reactivex.internal.util.NotificationLite;

/**
 * Every member is static except reportError and release, so those two need an instance. No
 * constructor is declared, so the default public one applies.
 */
public class AppUtils {

    public static boolean enabled;

    public static Context appContext;

    /**
     * Resource attribute ids held as one array. Any lookup by position into values resolved from
     * it depends on this order.
     */
    public static final int[] ucropAttrs = new int[]{R.attr.ucrop_aspect_ratio_x, R.attr.ucrop_aspect_ratio_y, R.attr.ucrop_dimmed_color, R.attr.ucrop_frame_color, R.attr.ucrop_frame_stroke_size, R.attr.ucrop_grid_color, R.attr.ucrop_grid_column_count, R.attr.ucrop_grid_row_count, R.attr.ucrop_grid_stroke_size, R.attr.ucrop_oval_dimmed_layer, R.attr.ucrop_show_frame, R.attr.ucrop_show_grid, R.attr.ucrop_show_oval_crop_frame};

    /**
     * Returns the absolute path of an "ALLWAY" folder inside the app's external cache, or inside
     * the internal cache when external storage is unusable. The folder is created on demand.
     */
    public static String getCacheRootDir(ContextWrapper contextWrapper) {
        String rootDirPath = "";
        // External cache is chosen when storage reports mounted, or when it is built in and not
        // removable. Only removable storage that is not mounted falls back to the internal cache.
        if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            rootDirPath = contextWrapper.getExternalCacheDir().getPath() + File.separator + "ALLWAY";
        } else {
            rootDirPath = contextWrapper.getCacheDir().getPath() + File.separator + "ALLWAY";
        }
        File file = new File(rootDirPath);
        // Only the last level is created, and the result of mkdir is not checked, so the path is
        // returned even if creation failed.
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    /**
     * 获取本周星期一的时间戳
     */
    public static long getWeekStartSeconds() {
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // The Calendar starts at the current instant, so the Monday it reaches still carries the
        // current time of day until the formula below truncates it.
        Calendar cal = Calendar.getInstance();

// 设置周一为一周的开始
        cal.setFirstDayOfWeek(Calendar.MONDAY);

// 计算当前日期是一周的第几天
        int day = cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK always numbers SUNDAY as 1 through SATURDAY as 7, whatever the first day of
        // the week is set to. Sunday is remapped to 8 so that the step below moves back six days,
        // to the previous Monday. For example, Wednesday is 4, and 2 - 4 = -2 days lands on
        // Monday.
        if (day == 1) day = 7 + 1;
        System.out.println("要计算日期为:" + f.format(cal.getTime()));
//延当前日期减去做少天为一周开始的时间
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);

        Date date = cal.getTime();
        //设置本周起始日期为周一，需要重新格式化日期
        String preMonday = f.format(date);
        System.out.println("所在周星期一的日期：" + preMonday);
        // Floors the Monday instant to midnight in a fixed UTC+8 day, not the device zone. The
        // method shifts by +28,800,000 ms, integer-divides by 86,400,000 to drop the time of day,
        // multiplies back, then unshifts. For example, a Monday at 15:30 UTC+8 loses its
        // 55,800,000 ms remainder and becomes 00:00 UTC+8 of that Monday.
        long weekStartSeconds = (date.getTime() + 8 * 60 * 60 * 1000) / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000) - 8 * 60 * 60 * 1000;
        // The result is whole epoch seconds, not milliseconds.
        return weekStartSeconds / 1000;
    }

    /**
     * 协程异常统一处理
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        // If the context carries a CoroutineExceptionHandler, the exception goes to it alone.
        // Otherwise, or if that handler itself throws, it goes to the global kotlinx fallback.
        try {
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable thrown) {
            // When the handler throws something other than the original, the new throwable is
            // wrapped with the original attached as suppressed, so neither is lost. If the handler
            // rethrows the original, it passes through unchanged.
            if (exception != thrown) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", thrown);
                ExceptionsKt.addSuppressed(wrapped, exception);
                exception = wrapped;
            }
            CoroutineExceptionHandlerImplKt.handleCoroutineExceptionImpl(context, exception);
            return;
        }
        CoroutineExceptionHandlerImplKt.handleCoroutineExceptionImpl(context, exception);
    }

    /**
     * Picks a bit field out of value according to ntype, but only when nLen is positive. For nLen
     * <= 0 or an ntype not listed, value is returned untouched. For value 0x12345678: ntype 1
     * gives the top byte 0x12, ntype 2 gives the low byte 0x78, ntype 3 gives the top 5 bits, 2,
     * and ntype 5 gives bits 21–31, 145.
     */
    public static int extractField(int value, int nLen, int ntype) {
        int result = value;
        if (nLen > 0) {
            if (ntype == 1) {
                result = (value >> 24) & 0xFF;
            } else if (ntype == 515) {
                // Types 515 and 514 both OR the low byte with the second byte rather than joining
                // them. For 0x12345678 that is 0x78 | 0x56 = 0x7E, and the result never exceeds
                // 0xFF.
                result = (value & 0xFF) | ((value >> 8) & 0xFF);
            } else if (ntype == 2) {
                result = value & 0xFF;
            } else if (ntype == 3) {
                result = (value >> 27) & 0x1F;
            } else if (ntype == 5) {
                result = (value >> 21) & 0x7FF;
            } else if (ntype == 514) {
                result = (value & 0xFF) | ((value >> 8) & 0xFF);
            }
        }
        return result;
    }

    /**
     * Formats a nanosecond count as a right-aligned 6-character string in s, ms or µs. Rounding is
     * half away from zero: half a unit is added, or subtracted for negatives, before integer
     * division truncates toward zero.
     */
    public static final String formatDuration(long duration) {
        String format;
        // The thresholds sit at 999.5 of the smaller unit, so a value that would round up to 1000
        // moves to the next unit instead. For example, 999,499 ns gives "999 µs", while 999,500 ns
        // gives "  1 ms".
        if (duration <= -999500000L) {
            format = String.format("%6s", (duration - 500000000) / 1000000000 + " s ");
        } else if (duration <= -999500) {
            format = String.format("%6s", (duration - 500000) / 1000000 + " ms");
        } else if (duration <= 0) {
            format = String.format("%6s", (duration - 500) / 1000 + " µs");
        } else if (duration < 999500) {
            // Example: 1,500 ns gives (1500 + 500) / 1000 = 2, shown as "  2 µs". On the negative
            // side, -1,500 ns gives -2 µs.
            format = String.format("%6s", (duration + 500) / 1000 + " µs");
        } else if (duration < 999500000) {
            format = String.format("%6s", (duration + 500000) / 1000000 + " ms");
        } else {
            format = String.format("%6s", (duration + 500000000) / 1000000000 + " s ");
        }
        return format;
    }

    /**
     * Maps an upgrade-protocol opcode to its name followed by the number itself, so log lines keep
     * the raw value. Numbers not listed, such as 5, 6, 9 or 24, fall to the default.
     */
    public static String getOpcodeName(int opcode) {
        switch (opcode) {
            case 1:
                return "UPGRADE_START_REQ " + opcode;
            case 2:
                return "UPGRADE_START_CFM " + opcode;
            case 3:
                return "UPGRADE_DATA_BYTES_REQ " + opcode;
            case 4:
                return "UPGRADE_DATA " + opcode;
            case 7:
                return "UPGRADE_ABORT_REQ " + opcode;
            case 8:
                return "UPGRADE_ABORT_CFM " + opcode;
            case 11:
                return "UPGRADE_TRANSFER_COMPLETE_IND " + opcode;
            case 12:
                return "UPGRADE_TRANSFER_COMPLETE_RES " + opcode;
            case 14:
                return "UPGRADE_PROCEED_TO_COMMIT " + opcode;
            case 15:
                return "UPGRADE_COMMIT_REQ " + opcode;
            case 16:
                return "UPGRADE_COMMIT_CFM " + opcode;
            case 17:
                return "UPGRADE_ERROR_IND " + opcode;
            case 18:
                return "UPGRADE_COMPLETE_IND " + opcode;
            case 19:
                return "UPGRADE_SYNC_REQ " + opcode;
            case 20:
                return "UPGRADE_SYNC_CFM " + opcode;
            case 21:
                return "UPGRADE_START_DATA_REQ " + opcode;
            case 22:
                return "UPGRADE_IS_VALIDATION_DONE_REQ " + opcode;
            case 23:
                return "UPGRADE_IS_VALIDATION_DONE_CFM " + opcode;
            case 25:
                return "UPGRADE_VERSION_REQ " + opcode;
            case 26:
                return "UPGRADE_VERSION_CFM " + opcode;
            case 27:
                return "UPGRADE_VARIANT_REQ " + opcode;
            case 28:
                return "UPGRADE_VARIANT_CFM " + opcode;
            case 31:
                return "UPGRADE_ERROR_RES " + opcode;
            default:
                return "UNKNOWN OPCODE " + opcode;
        }
    }

    /**
     * 获取缓存大小 M
     */
    public static long getCacheSizeMb(File cache) {
        // Sizes are added in bytes, and the total is cut to whole MiB only when returned.
        return getCacheSizeBytes(cache) / 1024 / 1024;
    }

    /**
     * Adds file lengths recursively and returns 0 for a path that does not exist. Folders named
     * "online" are skipped at every depth, matching what deleteCacheFiles leaves behind. The
     * result is therefore the size that clearing would free.
     */
    private static long getCacheSizeBytes(File cache) {
        long folderSize = 0;
        if (cache.exists()) {
            if (cache.isDirectory()) {
                File[] files = cache.listFiles();
                for (File var : files) {
                    // Only directories named "online" are excluded. A plain file with that name is
                    // still counted.
                    if (!(var.isDirectory() && TextUtils.equals(var.getName(), "online")))
                        folderSize += getCacheSizeBytes(var);
                }
            } else {
                folderSize = cache.length();
            }
        }
        return folderSize;
    }

    /**
     * 格式化MAC BYTE
     */
    public static String formatMacBytes(byte[] macBytes, boolean isFidden) {
        // Needs at least six bytes. Bytes past the sixth are ignored, and a null or short array
        // yields an empty string rather than an exception.
        if (macBytes == null || macBytes.length < 6) return "";
        if (isFidden) {
            // The masked form keeps bytes 0, 1 and 5. For example, AA BB CC DD EE FF becomes
            // "AA:BB:**:**:**:FF". %02X prints negative bytes as their unsigned two-digit value.
            return String.format("%02X:%02X:**:**:**:%02X", macBytes[0], macBytes[1], macBytes[5]);
        } else {
            return String.format("%02X:%02X:%02X:%02X:%02X:%02X", macBytes[0], macBytes[1], macBytes[2], macBytes[3], macBytes[4], macBytes[5]);

        }

    }

    /**
     * MAC地址脱敏显示，只保留首两段和末段
     */
    public static String formatMac(String macBytes) {
        // Accepts only the 17-character "XX:XX:XX:XX:XX:XX" form. Any other length, or null,
        // returns an empty string.
        if (macBytes == null || macBytes.length() != 17) return "";
        byte[] bs = new byte[6];
        if (macBytes.length() >= 17) {
            // Octets are stored in reverse. bs[5] holds the first octet from characters 0–1, bs[4]
            // the second from 3–4, and bs[0] the last from 15–16.
            bs[0] = (byte) (Character.digit(macBytes.charAt(16), 16) + Character.digit(macBytes.charAt(15), 16) * 16);
            bs[1] = (byte) (Character.digit(macBytes.charAt(13), 16) + Character.digit(macBytes.charAt(12), 16) * 16);
            bs[2] = (byte) (Character.digit(macBytes.charAt(10), 16) + Character.digit(macBytes.charAt(9), 16) * 16);
            bs[3] = (byte) (Character.digit(macBytes.charAt(7), 16) + Character.digit(macBytes.charAt(6), 16) * 16);
            bs[4] = (byte) (Character.digit(macBytes.charAt(4), 16) + Character.digit(macBytes.charAt(3), 16) * 16);
            bs[5] = (byte) (Character.digit(macBytes.charAt(1), 16) + Character.digit(macBytes.charAt(0), 16) * 16);
        } else {
            bs[0] = 0;
            bs[1] = 0;
            bs[2] = 0;
            bs[3] = 0;
            bs[4] = 0;
            bs[5] = 0;
        }
        // Output is first, second and last octet in uppercase. For example, "12:34:56:78:9a:bc"
        // becomes "12:34:**:**:**:BC".
        return String.format("%02X:%02X:**:**:**:%02X", bs[5], bs[4], bs[0]);
    }

    /**
     * Goes through the double's decimal string, so the value is rounded as printed. 2.675 becomes
     * "2.675" and rounds half-up to 2.68 before narrowing to float.
     */
    public static float roundToTwoDecimals(double num) {
        BigDecimal bd = new BigDecimal(num + "");
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    /**
     * 四舍五入取整
     */
    public static int roundToInt(float num) {
        // Half-up on the exact binary value of the float, so 2.5 gives 3 and -2.5 gives -3, since
        // HALF_UP rounds away from zero.
        return new BigDecimal(num).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 精确小数点后两位，不转字符串
     */
    public static float roundToTwoDecimalsExact(double num) {
        // Unlike roundToTwoDecimals, this rounds the exact binary value of the double. 2.675 is
        // stored as 2.67499999…, so here it gives 2.67.
        BigDecimal bd = new BigDecimal(num);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    public static int roundDoubleToInt(double value) {
        // The small float nudge pushes values just under .5 over the line before %.0f rounds
        // half-up. For example, 2.4999999 becomes 2.5000049, which rounds to 3. Locale.US keeps
        // the digits parseable. Results outside the int range make parseInt throw
        // NumberFormatException.
        return Integer.parseInt(String.format(Locale.US, "%.0f", value + 0.000005f));
    }

    /**
     * Returns start up to but excluding end, so rangeUntil(0, 3) is 0..2. When start >= end, the
     * IntRange has first > last and is empty.
     */
    public static final IntRange rangeUntil(int start, int end) {
        // end - 1 would wrap around at Integer.MIN_VALUE, so that case returns the shared empty
        // range instead.
        if (end <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(start, end - 1);
    }

    /**
     * Re-steps a range by a positive step, keeping its first and last bounds. For example,
     * rangeUntil(0, 10) with step 3 iterates 0, 3, 6, 9.
     */
    public static final IntProgression withStep(IntRange range, int i) {
        boolean isPositive = i > 0;
        if (!isPositive) {
            throw new IllegalArgumentException("Step must be positive, was: " + i + ".");
        }
        // The sign of the new step follows the direction of the range, so a descending range stays
        // descending.
        int i2 = range.getStep() <= 0 ? -i : i;
        return new IntProgression(range.getFirst(), range.getLast(), i2);
    }

    /**
     * Copies the first entry in insertion order into an immutable one-entry map. An empty map
     * makes next() throw NoSuchElementException.
     */
    public static final Map toSingletonMap(LinkedHashMap map) {
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        return Collections.singletonMap(entry.getKey(), entry.getValue());
    }

    /**
     * Exact, case-sensitive match on both name and number. name and phoneNum must be non-null,
     * since equals is called on them.
     */
    public static boolean containsContact(String name, String phoneNum, ArrayList<ContactBean> beans) {
        boolean res = false;
        for (ContactBean bean : beans) {
            if (name.equals(bean.getName()) && phoneNum.equals(bean.getPhoneNum())) {
                res = true;
                break;
            }

        }
        return res;
    }

    public static boolean containsSosContact(String name, String phoneNum, ArrayList<SosContactBean> beans) {
        boolean res = false;
        for (SosContactBean bean : beans) {
            if (name.equals(bean.getName()) && phoneNum.equals(bean.getPhoneNum())) {
                res = true;
                break;
            }

        }
        return res;
    }

    /**
     * Mutates the passed beans by setting their sort letter, then returns a new list holding those
     * same objects, sorted by ContactComparator. The input list's order is untouched.
     */
    public static ArrayList<ContactBean> sortContacts(final ArrayList<ContactBean> contactes) {
        final PinyinConverter pinyinConverter = PinyinConverter.INSTANCE;
        final ContactComparator comparator = new ContactComparator();
        ArrayList<ContactBean> result = new ArrayList<>();
        for (int i = 0; i < contactes.size(); i++) {
            ContactBean bean = contactes.get(i);
            String pinyin = pinyinConverter.getPinyin(contactes.get(i).getName());
            // getPinyin must return a non-empty string for every name, or substring throws.
            String sortLetter = pinyin.substring(0, 1).toUpperCase();
            // For example, a pinyin starting with "z" files under "Z". One starting with a digit
            // or symbol files under "#".
            if (sortLetter.matches("[A-Z]")) {
                //有效字母
                bean.setSortLetters(sortLetter.toUpperCase());
            } else {
                bean.setSortLetters("#");
            }
            result.add(bean);
        }
        Collections.sort(result, comparator);
        return result;
    }

    /**
     * Same procedure as sortContacts, applied to SOS contacts with their own comparator.
     */
    public static ArrayList<SosContactBean> sortSosContacts(final ArrayList<SosContactBean> contactes) {
        final PinyinConverter pinyinConverter = PinyinConverter.INSTANCE;
        final SosContactComparator comparator = new SosContactComparator();
        ArrayList<SosContactBean> result = new ArrayList<>();
        for (int i = 0; i < contactes.size(); i++) {
            SosContactBean bean = contactes.get(i);
            String pinyin = pinyinConverter.getPinyin(contactes.get(i).getName());
            String sortLetter = pinyin.substring(0, 1).toUpperCase();
            if (sortLetter.matches("[A-Z]")) {
                //有效字母
                bean.setSortLetters(sortLetter.toUpperCase());
            } else {
                bean.setSortLetters("#");
            }
            result.add(bean);
        }
        Collections.sort(result, comparator);
        return result;
    }

    /**
     * Recomputes the same UTC+8 Monday-midnight boundary as getWeekStartSeconds, but compares
     * against it instead of returning it.
     */
    public static boolean isAfterWeekStart(long utcTimeInSeconds) {
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();

// 设置周一为一周的开始
        cal.setFirstDayOfWeek(Calendar.MONDAY);

// 计算当前日期是一周的第几天
        int day = cal.get(Calendar.DAY_OF_WEEK);
        if (day == 1) day = 7 + 1;
        System.out.println("要计算日期为:" + f.format(cal.getTime()));
//延当前日期减去做少天为一周开始的时间
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);

        Date date = cal.getTime();
        //设置本周起始日期为周一，需要重新格式化日期
        String preMonday = f.format(date);
        System.out.println("所在周星期一的日期：" + preMonday);
        long weekStartSeconds = (date.getTime() + 8 * 60 * 60 * 1000) / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000) - 8 * 60 * 60 * 1000;
        // The comparison is in seconds and inclusive, so a timestamp exactly at the boundary
        // counts as this week.
        return utcTimeInSeconds >= weekStartSeconds / 1000 ? true : false;
    }

    /**
     * Appends a short identity tag such as "Foo{1b6d3586": the class name, an open brace and the
     * identity hash in hex. A null object appends "null".
     */
    public static void appendObjectSummary(Object object, StringBuilder stringBuilder) {
        if (object == null) {
            stringBuilder.append("null");
        } else {
            String name = object.getClass().getSimpleName();
            // Anonymous classes have an empty simple name. The binary name after the last dot is
            // used instead, for example "Outer$1".
            if (name.length() <= 0) {
                name = object.getClass().getName();
                int ix = name.lastIndexOf('.');
                if (ix > 0)
                    name = name.substring(ix + 1);
            }
            stringBuilder.append(name);
            stringBuilder.append('{').append(Integer.toHexString(System.identityHashCode(object)));
        }
    }

    /**
     * Turns an expected element count into a hash-table capacity that holds it under a 0.75 load
     * factor. Negative input is returned unchanged.
     */
    public static final int growCapacity(int capacity) {
        if (capacity >= 0) {
            if (capacity < 3) {
                capacity++;
            } else if (capacity < 0x4000_0000) {
                // For example, 12 becomes (int)(12 / 0.75 + 1) = 17. Counts below 3 just get +1.
                capacity = (int) (capacity / 0.75f + 1.0f);
            } else {
                // At 2^30 and above, the division could overflow int, so the capacity is pinned to
                // the maximum.
                capacity = Integer.MAX_VALUE;
            }
        }
        return capacity;
    }

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Zero passes, and the exception carries no message.
     */
    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * A NaN value fails both comparisons and is returned as NaN. The bounds are assumed to satisfy
     * min <= max.
     */
    public static float clampFloat(float value, float min, float max) {
        return value < min ? min :
                value > max ? max :
                        value;
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min :
                value > max ? max :
                        value;
    }

    /**
     * Resolves filename under the cache root from getCacheRootDir, which also creates that root if
     * it is missing.
     */
    public static boolean fileExistsInCache(final String filename) {
        try {
            File file = new File(AppUtils.getCacheRootDir(AppApplication.instance), filename);
            String path = file.getAbsolutePath();
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Copies the hint of the nearest ancestor implementing WithHint into the editor info, so input
     * methods can show it.
     */
    public static void fillHintText(View view, EditorInfo outAttrs, InputConnection ic) {
        // Runs only when an input connection exists and no hint is already set, so an explicit
        // hint is never overwritten.
        if (ic == null || outAttrs.hintText != null) {
            return;
        }
        ViewParent parent = view.getParent();
        while (true) {
            // The walk ends at the first parent that is not a View, which is the window root on
            // Android, leaving hintText null.
            if (!(parent instanceof View)) {
                break;
            } else if (parent instanceof WithHint) {
                outAttrs.hintText = ((WithHint) parent).getHint();
                return;
            } else {
                parent = parent.getParent();
            }
        }
    }

    /**
     * Names Android BluetoothProfile constants for logs. Values not listed, such as 13–15, give
     * "Unknown".
     */
    public static String getProfileName(int profile) {
        switch (profile) {
            case 1:
                return "HEADSET";
            case 2:
                return "A2DP";
            case 3:
                return "HEALTH";
            case 4:
                return "HID_HOST";
            case 5:
                return "PAN";
            case 6:
                return "PBAP";
            case 7:
                return "GATT";
            case 8:
                return "GATT_SERVER";
            case 9:
                return "MAP";
            case 10:
                return "SAP";
            case 11:
                return "A2DP_SINK";
            case 12:
                return "AVRCP_CONTROLLER";
            case 16:
                return "HEADSET_CLIENT";
            case 17:
                return "PBAP_CLIENT";
        }
        return "Unknown";
    }

    /**
     * Case-sensitive: "get" or null counts as having a body. Only the exact strings "GET" and
     * "HEAD" do not.
     */
    public static final boolean hasRequestBody(final String method) {
        return !Intrinsics.areEqual(method, "GET") && !Intrinsics.areEqual(method, "HEAD");
    }

    /**
     * Create a string description of a GATT services
     *
     * @param gatt the Bluetooth GATT for the device.
     */
    public static String describeGattServices(BluetoothGatt gatt) {
        // Builds one line per service and a tab-indented line per characteristic. For example:
        // "service: type=0, 0A/<uuid>" followed by "\tcharacteristic: 0B/<uuid>".
        List<BluetoothGattService> services = gatt.getServices();
        StringBuilder builder = new StringBuilder();
        for (BluetoothGattService service : services) {
            builder.append(String.format(Locale.US, "service: type=%d, %02X/%s\n",
                    service.getType(), service.getInstanceId(), service.getUuid().toString()));

            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                builder.append(String.format(Locale.US, "\tcharacteristic: %02X/%s\n",
                        characteristic.getInstanceId(), characteristic.getUuid().toString()));
            }
        }

        return builder.toString();
    }

    /**
     * Multi-line device summary for logs: masked address and name, bond state and type, then class
     * and UUID sections only when present.
     */
    public static String describeDevice(BluetoothDevice device) {
        StringBuilder builder = new StringBuilder();
        // The address goes through formatMac, so only its first two octets and last octet appear.
        builder.append(String.format("BluetoothDevice{ %s/%s", formatMac(device.getAddress()), device.getName()));

        builder.append(String.format(Locale.US, "\n\tbondState=%d, type=0x%02X", device.getBondState(), device.getType()));

        BluetoothClass bluetoothClass = device.getBluetoothClass();
        if (bluetoothClass != null) {
            builder.append(String.format(Locale.US, ", majorDeviceClass=0x%04X", bluetoothClass.getMajorDeviceClass()));
            builder.append(String.format(Locale.US, ", deviceClass=0x%04X", bluetoothClass.getDeviceClass()));
        }

        // getUuids can be null, for example before the services are fetched. Null or empty skips
        // the whole UUID section.
        ParcelUuid[] supportedFeaturesUuids = device.getUuids();
        if (supportedFeaturesUuids != null && supportedFeaturesUuids.length > 0) {
            builder.append("\n\tsupportedFeaturesUuids");
            for (ParcelUuid entry : supportedFeaturesUuids) {
                builder.append(String.format("\n\t\t%s", entry.toString()));
            }
        }

        builder.append("\n}");

        return builder.toString();
    }

    /**
     * Converts dp to pixels and adds 0.5, so a caller that casts to int gets rounding instead of
     * truncation. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0.
     */
    public static float dpToPx(Resources res, float value) {
        return (value * res.getDisplayMetrics().density) + 0.5f;
    }

    /**
     * 基本类型转为对应的包装类型
     */
    public static final Class toWrapperClass(final KClass receiver) {
        // The receiver must be class-based, or this cast throws ClassCastException.
        final Class type = ((ClassBasedDeclarationContainer) receiver).getJClass();
        // Reference types pass through unchanged. Primitives such as int map to their boxed class,
        // for example Integer.class.
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "double":
                return Double.class;
            case "int":
                return Integer.class;
            case "byte":
                return Byte.class;
            case "char":
                return Character.class;
            case "long":
                return Long.class;
            case "void":
                return Void.class;
            case "boolean":
                return Boolean.class;
            case "float":
                return Float.class;
            case "short":
                return Short.class;
        }

        return type;
    }

    /**
     * 实例化父类声明的第 index 个泛型参数
     */
    public static Object createTypeArgInstance(int index, Object o) {
        // Instantiates the concrete class that o's direct superclass was given as type argument
        // number index. For class Foo extends Base<Bar, Baz>, index 1 yields new Baz().
        Object t = null;
        try {
            // Fails into the catch when the superclass is not parameterized or the argument is
            // itself generic or a type variable. Those cases print a stack trace and return null.
            // An out-of-range index throws instead.
            Class<?> aClass = ((Class<?>) ((ParameterizedType) o.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[index]);
            // Needs an accessible no-argument constructor. Without one, the result is null.
            t = aClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * Rejects null callbacks up front, then runs the source on the calling thread until it
     * terminates, delivering each event to the matching callback.
     */
    public static void subscribeWith(ObservableSource receiver, Consumer onNext, Consumer onError, Action onComplete) {

        if (onNext == null) {
            throw new NullPointerException("onNext is null");
        }
        if (onError == null) {
            throw new NullPointerException("onError is null");
        }
        if (onComplete == null) {
            throw new NullPointerException("onComplete is null");
        }
        subscribeBlocking(receiver, new LambdaObserver(onNext, onError, onComplete, Functions.emptyConsumer()));
    }

    /**
     * Subscribes and then drains events on the calling thread, blocking until the source
     * completes, errors or is disposed.
     */
    public static void subscribeBlocking(ObservableSource receiver, Observer subscriber) {
        LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();

        BlockingObserver bs = new BlockingObserver(queue);
        // The subscriber receives the queue-backed observer before the source starts, so it can
        // dispose the subscription from inside its callbacks.
        subscriber.onSubscribe(bs);
        receiver.subscribe(bs);

        for (; ; ) {
            if (bs.isDisposed()) {
                break;
            }

            // A non-blocking poll comes first. take() blocks only when the queue is empty, and
            // disposing the observer enqueues a marker that wakes it.
            Object v = queue.poll();
            if (v == null) {
                try {
                    v = queue.take();
                } catch (InterruptedException e) {
                    bs.dispose();
                    subscriber.onError(e);
                    return;
                }
            }

            // acceptFull dispatches the queued notification and returns true for complete or
            // error, which ends the loop after the terminal event.
            if (bs.isDisposed() || receiver == BlockingObserver.TERMINATED || NotificationLite.acceptFull(v, subscriber)) {
                break;
            }

        }
        return;
    }

    /**
     * Takes the text after the last dot and checks it case-insensitively against
     * ImageFormats.supportedFormats. For example, "photo.jpg" is looked up as "JPG".
     */
    public static boolean hasSupportedExtension(String filename) {
        String fileExtension = "";
        if (filename != null && filename.length() > 0) {
            int i = filename.lastIndexOf('.');
            // A name with no dot, or one ending in a dot such as "file.", has no extension and
            // returns false.
            if (i > -1 && i < filename.length() - 1) {
                fileExtension = filename.substring(i + 1);
            }
        }
        if (fileExtension != null && !fileExtension.isEmpty()) {
            return ImageFormats.supportedFormats.contains(fileExtension.toUpperCase());
        }
        return false;
    }

    /**
     * 递归缓存目录
     */
    public static void deleteCacheFiles(File cache) {
        // Deletes files only, so the directory tree stays in place. "online" folders are skipped
        // at every depth, which keeps content under getOnlineCacheDir.
        if (cache.exists()) {
            if (cache.isDirectory()) {
                File[] files = cache.listFiles();
                for (File var : files) {
                    if (!(var.isDirectory() && TextUtils.equals(var.getName(), "online")))
                        deleteCacheFiles(var);
                }
            } else {
                cache.delete();
            }
        }
    }

    /**
     * Returns the "online" folder under the cache root, creating it if needed. The size and delete
     * walks both exclude it.
     */
    public static String getOnlineCacheDir(AppApplication app) {
        String rootDirPath = getCacheRootDir(app) + File.separator + "online";
        File file = new File(rootDirPath);
        if (!file.exists())
            file.mkdir();
        return file.getAbsolutePath();
    }

    /**
     * Returns the argument cast to Throwable. A non-Throwable argument throws ClassCastException.
     */
    public Object reportError(Object crash) {
        Throwable throwable = (Throwable) crash;
        okhttp3.internal.platform.Platform.Companion.get();
        return throwable;
    }

    public void release() {

    }

    /**
     * Logs at FINE as queue name, tag left-justified to 22 characters, then task name. For
     * example: "Q1 scheduled              : T1".
     */
    public static final void logFine(Task receiver, TaskQueue thiz, String tag) {
        Logger logger = TaskRunner.Companion.getLogger();
        logger.fine(thiz.getName$okhttp() + " " + String.format("%-22s", Arrays.copyOf(new Object[]{tag}, 1)) + ": " + receiver.getName());
    }
}

/*
 * Gathers static helpers whose only shared state is four static logging fields: b and d switch
 * caller-annotated and CrashReport logging on, a supplies the default tag and c the minimum level.
 * Caller-annotated messages flow from the level wrappers through logWithCaller, which reads the
 * call stack at a fixed depth, into logAtLeastMinLevel and then logToSystem. CrashReport messages
 * go straight from crashReportLog to Log. Host text is canonicalized by f0, which hands anything
 * containing a colon to x for IPv6 decoding and then rebuilds the shortest text form; any other
 * input is lowercased and validated as a host name.
 */
package androidx.activity;

import android.app.AppOpsManager;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Binder;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;


import app.misc.FontSpan;

import java.io.Closeable;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.IDN;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import androidx.fragment.app.FragmentActivity;
import androidx.core.app.AppOpsManagerCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Static helpers for logging, reactive shortcuts, unit conversion, span styling, reflection,
 * permission checks and host parsing. The instance members implement CookieJar.
 */
public class c0_2 implements CookieJar {

    // default tag for caller-annotated logging
    public static String a = "Realtek";

    // lowest level passed on to the system log
    public static int c = 1;
    // enables caller-annotated logging
    public static boolean b;
    // enables CrashReport logging
    public static boolean d;
    public static final int[] e = {
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            com.yc.utesdk.R.attr.cardBackgroundColor,
            com.yc.utesdk.R.attr.cardCornerRadius,
            com.yc.utesdk.R.attr.cardElevation,
            com.yc.utesdk.R.attr.cardMaxElevation,
            com.yc.utesdk.R.attr.cardPreventCornerOverlap,
            com.yc.utesdk.R.attr.cardUseCompatPadding,
            com.yc.utesdk.R.attr.contentPadding,
            com.yc.utesdk.R.attr.contentPaddingBottom,
            com.yc.utesdk.R.attr.contentPaddingLeft,
            com.yc.utesdk.R.attr.contentPaddingRight,
            com.yc.utesdk.R.attr.contentPaddingTop
    };

    public static final int[] f = {
            android.R.attr.name,
            android.R.attr.id,
            android.R.attr.tag
    };

    public static final int[] g = {
            android.R.attr.name,
            android.R.attr.tag
    };

    public c0_2() {}

    // picks the log call by the bits of the higher of the given and the minimum level
    public static void logAtLeastMinLevel(int level, String str1, String str2) {
        // The minimum level c is read on every call, so changing it takes effect at once. The
        // higher of the two levels wins, so a message below c is logged at c rather than dropped.
        int logLevel = c0_2.c;
        int logLevelValue = Math.max(level, logLevel);
        // Masks are tested from the highest down and the first match wins. Level 2 fails 6, 5, 4
        // and 3 (2&6=2, 2&5=0, 2&4=0, 2&3=2) and passes 2, so it goes to Log.d. Level 7 matches 6
        // and goes to Log.wtf. If c is 0 or below, a level of 0 or below matches nothing and logs
        // nothing.
        if ((logLevelValue & 6) == 6) {
            logToSystem(6, str1, str2);
            return;
        }
        if ((logLevelValue & 5) == 5) {
            logToSystem(5, str1, str2);
            return;
        }
        if ((logLevelValue & 4) == 4) {
            logToSystem(4, str1, str2);
            return;
        }
        if ((logLevelValue & 3) == 3) {
            logToSystem(3, str1, str2);
            return;
        }
        if ((logLevelValue & 2) == 2) {
            logToSystem(2, str1, str2);
            return;
        }
        if ((logLevelValue & 1) == 1) {
            logToSystem(1, str1, str2);
        }
    }

    /**
     * Levels 1 to 6 map to verbose, debug, info, warn, error and wtf. Any other value is ignored.
     */
    public static void logToSystem(int level, String str1, String str2) {
        switch (level) {
            case 1:
                Log.v(str1, str2);
                break;
            case 2:
                Log.d(str1, str2);
                break;
            case 3:
                Log.i(str1, str2);
                break;
            case 4:
                Log.w(str1, str2);
                break;
            case 5:
                Log.e(str1, str2);
                break;
            case 6:
                Log.wtf(str1, str2);
                break;
            default:
                break;
        }
    }

    public static void logDebug(String message) {
        // Uses the default tag a and is gated by the global flag b.
        logWithCaller(2, message, a, b);
    }

    /**
     * The class name and format become arguments of an outer "[%s] %s", so the caller's specifiers
     * are still applied in crashReportLog. crashReportDebug(Foo.class, "n=%d", 3) logs "[Foo] n=3" at CrashReport debug level.
     */
    public static void crashReportDebug(Class<?> cls, String format, Object... args) {
        crashReportLog(1, String.format(Locale.US, "[%s] %s", cls.getSimpleName(), format), args);
    }

    /**
     * The condition takes the place of the flag b, so this overload can log while b is off, or
     * stay silent while it is on.
     */
    public static void logDebug(String message, boolean condition) {
        logWithCaller(2, message, a, condition);
    }

    public static void logError(String message) {
        logWithCaller(5, message, a, b);
    }

    /**
     * Returns false without logging when CrashReport logging (d) is off.
     */
    public static boolean crashReportErrorThrowable(Throwable throwable) {
        return crashReportLogThrowable(3, throwable);
    }

    public static void crashReportError(String format, Object... args) {
        crashReportLog(3, format, args);
    }

    public static void logInfo(String message) {
        logWithCaller(3, message, a, b);
    }

    public static void crashReportInfo(String format, Object... args) {
        // Level 0 maps to Log.i under the CrashReport tag.
        crashReportLog(0, format, args);
    }

    public static void logVerbose(String message) {
        logWithCaller(1, message, a, b);
    }

    public static void logVerbose(String message, boolean condition) {
        logWithCaller(1, message, a, condition);
    }

    public static boolean crashReportWarnThrowable(Throwable throwable) {
        return crashReportLogThrowable(2, throwable);
    }

    public static void logWarn(String message) {
        logWithCaller(4, message, a, b);
    }

    public static void logWarn(String message, boolean condition) {
        logWithCaller(4, message, a, condition);
    }

    public static void crashReportWarn(String format, Object... args) {
        crashReportLog(2, format, args);
    }

    public static boolean crashReportLogThrowable(int level, Throwable throwable) {
        // The stack trace string is built only when d is on. It is passed with no format
        // arguments, so percent signs in it are never treated as format specifiers.
        if (!d) {
            return false;
        }
        return crashReportLog(level, Log.getStackTraceString(throwable));
    }

    // CrashReport logging: 0 info, 1 debug, 2 warn, 3 error, 5 info under its own tag
    public static boolean crashReportLog(int level, String format, Object... args) {
        if (!d) {
            return false;
        }
        // A null format logs the text "null". Formatting runs only when args are given, so a plain
        // message containing a literal percent sign passes through unchanged. With args, Locale.US
        // keeps number formatting fixed.
        if (format == null) {
            format = "null";
        } else if (args.length != 0) {
            format = String.format(Locale.US, format, args);
        }
        // Level 4, and any level other than 0, 1, 2, 3 and 5, logs nothing and returns false.
        if (level != 0) {
            if (level != 1) {
                if (level != 2) {
                    if (level != 3) {
                        if (level == 5) {
                            Log.i("CrashReportInfo", format);
                            return true;
                        }
                        return false;
                    } else {
                        Log.e("CrashReport", format);
                        return true;
                    }
                } else {
                    Log.w("CrashReport", format);
                    return true;
                }
            } else {
                Log.d("CrashReport", format);
                return true;
            }
        } else {
            Log.i("CrashReport", format);
            return true;
        }
    }

    // prefixes the message with the caller's file, line and method
    public static void logWithCaller(int logLevel, Object message, String tag, boolean enabled) {
        // A disabled call returns before the stack is captured, so the cost of capturing it is
        // paid only when logging is on.
        if (!enabled) {
            return;
        }
        Object[] logMessages = new Object[]{message};

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        String[] logMessage = null;
        // Index 5 is taken as the caller's frame, which relies on the fixed call depth through the
        // wrapper methods here. Calling logWithCaller from another depth labels a different method.
        if (stackTrace != null && stackTrace.length >= 6) {
            // The fully qualified class is cut down to its simple name plus ".java". An inner or
            // anonymous class such as com.x.Foo$1 becomes Foo.java, which names the outer class's
            // file.
            String className = stackTrace[5].getClassName();
            String[] classNameArray = className.split("\\.");
            if (classNameArray.length > 0) {
                className = classNameArray[classNameArray.length - 1] + ".java";
            }
            if (className.contains("$")) {
                className = className.split("\\$")[0] + ".java";
            }
            String methodName = stackTrace[5].getMethodName();
            int lineNumber = stackTrace[5].getLineNumber();
            // Negative line numbers, which mark unknown or native frames, are shown as 0.
            if (lineNumber < 0) {
                lineNumber = 0;
            }
            // The first letter of the method name is uppercased, so run becomes Run.
            methodName = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
            // A null tag falls back to the caller's file name, and an empty tag falls back to the
            // default a.
            if (tag == null) {
                tag = className;
            }
            String logTag = TextUtils.isEmpty(tag) ? a : tag;
            String logBody = logMessages[0].toString();

            String logCaller = String.format(Locale.US, "[ (%s:%d)#%s ]", className, lineNumber, methodName);

            logMessage = new String[]{logTag, logBody, logCaller};
        }

        // When the stack is too short, the message is logged without the caller prefix. This path
        // casts message to String, so it must be a String or null here.
        if (logMessage == null || logMessage.length < 3) {
            logAtLeastMinLevel(logLevel, tag, (String) message);
            return;
        }

        String logTag = logMessage[0];
        String logBody = logMessage[1];
        String logCaller = logMessage[2];
        logAtLeastMinLevel(logLevel, logTag, logCaller + logBody);
    }


    /**
     * Rethrows only VirtualMachineError, ThreadDeath and LinkageError. Any other throwable returns
     * normally, so the caller can deliver it to its observer as an ordinary error.
     */
    public static void d0(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        } else if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath) throwable;
        } else if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
    }

    /**
     * Subscribes the observer directly when source is a Callable, skipping the regular
     * subscription. It returns true when it has handled the subscription and false when the caller
     * must subscribe the usual way. A null value from call completes the observer at once. A
     * non-null value is mapped to a CompletableSource, and the observer subscribes to that source.
     */
    public static boolean g0(Observable source, Function completableCreator, io.reactivex.CompletableObserver curObserver) {
        io.reactivex.internal.disposables.EmptyDisposable disposable = io.reactivex.internal.disposables.EmptyDisposable.INSTANCE;
        if (source instanceof Callable) {
            io.reactivex.CompletableSource completableSource = null;
            try {
                Object object = ((Callable) source).call();
                if (object != null) {
                    Object objFromCreator = completableCreator.apply(object);
                    io.reactivex.internal.functions.ObjectHelper.requireNonNull(objFromCreator, "The mapper returned a null CompletableSource");
                    completableSource = (io.reactivex.CompletableSource) objFromCreator;
                }
            } catch (Throwable ex) {
                c0_2.d0(ex);
                curObserver.onSubscribe(disposable);
                curObserver.onError(ex);
                return true;
            }

            // EmptyDisposable is passed because an immediate completion has nothing to cancel.
            if (completableSource == null) {
                curObserver.onSubscribe(disposable);
                curObserver.onComplete();
            } else {
                completableSource.subscribe(curObserver);
            }
            return true;
        }
        return false;
    }

    /**
     * Same shortcut as g0. The observer is wrapped by MaybeToObservable.create before subscription.
     */
    public static boolean h0(Observable source, Function maybeCreator, io.reactivex.Observer maybeObserver) {
        io.reactivex.internal.disposables.EmptyDisposable disposable = io.reactivex.internal.disposables.EmptyDisposable.INSTANCE;
        if (source instanceof Callable) {
            io.reactivex.MaybeSource maybeSource = null;
            try {
                Object object = ((Callable) source).call();

                if (object != null) {
                    Object t = maybeCreator.apply(object);
                    io.reactivex.internal.functions.ObjectHelper.requireNonNull(t, "The mapper returned a null MaybeSource");
                    maybeSource = (io.reactivex.MaybeSource) t;
                }
            } catch (Throwable ex) {
                c0_2.d0(ex);
                maybeObserver.onSubscribe(disposable);
                maybeObserver.onError(ex);
                return true;
            }

            if (maybeSource == null) {
                maybeObserver.onSubscribe(disposable);
                maybeObserver.onComplete();
            } else {
                // The MaybeToObservable wrapper delivers the Maybe's success value to the Observer
                // as one onNext followed by onComplete.
                maybeSource.subscribe(io.reactivex.internal.operators.maybe.MaybeToObservable.create(maybeObserver));
            }
            return true;
        }
        return false;
    }

    /**
     * Same shortcut as g0. A mapped source is subscribed through SingleToObservable.create.
     */
    public static boolean i0(Observable source, Function singleCreator, io.reactivex.Observer observer) {
        io.reactivex.internal.disposables.EmptyDisposable disposable = io.reactivex.internal.disposables.EmptyDisposable.INSTANCE;
        if (source instanceof Callable) {
            io.reactivex.SingleSource singleSource = null;
            try {
                Object object = ((Callable) source).call();
                if (object != null) {
                    Object t = singleCreator.apply(object);
                    io.reactivex.internal.functions.ObjectHelper.requireNonNull(t, "The mapper returned a null SingleSource");
                    singleSource = (io.reactivex.SingleSource) t;
                }
            } catch (Throwable ex) {
                c0_2.d0(ex);
                observer.onSubscribe(disposable);
                observer.onError(ex);
                return true;
            }

            if (singleSource == null) {
                observer.onSubscribe(disposable);
                observer.onComplete();
            } else {
                // The SingleToObservable wrapper turns the Single's value into one onNext followed
                // by onComplete on the Observer.
                singleSource.subscribe(io.reactivex.internal.operators.single.SingleToObservable.create(observer));
            }
            return true;
        }
        return false;
    }

    public static String z(double src) {
        // Divides by ten in decimal arithmetic on the shortest decimal strings, so no binary
        // rounding is added: 12.3 gives "1.23" and 5 gives "0.5". Division by ten always
        // terminates, so divide without a scale cannot throw here. NaN or infinite input makes the
        // BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(Double.toString(src)).divide(new BigDecimal(Double.toString(10))).toPlainString();
    }

    public static int dpToPxTruncated(Context context, float dpValue) {
        // The cast truncates: at density 2.625, 1 dp gives 2 here but 3 from dpToPx.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds half up for non-negative values. At density 2.625, 1
        // dp gives 3.125, which becomes 3.
        return (int) (getDensity(context) * dp + 0.5f);
    }

    public static String capitalize(String text) {
        // text must be non-empty, because an empty string makes substring(0, 1) throw. toUpperCase
        // uses the default locale.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static int inchToCm(int inch) {
        // Locale.US symbols and a pattern without grouping keep the output parseable. HALF_UP
        // rounds the value, so 70 in gives 177.8 and then 178 cm.
        DecimalFormat formatter = new DecimalFormat("0", new DecimalFormatSymbols(Locale.US));
        formatter.setRoundingMode(RoundingMode.HALF_UP);
        return Integer.parseInt(formatter.format((float) (inch * 2.54)));
    }

    public static float lbToKg(float lb) {
        // One decimal place, half up: 150 lb gives 68.03886, formatted as "68.0" and returned as
        // 68.0.
        DecimalFormat formatter = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        formatter.setRoundingMode(RoundingMode.HALF_UP);
        return Float.parseFloat(formatter.format((float) (lb * 0.4535924)));
    }

    public static float kgToLb(float kg) {
        // One decimal place, half up: 70 kg gives 154.3235..., which becomes 154.3.
        DecimalFormat formatter = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        formatter.setRoundingMode(RoundingMode.HALF_UP);
        return Float.parseFloat(formatter.format((float) (kg * 2.2046226)));
    }

    public static int cmToInch(int cm) {
        // Rounded half up to a whole number: 180 cm gives 70.866, which becomes 71.
        DecimalFormat formatter = new DecimalFormat("0", new DecimalFormatSymbols(Locale.US));
        formatter.setRoundingMode(RoundingMode.HALF_UP);
        return Integer.parseInt(formatter.format((float) (cm * 0.3937008)));
    }

    // maps codes 10128..10136 to 0..8, anything else to 254
    public static int e(int code) {
        switch (code) {
            case 10128:
                return 0;
            case 10129:
                return 1;
            case 10130:
                return 2;
            case 10131:
                return 3;
            case 10132:
                return 4;
            case 10133:
                return 5;
            case 10134:
                return 6;
            case 10135:
                return 7;
            case 10136:
                return 8;
            default:
                return 254;
        }
    }

    /**
     * True for non-null, non-empty text; text made only of whitespace counts as non-empty.
     */
    public static boolean M(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * Same test as M.
     */
    public static boolean O(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * Null or empty text gives false. Otherwise only the length is checked, so "123456" passes and
     * "12345" fails.
     */
    public static boolean N(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        return password.length() >= 6;
    }

    public static void styleSubstring(Context context, String content, String substring, float relativeSize, TextView textView) {
        // Only the first occurrence is styled. The guard returns when substring is absent, and
        // also when it is empty and would match at index 0, where end is 0.
        int start = content.indexOf(substring);
        int end = start + substring.length();
        if (end == 0 || start == -1) {
            return;
        }

        SpannableStringBuilder spanString = new SpannableStringBuilder();
        spanString.append(content);

        // The typeface is loaded from the assets on every call.
        AssetManager assets = context.getAssets();
        Typeface newTypeface = Typeface.createFromAsset(assets, "fonts/Oswald-Medium.ttf");

        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(relativeSize);
        // The font, size and color spans cover the same range. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the styled range.
        spanString.setSpan(new FontSpan(textView.getText().toString(), newTypeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.zensatix.smart.R.color.black)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Replaces the whole text of textView with content. The old text is read only to build the
        // FontSpan.
        textView.setText(spanString);
    }

    /**
     * Works like styleSubstring, but with a fixed 1.78 relative size and a color int from the
     * caller instead of a color resource.
     */
    public static void styleSubstringInColor(Context context, String content, String substring, int color, TextView textView) {
        int start = content.indexOf(substring);
        int end = start + substring.length();
        if (end == 0 || start == -1) {
            return;
        }

        SpannableStringBuilder spanString = new SpannableStringBuilder();
        spanString.append(content);

        AssetManager assets = context.getAssets();
        Typeface newTypeface = Typeface.createFromAsset(assets, "fonts/Oswald-Medium.ttf");

        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.78f);
        spanString.setSpan(new FontSpan(textView.getText().toString(), newTypeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanString);
    }

    public static void styleTwoSubstrings(Context context, String totalText, String separator, String firstSubstring, String secondSubstring, int color, float relativeSize, TextView textView) {
        int start1 = totalText.indexOf(firstSubstring);
        int end1 = start1 + firstSubstring.length();
        // The second range is computed, not searched: it starts right after the first substring
        // and the separator, so totalText must hold first, separator and second in a row. Example:
        // totalText "12h30m", first "12", separator "h" and second "30" give the ranges 0..2 and
        // 3..5. If the second range runs past the end of the text, setSpan throws.
        int start2 = end1 + separator.length();
        int end2 = start2 + secondSubstring.length();
        // Only the first substring is checked, so a missing second substring is not detected here.
        if (end1 == 0 || start1 == -1) {
            return;
        }

        SpannableStringBuilder spanString = new SpannableStringBuilder();
        spanString.append(totalText);

        AssetManager assets = context.getAssets();
        Typeface newTypeface = Typeface.createFromAsset(assets, "fonts/Oswald-Medium.ttf");

        RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(relativeSize);
        spanString.setSpan(new FontSpan(textView.getText().toString(), newTypeface), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(sizeSpan1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(color), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each range gets its own span objects, because setting the same span instance again on a
        // Spannable moves it rather than adding a copy.
        RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(relativeSize);
        spanString.setSpan(new FontSpan(textView.getText().toString(), newTypeface), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(sizeSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(color), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanString);
    }

    public static void styleMinutesSeconds(FragmentActivity activity, int second, int color, TextView textView) {
        // Both strings come from the same second count, formatted with the patterns m and ss.
        String minute = app.log.StorageManager.formatTimestamp("m", (long) second);
        String second1 = app.log.StorageManager.formatTimestamp("ss", (long) second);

        // The text is built as minute, text_hour_1, second, text_minute. The minute and second
        // strings are the two styled ranges, placed as in styleTwoSubstrings with text_hour_1 as
        // the separator.
        String totalText = b0_2.e(minute).append(activity.getResources().getString(com.zensatix.smart.R.string.text_hour_1))
                .append(second1).append(activity.getResources().getString(com.zensatix.smart.R.string.text_minute)).toString();
        String hourSubstring = activity.getResources().getString(com.zensatix.smart.R.string.text_hour_1);

        int start1 = totalText.indexOf(minute);
        int end1 = start1 + minute.length();
        int start2 = end1 + hourSubstring.length();
        int end2 = start2 + second1.length();
        if (end1 == 0 || start1 == -1) {
            return;
        }

        SpannableStringBuilder spanString = new SpannableStringBuilder();
        spanString.append(totalText);

        AssetManager assets = activity.getAssets();
        Typeface newTypeface = Typeface.createFromAsset(assets, "fonts/Oswald-Medium.ttf");

        RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(1.78f);
        spanString.setSpan(new FontSpan(textView.getText().toString(), newTypeface), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(sizeSpan1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(color), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(1.78f);
        spanString.setSpan(new FontSpan(textView.getText().toString(), newTypeface), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(sizeSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(color), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanString);
    }

    public static Object invokeGetter(Object obj, String str) {
        try {
            // getMethod finds only public methods, inherited ones included, so str "age" looks up
            // getAge(). Any failure, such as a missing method or an exception thrown inside the
            // getter, is printed and gives null, which a caller cannot tell apart from a getter
            // that returns null.
            Method method = obj.getClass().getMethod("get" + capitalize(str));
            method.setAccessible(true);
            return method.invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
            obj.getClass();
            return null;
        }
    }

    public static void invokeSetter(Class<?> cls, Object obj, Serializable serializable, String str) {
        try {
            // The parameter type must equal cls exactly for getMethod to find the setter. For a
            // primitive setter, pass a type such as int.class, and invoke unboxes the value.
            // Failures are printed and swallowed.
            Method method = obj.getClass().getMethod("set" + capitalize(str), cls);
            method.setAccessible(true);
            method.invoke(obj, serializable);
        } catch (Exception e) {
            e.printStackTrace();
            obj.getClass();
        }
    }

    // 0 when granted, -1 when the permission is denied, -2 when its app op is not allowed
    public static int r(Context context, String checkPermission) {
        // Both ids come from the current process, so the check applies to this app itself.
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int permissionStatus = context.checkPermission(checkPermission, pid, uid);
        if (permissionStatus == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }
        // When permissionToOp gives no op name, passing checkPermission alone grants.
        String op = AppOpsManagerCompat.permissionToOp(checkPermission);
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }
        // With no package name, the first package sharing the uid is used. If the uid has no
        // package at all, the result is denied.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packagesForUid[0];
        }
        int mode;
        // For this app's own uid and package on API 29 and above, the op is checked first for the
        // Binder calling uid and then for this uid with the op package name, and both checks must
        // allow it. Older versions, and other packages, note the op through noteProxyOpNoThrow.
        if (android.os.Process.myUid() == uid && Objects.equals(context.getPackageName(), packageName)) {
            if (Build.VERSION.SDK_INT < 29) {
                mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
            } else {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                mode = appOpsManager.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    mode = appOpsManager.checkOpNoThrow(op, uid, context.getOpPackageName());
                }
            }
        } else {
            mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
        }
        // Any mode other than MODE_ALLOWED, ignored and default included, gives -2.
        if (mode != AppOpsManager.MODE_ALLOWED) {
            return -2;
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    public static String W(String data) {

        String result = null;

        try {
            StringBuffer sb = new StringBuffer();
            // Computes the MD5 of the bytes in the platform default charset and writes it as 32
            // lowercase hex digits.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(data.getBytes());
            for (byte b : digest) {
                int s = b & 0xFF;
                // Bytes below 16 get a leading zero so that each byte takes two digits; 0x0a
                // becomes "0a", not "a".
                if (s < 16) {
                    sb.append(0);
                }
                String toHexString = Integer.toHexString(s);
                sb.append(toHexString);
            }

            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // null is returned only when the runtime has no MD5 implementation.
            e.printStackTrace();
        }
        return result;
    }

    public static String formatMinutesSeconds(long second) {
        // Example: 125 gives 2 minutes and 5 seconds, so "02:05". Minutes are not wrapped into
        // hours, so 3700 gives "61:40".
        long minutes = second / 60;
        second -= minutes * 60;
        StringBuffer timing = new StringBuffer();
        timing.append(padTwoDigits(minutes) + ":");
        timing.append(padTwoDigits(second));

        return timing.toString();
    }

    public static String padTwoDigits(long s) {
        // Values 0 to 9 get a leading zero. Negative values and values of two or more digits are
        // passed to b_2.d instead.
        if (s < 0 || s >= 10) return b_2.d("", s);
        return "0" + Long.toString(s);
    }

    public static String V(int status) {
        // Turns a GATT status code into a label with a hex prefix. The case order does not follow
        // numeric order, and codes that are not listed reach the default branch.
        switch (status) {
            case BluetoothGatt.GATT_SUCCESS:
                return "0x0000-SUCCESS";
            case 1:
                return "0x0001-GATT_INVALID_HANDLE";
            case BluetoothGatt.GATT_READ_NOT_PERMITTED:
                return "0x0002-GATT_READ_NOT_PERMIT";
            case BluetoothGatt.GATT_WRITE_NOT_PERMITTED:
                return "0x0003-GATT_WRITE_NOT_PERMIT";
            case 4:
                return "0x0004-GATT_INVALID_PDU";
            case BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION:
                return "0x0005-GATT_INSUF_AUTHENTICATION";
            case BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED:
                return "0x0006-GATT_REQ_NOT_SUPPORTED";
            case BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION:
                return "0x000f-GATT_INSUF_ENCRYPTION";
            case 16:
                return "0x0010-GATT_UNSUPPORT_GRP_TYPE";
            case 17:
                return "0x0011-GATT_INSUF_RESOURCE";
            case BluetoothGatt.GATT_INVALID_OFFSET:
                return "0x0007-GATT_INVALID_OFFSET";
            case 8:
                return "0x0008-GATT_INSUF_AUTHORIZATION";
            case 9:
                return "0x0009-GATT_PREPARE_Q_FULL";
            case 10:
                return "0x000a-GATT_NOT_FOUND";
            case 11:
                return "0x000b-GATT_NOT_LONG";
            case 12:
                return "0x000c-GATT_INSUF_KEY_SIZE";
            case BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH:
                return "0x000d-GATT_INVALID_ATTR_LEN";
            case 14:
                return "0x000e-GATT_ERR_UNLIKELY";
            case 128:
                return "0x0080-GATT_NO_RESOURCES";
            case 129:
                return "0x0081-GATT_INTERNAL_ERROR";
            case 130:
                return "0x0082-GATT_WRONG_STATE";
            case 131:
                return "0x0083-GATT_DB_FULL";
            case 132:
                return "0x0084-GATT_BUSY";
            case 133:
                return "0x0085-GATT_ERROR";
            case 134:
                return "0x0086-GATT_CMD_STARTED";
            case 135:
                return "0x0087-GATT_ILLEGAL_PARAMETER";
            case 136:
                return "0x0088-GATT_PENDING";
            case 137:
                return "0x0089-GATT_AUTH_FAIL";
            case 138:
                return "0x008a-GATT_MORE";
            case 139:
                return "0x008b-GATT_INVALID_CFG";
            case 140:
                return "0x008c-GATT_SERVICE_STARTED";
            case 141:
                return "0x008d-GATT_ENCRYPED_NO_MITM";
            case 142:
                return "0x008e-GATT_NOT_ENCRYPTED";
            case BluetoothGatt.GATT_CONNECTION_CONGESTED:
                return "0x008f-GATT_CONGESTED";
            case BluetoothGatt.GATT_FAILURE:
                return "0x0101-TOO MANY OPEN CONNECTIONS";
            case 253:
                return "0x00FD-GATT_CCC_CFG_ERR";
            case 254:
                return "0x00FE-GATT_PRC_IN_PROGRESS";
            case 255:
                return "0x00FF-GATT_OUT_OF_RANGE";
            default:
                // The unknown status is passed to a0_2.a together with the two strings around it.
                return a0_2.a("UNKNOWN (", status, ")");
        }
    }

    public static int B(Context context, int dpValue) {
        Resources resources = context.getResources();
        // Uses xdpi, the measured horizontal dots per inch, instead of the logical density, so the
        // result can differ from dpToPx. At xdpi 320, 10 dp gives 10 * 320 / 160 = 20 px.
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dpValue * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    public static final kotlin.Result.Failure u(Throwable exception) {
        // Throws if exception is null. The Failure object built here is the type that e0
        // recognises and rethrows.
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new kotlin.Result.Failure(exception);
    }

    // rethrows the exception held by a failure result
    public static final void e0(Object obj) {
        // Any other object, null and plain values included, returns normally.
        try {
            if (obj instanceof kotlin.Result.Failure) {
                throw ((kotlin.Result.Failure) obj).exception;
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the caught exception unchanged, so a checked exception stored
            // in the failure escapes without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static final List U(ArrayList arrayList) {

        // An empty list gives the shared EmptyList, and one element gives an immutable singleton
        // list. Larger lists are returned as the same ArrayList instance, so later changes to it
        // show through.
        switch (arrayList.size()) {
            case 0:
                return kotlin.collections.EmptyList.INSTANCE;
            case 1:
                return S(arrayList.get(0));
            default:
                return (List) arrayList;
        }
    }

    public static final List S(Object obj) {
        // The returned list is fixed at one element, so add, remove and set throw.
        List listSingletonList = Collections.singletonList(obj);
        Intrinsics.checkNotNullExpressionValue(listSingletonList, "singletonList(element)");
        return listSingletonList;
    }

    // canonical lower-case form of a host name or IP literal, or null if it is invalid
    public static final String f0(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Any colon marks an IP literal. Bracketed input such as "[::1]" is parsed without its
        // brackets.
        if (StringsKt.contains(str, ":", false)) {
            InetAddress address;
            if (StringsKt.startsWith(str, "[", false) && str.endsWith("]")) {
                address = x(1, str.length() - 1, str);
            } else {
                address = x(0, str.length(), str);
            }

            // A malformed literal gives null rather than an exception.
            if (address == null) {
                return null;
            }


            byte[] addressBytes = address.getAddress();
            if (addressBytes.length == 16) {
                // the longest run of at least two zero groups is written as "::"
                int longestRunStart = -1;
                int i = 0;
                int longestRunLength = 0;
                while (i < addressBytes.length) {
                    int i5 = i;
                    // Bytes are scanned in pairs, one 16-bit group at a time. i5 stays even, so i5
                    // + 1 never goes past 15.
                    while (i5 < 16 && addressBytes[i5] == 0 && addressBytes[i5 + 1] == 0) {
                        i5 += 2;
                    }
                    int i6 = i5 - i;
                    // i6 counts bytes, so 4 means two groups, and a single zero group is never
                    // compressed. Using > keeps the first run on a tie, so 2001:db8:0:0:1:0:0:1
                    // becomes 2001:db8::1:0:0:1.
                    if (i6 > longestRunLength && i6 >= 4) {
                        longestRunLength = i6;
                        longestRunStart = i;
                    }
                    i = i5 + 2;
                }

                okio.Buffer buffer = new okio.Buffer();
                int i7 = 0;
                while (i7 < addressBytes.length) {
                    // At the start of the run, one colon is written and the run is skipped. The
                    // next group adds its own leading colon, giving "::". A run that ends at byte
                    // 16 needs the second colon written here, as in "1::".
                    if (i7 == longestRunStart) {
                        buffer.writeByte(58);
                        i7 += longestRunLength;
                        if (i7 == 16) {
                            buffer.writeByte(58);
                        }
                    } else {
                        if (i7 > 0) {
                            buffer.writeByte(58);
                        }
                        int group = (addressBytes[i7] & 0xff) << 8 | addressBytes[i7 + 1] & 0xff;
                        // Groups are written in lowercase hex without leading zeros, so 0x0db8 is
                        // written as db8.
                        buffer.writeHexadecimalUnsignedLong(group);
                        i7 += 2;
                    }
                }
                return buffer.readUtf8();
            }


            if (addressBytes.length == 4) {
                return address.getHostAddress();
            }

            // x builds only 16-byte arrays, so this line is reached only for other address
            // lengths.
            throw new AssertionError("Invalid IPv6 address: '" + str + "'");
        }

        try {
            // IDN.toASCII converts Unicode labels to their ASCII form and throws
            // IllegalArgumentException for input it rejects; the catch below turns that into null.
            String ascii = IDN.toASCII(str);
            Intrinsics.checkNotNullExpressionValue(ascii, "toASCII(host)");
            Locale US = Locale.US;
            Intrinsics.checkNotNullExpressionValue(US, "US");
            // Locale.US avoids locale-specific case rules, such as the Turkish dotted and dotless
            // i.
            String lowerHost = ascii.toLowerCase(US);
            Intrinsics.checkNotNullExpressionValue(lowerHost, "this as java.lang.String).toLowerCase(locale)");
            if (lowerHost.length() == 0) {
                return null;
            }


            int length = lowerHost.length();
            boolean invalid = false;
            int i8 = 0;
            while (true) {
                if (i8 >= length) {
                    break;
                }
                int i9 = i8 + 1;
                char ch = lowerHost.charAt(i8);
                // Only printable ASCII from 32 to 126 is allowed, minus the characters in the
                // quoted list, space among them. So "a b.com" and "x/y" both give null.
                if (Intrinsics.compare(ch, 31) > 0 && Intrinsics.compare(ch, 127) < 0 && StringsKt.indexOf(" #%/:?@[\\]", ch, 0, false) == -1) {
                    i8 = i9;
                } else {
                    invalid = true;
                    break;
                }
            }
            if (invalid) {
                return null;
            }
            return lowerHost;
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    // decodes the IPv6 literal in input[pos, limit), or null if it is malformed
    public static final InetAddress x(int pos, int limit, String input) {
        try {
            // address is filled group by group. offset is the next byte to write, and
            // compressionStart is the byte offset at which "::" was seen.
            byte[] address = new byte[16];
            int offset = 0;
            int compressionStart = -1;
            int groupStart = -1;
            while (pos < limit) {
                // More input after 16 bytes means there are too many groups.
                if (offset == 16) {
                    return null;
                }
                int afterColons = pos + 2;
                if (afterColons <= limit && StringsKt.startsWith(input, "::", pos, false)) {
                    if (compressionStart != -1) {
                        return null;
                    }
                    // "::" reserves one zero group before compressionStart, because "::" stands
                    // for at least one group. Those two bytes are already 0 in the new array.
                    offset += 2;
                    // A trailing "::", as in "1::", ends parsing here.
                    if (afterColons == limit) {
                        compressionStart = offset;
                        break;
                    }
                    compressionStart = offset;
                    groupStart = afterColons;
                } else {
                    // After the first group, a single colon must separate groups. A dot instead
                    // means the last group read was the first octet of an embedded IPv4 address.
                    if (offset != 0) {
                        if (!StringsKt.startsWith(input, ":", pos, false)) {
                            if (StringsKt.startsWith(input, ".", pos, false)) {
                                // an embedded IPv4 address replaces the last group read
                                int ipv4Start = offset - 2;
                                int ipv4Offset = ipv4Start;
                                boolean ipv4Valid;
                                while (true) {
                                    invalidOctet:
                                    {
                                        if (groupStart < limit) {
                                            if (ipv4Offset == 16) {
                                                ipv4Valid = false;
                                                break;
                                            }
                                            // Every octet after the first must be preceded by a
                                            // dot.
                                            if (ipv4Offset != ipv4Start) {
                                                if (input.charAt(groupStart) != '.') {
                                                    ipv4Valid = false;
                                                    break;
                                                }
                                                groupStart++;
                                            }
                                            int octet = 0;
                                            int digitPos;
                                            for (digitPos = groupStart; digitPos < limit; digitPos++) {
                                                char ch = input.charAt(digitPos);
                                                if (Intrinsics.compare(ch, 48) < 0 || Intrinsics.compare(ch, 57) > 0) {
                                                    break;
                                                }
                                                // A digit after a leading 0 is rejected, so "01" is
                                                // not a valid octet.
                                                if (octet == 0 && groupStart != digitPos) {
                                                    break invalidOctet;
                                                }
                                                octet = octet * 10 + ch - 48;
                                                // Octets above 255 are rejected.
                                                if (octet > 255) {
                                                    break invalidOctet;
                                                }
                                            }
                                            // If no digits appear where an octet should be, the
                                            // address is invalid.
                                            if (digitPos - groupStart != 0) {
                                                address[ipv4Offset] = (byte) octet;
                                                ipv4Offset++;
                                                groupStart = digitPos;
                                                continue;
                                            }
                                        } else if (ipv4Offset == ipv4Start + 4) {
                                            ipv4Valid = true;
                                            break;
                                        }
                                    }
                                    ipv4Valid = false;
                                    break;
                                }
                                if (!ipv4Valid) {
                                    return null;
                                }
                                // ipv4Offset is now ipv4Start + 4, so adding 2 to offset accounts
                                // for the second group that the IPv4 part fills.
                                offset += 2;
                                break;
                            }
                            return null;
                        }
                        // Skips the single colon so that the group starts after it.
                        pos++;
                    }
                    groupStart = pos;
                }
                pos = groupStart;
                int groupValue = 0;
                for (; pos < limit; pos++) {
                    // parseHexDigit gives -1 for a character that is not hex, and that ends the
                    // group.
                    int digit = okhttp3.internal.Util.parseHexDigit(input.charAt(pos));
                    if (digit == -1) {
                        break;
                    }
                    groupValue = (groupValue << 4) + digit;
                }
                int groupLength = pos - groupStart;
                // A group must have one to four hex digits, so "12345", or an empty group between
                // colons, gives null.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                // Stored big-endian: the group 0x0db8 becomes the bytes 0x0d, 0xb8.
                address[offset++] = (byte) (groupValue >>> 8 & 0xff);
                address[offset++] = (byte) (groupValue & 0xff);
            }
            // Fewer than 16 bytes is valid only with "::". Example "1::2": bytes 0..1 hold 1, then
            // offset becomes 4 with compressionStart 4, bytes 4..5 hold 2 and offset ends at 6.
            // The 2-byte tail moves to 14..15 and bytes 4..13 are zeroed, giving 1:0:0:0:0:0:0:2.
            if (offset != 16) {
                if (compressionStart == -1) {
                    return null;
                }
                int tailLength = offset - compressionStart;
                System.arraycopy(address, compressionStart, address, 16 - tailLength, tailLength);
                Arrays.fill(address, compressionStart, 16 - offset + compressionStart, (byte) 0);
            }
            // getByAddress declares UnknownHostException; the catch rethrows any throwable
            // unchanged through sneakyThrow.
            return InetAddress.getByAddress(address);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null closeable is ignored. Without a primary throwable a close failure propagates. With
     * one, the close failure is added to th as suppressed and is not rethrown.
     */
    public static final void s(Closeable closeable, Throwable th) throws IOException {
        if (closeable != null) {
            if (th == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable th2) {
                kotlin.ExceptionsKt.addSuppressed(th, th2);
            }
        }
    }

    public static final void q(int radix) {
        // Accepts 2 through 36. Radix 1 throws IllegalArgumentException with the message "radix 1
        // was not in valid range 2..36".
        kotlin.ranges.IntProgression range = new kotlin.ranges.IntRange(2, 36);
        boolean inRange = 2 <= radix && radix <= range.getLast();

        if (!inRange) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new kotlin.ranges.IntRange(2, 36));
        }
    }

    public static final int F(List list) {
        // Gives the index of the last element, or -1 for an empty list.
        return list.size() - 1;
    }

    public static final boolean E(char c1, char c2, boolean ignoreCase) {
        // Identical characters match in both modes. Only ignoreCase allows case folding.
        if (c1 == c2) {
            return true;
        } else if (!ignoreCase) {
            return false;
        } else {
            char c3 = Character.toUpperCase(c1);
            char c4 = Character.toUpperCase(c2);
            // Comparing the uppercase forms and then their lowercase forms also matches characters
            // whose uppercase forms differ but fold to the same lowercase.
            return c3 == c4 || Character.toLowerCase(c3) == Character.toLowerCase(c4);
        }
    }

    public static final boolean P(char ch) {
        // isSpaceChar adds Unicode space separators that isWhitespace excludes, such as the
        // no-break space U+00A0.
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    /**
     * No cookies are kept, so every request gets an empty list.
     */
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return Collections.emptyList();
    }

    /**
     * Cookies from responses are dropped; only url is checked for null.
     */
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> headers) {
        Intrinsics.checkNotNullParameter(url, "url");

    }

    /**
     * Only rejects a null configuration; nothing is stored.
     */
    public c0_2(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
    }

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked and erased, so any throwable, checked ones
        // included, leaves unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(x), so the compiler sees that path end.
        throw (T) thrown;
    }

}

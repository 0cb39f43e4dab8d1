/*
 * Static helpers for big-endian 16-bit reads and writes into byte arrays with bounds checks, hex
 * formatting, input checks for email, phone and password, Gson conversions, RxJava serialization
 * helpers, coroutine resumption, range-checked system properties and posting work to the Android
 * main thread. The byte helpers call checkBounds first and skip their work when it reports a
 * problem. The post helpers share the lazily created static mainHandler. An instance acts as an
 * ObservableTransformer that subscribes upstream on the io scheduler and delivers on the main
 * thread; its lifecycle callbacks do nothing.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.c0_2;
import androidx.constraintlayout.widget.ConstraintAttribute;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import org.reactivestreams.Subscriber;

import kotlin.Unit;

import com.bumptech.glide.manager.LifecycleListener;
import com.zensatix.smart.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.yc.utesdk.R;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.ProtocolViolationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import io.reactivex.internal.disposables.DisposableHelper;


import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.log.StorageManager;

import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;


import kotlin.jvm.internal.Intrinsics;





import io.reactivex.Observer;

import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.DispatchedTask;

import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import androidx.constraintlayout.motion.widget.Debug;



import io.reactivex.schedulers.Schedulers;

public class ToolUtils implements LifecycleListener, ObservableTransformer {
     /**
      * Attribute id arrays that mix framework ids from android.R.attr with library ids, each kept
      * in the order declared here.
      */
     public static final int[] recyclerViewAttrs = {android.R.attr.orientation, android.R.attr.clipToPadding,
             android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
             R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
             R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount,
             R.attr.stackFromEnd};
     public static final int[] colorAttrs = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, com.zensatix.smart.R.attr.lStar};
     public static final int[] fontProviderAttrs = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts,
             R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage,
             R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily};
     public static final int[] fontAttrs = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
             android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle,
             R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
     public static final int[] gradientAttrs = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type,
             android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode,
             android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX,
             android.R.attr.endY};
     public static final int[] colorStopAttrs = {android.R.attr.color, android.R.attr.offset};
     public static Method trackMethod;
    public static Method statMethod;
    public static Class openConfigClass;
    public static Class statConfigClass;
    public static boolean sdkReady;
    public static boolean enabled=true;
    /**
     * Created on first use by getMainHandler and then reused by every post and cancel helper.
     */
    public static Handler mainHandler;
    public static boolean reflectionFailed = false;

    public ToolUtils() {
    }

    /**
     * 将Byte值转换为十六进制的字符串表示，比如144（0x90）会转换为"0x90"
     */
    public static String formatByte(int value) {
        // Masking keeps only the low 8 bits, so a signed byte such as -112 also formats as "0x90".
        return String.format("0x%02X", value & 0xFF);
    }
    /**
     * Reads two bytes at offset as a big-endian value, e.g. {0x12, 0x34} at offset 0 gives 0x1234
     * = 4660; returns 0 when checkBounds reports a problem.
     */
    public static int bytesToInt16(int offset, byte[] source) {
        int number = 0;
        // checkBounds returns true on failure, so true here means bail out.
        if (checkBounds(offset, "getIntFromByteArray", source)) {
            return number;
        }

        int shift = (2 - 1) * 8;
        for (int i = offset; i < (offset + 2); i++) {
            number |= ((source[i] & 0xFF) << shift);
            shift -= 8;
        }

        return number;
    }
    public static boolean isValidEmail(String email) {
        String pattern = "^[A-Za-z0-9]+([_\\.][A-Za-z0-9]+)*@([A-Za-z0-9_]+\\.)+[A-Za-z]{2,6}$";
        Pattern p = Pattern.compile(pattern);
        return p.matcher(email).matches();
    }

    /**
     * MediaUri是否是内容URI
     */
    public static boolean isMediaContentUri(Uri mediaUri) {
        return mediaUri != null
                && ContentResolver.SCHEME_CONTENT.equals(mediaUri.getScheme())
                && MediaStore.AUTHORITY.equals(mediaUri.getAuthority()
        );
    }

    /**
     * 验证大陆地区的手机号码
     * str 需要验证的字串
     * return 是否是手机号码格式
     */
    public static boolean isValidPhone(String str) {
        // The length check runs before the pattern, so an 11-character string still has to start
        // with 1 and have a second digit of 3–9; "12345678901" fails on that second digit.
        if(str.length() != 11) {
            System.out.println("手机号应为11位数");
            return false;
        } else {
            Pattern p = Pattern.compile("^(1[3-9])([0-9]{9})$");
            Matcher LifecycleListener = p.matcher(str);
            boolean isMatch = LifecycleListener.matches();
            if(!isMatch) {
                System.out.println("请填入正确的手机号");
            }
            return isMatch;
        }
    }
    /**
     * 密码须为8~16位，不含空格，且不能只由大写字母、小写字母、数字或符号中的一种组成
     *
     * @param str 字符串
     * @return 是否是密码
     */
    public static boolean isValidPassword(String str) {
        // Checks run in order and stop at the first failure, each showing its own toast: spaces,
        // then length, then character mix.
        if (str!=null && str.indexOf(" ")!=-1) {
            ToastUtils.showToastById(com.zensatix.smart.R.string.input_valid_password);
            return false;
        }
        if (str.length() < 8 || str.length() > 16) {
            ToastUtils.showToastById(com.zensatix.smart.R.string.password_length_incorrect);
            return false;
        }
        // Negative lookaheads reject strings made only of uppercase letters, only lowercase
        // letters, only listed symbols or only digits; the class allows word characters plus those
        // symbols. "abcdefgh" fails, "abcd1234" passes.
        String pattern2 = "^(?![A-Z]+$)(?![a-z]+$)(?![`\\-=\\[\\]\\\\;',./~!@#$%^&*()_+{}|:\"<>?]+$)(?![0-9]+$)[\\w`\\-=\\[\\]\\\\;',./~!@#$%^&*()_+{}|:\"<>?]{8,16}$";
        Pattern p2 = Pattern.compile(pattern2);
        boolean password = p2.matcher(str).matches();
        if (!password) {
            ToastUtils.showToastById(com.zensatix.smart.R.string.input_valid_password);
        }
        return password;
    }

    /**
     * The whole string must be a JSON array; each element is converted to tClass in order, with a
     * new Gson created per element.
     */
    public static <T extends Object> ArrayList<T> parseJsonList(final Class<T> tClass, String jsonStr) {
        ArrayList<T> list = new ArrayList<>();

        //先反序列化给JsonArray
        JsonArray jsonArray = new JsonParser().parse(jsonStr).getAsJsonArray();

        //再反序列化JsonElement成JavaBean
        for (JsonElement element : jsonArray) {
            T t = new Gson().fromJson(element, tClass);
            list.add(t);
        }
        return list;
    }

    /**
     * wip is shared with drainNext and drainError for the same subscriber. A nonzero previous
     * count means an onNext is in progress, and that call delivers the terminal event when it
     * decrements.
     */
    public static <T> void drainComplete(Subscriber<T> actual, AtomicInteger wip, AtomicThrowable errors) {
        if (wip.getAndIncrement() != 0) {
            return;
        }

        // Takes whatever errors were collected; none means normal completion.
        Throwable ex = ExceptionHelper.terminate(errors);
        if (ex != null) {
            actual.onError(ex);
        } else {
            actual.onComplete();
        }
    }

    /**
     * If errors was already terminated, the error cannot be delivered downstream and goes to the
     * global RxJava handler instead.
     */
    public static <T> void drainError(Subscriber<T> actual, Throwable t, AtomicInteger wip, AtomicThrowable errors) {
        if (ExceptionHelper.addThrowable(errors, t)) {
            // Only the caller that moves wip off zero signals onError; otherwise a running
            // drainNext picks it up.
            if (wip.getAndIncrement() == 0) {
                actual.onError(ExceptionHelper.terminate(errors));
            }
        } else {
            RxJavaPlugins.onError(t);
        }
    }

    public static <T> void drainNext(Subscriber<T> actual, T t, AtomicInteger wip, AtomicThrowable errors) {
        // Emits only when no other signal holds the gate; a value arriving while wip is nonzero is
        // dropped.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            actual.onNext(t);
            // A nonzero count after the decrement means drainComplete or drainError ran during
            // onNext, so the terminal event is delivered here instead.
            if (wip.decrementAndGet() != 0) {
                Throwable ex = ExceptionHelper.terminate(errors);
                if (ex != null) {
                    actual.onError(ex);
                } else {
                    actual.onComplete();
                }
            }
        }
    }

    /**
     * Returns true when access is not possible: null array, offset outside the array, or fewer
     * than 2 bytes from offset. Every failure logs a warning tagged with logTag.
     */
    public static boolean checkBounds(int offset, String logTag, byte[] source) {
        if (source == null) {
            Log.w("BytesUtils", String.format("[%1$s] source array is null.", logTag));
            return true;
        }
        if (offset < 0 || source.length <= offset) {
            Log.w("BytesUtils", String.format("[%1$s] Out of bound offset: offset=%2$s, source.length=%3$s", logTag, offset, source.length));
            return true;
        }
        if (source.length < offset + 2) {
            Log.w("BytesUtils", String.format("[%1$s] out of bound value: offset=%2$s, length=%3$s, source.length=%4$s", logTag, offset, 2, source.length));
            return true;
        }
        return false;
    }

    /**
     * Reports the violation to the RxJava global error handler rather than throwing.
     */
    public static void throwAlreadySubscribed(Class<?> clazz) {
        String name = clazz.getName();
        RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name
                + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
    }

    /**
     * Takes the task's state once, then resumes the continuation with either the exceptional or
     * the successful result.
     */
    public static final void resumeWithResult(DispatchedTask outcome, Continuation continuation, boolean shared) {
        Object result = outcome.takeState$kotlinx_coroutines_core();
        Throwable exception = outcome.getExceptionalResult$kotlinx_coroutines_core(result);
        Object resumeResult;
        if (exception != null) {
            resumeResult = c0_2.u(exception);
        } else {
            resumeResult = outcome.getSuccessfulResult$kotlinx_coroutines_core(result);
        }

        // In shared mode the continuation must be a DispatchedContinuation; the inner
        // continuation's thread context is installed before resuming and restored afterwards.
        if (shared) {
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            Continuation frame = dispatched.continuation;
            CoroutineContext context = frame.getContext();
            Object oldValue = ThreadContextKt.updateThreadContext(context, dispatched.countOrElement);
            UndispatchedCoroutine enclosingFrame = oldValue != ThreadContextKt.NO_THREAD_ELEMENTS ? kotlinx.coroutines.CoroutineContextKt.updateUndispatchedCompletion(frame, context, oldValue) : null;

            try {
                dispatched.continuation.resumeWith(resumeResult);
                Unit unit = Unit.INSTANCE;
            } finally {
                // Restoration runs when there is no enclosing undispatched frame or when that
                // frame's clearThreadContext returns true.
                if (enclosingFrame == null || enclosingFrame.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldValue);
                }
            }
        } else {
            continuation.resumeWith(resumeResult);
        }

    }

    /**
     * Stores next only if field is empty. On failure next is disposed; a field already holding
     * DISPOSED returns false quietly, while any other occupant also reports a protocol violation.
     */
    public static boolean setOnce(AtomicReference field, Disposable next, Class clazz) {
        if (next == null) {
            throw new NullPointerException("next is null");
        }
        boolean set;
        // retries only while the reference is still empty
        while (true) {
            // A failed CAS loops again only if the field reads empty, so a concurrent clear is
            // retried instead of treated as occupied.
            if (field.compareAndSet(null, next)) {
                set = true;
                break;
            }
            if (field.get() != null) {
                set = false;
                break;
            }
        }
        if (!set) {
            next.dispose();
            if (field.get() != DisposableHelper.DISPOSED) {
                throwAlreadySubscribed(clazz);
            }
            return false;
        }

        return true;
    }

    /**
     * Writes the low 16 bits of value big-endian, e.g. 0x1234 puts 0x12 at offset and 0x34 at
     * offset+1; nothing is written if checkBounds reports a problem.
     */
    public static void writeIntToByteArray(byte[] source, int value, int offset) {
        int shift;
        if (!checkBounds(offset, "putIntToByteArray", source)) {
            shift = (2 - 1) * 8;

            for (int i = 0; i < 2; ++i) {
                // Shift binds tighter than &, so this masks one byte of value and moves it down to
                // the low bits.
                source[i + offset] = (byte) ((value & 255 << shift) >> shift);
                shift -= 8;
            }
        }
    }

    /**
     * Returns defaultValue when the property is missing or unreadable. A present value must parse
     * as a base-10 long within minValue..maxValue inclusive, or an IllegalStateException is
     * thrown. E.g. "64" with range 1..100 gives 64, "abc" and "0" both throw.
     */
    public static final long getSystemPropertyLong(long defaultValue, long minValue, long maxValue, String name) {
        String value = null;
        // A SecurityException leaves value null, so the default is used.
        try {
            value = System.getProperty(name);
        } catch (SecurityException ignored) {
        }

        if (value != null) {
            c0_2.q(10);
            Long parsed = null;
            int length = value.length();
            // base-10 parse that leaves parsed as null on malformed or overflowing input
            parse:
            if (length != 0) {
                char first = value.charAt(0);
                // Digits are accumulated as a negative number so that Long.MIN_VALUE can be
                // parsed; the limit is -Long.MAX_VALUE for positives.
                long limit = -9223372036854775807L;
                int index;
                boolean negative;
                // A first character below '0' must be a sign followed by at least one more
                // character.
                if (Intrinsics.compare(first, 48) < 0) {
                    if (length == 1) {
                        break parse;
                    }
                    if (first == '-') {
                        limit = Long.MIN_VALUE;
                        index = 1;
                        negative = true;
                    } else if (first == '+') {
                        index = 1;
                        negative = false;
                    } else {
                        break parse;
                    }
                } else {
                    index = 0;
                    negative = false;
                }
                // E.g. "-12": accumulated goes 0, -1, -12 and negative keeps -12; "42" accumulates
                // to -42 and is negated to 42.
                long accumulated = 0L;
                long limitBeforeMultiply = -256204778801521550L;
                while (true) {
                    if (index >= length) {
                        parsed = negative ? accumulated : -accumulated;
                        break parse;
                    }
                    int digit = Character.digit((int) value.charAt(index), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    // The first time accumulated drops below the initial threshold, it is replaced
                    // by limit / 10; falling below that means multiplying by 10 would overflow.
                    if (accumulated < limitBeforeMultiply) {
                        if (limitBeforeMultiply != -256204778801521550L) {
                            break parse;
                        }
                        limitBeforeMultiply = limit / 10;
                        if (accumulated < limitBeforeMultiply) {
                            break parse;
                        }
                    }
                    long multiplied = accumulated * 10;
                    long digitValue = digit;
                    // Subtracting the digit must not pass the limit, which catches overflow in the
                    // last digit.
                    if (multiplied < limit + digitValue) {
                        break parse;
                    }
                    accumulated = multiplied - digitValue;
                    index++;
                }
            }

            if (parsed == null) {
                throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + value + '\'').toString());
            }

            long it = parsed;
            if (!(minValue <= it && it <= maxValue)) {
                throw new IllegalStateException(("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + it + '\'').toString());
            }
            defaultValue = it;
        }

        return defaultValue;
    }

    /**
     * Bit 4 of defaultsMask replaces minValue with 1 and bit 8 replaces maxValue with
     * Integer.MAX_VALUE; mask 12 gives 1..2147483647. The range never leaves int, so the cast back
     * cannot truncate.
     */
    public static int getSystemPropertyInt(String name, int defaultValue, int minValue, int maxValue, int defaultsMask) {
        boolean useDefaultMin = (defaultsMask & 4) != 0;
        boolean useDefaultMax = (defaultsMask & 8) != 0;
        return (int) getSystemPropertyLong((long)defaultValue, useDefaultMin ? 1L : (long)minValue, useDefaultMax ? 2147483647L : (long)maxValue, name);
    }
    /**
     * Returns normally for null or empty. One RuntimeException or Error is rethrown as is, one
     * checked throwable is wrapped, and two or more become a CompositeException.
     */
    public static void throwCompositeErrors(ArrayList<Throwable> errors) {
        if (errors != null && !errors.isEmpty()) {
            if (errors.size() == 1) {
                Throwable t = errors.get(0);
                if (t instanceof RuntimeException) {
                    throw ((RuntimeException) t);
                } else if (t instanceof Error) {
                    throw ((Error) t);
                }
                throw new RuntimeException(t);
            }
            throw new CompositeException(errors);
        }
    }
    /**
     * Throws a Throwable if it is one of the fatal known types
     * or an OutOfMemoryError or StackOverflowError.
     *
     * @param t the throwable to check
     * @throws VirtualMachineError if appropriate
     * @throws ThreadDeath         if appropriate
     * @throws LinkageError        if appropriate
     */
    public static void throwIfFatal(Throwable t) {
        // Returns normally for any other throwable, so callers go on to handle it.
        if (t instanceof OnErrorNotImplementedException) {
            throw (OnErrorNotImplementedException) t;
        } else if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
    /**
     * Fatal throwables propagate from here and never reach the observer.
     */
    public static void emitError(Throwable e, Observer o) {
        throwIfFatal(e);
        o.onError(e);
    }
    /**
     * Serializes with a new default Gson per call.
     */
    public static String toJson2(Object jAavBean) {
        String jsonStr = null;
        //1. 先通过对象创建Gson()对象
        Gson g = new Gson();

        //2. 调用toJson()方法，传入对象，得到json的字符串
        jsonStr = g.toJson(jAavBean);

        return jsonStr;
    }
    /**
     * Creates the handler on first call when a main looper exists; returns null otherwise.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            if (Looper.getMainLooper() != null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }

    /**
     * Calling getMainHandler first makes sure mainHandler is set before it is used; with no main
     * looper the runnable is silently not posted.
     */
    public static void runOnMainThread(Runnable mProperRunnable) {
        if (getMainHandler() != null) {
            mainHandler.post(mProperRunnable);
        }
    }
    /**
     * mDelay is in milliseconds, per Handler.postDelayed.
     */
    public static void runOnMainThreadDelayed(Runnable mProperRunnable, long mDelay) {
        if (getMainHandler() != null) {
            mainHandler.postDelayed(mProperRunnable, mDelay);
        }
    }

    /**
     * True only for 2, 4, 5, 6 and 7; e.g. 3 gives false.
     */
    public static boolean isSupportedStatus(int status) {
        if (status == 5) {
            return true;
        }
        if (status == 4) {
            return true;
        }
        if (status == 2) {
            return true;
        }
        if (status == 7) {
            return true;
        }
        if (status == 6) {
            return true;
        }
        return false;
    }
    /**
     * A negative sum is treated as overflow: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, so
     * Long.MAX_VALUE is returned.
     */
    public static long addSaturated(long a, long b) {
        long result = a + b;
        if (result < 0) {
            return Long.MAX_VALUE;
        }
        return result;
    }
    public static final void addSuppressedException(Throwable throwable, Throwable exception) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed rejects self-suppression, so the same instance is skipped.
        if (throwable != exception) {
            throwable.addSuppressed(exception);
        }

    }
    /**
     * Removes only pending posts of this same Runnable instance from mainHandler.
     */
    public static void cancelMainThread(Runnable mProperRunnable) {
        if (getMainHandler() != null) {
            mainHandler.removeCallbacks(mProperRunnable);
        }
    }

    /**
     * The lifecycle callbacks do nothing, so registering an instance as a listener has no effect.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    public void onFinish() {

    }

    public void onAnimationCancel() {

    }



    /**
     * Expects "yyyy-MM-dd" and throws IllegalArgumentException for a date after now. The age is
     * the year difference minus one if this year's birthday has not come yet.
     */
    public static int calculateAge(String birth) {
        Date birthDay= null;
        try {
            birthDay = new SimpleDateFormat("yyyy-MM-dd").parse(birth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        if (cal.before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthDay);

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;

        // E.g. born on day 10 of a month and checked on day 5 of that month 30 years later: same
        // month and earlier day, so 30 becomes 29.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        // Each call logs the result at error level.
        Log.e("ToolUtils", "getAge: " + age);
        return age;
    }
    /**
     * The message comes first and the condition second, reversed from the usual order.
     */
    public static void checkArgument(String message, boolean argument) {
        if (!argument) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }
    /**
     * Clamps to 0..255 without branches: 300 gives 255, -5 gives 0, 100 stays 100.
     */
    public static int clampToByte(int value) {
        // value >> 31 is -1 for negatives, so the mask zeroes negatives and keeps everything else.
        int mask = ~(value >> 31);
        int result = value & mask;
        // For result below 255 the shifted term is -1 and the sum returns result; otherwise the
        // term is 0 and 255 is returned.
        return ((result - 255) & ((result - 255) >> 31)) + 255;
    }


    /**
     * Big-endian read of 0–4 bytes, e.g. {0x01, 0x02, 0x03} with length 3 gives 0x010203 = 66051;
     * length 0 returns 0 and length 4 can give a negative int.
     */
    public static int readIntBigEndian(byte[] arr, int offset, int length) {
        if (length < 0 | length > 4) {
            throw new IndexOutOfBoundsException("Length must be between 0 and 4");
        }

        int value = 0;
        int shift = (length - 1) * 8; // 初始的左移位数，根据长度调整
        for (int i = offset; i < offset + length; i++) {
            value |= (arr[i] & 0xFF) << shift; // 逐字节读取并拼接
            shift -= 8; // 每次循环后减少8位
        }
        return value;

    }

    /**
     * Unlike bytesToInt16 there is no bounds check, and the compound |= narrows to short, so bytes
     * 0xFF, 0xFE give -2.
     */
    public static short readInt16(byte[] b, int offset) {
        short number = 0;
        int shift = (2 - 1) * 8;
        for (int i = offset; i < (offset + 2); i++) {
            number |= ((b[i] & 0xFF) << shift);
            shift -= 8;
        }

        return number;
    }

    /**
     * The view itself is never matched; each direct child's subtree is searched in child order and
     * the first hit wins.
     */
    public static View findChildViewById(int i, View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View findViewById = viewGroup.getChildAt(i2).findViewById(i);
            if (findViewById != null) {
                return findViewById;
            }
        }
        return null;
    }

    /**
     * The result is a plain Object that callers must cast to className.
     */
    public static Object fromJson2(String jsonStr, Class className) {
        //1. 先通过对象创建Gson()对象
        Gson g = new Gson();

        //2. 调用fromJson()方法，传入json字符串，得到对象
        Object o = g.fromJson(jsonStr, className);

        return o;
    }

    /**
     * Adds delta with saturation in a CAS loop and returns the value before the add, e.g. 5 plus 3
     * stores 8 and returns 5; the stored value stops at Long.MAX_VALUE.
     */
    public static long getAndAddClamped(AtomicLong atomic, long delta) {
        long prev, next;
        do {
            prev = atomic.get();
            next = addSaturated(prev, delta);
        } while (!atomic.compareAndSet(prev, next));
        return prev;
    }

    /**
     * Keeps the low 16 bits, so 0x12345 formats as "0x2345".
     */
    public static String formatShortHex(int value) {
        return String.format("0x%04X", value & 0xFFFF);
    }
    /**
     * Each byte becomes "0x" plus two lowercase hex digits and a space, so {0x01, (byte) 0x90}
     * gives "0x01 0x90 " with a trailing space.
     */
    public static String bytesToHex(byte[] bArr) {
        if (bArr == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            sb.append(String.format("0x%02x ", bArr[i]));
        }
        return sb.toString();
    }

    /**
     * Same masking as formatShortHex but without the "0x" prefix.
     */
    public static String formatHex16(int value) {
        return String.format("%04X", value & 0xFFFF);
    }

    public void handleError(Object o) {

        Throwable ret = (Throwable)o;
        RxJavaPlugins.getErrorHandler();
    }

    /**
     * Used with compose: the upstream subscription runs on the io scheduler and events are
     * delivered on the Android main thread.
     */
    @Override
    public Observable apply(Observable observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

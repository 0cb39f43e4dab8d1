/*
 * Static helpers for checking typed text, hashing, unit conversion and calling bean accessors by
 * property name through reflection. The only state they share is the timestamp of the last
 * accepted click, which isFastClick both reads and updates.
 */
package androidx.activity;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Small helpers of the login screens and the local tables: hashing of typed codes and passwords,
 * input checks, unit conversion, bean access by property name.
 */
public final class CommonUtils {
    /**
     * Elapsed-realtime milliseconds of the last click that isFastClick let through. It starts at
     * 0, so the first call passes unless the device booted less than 500 ms ago.
     */
    private static long lastClickTime;

    /** Lowercase hex MD5 of the text's bytes. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, so it prints as ff
                // and not as a sign-extended value. The %02x pattern pads 10 to 0a, so every byte
                // gives two characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked exception into an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /** The typed code without surrounding blanks. */
    public static String normalizeInput(String text) {
        return text == null ? "" : text.trim();
    }

    public static boolean isNotEmpty(String text) {
        // TextUtils.isEmpty covers null and zero length. The trim check also rejects text made
        // only of blanks, so "   " gives false.
        return !TextUtils.isEmpty(text) && text.trim().length() > 0;
    }

    public static boolean hasText(String text) {
        return isNotEmpty(text);
    }

    /** A code or password of at least 6 characters. */
    public static boolean isValidPassword(String text) {
        // Length is measured after trimming, so " abcde " fails with five letters while "abcdef"
        // passes; null gives false.
        return text != null && text.trim().length() >= 6;
    }

    /** True when called again within 500 ms of the last call that was let through. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: a call at 1200 ms after one let through at 1000 ms returns true and leaves the
        // timestamp at 1000. Repeated taps are rejected until 500 ms after the last accepted one,
        // not after the last tap.
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int dpToPxByXdpi(Context context, float dp) {
        // Uses the horizontal dpi and not the density bucket. With xdpi 320, 10 dp gives
        // 10*320/160 + 0.5 = 20.5, which the cast cuts to 20; adding 0.5 rounds positive values to
        // the nearest pixel.
        return (int) (dp * context.getResources().getDisplayMetrics().xdpi / 160f + 0.5f);
    }

    public static int cmToInch(int cm) {
        // Rounds to the nearest inch: 170 cm is 66.93, so the result is 67.
        return Math.round(cm / 2.54f);
    }

    public static float kgToLb(float kg) {
        return kg * 2.20462f;
    }

    /** Calls setKey(value) on the target, the parameter being of the given type. */
    public static void invokeSetter(Class type, Object target, Object value, String key) {
        try {
            // getMethod finds only public methods, and the parameter type must match exactly, so
            // an int parameter needs int.class and not Integer.class. Any reflective failure is
            // printed and the call returns normally.
            Method setter = target.getClass().getMethod("set" + capitalize(key), type);
            setter.invoke(target, value);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /** The result of getKey() (or isKey() for a boolean) on the target, null if it has none. */
    public static Object invokeGetter(Object target, String key) {
        // get is tried first. A missing method moves on to is, while any other reflective failure
        // stops the search with null; a property with neither accessor also gives null.
        for (String prefix : new String[]{"get", "is"}) {
            try {
                return target.getClass().getMethod(prefix + capitalize(key)).invoke(target);
            } catch (NoSuchMethodException e) {
                // try the next prefix
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    private static String capitalize(String key) {
        // Upper-cases only the first character, so "name" becomes "Name". An empty key throws
        // StringIndexOutOfBoundsException.
        return Character.toUpperCase(key.charAt(0)) + key.substring(1);
    }
}

/*
 * Static helpers that build strings by appending their arguments to a new or given StringBuilder,
 * map small integer codes to names, and emit one method-call instruction through a fastjson
 * MethodWriter. Each builder helper returns the builder's whole text, so anything already in a
 * passed-in builder comes first. An instance can be subscribed as an RxJava Consumer that takes
 * Bitmap values.
 */
package androidx.activity;

import android.graphics.Bitmap;

import com.alibaba.fastjson.asm.MethodWriter;
import com.zensatix.smart.ui.activity.watch.dial_setting.CustomDialActivity;

import io.reactivex.functions.Consumer;

import java.util.Locale;

/**
 * Acts as an event receiver. Its static helpers only join strings or
 * write instructions, and they keep no state.
 */
public final class a0_2 implements Consumer {
    /**
     * For example, a("id=", 7, ";") gives "id=7;".
     */
    public static String a(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String b(String first, String second, String third) {
        return first + second + third;
    }

    public static String c(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String d(StringBuilder builder, String suffix) {
        builder.append(System.currentTimeMillis());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Appends the three parts after the builder's existing content; a builder holding "a" with
     * parts "b", "c", "d" yields "abcd".
     */
    public static String e(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * The text formatted with the given locale goes first and the suffix after it; a bad format or
     * args throws from String.format before anything is appended.
     */
    public static String f(Locale locale, String format, Object[] args, StringBuilder builder, String suffix) {
        builder.append(String.format(locale, format, args));
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The returned builder is new and empty, not tied to the writer, so callers can start a string
     * after emitting the instruction.
     */
    public static StringBuilder g(MethodWriter methodWriter, int opcode, String owner, String name, String descriptor) {
        methodWriter.visitMethodInsn(opcode, owner, name, descriptor);
        return new StringBuilder();
    }

    public static StringBuilder h(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    // Always throws a NullPointerException.
    public static void i(int first, int second, Class type) {
        throw null;
    }

    /**
     * Only 1 and 2 have names; any other value, such as 0 or 3, returns the four-letter text
     * "null", not a null reference.
     */
    public static String j(int i) {
        return i == 1 ? "GAIA" : i == 2 ? "GATT" : "null";
    }

    /**
     * Codes 1 to 3 are named; anything else returns the text "null".
     */
    public static String k(int i) {
        return i == 1 ? "INITIALIZE" : i == 2 ? "SWITCH_TO_SOURCE_SERVICE" : i == 3 ? "DECODE_DATA" : "null";
    }

    @Override // Consumer
    public void accept(Object obj) {
        // The cast throws ClassCastException if the stream delivers anything other than a Bitmap.
        Bitmap bitmap = (Bitmap) obj;
        int i = CustomDialActivity.permissionRequestCode;
    }
}

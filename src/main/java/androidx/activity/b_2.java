/*
 * Stateless numeric and string helpers: a linear rescale, string joins, a debug log through c0_2
 * and a code-to-name lookup.
 */
package androidx.activity;

public final class b_2 {
    /**
     * Maps value from one scale to another; value 5, start 0, range 100, span 10, offset 20 gives
     * 5*100/10+20 = 70. Because this is float division, a span of 0 yields infinity or NaN rather
     * than throwing.
     */
    public static float a(float value, float start, float range, float span, float offset) {
        return (((value - start) * range) / span) + offset;
    }

    public static String c(String prefix, int first, String separator, int second) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static String d(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * The char is appended as a character, not as its numeric code.
     */
    public static String e(StringBuilder builder, int value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    // Always throws a NullPointerException.
    public static void f(Object obj) {
        throw null;
    }

    public static void g(String prefix, int value, boolean flag) {
        c0_2.logDebug(new StringBuilder(prefix).append(value).toString(), flag);
    }

    /**
     * Appends to builder first, then copies builder's whole text, including anything already in
     * it, onto target.
     */
    public static void h(StringBuilder builder, String first, String second, StringBuilder target) {
        builder.append(first);
        builder.append(second);
        target.append(builder.toString());
    }

    /**
     * Only 1 to 3 are named; other codes return the text "null".
     */
    public static String i(int i) {
        return i == 1 ? "NONE" : i == 2 ? "ADDING" : i == 3 ? "REMOVING" : "null";
    }
}

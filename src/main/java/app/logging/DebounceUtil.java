/*
 * Static helpers: a string check that treats null, empty and the literal text null alike, and a
 * 500 ms double-tap guard.
 */
package app.logging;

public final class DebounceUtil {
    public static long lastClickTime = 0L;

    public static boolean isEmptyOrNull(String string) {
        return string == null || "".equals(string) || "null".equals(string);
    }

    public static boolean isDoubleClick() {
        long clickTime = System.currentTimeMillis();
        long interval = clickTime - lastClickTime;
        if (0 < interval && interval < 500) {
            return true;
        }
        // Only accepted taps update the stored time.
        lastClickTime = clickTime;
        return false;
    }


}

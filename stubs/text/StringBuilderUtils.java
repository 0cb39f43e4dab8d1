/*
 * Stand-in for a helper of the vendor's watch SDK (com.yc.utesdk), which is not served: starts a
 * StringBuilder from several parts (used by the SDK's DeviceLanguageType for its log lines).
 */
package text;

public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}

/*
 * Holds a static instance slot and one TelephonyServiceCaller that it creates itself.
 */
package phone.call;

public final class CallHelper {
    public final String tag = "CallHelper";
    public static CallHelper instance;
    public final TelephonyServiceCaller telephonyCaller = new TelephonyServiceCaller();
}

/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: which app reminders the
 * connected watch displays (bit masks: group 1 bit 1 SMS, 2 QQ, 4 WeChat, 8 phone, 128 WhatsApp;
 * group 2 bit 1 Telegram).
 */
package com.yc.utesdk.utils.open;

public final class PushMessageUtil {
    private static int display1 = 1 | 2 | 4 | 8 | 16 | 32 | 64 | 128;
    private static int display2 = 1 | 2 | 4 | 8;

    private PushMessageUtil() {
    }

    public static void setPushMessageDisplay(int group1, int group2) {
        display1 = group1;
        display2 = group2;
    }

    public static boolean isPushMessageDisplay1(int bit) {
        return (display1 & bit) == bit;
    }

    public static boolean isPushMessageDisplay2(int bit) {
        return (display2 & bit) == bit;
    }
}

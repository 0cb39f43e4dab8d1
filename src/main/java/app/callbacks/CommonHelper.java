/*
 * Static helpers used by the callbacks: key=value and hex text builders, a byte-range compare,
 * bounds and flag checks, error-message lookup, stepped-range end alignment and logging.
 * joinEntries builds on appendEntry for each entry. The class also serves as an ActionCallback
 * whose onAction is empty, shared through INSTANCE.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.zensatix.smart.ui.view.picker.PickerView.ActionCallback;
import app.log.StorageManager;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;

import java.util.Map;

public class CommonHelper implements ActionCallback {
    public static final kotlinx.coroutines.internal.Symbol conditionFalse;
    public static final boolean[] flags;
    public static final CommonHelper INSTANCE = new CommonHelper();
    public static final int[] SPINNER_ATTRS = {R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor};

    public CommonHelper() {
    }

    static {
        kotlinx.coroutines.internal.Symbol cond = new kotlinx.coroutines.internal.Symbol("CONDITION_FALSE");
        conditionFalse = cond;
        flags = new boolean[3];
    }

    @Override
    public void onAction() {

    }

    public static StringBuilder newBuilder(String key2) {
        return androidx.activity.b0_2.e(key2);
    }

    /**
     * Produces key=value, e.g. key "id" and value 7 give "id=7"; byte arrays are rendered by
     * bytesToHexDebug instead of the array's own toString.
     */
    public static void appendEntry(StringBuilder builder, Map.Entry pair) {
        String key = (String) pair.getKey();
        if (key == null) key = "key";
        builder.append(key);
        builder.append("=");
        Object object = pair.getValue();
        if (object == null) {
            object = "null";
        } else if (object instanceof byte[]) {
            object = StorageManager.bytesToHexDebug((byte[]) object);
        } else {
            object = object.toString();
        }
        builder.append(object);
    }

    /**
     * A size of 0 or less returns true without reading either array; an index past the end of
     * either array throws.
     */
    public static final boolean regionMatches(int startA, int startB, int size, byte[] a, byte[] b) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(a, "a");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(b, "b");

        for (int j = 0; j < size; j++) {
            if (a[startA + j] != b[startB + j]) {
                return false;
            }
        }
        return true;
    }


    /**
     * Entries are separated by ", ", so {a=1, b=null} gives "a=1, b=null"; an empty array gives
     * "".
     */
    public static String joinEntries(Map.Entry[] entries) {
        StringBuilder sb = new StringBuilder();
        if (entries.length == 0) {
            return "";
        }
        appendEntry(sb, entries[0]);

        for (int i = 1; i < entries.length; i++) {
            Map.Entry entry = entries[i];
            sb.append(", ");
            appendEntry(sb, entry);
        }
        return sb.toString();
    }

    /**
     * Masking with 0xFF turns -1 into "ff", and single digits get a leading zero, so 10 becomes
     * "0a".
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) return "null";
        String data = "";
        for (byte aByte : bytes) {
            String hexValue = Integer.toHexString(aByte & 0xFF);
            if (hexValue.length() == 1) {
                hexValue = "0" + hexValue;
            }
            data = androidx.activity.a0_2.b(data, " ", hexValue);
        }
        return data;
    }


    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR is negative if either value is. Comparing size - offset with byteCount avoids
        // overflowing offset + byteCount. Example: size 10, offset 4, byteCount 7 throws because 6
        // < 7.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Every bit of i2 must be set in i, so an i2 of 0 gives true.
     */
    public static final boolean hasFlag(int i, int i2) {
        return (i & i2) == i2;
    }

    /**
     * The code's decimal text is matched in api_error_code, and the message at the same index of
     * api_error_message is returned; the result is null when nothing matches.
     */
    public static String getApiErrorMessage(int errorCode) {
        String[] errArray = AppApplication.instance.getResources().getStringArray(R.array.api_error_code);//所有错误码
        String[] errMsgArray = AppApplication.instance.getResources().getStringArray(R.array.api_error_message);//所有错误消息
        for (int i = 0; i < errArray.length; i++) {
            if (errArray[i].equals("" + errorCode)) {
                return errMsgArray[i];
            }
        }
        return null;
    }

    /**
     * Returns the last value reached from i by steps of i3 without passing i2; each remainder is
     * shifted to be non-negative. Example: i 0, i2 10, i3 3 gives c 1, k2 0, d 1 and result 9; i
     * 10, i2 0, i3 -3 gives 1. If i is already past i2 for the step's direction, i2 is returned
     * unchanged.
     */
    public static final int alignToStep(int i, int i2, int i3) {
        if (i3 > 0) {
            if (i < i2) {
                int c = i2 % i3;
                if (c < 0) {
                    c += i3;
                }
                int k2 = i % i3;
                if (k2 < 0) {
                    k2 += i3;
                }
                int d = c - k2;
                if (d < 0) {
                    d += i3;
                }
                i2 -= d;
            }
        } else if (i3 < 0) {
            if (i > i2) {
                int i4 = -i3;
                int k = i % i4;
                if (k < 0) {
                    k += i4;
                }
                int l2 = i2 % i4;
                if (l2 < 0) {
                    l2 += i4;
                }
                int d2 = k - l2;
                if (d2 < 0) {
                    d2 += i4;
                }

                i2 += d2;
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        return i2;
    }

    public static void logDebug(String tag, String key, String value) {
        Log.d(tag, "[" + key + "]" + value);
    }

    public static final void setSavedStateOwner(View thiz, androidx.savedstate.SavedStateRegistryOwner saveStateOwner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thiz, "<this>");
        thiz.setTag(com.yc.utesdk.R.id.view_tree_saved_state_registry_owner, saveStateOwner);
    }
}

/*
 * Combines a watch-face fetch step, a delete-failure dialog handler and small string, map and log
 * helpers. As an RxJava Function, apply ignores its input and returns the server watch face from
 * WatchFaceUtil. As a dialog item listener, it fills the dialog's icon and description with the
 * failure state.
 */
package app.callbacks;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.AppDialog;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;
import app.util.ToolUtils;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.utils.HexUtils;
import com.yc.utesdk.watchface.open.WatchFaceUtil;

import java.util.LinkedHashMap;
import io.reactivex.functions.Function;

public final class WatchFaceHelper implements BottomSelectDialog.OnItemSelectListener, Function {
    @Override
    public Object apply(Object o) throws Exception {
        return WatchFaceUtil.getInstance().getServerWatchFace();
    }

    @Override
    public void onItemSelected(DialogViewHolder holder, AppDialog appDialog) {
        ((ImageView) holder.findView(R.id.iv_icon)).setImageResource(R.mipmap.icon_sync_contact_fail);
        ((TextView) holder.findView(R.id.tv_desc)).setText(R.string.delete_fail);
        // Failure icon and text show first; the dialog closes one second later.
        AppApplication.appInstance.runDelayed(appDialog::dismiss, 1000L);
    }

    /**
     * The hex text of value comes first, then message, and the builder's whole content is
     * returned, not just the new part.
     */
    public static String appendWithSuffix(int value, StringBuilder builder, String message) {
        builder.append(ToolUtils.formatShortHex(value));
        builder.append(message);
        return builder.toString();
    }

    /**
     * No separator is added, so "dir" and "a.bin" give "dira.bin".
     */
    public static String concat(String targetDir, String relativeFileName) {
        return targetDir + relativeFileName;
    }

    /**
     * The prefix argument is appended after the hex byte. Nothing is returned, so the caller reads
     * the result from the builder.
     */
    public static void appendHexByte(byte data, StringBuilder builder, String prefix) {
        builder.append(HexUtils.byteToHex(data));
        builder.append(prefix);
    }

    public static String appendCode(int code, StringBuilder builder) {
        builder.append(ToolUtils.formatByte(code));
        return builder.toString();
    }

    /**
     * Returns a mutable LinkedHashMap holding the one pair, so callers may add more entries.
     */
    public static LinkedHashMap singletonMap(String key, String value) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put(key, value);
        return map;
    }

    /**
     * The tag is the last argument; the logged message is prefix followed by value.
     */
    public static void logWarning(String prefix, int value, String tag) {
        Log.w(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logBoolean(String prefix, boolean value, boolean enabled) {
        String message = new StringBuilder(prefix).append(value).toString();
        androidx.activity.c0_2.logVerbose(message, enabled);
    }

    /**
     * Returns the builder so callers can keep appending; ("ok=", true, " n=", 5, ";") yields
     * "ok=true n=5;".
     */
    public static StringBuilder buildLogLine(String prefix, boolean flag, String middle, int number, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(flag);
        builder.append(middle);
        builder.append(number);
        builder.append(suffix);
        return builder;
    }
}

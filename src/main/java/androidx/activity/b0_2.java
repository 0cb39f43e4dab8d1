/*
 * Static helpers that log or join strings, wrap an Rx stream, build a one-element service iterator
 * and map integer codes to names. An instance listens for a pick in a bottom selection dialog,
 * shows a deleted message in that dialog and then closes it after a delay. The helpers share no
 * state.
 */
package androidx.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.AppDialog;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.watch.ContactsActivity;
import com.yc.utesdk.log.LogUtils;

import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;

import io.reactivex.Observable;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import app.callbacks.DismissFragmentTask;

import app.util.ToolUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class b0_2 implements BottomSelectDialog.OnItemSelectListener {
    /**
     * Accepts only 1 or 2 and returns the same value; any other input throws a
     * NullPointerException.
     */
    public static int a(int i) {
        if (i == 1) {
            return 1;
        }
        if (i != 2) {
            throw null;
        }
        return 2;
    }

    /**
     * The ToolUtils instance acts as the stream transformer, so the result is the composed stream,
     * not the original.
     */
    public static Observable c(Observable stream) {
        return stream.compose(new ToolUtils());
    }

    public static String d(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static StringBuilder e(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * The iterator yields exactly one AndroidDispatcherFactory. Any failure while creating it is
     * rethrown as ServiceConfigurationError, with the original failure as the cause.
     */
    public static Iterator f() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * The error object is built from the code and two strings and passed straight to onError on
     * the calling thread.
     */
    public static void g(int code, String first, String second, IUiListener callback) {
        callback.onError(new UiError(code, first, second));
    }

    public static void h(String prefix, int value) {
        LogUtils.i(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Logs the builder's whole content, including any earlier text, after the value is appended.
     */
    public static void i(StringBuilder builder, int value) {
        builder.append(value);
        LogUtils.i(builder.toString());
    }

    /**
     * Returns nothing, so the caller reads the builder afterwards; a builder holding "x" with (3,
     * ":", 4, ";") ends as "x3:4;".
     */
    public static void j(StringBuilder builder, int first, String separator, int second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    /**
     * Codes 1 to 6 are named in order; 0, 7 or a negative value returns the text "null".
     */
    public static String k(int i) {
        return i == 1 ? "INITIALIZE" : i == 2 ? "RESOURCE_CACHE" : i == 3 ? "DATA_CACHE" : i == 4 ? "SOURCE" : i == 5 ? "ENCODE" : i == 6 ? "FINISHED" : "null";
    }

    /**
     * Codes 1 to 8 are named; any other value returns the text "null".
     */
    public static String l(int i) {
        return i == 1 ? "UNKNOWN" : i == 2 ? "HORIZONTAL_DIMENSION" : i == 3 ? "VERTICAL_DIMENSION" : i == 4 ? "LEFT" : i == 5 ? "RIGHT" : i == 6 ? "TOP" : i == 7 ? "BOTTOM" : i == 8 ? "BASELINE" : "null";
    }

    @Override // app.dialog.BottomSelectDialog.OnItemSelectListener
    public void onItemSelected(DialogViewHolder dialogViewHolder, AppDialog appDialog) {
        int i = ContactsActivity.REQUEST_CODE;
        ((TextView) dialogViewHolder.findView(R.id.tv_desc)).setText(R.string.already_delete);
        // The dismiss task runs 1000 ms later, so the already-deleted text stays visible for about
        // a second before the dialog closes.
        AppApplication.appInstance.runDelayed(new DismissFragmentTask(appDialog, 0), 1000L);
    }
}

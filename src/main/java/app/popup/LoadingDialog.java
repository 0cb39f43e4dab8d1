/*
 * Loading dialog kept as one shared instance in the static current field: showLoading creates and
 * shows it only when none is showing, and dismissLoading closes it and clears the field. Both skip
 * work when the activity involved is finishing, so no window is shown or closed on a dying
 * activity.
 */
package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zensatix.smart.R;

public final class LoadingDialog extends Dialog {
    public final boolean blockBack = false;

    /**
     * Only reference to the shown dialog; every dismiss path clears it so the next showLoading
     * builds a new one.
     */
    public static LoadingDialog current;

    public LoadingDialog(Context context) {
        super(context);
        getContext().setTheme(android.R.style.Theme_InputMethod);
        setContentView(R.layout.dialog_layout_loading);
        setCanceledOnTouchOutside(true);
        final String str = null;
        if (!TextUtils.isEmpty(str)) {
            TextView message = findViewById(R.id.show_message);
            message.setVisibility(View.VISIBLE);
            message.setText(str);
        }

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Assigning flags replaces any existing window flags with dim-behind alone; dimAmount 0.5
        // darkens what lies behind by half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    public static void dismissLoading(Context context) {
        try {
            // If the caller's activity is finishing, the reference is dropped without calling
            // dismiss.
            if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
                current = null;
                return;
            }
            if (current != null && current.isShowing()) {
                Context dialogContext = current.getContext();
                // The dialog's own context is checked too, since it may differ from the context
                // passed in.
                if ((dialogContext instanceof Activity) && ((Activity) dialogContext).isFinishing()) {
                    current = null;
                    return;
                }
                current.dismiss();
                current = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while dismissing still clears the field so a later showLoading is not
            // blocked.
            current = null;
        }
    }

    public static void showLoading(Context context) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // A dialog already showing is reused, so repeated calls do not stack dialogs.
        if (current == null || !current.isShowing()) {
            current = new LoadingDialog(context);
            current.show();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when blockBack is true; otherwise the default Dialog key handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.blockBack) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}

/*
 * Shows a short message in a full-width dialog pinned to the bottom of the screen and closes it
 * itself after a delay. Each show call opens the dialog if needed, sets the text and posts
 * dismissTask on handler, 1500 ms for a string resource or a caller-given duration otherwise.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensatix.smart.R;

/**
 * 信息提示
 */
public final class TipsDialog extends Dialog {

    public static final int DEFAULT_FLAG = 0;
    public TextView messageView;
    public final Context context;
    /**
     * Bound to the looper of the thread that builds the dialog, so dismissTask runs on that
     * thread.
     */
    public final Handler handler = new Handler();
    public final Runnable dismissTask = this::dismiss;

    public TipsDialog(Context context) {
        super(context);
        this.context = context;
    }

    public final void showMessage(int resId) {
        if (!isShowing()) {
            // show comes first because messageView is only assigned in onCreate, which Dialog runs
            // during the first show.
            show();
        }
        messageView.setText(context.getResources().getString(resId));
        handler.postDelayed(dismissTask, 1500);
    }

    public final void showMessageFor(String message, long duration) {
        if (!isShowing()) {
            show();
        }
        messageView.setText(message);
        handler.postDelayed(dismissTask, duration);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_tips);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.TipsDialogAnimBottom);

        // Back presses and outside touches cannot close it, so the posted dismissTask or an
        // explicit dismiss ends it.
        setCancelable(false);

        ImageView imageView = (ImageView) findViewById(R.id.dialog_tips_img);
        messageView = (TextView) findViewById(R.id.dialog_tips_msg);
    }
}

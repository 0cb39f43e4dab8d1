/*
 * A plain Dialog with data-bound content. Only createView runs in the constructor, before a
 * subclass's field initialisers. initData and initListeners wait for onCreate after setupWindow,
 * so they see fields a caller set after construction.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

/**
 * Centred (or, per gravity, placed) dialog whose content comes from data binding. The view is made
 * when the dialog is constructed; the window takes width, gravity and animationStyle when the
 * dialog is created (setupWindow), which subclasses set before calling up.
 */
public abstract class BaseDialog extends Dialog {

    /** Window width in pixels; 0 keeps the wrap-content width. */
    public int width;
    public int gravity = Gravity.CENTER;
    public int animationStyle;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(createView());
    }

    public abstract ViewDataBinding getBinding();

    public abstract View createView();

    public void initData() {
    }

    public void initListeners() {
    }

    public void setupWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        if (width > 0) {
            params.width = width;
        }
        params.gravity = gravity;
        // 0 means no animation resource was given, so the theme's animations stay.
        if (animationStyle != 0) {
            params.windowAnimations = animationStyle;
        }
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is set up first, then data and listeners, each only once per dialog creation.
        setupWindow();
        initData();
        initListeners();
    }
}

/*
 * A Material bottom sheet whose content is built from a data binding. The super constructor calls
 * createView, initData and bindListeners. At that point a subclass's own field initialisers have
 * not yet run, so those methods must not rely on them. The window changes wait until onCreate,
 * when the dialog is first shown.
 */
package app.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet whose content comes from data binding. The view is made when the dialog is
 * constructed (createView, initData, bindListeners), so a caller can reach the binding before
 * showing it; the window is set up when it is first shown (configureWindow).
 */
public abstract class BaseBottomDialog extends BottomSheetDialog {

    public BaseBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(createView());
        initData();
        bindListeners();
    }

    public abstract ViewDataBinding getBinding();

    public abstract View createView();

    public void initData() {
    }

    public void bindListeners() {
    }

    /** Transparent window background (the layout draws its own rounded sheet), full width. */
    public void configureWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // The library's sheet container draws its own background; clearing it lets the layout's
        // shape show.
        View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            sheet.setBackgroundColor(Color.TRANSPARENT);
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full screen width, with height taken from the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureWindow();
    }

    public void showDialog() {
        // The isShowing checks make repeated showDialog or dismissDialog calls do nothing.
        if (!isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}

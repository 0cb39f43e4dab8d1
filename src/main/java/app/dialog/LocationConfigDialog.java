/*
 * Dialog of eight option views that reports taps by view id. initListeners sends every option to
 * onClick, which passes the id to intentListener unless StorageManager.isRapidCallDefault()
 * returns true. setupWindow places the dialog at the bottom, centered horizontally, with a bottom
 * animation style.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.activity.c0_2;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.R;

import app.base.BaseDialog;
import app.databinding.DialogLocationConfigBinding;
import app.listener.IntentListener;
import app.log.StorageManager;

public final class LocationConfigDialog extends BaseDialog implements View.OnClickListener {

    public DialogLocationConfigBinding binding;

    public LocationConfigDialog(@NonNull final Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    public final ViewDataBinding getBinding() {
        return binding;
    }

    /**
     * Reads binding, so createView must already have run.
     */
    @Override
    public final void initListeners() {
        binding.seventhOption.setOnClickListener(this);
        binding.eighthOption.setOnClickListener(this);
        binding.fifthOption.setOnClickListener(this);
        binding.sixthOption.setOnClickListener(this);
        binding.fourthOption.setOnClickListener(this);
        binding.secondOption.setOnClickListener(this);
        binding.thirdOption.setOnClickListener(this);
        binding.firstOption.setOnClickListener(this);
    }

    @Override
    public final View createView() {
        binding = DialogLocationConfigBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void setupWindow() {
        // Width is c0_2.getScreenWidth minus c0_2.dpToPx of 16; it is assigned together with
        // gravity and animation before the superclass setupWindow is called.
        width = c0_2.getScreenWidth(getContext()) - c0_2.dpToPx(getContext(), 16.0F);
        gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        animationStyle = R.style.TipsDialogAnimBottom;
        super.setupWindow();
    }

    @Override
    public final void onClick(View v) {
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        // Without a listener, taps do nothing. This method never dismisses, so closing the dialog
        // is left to the listener.
        int viewId = v.getId();
        if (intentListener != null) {
            intentListener.onIntent(viewId);
        }
    }

    public IntentListener intentListener;

    public void setOnIntentListener(IntentListener listener) {
        this.intentListener = listener;
    }

}

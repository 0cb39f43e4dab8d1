/*
 * Counts down 60 seconds in one-second steps on a TextView. Each tick shows the seconds left and
 * keeps the view disabled. At the end the view is re-enabled with the retry text. The view is held
 * weakly, and either callback cancels the timer once the view is gone. isCounting is true from the
 * first tick until the finish.
 */
package com.zensatix.smart.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;

import java.lang.ref.WeakReference;

public final class AuthCodeCountDownTimer extends CountDownTimer {
    public final WeakReference<TextView> textViewRef;
    public boolean isCounting;

    public AuthCodeCountDownTimer(TextView textView) {
        super(60000, 1000);
        textViewRef = new WeakReference<>(textView);
    }

    @Override
    public void onFinish() {
        if (textViewRef.get() == null) {
            cancel();
            return;
        }
        isCounting = false;
        textViewRef.get().setText(AppApplication.instance.getResources().getString(R.string.get_auth_code_again));
        textViewRef.get().setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textViewRef.get() == null) {
            cancel();
            return;
        }
        textViewRef.get().setEnabled(false);
        // Integer division floors the value, so 59 400 ms left shows "59s".
        String currentTime = millisUntilFinished / 1000 + "s";
        textViewRef.get().setText(currentTime);
        isCounting = true;
    }

}

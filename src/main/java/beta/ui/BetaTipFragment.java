/*
 * Shows a network-tips dialog on top of BaseDialogFrag, with its title, message and both button
 * labels read from static fields on Beta. The message view is either a TextView built in code or a
 * view tagged beta_tip_message inside a custom layout. The confirm button's handler is built from
 * the listener field, so that field must be set before the view is created.
 */
package beta.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.c0_2;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.global.b;
import com.tencent.bugly.beta.ui.BaseDialogFrag;

public class BetaTipFragment extends BaseDialogFrag {
    public TextView tipText;
    public DownloadTask listener;

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is reported as not handled.
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset to 0 before the super call, so that the check below can tell whether a custom
        // layout id was set during it.
        this.mLayoutResId = 0;
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.mLayoutResId == 0) {
            // No custom layout: the message view is built in code.
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            this.tipText = new TextView(this.mContext);
            this.tipText.setLayoutParams(layoutParams);
            this.tipText.setTextColor(Color.parseColor("#757575"));
            this.tipText.setTextSize(16.0f);
            this.tipText.setTag("beta_tip_message");
            this.mContentContainer.addView(this.tipText);
        } else if (onCreateView != null) {
            // With a custom layout, the message view must carry the beta_tip_message tag; if no
            // view has it, tipText stays null and the setText below throws into the catch.
            this.tipText = (TextView) onCreateView.findViewWithTag("beta_tip_message");
        }
        try {
            this.tipText.setText(Beta.strNetworkTipsMessage);
            this.mTitleTextView.setText(Beta.strNetworkTipsTitle);
            setBtn(Beta.strNetworkTipsCancelBtn, new b(2, this), Beta.strNetworkTipsConfirmBtn, new b(3, this, this.listener));
        } catch (Exception e) {
            // The hint about the layout id is logged only for a custom layout, where a missing
            // tagged view or a view of another type would end up here.
            if (this.mLayoutResId != 0) {
                c0_2.crashReportLog(3, "please confirm your argument: [Beta.tipsDialogLayoutId] is correct");
            }
            if (!c0_2.crashReportLogThrowable(3, e)) {
                e.printStackTrace();
            }
        }
        return onCreateView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // No view reference is kept after the view is gone; onCreateView sets it again.
        this.tipText = null;
    }
}

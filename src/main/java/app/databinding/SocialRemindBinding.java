/*
 * Binds the social-reminder settings screen, which has no bindable variables. mapBindings fills a
 * 47-slot array, and the constructor passes eleven CheckBox toggles and two LinearLayouts to
 * CheckBoxGroupBinding. It then hands the views in slots 3 to 10 to UserIdTracker.of. With nothing
 * to observe, onFieldChange never asks for a rebind and executeBindings only clears the dirty
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.session.UserIdTracker;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.TitleBar;

public final class SocialRemindBinding extends CheckBoxGroupBinding {

    /**
     * Covers slots 11 to 46, the views found by id. Slots 0 to 10 are not listed; the constructor
     * reads 0 as the root ConstraintLayout and 1 and 2 as the two LinearLayouts.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    static {
        // Each app entry takes three consecutive slots in the order row, icon, toggle, so Facebook
        // is 15, 16 and 17. The other-app entry adds a LinearLayout at 42 and a text at 45 around
        // its row, icon and toggle.
        viewIds.put(R.id.title_bar, 11);
        viewIds.put(R.id.rl_whatsapp_remind, 12);
        viewIds.put(R.id.iv_whats_up_remind, 13);
        viewIds.put(R.id.cb_whatsapp_remind_toggle, 14);
        viewIds.put(R.id.rl_facebook_remind, 15);
        viewIds.put(R.id.iv_facebook_remind, 16);
        viewIds.put(R.id.cb_facebook_remind_toggle, 17);
        viewIds.put(R.id.rl_messenger_remind, 18);
        viewIds.put(R.id.iv_messenger_remind, 19);
        viewIds.put(R.id.cb_messenger_remind_toggle, 20);
        viewIds.put(R.id.rl_x_remind, 21);
        viewIds.put(R.id.iv_x_remind, 22);
        viewIds.put(R.id.cb_x_remind_toggle, 23);
        viewIds.put(R.id.rl_youtube_remind, 24);
        viewIds.put(R.id.iv_youtube_remind, 25);
        viewIds.put(R.id.cb_youtube_remind_toggle, 26);
        viewIds.put(R.id.rl_instagram_remind, 27);
        viewIds.put(R.id.iv_instagram_remind, 28);
        viewIds.put(R.id.cb_instagram_remind_toggle, 29);
        viewIds.put(R.id.rl_gmail_remind, 30);
        viewIds.put(R.id.iv_gmail_remind, 31);
        viewIds.put(R.id.cb_gmail_remind_toggle, 32);
        viewIds.put(R.id.rl_snapchat_remind, 33);
        viewIds.put(R.id.iv_snapchat_remind, 34);
        viewIds.put(R.id.cb_snapchat_remind_toggle, 35);
        viewIds.put(R.id.rl_wechat_remind, 36);
        viewIds.put(R.id.iv_wechat_remind, 37);
        viewIds.put(R.id.cb_wechat_remind_toggle, 38);
        viewIds.put(R.id.rl_qq_remind, 39);
        viewIds.put(R.id.iv_qq_remind, 40);
        viewIds.put(R.id.cb_qq_remind_toggle, 41);
        viewIds.put(R.id.ll_other_remind, 42);
        viewIds.put(R.id.rl_other_remind, 43);
        viewIds.put(R.id.iv_other_remind, 44);
        viewIds.put(R.id.tv_other_remind, 45);
        viewIds.put(R.id.cb_other_toggle, 46);
    }

    public SocialRemindBinding(View view, DataBindingComponent bindingComponent) {
        // 47 is the array length, covering slots 0 to 46.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 47, null, viewIds));
    }

    private SocialRemindBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(bindingComponent, view, (CheckBox) views[17],
                (CheckBox) views[32],
                (CheckBox) views[29],
                (CheckBox) views[20],
                (CheckBox) views[46],
                (CheckBox) views[41],
                (CheckBox) views[35],
                (CheckBox) views[38],
                (CheckBox) views[14],
                (CheckBox) views[23],
                (CheckBox) views[26],
                (LinearLayout) views[2],
                (LinearLayout) views[1]);
        // None of these locals is read afterwards, but their casts still throw ClassCastException
        // during construction if a view in the layout changes type.
        CheckBox cb_facebook_remind_toggle = (CheckBox) views[17];
        CheckBox cb_gmail_remind_toggle = (CheckBox) views[32];
        CheckBox cb_instagram_remind_toggle = (CheckBox) views[29];
        CheckBox cb_messenger_remind_toggle = (CheckBox) views[20];
        CheckBox cb_other_toggle = (CheckBox) views[46];
        CheckBox cb_qq_remind_toggle = (CheckBox) views[41];
        CheckBox cb_snapchat_remind_toggle = (CheckBox) views[35];
        CheckBox cb_wechat_remind_toggle = (CheckBox) views[38];
        CheckBox cb_whatsapp_remind_toggle = (CheckBox) views[14];
        CheckBox cb_x_remind_toggle = (CheckBox) views[23];
        CheckBox cb_youtube_remind_toggle = (CheckBox) views[26];
        ImageView iv_facebook_remind = (ImageView) views[16];
        ImageView iv_gmail_remind = (ImageView) views[31];
        ImageView iv_instagram_remind = (ImageView) views[28];
        ImageView iv_messenger_remind = (ImageView) views[19];
        ImageView iv_other_remind = (ImageView) views[44];
        ImageView iv_qq_remind = (ImageView) views[40];
        ImageView iv_snapchat_remind = (ImageView) views[34];
        ImageView iv_wechat_remind = (ImageView) views[37];
        ImageView iv_whats_up_remind = (ImageView) views[13];
        ImageView iv_x_remind = (ImageView) views[22];
        ImageView iv_youtube_remind = (ImageView) views[25];
        LinearLayout app_remind_layout = (LinearLayout) views[2];
        LinearLayout ll_other_remind = (LinearLayout) views[42];
        LinearLayout remind_container = (LinearLayout) views[1];
        RelativeLayout rl_facebook_remind = (RelativeLayout) views[15];
        RelativeLayout rl_gmail_remind = (RelativeLayout) views[30];
        RelativeLayout rl_instagram_remind = (RelativeLayout) views[27];
        RelativeLayout rl_messenger_remind = (RelativeLayout) views[18];
        RelativeLayout rl_other_remind = (RelativeLayout) views[43];
        RelativeLayout rl_qq_remind = (RelativeLayout) views[39];
        RelativeLayout rl_snapchat_remind = (RelativeLayout) views[33];
        RelativeLayout rl_wechat_remind = (RelativeLayout) views[36];
        RelativeLayout rl_whatsapp_remind = (RelativeLayout) views[12];
        RelativeLayout rl_x_remind = (RelativeLayout) views[21];
        RelativeLayout rl_youtube_remind = (RelativeLayout) views[24];
        TitleBar title_bar = (TitleBar) views[11];
        TextView tv_other_remind = (TextView) views[45];

        // These arguments must follow the parent constructor's parameter order: the eleven toggles
        // alphabetically, then the layouts from slot 2 and slot 1.
        // Clears the binding tags the layout carried now that the views are mapped.
        this.linearLayout1.setTag(null);
        this.linearLayout2.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        // Each of slots 3 to 10 is null-checked before the cast, and a present view is passed to
        // UserIdTracker.of; the returned value is not kept.
        Object boundView3 = views[3];
        if (boundView3 != null) {
            UserIdTracker.of((View) boundView3);
        }
        Object boundView4 = views[4];
        if (boundView4 != null) {
            UserIdTracker.of((View) boundView4);
        }
        Object boundView5 = views[5];
        if (boundView5 != null) {
            UserIdTracker.of((View) boundView5);
        }
        Object boundView6 = views[6];
        if (boundView6 != null) {
            UserIdTracker.of((View) boundView6);
        }
        Object boundView7 = views[7];
        if (boundView7 != null) {
            UserIdTracker.of((View) boundView7);
        }
        Object boundView8 = views[8];
        if (boundView8 != null) {
            UserIdTracker.of((View) boundView8);
        }
        Object boundView9 = views[9];
        if (boundView9 != null) {
            UserIdTracker.of((View) boundView9);
        }
        Object boundView10 = views[10];
        if (boundView10 != null) {
            UserIdTracker.of((View) boundView10);
        }
        // Stores the binding on the root under the dataBinding id.
        view.setTag(R.id.dataBinding, this);
        // The first pass this schedules only clears the flag.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses, since no setter or observer sets any other.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // True from construction until the first executeBindings pass.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so any change callback is ignored and returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole pass; afterwards hasPendingBindings reports false until
        // the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

}

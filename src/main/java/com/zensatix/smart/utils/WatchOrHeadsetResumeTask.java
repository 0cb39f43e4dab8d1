/*
 * Refreshes an activity's upgrade indicator and shows the matching upgrade dialog when
 * FirmwareUpgradeManager reports one. action 0 is the watch case: a WatchMainActivity updates its
 * setting icon, and the watch dialog shows if hasWatchUpgrade is true. Any other action value
 * takes the phone path: a HeadsetSetActivity updates its red dot, and the phone upgrade dialog
 * shows if hasPhoneUpgrade is true.
 */
package com.zensatix.smart.utils;

import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.activity.HeadsetSetActivity;
import com.zensatix.smart.ui.activity.WatchMainActivity;

public final class WatchOrHeadsetResumeTask
        implements Runnable
{
    public final int action;
    public final BaseActivity activity;

    public WatchOrHeadsetResumeTask( BaseActivity activity, final int action )
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        int action = this.action;
        BaseActivity activity = this.activity;
        switch ( action )
        {
            case 0:
                if ( activity instanceof WatchMainActivity )
                {
                    ( (WatchMainActivity)activity ).updateSettingIcon();
                }
                // A null activity skips the dialog; instanceof is already false for null, so the
                // icon update is skipped too.
                if ( FirmwareUpgradeManager.hasWatchUpgrade() && activity != null )
                {
                    FirmwareUpgradeManager.showWatchUpgradeDialog( activity );
                }
                return;
            // Every value other than 0 lands here, not only 1.
            default:
                if ( activity instanceof HeadsetSetActivity )
                {
                    ( (HeadsetSetActivity)activity ).updateRedDot();
                }
                // The dialog check does not depend on the activity type; any non-null BaseActivity
                // can show it.
                if ( FirmwareUpgradeManager.hasPhoneUpgrade() && activity != null )
                {
                    FirmwareUpgradeManager.showPhoneUpgradeDialog( activity );
                }
                return;
        }
    }
}

/*
 * Refreshes an activity's upgrade indicator and shows the matching upgrade dialog when
 * FirmwareUpgradeManager reports one. action 0 is the watch case: a WatchMainActivity updates its
 * setting icon, and the watch dialog shows if hasWatchUpgrade is true. Any other value handles the
 * OE10 case: an OE10SetActivity updates its red dot, and the OE10 dialog shows if hasOe10Upgrade
 * is true.
 */
package com.zensatix.smart.utils;

import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.activity.OE10SetActivity;
import com.zensatix.smart.ui.activity.WatchMainActivity;

public final class WatchOrOe10ResumeTask
        implements Runnable
{
    public final int action;
    public final BaseActivity activity;

    public WatchOrOe10ResumeTask( BaseActivity activity, final int action )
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
                // Needs a non-null activity to show the dialog; its type does not matter here.
                if ( FirmwareUpgradeManager.hasWatchUpgrade() && activity != null )
                {
                    FirmwareUpgradeManager.showWatchUpgradeDialog( activity );
                }
                return;
            // Every value other than 0 takes this branch.
            default:
                if ( activity != null && activity instanceof OE10SetActivity )
                {
                    ( (OE10SetActivity)activity ).updateRedDot();
                }
                // The OE10 dialog is shown for any non-null activity, not only an OE10SetActivity.
                if ( FirmwareUpgradeManager.hasOe10Upgrade() && activity != null )
                {
                    FirmwareUpgradeManager.showOe10UpgradeDialog( activity );
                }
                return;
        }
    }
}

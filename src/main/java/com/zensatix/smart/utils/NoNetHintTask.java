/*
 * Runnable that shows the no-network string resource as a toast when run.
 */
package com.zensatix.smart.utils;

import com.zensatix.smart.R;

public final class NoNetHintTask
        implements Runnable
{
    @Override
    public final void run()
    {
        ToastUtils.showToastById( R.string.no_net );
    }
}

/*
 * Maps a permission result straight to onGranted or onDenied, with no toast or dialog; a null
 * callback ignores the result.
 */
package com.zensatix.smart.utils;

import permission.PermissionResult;
import io.reactivex.functions.Consumer;

public final class PermissionSimpleHandler implements Consumer
{
    public final PermissionUtils.PermissionCallback callback;

    public PermissionSimpleHandler( final PermissionUtils.PermissionCallback callback )
    {
        this.callback = callback;
    }

    @Override
    public final void accept( final Object o )
    {
        // Only the granted flag is read; the rationale state makes no difference here.
        final boolean b = ( (PermissionResult)o ).granted;
        final PermissionUtils.PermissionCallback callback = this.callback;
        if ( b )
        {
            if ( callback != null )
            {
                callback.onGranted();
            }
        }
        else if ( callback != null )
        {
            callback.onDenied();
        }
    }
}

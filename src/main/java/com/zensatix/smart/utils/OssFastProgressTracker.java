/*
 * Turns fast-download progress into a percentage and a speed in whole KB, and reports both to the
 * owner's fallbackListener on every progress event.
 */
package com.zensatix.smart.utils;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;

public final class OssFastProgressTracker
        implements OSSProgressCallback
{
    public final FirmwareDownloader owner;
    public long lastBytes;
    public long lastTime;
    public long speedKb;

    public OssFastProgressTracker( FirmwareDownloader owner)
    {
        this.owner = owner;
        this.lastBytes = 0L;
        this.lastTime = System.currentTimeMillis();
        this.speedKb = 0L;
    }

    @Override
    public final void onProgress(Object o, long currentSize, long totalSize )
    {
        GetObjectRequest request = (GetObjectRequest) o;

        // Percent received: 1500 of 6000 bytes gives 25.0. A totalSize of 0 yields infinity or
        // NaN.
        final float n = (float) currentSize * 100.0F / (float) totalSize;
        // the speed is recomputed at most every 200 ms
        if ( System.currentTimeMillis() - this.lastTime > 200L )
        {
            // KB received over a window just over 200 ms, with integer division: 51200 more bytes
            // gives 50, about five times that per second.
            this.speedKb = (currentSize - this.lastBytes) / 1024L;
            this.lastTime = System.currentTimeMillis();
            this.lastBytes = currentSize;
        }
        // Looked up on each event, so a listener replaced on the owner receives later updates;
        // with null, nothing is reported.
        FirmwareDownloader.DownloadListener listener = this.owner.fallbackListener;
        if ( listener != null )
        {
            listener.onProgress( this.speedKb, n );
        }
    }
}

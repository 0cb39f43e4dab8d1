/*
 * Turns OSS download progress into a percentage and a speed in whole KB, and passes both to the
 * owner's listener on every progress event.
 */
package com.zensatix.smart.utils;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;

public final class OssDownloadProgressTracker
        implements OSSProgressCallback
{
    public final FirmwareDownloader owner;
    public long lastBytes;
    public long lastTime;
    public long speedKb;

    public OssDownloadProgressTracker( FirmwareDownloader owner)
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

        // Percent of bytes received: 512000 of 2048000 gives 25.0. A totalSize of 0 gives infinity
        // or NaN in float arithmetic.
        final float n = (float) currentSize * 100.0F / (float) totalSize;
        // the speed is recomputed at most once per second
        if ( System.currentTimeMillis() - this.lastTime > 1000L )
        {
            // KB received over a window just over one second, with integer division: 300000 more
            // bytes gives 292. Between samples, the last value is reported again.
            this.speedKb = (currentSize - this.lastBytes) / 1024L;
            this.lastTime = System.currentTimeMillis();
            this.lastBytes = currentSize;
        }
        // Read on each event, so updates go to whichever listener the owner holds now; with none
        // set, nothing is reported.
        FirmwareDownloader.DownloadListener listener = this.owner.listener;
        if ( listener != null )
        {
            listener.onProgress( this.speedKb, n );
        }
    }
}

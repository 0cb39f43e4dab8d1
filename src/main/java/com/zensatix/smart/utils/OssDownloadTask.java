/*
 * Starts the fast variant of the OSS firmware download, or calls downloadWithVersionKeys when no
 * credentials are given. Before the request, run stores the listener as owner.fallbackListener and
 * the key as owner.subVersion. This order matters because OssFastProgressTracker and the
 * fast-flagged OssDownloadCallback read fallbackListener from the owner. The OSSAsyncTask handle
 * is kept on the owner as downloadTask.
 */
package com.zensatix.smart.utils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.bean.VersionResponse;

public final class OssDownloadTask
        implements Runnable
{
    public final FirmwareDownloader owner;
    public final FirmwareDownloader.DownloadListener callback;

    public final String objectKey;


    public final VersionResponse.CreditInfo credit;

    public OssDownloadTask( FirmwareDownloader owner, FirmwareDownloader.DownloadListener callback, String objectKey, VersionResponse.CreditInfo credit)
    {
        this.owner = owner;
        this.callback = callback;

        this.objectKey = objectKey;

        this.credit = credit;
    }

    @Override
    public final void run()
    {
        FirmwareDownloader.DownloadListener callback = this.callback;
        FirmwareDownloader owner = this.owner;
        // Must be set before asyncGetObject, because the tracker and callback look it up on the
        // owner when they fire.
        owner.fallbackListener = callback;

        String objectKey = this.objectKey;
        owner.subVersion = objectKey;

        VersionResponse.CreditInfo credit = this.credit;
        if ( credit != null )
        {
            OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider( credit.getAccessKeyId(), credit.getAccessKeySecret(), credit.getSecurityToken() );
            OSS oss = new OSSClient( AppApplication.instance, credit.getEndpoint(), provider );
            GetObjectRequest request = new GetObjectRequest( credit.getBucketName(), objectKey );
            request.setProgressListener( new OssFastProgressTracker( owner ) );
            // true marks the callback as fast, so a 403 falls back to downloadWithVersionKeys and
            // results go to fallbackListener.
            OSSAsyncTask downloadTask = oss.asyncGetObject( request, new OssDownloadCallback( owner, objectKey, true ) );

            // Keeping the handle gives the owner access to the in-flight request, which
            // OSSAsyncTask can cancel.
            owner.downloadTask = downloadTask;
        }
        else
        {
            owner.downloadWithVersionKeys();
        }
    }
}

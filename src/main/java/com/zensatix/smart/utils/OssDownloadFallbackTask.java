/*
 * Starts a firmware download from OSS with temporary STS credentials, or calls the owner's
 * downloadFirmware when no credentials are given. run first stores the listener and object key on
 * the shared FirmwareDownloader. It does this because the progress tracker and the completion
 * callback both read owner.listener rather than holding their own copy. Progress goes to
 * OssDownloadProgressTracker and completion to an OssDownloadCallback without the fast flag.
 */
package com.zensatix.smart.utils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.bean.VersionResponse;

public final class OssDownloadFallbackTask
        implements Runnable
{
    public final FirmwareDownloader owner;
    public final FirmwareDownloader.DownloadListener callback;

    public final String objectKey;


    public final VersionResponse.CreditInfo credit;

    public OssDownloadFallbackTask( FirmwareDownloader owner, FirmwareDownloader.DownloadListener callback, String objectKey, VersionResponse.CreditInfo credit)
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
        // Set before the request starts, so the first progress event already finds the listener on
        // the owner.
        owner.listener = callback;

        String objectKey = this.objectKey;
        owner.fileName = objectKey;

        VersionResponse.CreditInfo credit = this.credit;
        if ( credit != null )
        {
            OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider( credit.getAccessKeyId(), credit.getAccessKeySecret(), credit.getSecurityToken() );
            OSS oss = new OSSClient( AppApplication.instance, credit.getEndpoint(), provider );
            GetObjectRequest request = new GetObjectRequest( credit.getBucketName(), objectKey );
            request.setProgressListener( new OssDownloadProgressTracker( owner ) );
            // asyncGetObject returns immediately; results arrive later through the two callbacks.
            oss.asyncGetObject( request, new OssDownloadCallback( owner, objectKey ) );
        }
        else
        {
            owner.downloadFirmware();
        }
    }
}

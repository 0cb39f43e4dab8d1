package com.zensatix.smart.utils;

import android.os.Build;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.zensatix.smart.AppApplication;

import java.io.File;
import java.io.InputStream;

/**
 * Completion handler of the OSS downloads: OssDownloadFallbackTask (owner.listener, fallback
 * downloadFirmware) and, with fast set, OssDownloadTask (owner.fallbackListener, fallback
 * downloadWithVersionKeys). On success it writes the stream to a cache file. On failure it retries,
 * shows a toast, or reports to the listener.
 */
public final class OssDownloadCallback
        implements OSSCompletedCallback
{
    public final FirmwareDownloader owner;

    public final String objectKey;

    public final boolean fast;

    public OssDownloadCallback( FirmwareDownloader owner, final String objectKey )
    {
        this( owner, objectKey, false );
    }

    public OssDownloadCallback( FirmwareDownloader owner, final String objectKey, boolean fast )
    {
        this.owner = owner;
        this.objectKey = objectKey;
        this.fast = fast;
    }

    @Override
    public final void onFailure( OSSRequest request, ClientException clientException, ServiceException serviceException)
    {
        GetObjectRequest r = (GetObjectRequest) request;
        FirmwareDownloader owner = this.owner;
        // A 403 status from the service goes to the plain download rather than being reported as
        // a failure.
        if ( serviceException != null && serviceException.getStatusCode() == 403 )
        {
            if ( fast ) owner.downloadWithVersionKeys(); else owner.downloadFirmware();
        }
        else if ( !NetworkUtils.hasConnectedNetwork( AppApplication.instance ) )
        {
            AppApplication.appInstance.runOnMainThread( new NoNetToastTask() );
        }
        else {
            // The listener must be non-null here, because it is called without a check.
            ( fast ? owner.fallbackListener : owner.listener ).onFailure();
            if ( clientException != null )
            {
                clientException.getMessage();
            }
            if ( serviceException != null )
            {
                serviceException.getStatusCode();
                serviceException.getMessage();
            }
        }
    }

    @Override
    public final void onSuccess( OSSRequest request, OSSResult result )
    {
        GetObjectRequest getRequest = (GetObjectRequest)request;
        GetObjectResult getResult = (GetObjectResult)result;
        InputStream objectContent = getResult.getObjectContent();
        long contentLength = getResult.getContentLength();

        File cacheDir;
        // Above API 29 the internal cache is used, otherwise the external one. getExternalCacheDir
        // can return null when that storage is unavailable.
        if ( Build.VERSION.SDK_INT > 29 )
        {
            cacheDir = AppApplication.instance.getCacheDir();
        }
        else
        {
            cacheDir = AppApplication.instance.getExternalCacheDir();
        }

        String key = this.objectKey;

        // file name is the part after the last '/', or the key's hash
        String name;
        // The key "fw/v2/app.bin" gives "app.bin". A key ending in '/' gives an empty name.
        int i = key.lastIndexOf( 47 );
        if (i >= 0)
        {
            name = key.substring( i + 1 );
        }
        else
        {
            // A key with no '/' is named by the decimal string of its hashCode, so two keys could
            // map to one file.
            name = "" + key.hashCode();
        }
        File file = new File(cacheDir, name);

        // The listener is passed along so saveToFile can report to it.
        FirmwareDownloader.saveToFile( file, objectContent, contentLength, fast ? owner.fallbackListener : owner.listener );
    }
}

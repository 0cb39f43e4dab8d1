package ota;

// Stand-in for the OE10 OTA library's file helper (not in the sources): the file system path of
// a firmware Uri.

import android.content.Context;
import android.net.Uri;

public final class UriPathUtils {
    private UriPathUtils() {
    }

    public static String getPath(Context context, Uri uri) {
        return FirmwarePathUtils.getBinFilePath(context, uri);
    }
}

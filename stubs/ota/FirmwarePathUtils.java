package ota;

// Stand-in for the Realtek DFU SDK's file helper (com.realsil.sdk rtk-dfu, not served): the file
// system path of a firmware Uri.

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class FirmwarePathUtils {
    private FirmwarePathUtils() {
    }

    /** file: Uris give their path; content: Uris the DATA column when the provider has one. */
    public static String getBinFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        if ("content".equals(scheme)) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}

/*
 * Resolves a Uri to a readable file path in three steps. File Uris return their path; content Uris
 * return the provider's DATA path when that file can be read; anything else is copied into the
 * app's cache directory. The query also supplies the display name used for that copy.
 */
package com.zensatix.smart.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a content or file Uri into a file path: the file's own path when the provider tells it
 * (file Uris, gallery entries), otherwise a copy in the app's cache under the Uri's display name.
 * Null when the Uri cannot be read.
 */
public class UriPathUtils {

    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String displayName = null;
        // Query errors, such as a provider throwing, are logged and the copy is still attempted.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (data >= 0) {
                    String path = cursor.getString(data);
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                }
                int name = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (name >= 0) {
                    displayName = cursor.getString(name);
                    if (displayName != null) {
                        // Keeps only the last path segment, so the copy is always placed directly
                        // in the cache directory.
                        displayName = new File(displayName).getName();
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (displayName == null || displayName.isEmpty() || displayName.equals(".") || displayName.equals("..")) {
            // Falls back to a name built from the Uri's hash; "." and ".." would name a directory,
            // so they are replaced too.
            displayName = "uri_" + Math.abs(uri.toString().hashCode());
        }
        // A file with the same name is overwritten, so two Uris with the same display name share
        // one copy path and the last copy wins.
        File copy = new File(context.getCacheDir(), displayName);
        // If the Uri cannot be opened (FileNotFoundException is an IOException) or the stream is
        // null, the method returns null.
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return copy.getAbsolutePath();
    }
}

/*
 * Holds content an input method commits, namely a content URI, its ClipDescription and an optional
 * link URI, behind the InputContentSource interface that callers reach through impl. From API 25
 * on, a platform InputContentInfo stores the values, so requestPermission and unwrap reach the
 * real object. Below that level, a plain holder keeps the values, requests nothing and unwraps to
 * null.
 */
package app.ime;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContent {

    public final InputContentSource impl;

    public interface InputContentSource {
        Uri getContentUri();
        void requestPermission();
        Uri getLinkUri();
        ClipDescription getDescription();
        Object unwrap();
    }

    public static final class LegacyInputContent implements InputContentSource {

        public final Uri mContentUri;

        public final ClipDescription mDescription;

        public final Uri mLinkUri;

        public LegacyInputContent(Uri contentUri,
                                  ClipDescription description, Uri linkUri) {
            mContentUri = contentUri;
            mDescription = description;
            mLinkUri = linkUri;
        }

        @Override
        public final Uri getContentUri() {
            return mContentUri;
        }

        /**
         * Does nothing, since this holder has no platform object on which to request a read grant.
         */
        @Override
        public final void requestPermission() {
        }

        @Override
        public final Uri getLinkUri() {
            return mLinkUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return mDescription;
        }

        @Override
        public final Object unwrap() {
            // Returns null because no platform object exists; handleCommitContent calls unwrap
            // only when running on API 25 or above.
            return null;
        }
    }

    public static final class Api25InputContent implements InputContentSource {

        /**
         * The argument is cast on entry, so a non-null object of any other type fails here with
         * ClassCastException rather than on first use.
         */
        public Api25InputContent(Object inputContentInfo) {
            mObject = (InputContentInfo) inputContentInfo;
        }

        public Api25InputContent(Uri contentUri, ClipDescription description,
                                 Uri linkUri) {
            mObject = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        public final Uri getContentUri() {
            return mObject.getContentUri();
        }

        @Override
        public final void requestPermission() {
            mObject.requestPermission();
        }

        @Override
        public final Uri getLinkUri() {
            return mObject.getLinkUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return mObject.getDescription();
        }

        @Override
        public final Object unwrap() {
            return mObject;
        }

        public final InputContentInfo mObject;
    }

    public InputContent(Uri contentUri, ClipDescription description,
                        Uri linkUri) {
        // Picks the holder by the running platform level: 26 gives Api25InputContent, 24 gives
        // LegacyInputContent.
        int version = Build.VERSION.SDK_INT;
        if (version >= 25) {
            impl = new Api25InputContent(contentUri, description, linkUri);
        } else {
            impl = new LegacyInputContent(contentUri, description, linkUri);
        }
    }

    /**
     * Takes an existing API 25 source as is, with no level check; ContentCommitConnection builds
     * one only after checking for level 25.
     */
    public InputContent(Api25InputContent contentInfo) {
        impl = contentInfo;
    }
}

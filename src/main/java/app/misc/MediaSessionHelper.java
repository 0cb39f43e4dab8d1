/*
 * Reads and follows the system's active media sessions. getInstance creates one shared helper
 * holding the MediaSessionManager and the NotificationService component on whose behalf sessions
 * are queried. getActiveSessions, getMetadata2 and getPlaybackState2 poll on demand. When
 * sessionsListener is notified, it moves controllerCallback from the old controllers to the new
 * ones, and that callback forwards metadata and playback changes to the PlaybackListener stored in
 * callback.
 */
package app.misc;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;

import androidx.annotation.Nullable;

import com.zensatix.smart.notification.NotificationService;

import java.util.List;

import notification.NotificationPermissionUtil;

@SuppressLint("NewApi")
public final class MediaSessionHelper {
    /**
     * The last controller list received by sessionsListener; the listener looks here for callbacks
     * to unregister on the next change.
     */
    public List<MediaController> controllers;

    public MediaSessionManager sessionManager;

    public ComponentName listenerComponent;

    /**
     * While this is null, metadata and playback changes are dropped.
     */
    public PlaybackListener callback;

    public static MediaSessionHelper instance;


    public static MediaSessionHelper getInstance() {
        if (instance == null) {
            instance = new MediaSessionHelper();

            Context context = androidx.constraintlayout.widget.i_2.A;
            // instance is already assigned above, so these getInstance() calls return the new
            // object rather than building another.
            getInstance().sessionManager = (MediaSessionManager)
                    context.getSystemService(Context.MEDIA_SESSION_SERVICE);

            getInstance().listenerComponent = new ComponentName(context, NotificationService.class);
        }
        return instance;
    }

    @Nullable
    public List<MediaController> getActiveSessions() {
        Context context = androidx.constraintlayout.widget.i_2.A;

        // Querying sessions for a listener component throws SecurityException unless that
        // notification listener is enabled, so without that access, or before setup, this returns
        // null instead.
        if (sessionManager != null && listenerComponent != null
                && NotificationPermissionUtil.isNotificationListenerEnabled(context)) {
            return sessionManager.getActiveSessions(listenerComponent);
        }
        return null;
    }

    @Nullable
    public MediaMetadata getMetadata2() {
        List<MediaController> controllers = getActiveSessions();
        // Uses the first controller, the session the system ranks highest; returns null when no
        // session is active or access is missing.
        return controllers != null && !controllers.isEmpty() ? controllers.get(0).getMetadata() : null;
    }

    @Nullable
    public PlaybackState getPlaybackState2() {
        List<MediaController> controllers = getActiveSessions();
        return controllers != null && !controllers.isEmpty() ? controllers.get(0).getPlaybackState() : null;
    }

    public final MediaSessionManager.OnActiveSessionsChangedListener sessionsListener =
            new MediaSessionManager.OnActiveSessionsChangedListener() {
        @Override
        public void onActiveSessionsChanged(@Nullable List<MediaController> controllers) {
            List<MediaController> oldControllers = MediaSessionHelper.this.controllers;
            MediaController.Callback controllerCallback = MediaSessionHelper.this.controllerCallback;

            // Callbacks on the previous controllers are removed first, so sessions that have gone
            // away stop reporting.
            if (oldControllers != null && !oldControllers.isEmpty()) {
                for (MediaController controller : oldControllers) {
                    controller.unregisterCallback(controllerCallback);
                }
            }

            if (controllers != null && !controllers.isEmpty()) {
                for (MediaController controller : controllers) {
                    if (controller != null) {
                        controller.registerCallback(controllerCallback);
                    }
                }
            }

            // Stored even when null or empty, so the next change has nothing old to unregister.
            MediaSessionHelper.this.controllers = controllers;
        }
    };

    public final MediaController.Callback controllerCallback = new MediaController.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            super.onMetadataChanged(metadata);
            PlaybackListener callback = MediaSessionHelper.this.callback;
            if (callback != null) {
                callback.onMetadata(metadata);
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            super.onPlaybackStateChanged(state);
            PlaybackListener callback = MediaSessionHelper.this.callback;
            if (callback != null) {
                callback.onPlaybackState(state);
            }
        }
    };


    public interface PlaybackListener {

        void onMetadata(MediaMetadata metadata);

        void onPlaybackState(PlaybackState state);
    }
}

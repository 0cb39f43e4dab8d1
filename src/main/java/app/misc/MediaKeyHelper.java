/*
 * Sends a media key to the system through AudioManager as a key-down followed by a key-up event,
 * and offers a lazily created shared instance.
 */
package app.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

public final class MediaKeyHelper {

    public static MediaKeyHelper instance;

    public static MediaKeyHelper getInstance() {
        if (instance == null) {
            instance = new MediaKeyHelper();
        }
        return instance;
    }

    @SuppressLint("NewApi")
    public static void sendMediaKey(int key) {
        AudioManager manager = (AudioManager)
                androidx.constraintlayout.widget.i_2.A.getSystemService(Context.AUDIO_SERVICE);
// These values equal KeyEvent.ACTION_DOWN and KeyEvent.ACTION_UP.
int action_down = 0;
int action_up = 1;

        // Both events are sent so the receiver sees a complete press.
        KeyEvent down = new KeyEvent(action_down, key);
        manager.dispatchMediaKeyEvent(down);

        KeyEvent up = new KeyEvent(action_up, key);
        manager.dispatchMediaKeyEvent(up);
    }
}

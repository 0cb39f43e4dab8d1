/*
 * Single callback reporting a play state as a string plus a playing flag.
 */
package app.contract;

import app.base.PagingCallbacks;

public interface PlayMusicView extends PagingCallbacks {
    void onPlayStateChanged(String str, boolean playing);
}

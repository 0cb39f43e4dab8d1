/*
 * Reopens the player screen when the music notification is tapped. It passes the track that
 * MusicService currently holds as the "music_info" extra, together with a jump type of 1.
 */
package com.zensatix.smart.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zensatix.smart.ui.activity.PlayMusicActivity;
import com.zensatix.smart.utils.MusicPlayController;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent newIntent = new Intent(context, PlayMusicActivity.class);
        newIntent.putExtra("jump_type", 1);
        newIntent.putExtra("music_info", MusicPlayController.getInstance().musicService.currentMusic);
        // The context here is not an activity, so the activity can only be started with the
        // new-task flag set.
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(newIntent);
    }
}

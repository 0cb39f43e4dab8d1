/*
 * Serves four screens with one click listener, choosing the action by actionType and casting
 * target to the matching type. Type 0 expects GuideActivity, 1 AllMuiscListFragment, 2
 * FindTabFragment, and any other value CirclePlayProgressView. The first three open another
 * screen. The last toggles the play button, then passes the new state through the view's play
 * state listener to a SleepFragment, which drives MusicPlayController.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.view.View;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.rw40.RW40SetActivity;
import com.zensatix.smart.ui.activity.t88x.T88XSetActivity;
import com.zensatix.smart.ui.fragment.AllMuiscListFragment;
import com.zensatix.smart.ui.fragment.FindTabFragment;
import com.zensatix.smart.ui.fragment.SleepFragment;
import com.zensatix.smart.ui.view.CirclePlayProgressView;
import com.zensatix.smart.utils.MusicPlayController;
import com.zensatix.smart.utils.ToastUtils;

import app.unit.AppUtils;
import app.log.StorageManager;

public final class MultiActionClickListener2 implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public MultiActionClickListener2(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionType;
        Object obj = this.target;
        switch (i) {
            case 0: {
                GuideActivity activity = (GuideActivity) obj;
                // Ignore repeated taps in quick succession
                if (!StorageManager.isRapidCallDefault()) {
                    // The settings screen depends on AccountSession.deviceType. Types 0 to 2 share
                    // HeadsetSetActivity, and 13 and 14 share T88XSetActivity. Values with no
                    // case, such as 3 or 9, start nothing.
                    switch (AccountSession.deviceType) {
                        case 0:
                        case 1:
                        case 2:
                            activity.startActivity(new Intent(activity, HeadsetSetActivity.class));
                            break;
                        case 4:
                            activity.startActivity(new Intent(activity, SoundSetActivity.class));
                            break;
                        case 5:
                            activity.startActivity(new Intent(activity, Halo20SoundSetActivity.class));
                            break;
                        case 6:
                            activity.startActivity(new Intent(activity, PL10SetActivity.class));
                            break;
                        case 7:
                            activity.startActivity(new Intent(activity, Aqua10SetActivity.class));
                            break;
                        case 8:
                            activity.startActivity(new Intent(activity, OE10SetActivity.class));
                            break;
                        case 11:
                            activity.startActivity(new Intent(activity, SoundbarSetActivity.class));
                            break;
                        case 13:
                        case 14:
                            activity.startActivity(new Intent(activity, T88XSetActivity.class));
                            break;
                        case 15:
                            activity.startActivity(new Intent(activity, RW40SetActivity.class));
                            break;
                        default:
                            break;
                    }
                    // The guide finishes for every device type, including those that opened no
                    // screen.
                    activity.finish();
                }
                return;
            }
            case 1: {
                AllMuiscListFragment fragment = (AllMuiscListFragment) obj;
                Intent intent = new Intent(fragment.activity, WebviewActivity.class);
                // Passes the string resource id, not the URL text, under the url_res_id extra.
                intent.putExtra("url_res_id", R.string.copyright_declare_url);
                fragment.startActivity(intent);
                return;
            }
            case 2:
                FindTabFragment findTabFragment = (FindTabFragment) obj;
                // The fragment's host activity is the Intent's context.
                findTabFragment.startActivity(new Intent(findTabFragment.getActivity(), SearchArticleActivity.class));
                return;
            default:
                CirclePlayProgressView circlePlayProgressView = (CirclePlayProgressView) obj;
                // The view's state flips first and the icon follows it. While playing, the pause
                // icon is shown; when paused, the play icon.
                boolean playing = !circlePlayProgressView.playing;
                circlePlayProgressView.playing = playing;
                if (playing) {
                    circlePlayProgressView.imageView.setImageDrawable(circlePlayProgressView.pauseIcon);
                } else {
                    circlePlayProgressView.imageView.setImageDrawable(circlePlayProgressView.playIcon);
                }
                CirclePlayProgressView.PlayStateListener listener = circlePlayProgressView.playStateListener;
                if (listener != null) {
                    // isPlaying is the state after the flip.
                    boolean isPlaying = circlePlayProgressView.playing;
                    // The listener must be a UiEventDispatcher whose target is a SleepFragment, or
                    // these casts throw ClassCastException.
                    SleepFragment sleepFragment = (SleepFragment) ((UiEventDispatcher) listener).target;
                    // Playback needs a current track whose file is in the cache, named by id plus
                    // file type. For example, id 12 with type ".mp3" looks up "12.mp3".
                    if (sleepFragment.currentMusic != null && AppUtils.fileExistsInCache(sleepFragment.currentMusic.getId() + sleepFragment.currentMusic.getFileType())) {
                        if (isPlaying) {
                            MusicPlayController.getInstance().play(sleepFragment.currentMusic, true);
                        } else {
                            MusicPlayController.getInstance().pause(true);
                        }
                    } else {
                        // setPlay receives the state from before the tap, and a missing-file toast
                        // is shown.
                        circlePlayProgressView.setPlay(!isPlaying);
                        ToastUtils.showToastById(R.string.file_not_exist_hint);
                    }
                }
                return;
        }
    }
}

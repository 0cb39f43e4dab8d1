/*
 * A record-player style music panel: a disc image spins endlessly while playing, a needle image
 * swings in and out, and a seek bar sets the volume. play and pause drive the two animators and
 * the play/pause icon and keep the playing flag in step. Taps on previous, play/pause and next are
 * only forwarded to the registered listener, which is cast to SoundPlayActivity, and releasing the
 * seek bar sends the new volume through that activity's controller. setVolume updates the bar and
 * icon from outside without sending anything.
 */
package com.zensatix.smart.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.SoundPlayActivity;

public class MusicPlayView extends ConstraintLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public ImageView volumeIcon;
    public ImageView controlIcon;
    /**
     * Changed only by play and pause; onClick reads it to choose which activity call to make.
     */
    public boolean playing = false;

    public PlayEventListener playEventListener;

    public Drawable muteIcon;
    public Drawable volumeOnIcon;
    public SeekBar seekBar;

    public ObjectAnimator needleAnimator;
    public ObjectAnimator discAnimator;

    public MusicPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View rootView = View.inflate(context, R.layout.mucis_play_layout, this);
        volumeIcon = (ImageView) rootView.findViewById(R.id.iv_volume);
        ImageView imgCd = (ImageView) rootView.findViewById(R.id.img_cd);
        ImageView imgMusic = (ImageView) rootView.findViewById(R.id.img_music);
        ImageView imgPhonograph = (ImageView) rootView.findViewById(R.id.img_phonograph);
        seekBar = (SeekBar) rootView.findViewById(R.id.seekBar);
        ImageView imgPrevious = (ImageView) rootView.findViewById(R.id.img_previous_song);
        controlIcon = (ImageView) rootView.findViewById(R.id.img_control_song);
        ImageView imgNext = (ImageView) rootView.findViewById(R.id.img_next_song);
        this.muteIcon = getContext().getDrawable(R.mipmap.icon_mute);
        this.volumeOnIcon = getContext().getDrawable(R.mipmap.icon_volume);

        seekBar.setOnSeekBarChangeListener(this);
        imgPrevious.setOnClickListener(this);
        controlIcon.setOnClickListener(this);
        imgNext.setOnClickListener(this);

        // One full turn every 20 seconds at constant speed, repeating without end because -1 is
        // ValueAnimator.INFINITE.
        discAnimator = ObjectAnimator.ofFloat(imgMusic, "rotation", 0f, 360f);
        discAnimator.setDuration(20000);
        discAnimator.setInterpolator(new LinearInterpolator());
        discAnimator.setRepeatCount(-1);
        needleAnimator = ObjectAnimator.ofFloat(imgPhonograph, "rotation", 0f, 30f);
        // The pivot is the image's top-left corner, so the 30 degree swing turns the needle about
        // that corner.
        imgPhonograph.setPivotX(0);
        imgPhonograph.setPivotY(0);
        needleAnimator.setDuration(800);
        needleAnimator.setInterpolator(new LinearInterpolator());
    }

    public final void pause() {
        if (!playing) {
            return;
        }
        // Reversing and then ending makes the needle jump straight back to its starting angle
        // instead of animating out.
        if (needleAnimator != null) {
            needleAnimator.reverse();
            needleAnimator.end();
        }
        if (discAnimator != null && discAnimator.isRunning()) {
            discAnimator.cancel();
            // Continue the next rotation from the angle where it stopped
            float rotation = (float) discAnimator.getAnimatedValue();
            // For example, stopped at 120 degrees, the next start runs from 120 to 480, so the
            // disc resumes without a jump.
            discAnimator.setFloatValues(rotation, rotation + 360f);
        }
        controlIcon.setImageDrawable(getContext().getDrawable(R.mipmap.icon_play));
        playing = false;
    }

    public final void play(boolean forceStart) {
        if (playing && !forceStart) {
            return;
        }
        // With forceStart both animators restart from their first value even while already
        // playing.
        needleAnimator.start();
        discAnimator.start();
        controlIcon.setImageDrawable(getContext().getDrawable(R.mipmap.icon_pause));
        playing = true;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Clicks do not change the playing flag or icons here; that happens only when play or
        // pause is called.
        if (id == R.id.img_control_song) {
            if (playing) {
                if (this.playEventListener != null) {
                    // The listener must be a SoundPlayActivity, otherwise this cast throws.
                    SoundPlayActivity soundPlayActivity = (SoundPlayActivity) this.playEventListener;
                    soundPlayActivity.pausePlayback();
                }
            } else {
                if (this.playEventListener != null) {
                    SoundPlayActivity soundPlayActivity = (SoundPlayActivity) this.playEventListener;
                    soundPlayActivity.resumePlayback();
                }
            }
        } else if (id == R.id.img_next_song) {
            if (this.playEventListener != null) {
                SoundPlayActivity soundPlayActivity = (SoundPlayActivity) this.playEventListener;
                soundPlayActivity.stopPlayback();
            }
        } else if (id == R.id.img_previous_song) {
            if (this.playEventListener != null) {
                SoundPlayActivity soundPlayActivity = (SoundPlayActivity) this.playEventListener;
                soundPlayActivity.endPlayback();
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Volume is applied only when the user lets go of the bar, not on every progress change.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (progress == 0) {
            volumeIcon.setImageDrawable(muteIcon);
        } else {
            volumeIcon.setImageDrawable(volumeOnIcon);
        }

        // 调节音量的事件
        if (this.playEventListener != null) {
            SoundPlayActivity soundPlayActivity = (SoundPlayActivity) this.playEventListener;
            // The cast to byte keeps the low 8 bits, so a progress above 127 is sent as a negative
            // byte.
            soundPlayActivity.controller.sendCommand(8, new byte[]{2, (byte) progress});
            soundPlayActivity.volume = progress;
            soundPlayActivity.setResultStatus();
        }
    }

    public void setOnPlayEventChangeListener(PlayEventListener playEventListener) {
        this.playEventListener = playEventListener;
    }

    public void setVolume(int volume) {
        if (volume == 0) {
            volumeIcon.setImageDrawable(muteIcon);
        } else {
            volumeIcon.setImageDrawable(volumeOnIcon);
        }
        // Setting progress from code does not run onStopTrackingTouch, so no command reaches the
        // controller.
        seekBar.setProgress(volume);
    }

    /**
     * Marker type with no methods; the calls are made through the SoundPlayActivity cast instead.
     */
    public interface PlayEventListener {
    }

}

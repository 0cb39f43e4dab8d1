/*
 * Combines a CircleProgressView with a play/pause icon. setPlay stores the state and swaps the
 * icon. setProgress hides the ring for 0 or for 100 and above; otherwise it posts a runnable and
 * sets the ring's value. Clicks on the icon go to a MultiActionClickListener2 built with this
 * view.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.k_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.MultiActionClickListener2;
import androidx.core.content.ContextCompat;

public class CirclePlayProgressView extends ConstraintLayout {


    public Drawable pauseIcon;
    public Drawable playIcon;
    public CircleProgressView progressView;
    public ImageView imageView;
    /**
     * Set only by setPlay, and the icon matches it after each call.
     */
    public boolean playing;
    /**
     * Stored by setPlayStateChangeListener; the interface declares no methods.
     */
    public PlayStateListener playStateListener;

    public int getProgress(){
        return progressView.getProgress();
    }

    public void setPlay(boolean play) {
        this.playing = play;
        if(playing){
            imageView.setImageDrawable(pauseIcon);
        }else{
            imageView.setImageDrawable(playIcon);
        }
    }

    public void setPlayStateChangeListener(PlayStateListener listener) {
        this.playStateListener = listener;
    }

    public void setProgress(int progress) {
        // Hidden values skip the ring's setProgress, so getProgress still returns the last value
        // that was set.
        if(progress ==0|| progress>=100){
            progressView.post(() -> progressView.setVisibility(View.GONE));
            return;
        }else{
            progressView.post(new k_2(6, this));
            progressView.setProgress(progress);
        }
    }

    public interface PlayStateListener {
    }

    public CirclePlayProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = View.inflate(getContext(),R.layout.layout_circle_play_progress_view,this);
        progressView = (CircleProgressView) view.findViewById(R.id.circleProgressView);
        imageView =  view.findViewById(R.id.imageView);
        pauseIcon = ContextCompat.getDrawable(getContext(),R.mipmap.icon_music_pause);
        playIcon = ContextCompat.getDrawable(getContext(),R.mipmap.icon_music_play);
        // The play icon matches the initial playing value of false.
        imageView.setImageDrawable(playIcon);
        imageView.setOnClickListener(new MultiActionClickListener2(3, this));
    }

}

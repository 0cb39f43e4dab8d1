/*
 * Combines a CircleProgressView with an icon. Below 100 the ring shows progress beside the
 * download icon; at 100 or more the icon becomes the play icon and the ring is hidden.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.e;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zensatix.smart.R;
import androidx.core.content.ContextCompat;

public class CircleDownloadView extends ConstraintLayout {


    public Drawable downloadIcon;
    public Drawable playIcon;
    public CircleProgressView progressView;
    public ImageView imageView;

    public int getProgress(){
        return progressView.getProgress();
    }

    public void setProgress(int progress) {

        if(progress == 0){
            // For 0 this extra runnable is posted, and the else branch below also runs, since 0 is
            // under 100.
            progressView.post(new e(9, this));
            imageView.setImageDrawable(downloadIcon);
        }

        // At 100 or more the ring's value is not updated, so getProgress keeps the last value
        // below 100, e.g. 99.
        if(progress >= 100){

            imageView.setImageDrawable(playIcon);
            // Visibility changes are posted to the ring's queue and run after the current work,
            // while the drawable and the progress value change at once.
            progressView.post(() -> progressView.setVisibility(View.GONE));
            return;
        }else{
            progressView.post(() -> progressView.setVisibility(View.VISIBLE));
            imageView.setImageDrawable(downloadIcon);
            progressView.setProgress(progress);
        }
    }

    public CircleDownloadView(Context context,AttributeSet attrs) {
        super(context,attrs);

        View view =View.inflate(getContext(), R.layout.layout_circle_download_view,this);
        progressView = (CircleProgressView)view.findViewById(R.id.circleProgressView);
        imageView= (ImageView) view.findViewById(R.id.imageView);
        downloadIcon = ContextCompat.getDrawable(getContext(),R.mipmap.icon_download);
        playIcon = ContextCompat.getDrawable(getContext(),R.mipmap.icon_paly_transparent);
        imageView.setImageDrawable(downloadIcon);
    }

}

/*
 * Combines a DialCircleProgressView, a percentage text and a status image into a sync indicator
 * with four states. setCurrentStatus switches between progress display (Init and Loading: ring and
 * text shown, image hidden, text reset to "0%") and result display (Finish and Error: ring and
 * text hidden, image showing the matching icon). setProgress feeds a value to the ring and text
 * and leaves the state as Loading. The constructor applies Init once the child views exist.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zensatix.smart.R;

import androidx.core.content.ContextCompat;

public class DialCircleSyncView extends ConstraintLayout {

    public enum Status{
        Init,Loading,Error,Finish;
    }


    public DialCircleProgressView circleProgressView;


    public ImageView statusImage;

    public AppCompatTextView progressText;


    public Drawable failIcon;
    public Drawable finishIcon;


    public Status currentStatus;

    public int getProgress(){
        return circleProgressView.getProgress();
    }

    public DialCircleSyncView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = View.inflate(getContext(), R.layout.layout_dial_circle_sync_view, this);

        circleProgressView = (DialCircleProgressView) view.findViewById(R.id.circleProgressView);

        statusImage = (ImageView) view.findViewById(R.id.imageView);

        progressText = (AppCompatTextView) view.findViewById(R.id.txt_progress);


        finishIcon = ContextCompat.getDrawable(getContext(), R.mipmap.icon_sync_contact_finis);
        failIcon = ContextCompat.getDrawable(getContext(), R.mipmap.icon_sync_contact_fail);

        // Applying Init here puts the views in progress display with "0%", whatever visibilities
        // the inflated layout gave them.
        currentStatus = Status.Init;
        setCurrentStatus(currentStatus);

    }

    public void setCurrentStatus(Status currentStatus) {
        this.currentStatus = currentStatus;
        // Each visibility check only touches a view that is in the other state, so repeating the
        // same status changes nothing.
        if (currentStatus==Status.Init||currentStatus==Status.Loading){
            if (progressText.getVisibility()==View.GONE){
                progressText.setVisibility(View.VISIBLE);
            }
            if (circleProgressView.getVisibility()==View.GONE){
                circleProgressView.setVisibility(View.VISIBLE);
            }
            if (circleProgressView.getVisibility()==View.GONE){
                progressText.setVisibility(View.VISIBLE);
            }
            if (statusImage.getVisibility()==View.VISIBLE){
                statusImage.setVisibility(View.GONE);
            }
            progressText.setText("0%");
        }else {
            if (progressText.getVisibility()==View.VISIBLE){
                progressText.setVisibility(View.GONE);
            }
            if (circleProgressView.getVisibility()==View.VISIBLE){
                circleProgressView.setVisibility(View.GONE);
            }
            if (circleProgressView.getVisibility()==View.VISIBLE){
                progressText.setVisibility(View.GONE);
            }

            // In the result branch every status other than Finish, that is Error, shows failIcon.
            if (this.currentStatus==Status.Finish){
                statusImage.setImageDrawable(finishIcon);
            } else {
                statusImage.setImageDrawable(failIcon);
            }
            if (statusImage.getVisibility()==View.GONE){
                statusImage.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setProgress(int progress) {

        // Zero briefly marks Init, but the assignment below always ends the call as Loading. The
        // ring is re-shown through a posted runnable, so it becomes visible on a later pass of the
        // UI queue, while the image is hidden at once. The text is not re-shown, so after Finish
        // or Error it stays hidden.
        if (progress == 0) {
            this.currentStatus = Status.Init;
            circleProgressView.post(() -> circleProgressView.setVisibility(View.VISIBLE));
            statusImage.setVisibility(View.GONE);
        }


        circleProgressView.setProgress(progress);

        currentStatus = Status.Loading;
        // No clamping: 42 shows "42%", and any int passed in shows as given.
        progressText.setText(progress + "%");

    }

}

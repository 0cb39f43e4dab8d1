/*
 * Shows a firmware download as a progress bar with a tip row (speed and total size text), a cancel
 * icon and an operate button, and keeps the download state in public fields for the listener
 * classes wired in the constructor. The constructor inflates view_download_progress into this
 * layout. It sends cancel clicks to ClickActionListener with code 3 and operate clicks to
 * DownloadProgressRunnable with code 2, and installs DownloadProgressActions as the clicker.
 * showOperateButton replaces the progress display with a single button, stopCountDown ends any
 * running countdown, and detaching unlinks the download helper from its manager.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.VersionResponse;
import com.zensatix.smart.ui.activity.DownloadProgressRunnable;
import com.zensatix.smart.ui.activity.ClickActionListener;

import java.io.File;


import upgrade.UpgradeHelper;
import upgrade.UpgradeManager;

public class DownloadProgressView extends RelativeLayout {
    public ProgressBar progressBar;
    public UpgradeHelper downloadTask;
    public long startTimeMillis= 0;
    public File downloadFile;
    public String statusText = "";
    public String lastProgressText = "";
    public boolean downloading = false;
    public boolean lowBattery = false;
    public LinearLayout downloadTipLayout;
    public AppCompatTextView tipText;
    public AppCompatTextView speedText;
    public AppCompatTextView totalSizeText;
    public AppCompatImageView cancelButton;
    public AppCompatTextView operateButton;
    public boolean canOperate = true;
    public boolean finished = false;
    public boolean paused = false;

    /**
     * Seconds left in the countdown; stopCountDown resets it to 0 together with countDownTimer.
     */
    public int countDownSeconds = 0;
    public Runnable updateTask;
    public CountDownTimer countDownTimer;
    public static final long ONE_MINUTE_MILLIS=1000*60L;
    public int batteryThresholds;
    public DownloadClicker clicker;
    public VersionResponse.CreditInfo creditInfo;
    public Uri downloadUri;
    /** Size of the firmware package in bytes, shown in Kb when the download starts. */
    public long totalLen;
    private static final double SEG_END_PHASE1 = 0;
    private static final double SEG_END_PHASE2 = 0.5;
    /**
     * Evaluates to 0.48, from 1 - 0 - 0.5 - 0.02.
     */
    public static final double SEG_END_PHASE3 = 1 - SEG_END_PHASE1 - SEG_END_PHASE2-0.02;
    public static final int FIRST_STAGE_START = (int) (SEG_END_PHASE1 * 100);//第一阶段开始进度
    public static final int SECOND_STAGE_START = (int) (SEG_END_PHASE2 * 100)+ FIRST_STAGE_START;//第二阶段开始进度
    /**
     * Each start adds the truncated, scaled fraction to the previous start, giving 0, 50 and
     * (int)(0.48 * 100) + 50 = 98.
     */
    public static final int THIRD_STAGE_START = (int) (SEG_END_PHASE3 * 100)+ SECOND_STAGE_START;//第三阶段开始进度
    public void setBatteryThresholds(int batteryThresholds) {
        this.batteryThresholds = batteryThresholds;
    }

    public void setClicker(DownloadClicker clicker) {
        this.clicker = clicker;
    }

    public void setCreditInfo(VersionResponse.CreditInfo creditInfo) {
        this.creditInfo = creditInfo;
    }

    public void setLowBattery(boolean lowBattery) {
        this.lowBattery = lowBattery;
    }
    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_download_progress, this);

        progressBar = view.findViewById(R.id.progressText);
        downloadTipLayout = view.findViewById(R.id.downloadTipLayout);
        tipText = view.findViewById(R.id.tipText);
        speedText = view.findViewById(R.id.speedText);
        totalSizeText = view.findViewById(R.id.totalSizeText);
        cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new ClickActionListener(3, this));
        operateButton = view.findViewById(R.id.operateButton);
        operateButton.setOnClickListener(new DownloadProgressRunnable(this, 2));
        clicker=new DownloadProgressActions(this);

    }
    /**
     * The cast truncates toward zero, so a progress of 49.9 shows as 49.
     */
    public static void updateProgress(DownloadProgressView view, double progress) {
        view.progressBar.setProgress((int) progress);
    }
    /**
     * Leaves the operate button as the only visible control; the bar, tip row and cancel icon
     * become INVISIBLE, which unlike GONE keeps their space in the layout.
     */
    public final void showOperateButton(String text){
        operateButton.setVisibility(VISIBLE);
        operateButton.setText(text);
        progressBar.setVisibility(INVISIBLE);
        downloadTipLayout.setVisibility(INVISIBLE);
        cancelButton.setVisibility(INVISIBLE);

    }
    public final void stopCountDown(){
        // Does nothing when no timer is running, so a second call has no effect; otherwise it
        // clears the seconds, cancels and drops the timer, and blanks speedText.
        if(null!=countDownTimer){
            countDownSeconds=0;
            countDownTimer.cancel();
            countDownTimer=null;
            speedText.setText("");
        }
    }
    /**
     * isLong selects Toast.LENGTH_LONG, otherwise LENGTH_SHORT; resId is a string resource id.
     */
    public final void showToast(int resId,boolean isLong){
        Toast.makeText(getContext(), resId, isLong?Toast.LENGTH_LONG:Toast.LENGTH_SHORT).show();
    }

    /**
     * On detach the helper is unlinked from its upgrade manager, once.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reads the field once into a local, so both null checks see the same helper.
        UpgradeHelper helper = downloadTask;
        if (helper != null) {
            UpgradeManager manager = helper.manager;
            if (manager != null) {
                helper.manager = null;
            }
        }
    }

    /**
     * Declares no methods; the constructor installs a DownloadProgressActions, and setClicker can
     * replace it afterwards.
     */
    public interface DownloadClicker {
    }


}

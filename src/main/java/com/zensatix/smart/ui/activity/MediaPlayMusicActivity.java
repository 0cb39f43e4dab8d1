/*
 * Shows one music track full-screen. It reads the track and an entry mode from the launching
 * intent, fills in the title, tag row and collect icon, and then starts or pauses playback through
 * the shared MusicPlayController singleton. A PlayStateListener registered with that controller
 * keeps the play button, the remaining-time text and a slowly panning background image in step
 * with playback. onDestroy unregisters that listener and cancels the pending hide task and the
 * animation. onPreCreate dereferences bound views, so view binding must already have happened when
 * it runs, and collect results arrive through onPlayStateChanged and are rebroadcast on RxBus.
 */
package com.zensatix.smart.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.CollectMusicBean;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.mvp.model.PlayMusicModel;
import com.zensatix.smart.mvp.presenter.PlayMusicPresenter;
import com.zensatix.smart.ui.adapter.MyMusicTagAdapter;
import com.zensatix.smart.utils.MusicPlayController;
import com.zensatix.smart.utils.StatusBarUtils;

import app.base.BasePresenterFragment;
import net.robinx.lib.blurview.processor.JavaStackBlurProcessor;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.contract.PlayMusicView;
import app.dialog.MusicPlayTimeDialog;
import app.log.StorageManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.robinx.lib.blurview.BlurBehindView;

public class MediaPlayMusicActivity extends BasePresenterFragment<PlayMusicPresenter,PlayMusicModel> implements View.OnClickListener, PlayMusicView {

    /**
     * Track read from the "music_info" extra; when it is null, onPreCreate skips all track setup,
     * background loading and playback control.
     */
    public MusicBean music;
    /**
     * Collect state, first taken from the track and then replaced by each onPlayStateChanged
     * result; it chooses which collect icon is shown.
     */
    public boolean collected;


    @BindView(R.id.iv_background)
    ImageView ivBackground;
    /**
     * Built only once the cover bitmap has loaded, so it is null until then; the player listener
     * and onDestroy both check for null before using it.
     */
    public AnimatorSet backgroundAnimator;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    public int statusBarHeight;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.bv_countdown_time)
    BlurBehindView bvCountdownTime;
    @BindView(R.id.iv_countdown_time)
    ImageView ivCountdownTime;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.bv_collect)
    BlurBehindView bv_collect;

    /**
     * Starts as an empty ArrayList, but for a multi-label string it is replaced by the fixed-size
     * list from Arrays.asList, so it must not be grown afterwards.
     */
    public List<String> labels;
    /**
     * From the "jump_type" extra, defaulting to 0: 0 always plays the track, 1 plays it only if
     * the controller is already playing and otherwise pauses, and any other value leaves playback
     * alone.
     */
    public int jumpType;
    public MyMusicTagAdapter tagAdapter;
    @BindView(R.id.rv_tag)
    RecyclerView rv_tag;

    /**
     * Kept in a field so onDestroy can remove this same instance from the controller's listener
     * list.
     */
    public MusicPlayController.PlayStateListener playerListener;


    @Override
    public final boolean isConnectHelpPage() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_play_music;
    }

    @Override
    public final void initView() {
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public final void onPreCreate() {
        // Created first because the player listener below posts and cancels this task.
        hideIconTask = new HideIconTask();

        labels = new ArrayList<>();

        Intent intent = getIntent();
        music = (MusicBean) intent.getSerializableExtra("music_info");
        jumpType = intent.getIntExtra("jump_type",0);

        playerListener = new MusicPlayController.PlayStateListener() {
            @Override
            public void onPlaying() {
                // Only a paused set is resumed; before the cover has loaded the animator is null
                // and nothing moves.
                if(backgroundAnimator != null && backgroundAnimator.isPaused()){
                    backgroundAnimator.resume();
                }
                playing = true;
                iv_play.setImageResource(R.mipmap.icon_suspend_white);
                // The play button stays up for 3000 ms after playback starts, then HideIconTask
                // hides it; onPause cancels this post so the button does not vanish while paused.
                AppApplication.appInstance.runDelayed(hideIconTask,3000L);
            }

            @Override
            public void onDurationChanged() {

            }

            @Override
            public void onPause() {
                // The isStarted check avoids pausing a set that has not begun; pause keeps the
                // current translation, so resume continues from the same spot.
                if(backgroundAnimator != null && backgroundAnimator.isStarted()){
                    backgroundAnimator.pause();
                }
                playing = false;
                // Forced visible here because HideIconTask may already have hidden the button.
                iv_play.setVisibility(View.VISIBLE);
                iv_play.setImageResource(R.mipmap.icon_play_white);
                AppApplication.appInstance.cancelRunnable(hideIconTask);
            }

            @Override
            public void onProgress(int progress, long timeMillis) {
                // Each progress tick shows timeMillis in the same minutes:seconds format used for
                // the initial remaining time, replacing that text.
                tv_time.setText(c0_2.formatMinutesSeconds(timeMillis));
            }

            @Override
            public void onNewTrack() {

            }
        };
        // Registered before play or pause is requested below, so any callback those calls trigger
        // already finds this listener.
        MusicPlayController.getInstance().listeners.add(playerListener);

        if (music != null) {

            collected = music.isCollected();

            // The language_tag string picks the localized label and name; for any tag other than
            // "zh" or "en" the label stays empty, so no tags are shown and the title is left
            // unset.
            String language = activity.getString(R.string.language_tag);
            String musicLabel = "";
            if ("zh".equals(language)) {
                musicLabel = music.getMusicLabel();
            } else if ("en".equals(language)) {
                musicLabel = music.getEnMusicLabel();
            }
            if (!TextUtils.isEmpty(musicLabel)) {
                // Example: "sleep;rain" becomes the two tags sleep and rain, while "sleep" alone
                // is added as one tag.
                if (musicLabel.contains(";")){
                    labels = Arrays.asList(musicLabel.split(";"));
                } else {
                    labels.add(musicLabel);
                }
            }
            tagAdapter = new MyMusicTagAdapter(labels);
            // Tags are laid out in a single horizontally scrolling row.
            rv_tag.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            rv_tag.setAdapter(tagAdapter);

            if ("zh".equals(language)) {
                tvTitle.setText(music.getMusicName());
            } else if ("en".equals(language)) {
                tvTitle.setText(music.getEnMusicName());
            }

            String picPath = music.getPictureLocation();
            com.bumptech.glide.RequestBuilder<Bitmap> builder = com.bumptech.glide.Glide.with(this).asBitmap().load(picPath)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            builder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap object, Transition<? super Bitmap> transition) {
                    //准备工作
                    Bitmap resource = (Bitmap) object;
                    // 计算需要平移的距离
                    int screenWidth = c0_2.getScreenWidth(activity);
                    int imageWidth = resource.getWidth();
                    // Half the width difference between the bitmap and the screen, as a positive
                    // value; for example, a 1400 px bitmap on a 1080 px screen gives 160.
                    int scrollDistance = Math.abs((imageWidth - screenWidth) / 2);

                    int offset = c0_2.dpToPx(activity, 88);//位移偏移量
                    // After this check scrollDistance always equals offset, so the measured width
                    // difference does not reach the margins.
                    if (scrollDistance != offset) {
                        scrollDistance = c0_2.dpToPx(activity, 88);
                    }

                    ViewGroup.MarginLayoutParams imageParam = (ViewGroup.MarginLayoutParams) ivBackground.getLayoutParams();
                    // Negative side margins extend the image offset pixels past each screen edge,
                    // which matches the farthest point the pan reaches.
                    imageParam.leftMargin = -scrollDistance;
                    imageParam.rightMargin = -scrollDistance;
                    ivBackground.setLayoutParams(imageParam);

                    // 创建平移动画
                    ObjectAnimator animator_0_Left = ObjectAnimator.ofFloat(ivBackground, "translationX", NO_OFFSET, -offset);
                    animator_0_Left.setDuration(26000); // 设置动画时长（26秒）
                    // The middle leg covers twice the distance (from -offset to +offset) in twice
                    // the time, so all three legs move at the same speed; one full pass lasts 104
                    // s.
                    ObjectAnimator animator_Left_Right = ObjectAnimator.ofFloat(ivBackground, "translationX", -offset, offset);
                    animator_Left_Right.setDuration(52000); // 设置动画时长（52秒）
                    ObjectAnimator animator_Right_0 = ObjectAnimator.ofFloat(ivBackground, "translationX", offset, NO_OFFSET);
                    animator_Right_0.setDuration(26000); // 设置动画时长（26秒）


                    // 创建AnimatorSet对象
                    backgroundAnimator = new AnimatorSet();
                    // The legs run one after another: from the centre to the left, from left to
                    // right, then from the right back to the centre.
                    backgroundAnimator.playSequentially(animator_0_Left, animator_Left_Right, animator_Right_0);
                    // What happens when the set ends is left to AnimationLoopListener, which is
                    // given this activity.
                    backgroundAnimator.addListener(new AnimationLoopListener(MediaPlayMusicActivity.this));
                    backgroundAnimator.start();

                    ivBackground.setImageBitmap(resource);
                }
            });

            // The play button starts hidden; within this class, onPause is what makes it visible
            // again.
            iv_play.setVisibility(View.GONE);

            iv_collect.setImageResource(collected ? R.mipmap.icon_collect : R.mipmap.icon_uncollect);

            // Shows the controller's current remaining time at once, before any progress callback
            // arrives.
            long remaining = MusicPlayController.getInstance().remainingDuration;
            String countdown = c0_2.formatMinutesSeconds(remaining);
            tv_time.setText(countdown);
            if (jumpType == 0) {
                MusicPlayController.getInstance().play(music,true);
            } else if (jumpType == 1) {
                if (MusicPlayController.getInstance().isPlaying()) {
                    MusicPlayController.getInstance().play(music,true);
                } else {
                    MusicPlayController.getInstance().pause(true);
                }
            }
        }
    }

    /**
     * Posted and cancelled through AppApplication.appInstance; both calls use this one instance so
     * that cancelRunnable matches the pending post.
     */
    public HideIconTask hideIconTask;
    /**
     * Mirrors the last state callback: true after onPlaying and false after onPause.
     */
    public boolean playing;

    @Override
    public final void setupViews() {
        // Both blur panels are set up the same way: continuous re-blurring of what lies behind
        // them, 24 dp rounded corners, blur radius 25 and the Java stack blur processor.
        bvCountdownTime.updateMode(BlurBehindView.UPDATE_CONTINOUSLY);
        bvCountdownTime.cornerRadius(c0_2.dpToPx(activity,24));
        bvCountdownTime.blurRadius(25);
        bvCountdownTime.processor(JavaStackBlurProcessor.INSTANCE);

        bv_collect.updateMode(BlurBehindView.UPDATE_CONTINOUSLY);
        bv_collect.cornerRadius(c0_2.dpToPx(activity,24));
        bv_collect.blurRadius(25);
        bv_collect.processor(JavaStackBlurProcessor.INSTANCE);

        tvTitle.setSelected(true);
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        View statusBar = findViewById(R.id.guide_status_bar);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) statusBar.getLayoutParams();
        // Adds the status bar height to the spacer's layout height; for example, a 0 px spacer
        // with a 72 px status bar becomes 72 px. Running this twice would add the height twice.
        params.height += statusBarHeight;
        statusBar.setLayoutParams(params);
    }

    @Override
    public final void onPostCreate() {
        // Only the countdown row uses this activity's onClick; the background, play button and
        // collect row go through helper listener classes, each given an action code and this
        // activity.
        ll_countdown_time.setOnClickListener(this);
        ivBackground.setOnClickListener(new ActionClickListener(2, this));
        iv_play.setOnClickListener(new ActivityActionClickListener(1, this));
        ll_collect.setOnClickListener(new MultiActionClickListener(3, this));
    }

    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;

    @BindView(R.id.ll_countdown_time)
    LinearLayout ll_countdown_time;

    /**
     * Start and end translation of the background pan.
     */
    public static final int NO_OFFSET = 0;

    @Override
    public final void onRetry() {

    }

    @Override
    public final void onPlayStateChanged(String musicId, boolean collected) {
        // Stores the reported state and updates the icon, then sends the music id and the new
        // state on RxBus under code 1001.
        this.collected = collected;
        iv_collect.setImageResource(this.collected ? R.mipmap.icon_collect : R.mipmap.icon_uncollect);
        RxBus.get().send(1001, new CollectMusicBean(musicId, this.collected));
    }



    @Override
    public void onClick(View v) {
        // Only the countdown row is handled here; when StorageManager.isRapidCallDefault() returns
        // true, the click is ignored and no dialog opens.
        if (v.getId() == R.id.ll_countdown_time){
            if (StorageManager.isRapidCallDefault()){
                return;
            }
            //设置播放时间
            MusicPlayTimeDialog musicPlayTimeDialog = new MusicPlayTimeDialog();
            musicPlayTimeDialog.show(getSupportFragmentManager(),"MyBottomSheetDialog");
        }
    }

    @Override
    public final void onDestroy() {
        // Removing the listener means the controller's list no longer holds this screen after it
        // is destroyed.
        MusicPlayController.getInstance().listeners.remove(playerListener);
        AppApplication.appInstance.cancelRunnable(hideIconTask);
        if (backgroundAnimator != null) {
            // Listeners are removed before cancel because AnimatorSet.cancel notifies
            // onAnimationCancel and onAnimationEnd, which would otherwise reach
            // AnimationLoopListener.
            backgroundAnimator.removeAllListeners();
            backgroundAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * Hides the play button when run after the delay that onPlaying schedules.
     */
    public final class HideIconTask implements Runnable {
        @Override
        public final void run() {
            iv_play.setVisibility(View.GONE);
        }
    }

}

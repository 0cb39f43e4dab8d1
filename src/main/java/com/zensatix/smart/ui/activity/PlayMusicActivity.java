/*
 * Shows one track's playback screen: it reads a MusicBean and a jump type from the launching
 * Intent, fills the title, tag list and panning background, and starts or pauses playback through
 * the shared MusicPlayController singleton. onPreCreate registers playerListener with the
 * controller and onDestroy removes it and cancels hideIconTask, so these two must stay paired. The
 * listener's callbacks drive the shared state: onPlaying resumes the background animation and
 * hides the play icon after 3 seconds, while onPause pauses the animation and shows the icon
 * again. Collect changes from the presenter update the icon and are broadcast on RxBus.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.CollectMusicBean;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.mvp.model.PlayMusicModel;
import com.zensatix.smart.mvp.presenter.PlayMusicPresenter;
import com.zensatix.smart.ui.adapter.MyMusicTagAdapter;
import com.zensatix.smart.utils.MusicPlayController;
import com.zensatix.smart.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.robinx.lib.blurview.BlurBehindView;

import app.base.BasePresenter;
import app.base.BasePresenterFragment;
import net.robinx.lib.blurview.processor.JavaStackBlurProcessor;
import app.contract.PlayMusicView;
import app.dialog.MusicPlayTimeDialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.log.StorageManager;
import gorden.rxbus2.RxBus;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class PlayMusicActivity extends BasePresenterFragment<PlayMusicPresenter, PlayMusicModel> implements View.OnClickListener,
        PlayMusicView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.ll_countdown_time)
    LinearLayout ll_countdown_time;
    @BindView(R.id.bv_countdown_time)
    BlurBehindView bvCountdownTime;
    @BindView(R.id.iv_countdown_time)
    ImageView ivCountdownTime;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.bv_collect)
    BlurBehindView bv_collect;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rv_tag)
    RecyclerView rv_tag;

    public static final int DEFAULT_INDEX = 0;


    public MusicBean musicBean;
    public int jumpType;//跳转类型


    public AnimatorSet animatorSet;
    public PlayMusicActivity.HideIconTask hideIconTask;
    public int statusBarHeight;
    public boolean isCollected;
    public boolean isPlaying;
    public List<String> labels;
    public MyMusicTagAdapter tagAdapter;


    /**
     * Acts only while the play icon is GONE, which onPreCreate sets at start and HideIconTask sets
     * 3 seconds after onPlaying; once onPause makes the icon visible, a background tap does
     * nothing here, and a null musicBean also skips the pause.
     */
    public static void pauseIfPlayIconHidden(PlayMusicActivity activity) {
        if (activity.iv_play.getVisibility() == View.GONE && activity.musicBean != null) {
            MusicPlayController.getInstance().pause(true);
        }
    }

    @Override
    public final void onRetry() {

    }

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
        // The presenter is given its view and model by hand here, before onPreCreate triggers any
        // playback that would call back into the view.
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public final void onPreCreate() {
        hideIconTask = new HideIconTask();
        labels = new ArrayList<>();
        Intent intent = getIntent();
        //音乐信息
        musicBean = (MusicBean) intent.getSerializableExtra("music_info");
        jumpType = intent.getIntExtra("jump_type", 0);
        // The listener is added before the null check below, so it is registered even when no
        // music_info extra was passed, and onDestroy always removes it.
        MusicPlayController.getInstance().listeners.add(playerListener);
        if (musicBean == null) return;
        isCollected = musicBean.isCollected();
        // The resource tag picks the Chinese or English fields; any other value leaves tag empty
        // (no labels) and leaves the title unset.
        String language = activity.getString(R.string.language_tag);
        String tag = "";
        if ("zh".equals(language)) {
            tag = musicBean.getMusicLabel();
        } else if ("en".equals(language)) {
            tag = musicBean.getEnMusicLabel();
        }
        if (!TextUtils.isEmpty(tag)) {
            // String.split takes a regex, but ";" has no special meaning there: "Rain;Sleep" gives
            // ["Rain", "Sleep"], and "Rain;" gives just ["Rain"] because trailing empty pieces are
            // dropped.
            String separator = ";";
            if (tag.contains(separator)) {
                //多个数据
                labels = Arrays.asList(tag.split(separator));
            } else {
                //一个数据
                labels.add(tag);
            }
        }
        // 下面是把标签数据设置到列表中
        tagAdapter = new MyMusicTagAdapter(labels);
        rv_tag.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rv_tag.setAdapter(tagAdapter);
        if ("zh".equals(language)) {
            tvTitle.setText(musicBean.getMusicName());
        } else if ("en".equals(language)) {
            tvTitle.setText(musicBean.getEnMusicName());
        }

        String pictureLocation = musicBean.getPictureLocation();
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(this)
                .asBitmap()
                .load(pictureLocation)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        bitmapRequestBuilder.into(new SimpleTarget<Bitmap>() {
            @Override
            public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The pan distance is 88dp converted to pixels; the negative side margins below
                // let the image reach that far past both edges of its parent, matching the largest
                // translation used.
                int screenWidth = c0_2.dpToPx(activity, 88.0F);
                int translationX = screenWidth;
                // 设置ivBackground的初始位置
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivBackground.getLayoutParams();
                layoutParams.leftMargin = -translationX;
                layoutParams.rightMargin = -translationX;
                ivBackground.setLayoutParams(layoutParams);

                // 将ivBackground从初始位置向左平移（负translationX）
                ObjectAnimator moveToLeft = ObjectAnimator.ofFloat(ivBackground, "translationX", 0f, -translationX);
                // The middle leg covers twice the distance in twice the time, so all three legs
                // move at the same speed; one full left, right and back cycle takes 104 seconds.
                moveToLeft.setDuration(26000);

                // 从左侧移动到右侧（translationX从-screenWidth到screenWidth）
                ObjectAnimator moveToRight = ObjectAnimator.ofFloat(ivBackground, "translationX", -translationX, translationX);
                moveToRight.setDuration(52000);

                // 从右侧回到初始位置（translationX从screenWidth到0）
                ObjectAnimator moveToMiddle = ObjectAnimator.ofFloat(ivBackground, "translationX", translationX, 0f);
                moveToMiddle.setDuration(26000);
                // 创建AnimatorSet并顺序播放动画
                animatorSet = new AnimatorSet();
                animatorSet.playSequentially(moveToLeft, moveToRight, moveToMiddle);
                animatorSet.addListener(new PlayMusicAnimatorListener(PlayMusicActivity.this));

                animatorSet.start();
                ivBackground.setImageBitmap(resource);

            }
        });

        // The play icon starts hidden, so background taps pause playback until a pause callback
        // shows the icon.
        iv_play.setVisibility(View.GONE);
        iv_collect.setImageResource(isCollected ? R.mipmap.icon_collect : R.mipmap.icon_uncollect);

        // Shows the controller's remaining duration until the first onProgress callback replaces
        // it.
        String time = c0_2.formatMinutesSeconds(MusicPlayController.getInstance().remainingDuration);
        tv_time.setText(time);

        // A missing jump_type extra defaults to 0, which always starts this track; 1 starts it
        // only if the controller is already playing and otherwise pauses; any other value leaves
        // playback untouched.
        if (jumpType == 0) {
            MusicPlayController.getInstance().play(musicBean, true);
        } else if (jumpType == 1) {
            if (MusicPlayController.getInstance().isPlaying()) {
                MusicPlayController.getInstance().play(musicBean, true);
            } else {
                MusicPlayController.getInstance().pause(true);
            }
        }
    }

    @Override
    public final void onPostCreate() {
        ll_countdown_time.setOnClickListener(this);
        // Background taps pause only while the play icon is hidden; see pauseIfPlayIconHidden.
        ivBackground.setOnClickListener(v -> pauseIfPlayIconHidden(this));
        iv_play.setOnClickListener(new DialogActionClickListener(this, 2));
        ll_collect.setOnClickListener(new ClickActionListener(0, this));
    }

    @Override
    public final void setupViews() {
        // Both blur panels get the same setup: continuous updates, 24dp corners, blur radius 25
        // and the Java stack blur processor.
        bvCountdownTime.updateMode(BlurBehindView.UPDATE_CONTINOUSLY);
        bvCountdownTime.cornerRadius(c0_2.dpToPx(activity, 24.0F));
        bvCountdownTime.blurRadius(25);
        bvCountdownTime.processor(JavaStackBlurProcessor.INSTANCE);
        bv_collect.updateMode(BlurBehindView.UPDATE_CONTINOUSLY);
        bv_collect.cornerRadius(c0_2.dpToPx(activity, 24.0F));
        bv_collect.blurRadius(25);
        bv_collect.processor(JavaStackBlurProcessor.INSTANCE);
        tvTitle.setSelected(true);
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        View guideStatusBar = findViewById(R.id.guide_status_bar);
        ConstraintLayout.LayoutParams statusLayoutParams = (ConstraintLayout.LayoutParams) guideStatusBar.getLayoutParams();
        // The status bar height is added to the guide view's current height, so this must run once
        // per view or the offset grows with each call.
        statusLayoutParams.height = statusLayoutParams.height + statusBarHeight;
        guideStatusBar.setLayoutParams(statusLayoutParams);
    }



    /**
     * A single instance is kept so that cancelRunnable in onPause and onDestroy removes the same
     * object that onPlaying posted.
     */
    public final class HideIconTask implements Runnable {
        @Override
        public final void run() {
            iv_play.setVisibility(View.GONE);
        }
    }


    /**
     * Registered with the controller in onPreCreate and removed in onDestroy; every callback
     * writes to this screen's views.
     */
    public MusicPlayController.PlayStateListener playerListener = new MusicPlayController.PlayStateListener() {
        @Override
        public void onProgress(int index, long second) {
            String time = c0_2.formatMinutesSeconds(second);
            tv_time.setText(time);
        }

        @Override
        public void onPlaying() {
            // animatorSet stays null until the background bitmap has loaded, so playback can
            // report before any animation exists.
            if (animatorSet != null && animatorSet.isPaused()) {
                animatorSet.resume();
            }
            isPlaying = true;

            iv_play.setImageResource(R.mipmap.icon_suspend_white);
            // Each onPlaying posts the hide task again with a 3000 ms delay; onPause cancels it so
            // a visible icon is not hidden while paused.
            AppApplication.appInstance.runDelayed(hideIconTask, 3000L);
        }

        @Override
        public void onPause() {
            // Only a started set is paused, so a pause before the image loads or before the
            // animation begins is ignored.
            if (animatorSet != null && animatorSet.isStarted()) {
                animatorSet.pause();
            }
            isPlaying = false;

            iv_play.setVisibility(View.VISIBLE);
            iv_play.setImageResource(R.mipmap.icon_play_white);
            AppApplication.appInstance.cancelRunnable(hideIconTask);
        }

        @Override
        public void onDurationChanged() {
        }

        @Override
        public void onNewTrack() {
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_countdown_time) {
            if (StorageManager.isRapidCallDefault()) {
                return;
            }
            MusicPlayTimeDialog musicPlayTimeDialog = new MusicPlayTimeDialog();
            musicPlayTimeDialog.show(getSupportFragmentManager(), "MyBottomSheetDialog");
        }
    }

    @Override
    public final void onPlayStateChanged(String id, boolean collect) {
        // Updates the stored state and icon first, then posts the id and new state through
        // RxBus with code 1001.
        isCollected = collect;
        iv_collect.setImageResource(isCollected ? R.mipmap.icon_collect : R.mipmap.icon_uncollect);
        CollectMusicBean collectMusicBean = new CollectMusicBean(id, isCollected);
        RxBus.get().send(1001, collectMusicBean);
    }


    @Override
    public final void onDestroy() {
        // Removing the listener from the singleton stops later playback callbacks from touching
        // this screen's views once it is destroyed.
        MusicPlayController.getInstance().listeners.remove(playerListener);
        AppApplication.appInstance.cancelRunnable(hideIconTask);
        super.onDestroy();
    }
}

/*
 * Shows one feedback picture full screen, with a blurred panel and a save button over it. The
 * picture's address comes from the "img_url" intent extra in loadData. Glide loads it into
 * photoView, and a FeedbackPictureCallback listener receives the outcome. A rotation animator
 * spins the loading icon from loadData until onDestroy stops it. Tapping the photo closes the
 * screen. Tapping save runs work on an io thread and delivers results on the main thread, and the
 * subscription is tracked through addDisposable.
 */
package com.zensatix.smart.ui.activity.feedback_record;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import androidx.activity.c0_2;

import io.reactivex.Observable;

import com.bumptech.glide.Glide;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseDataBindingActivity;
import com.zensatix.smart.utils.ImageLoadUtils;

import app.base.DelegatingListener;
import app.base.ResultDispatcher;

import app.databinding.PhotoBlurBinding;

import app.feedback.FeedbackPictureCallback;

import app.ime.MultiCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.robinx.lib.blurview.BlurBehindView;

import net.robinx.lib.blurview.processor.JavaStackBlurProcessor;

/**
 *<p>description: ${图片详情}</p>
 */
public class FeedbackDetailPictureActivity extends BaseDataBindingActivity<PhotoBlurBinding> implements View.OnClickListener {
    /**
     * Set in loadData from the intent and passed to both image loaders.
     */
    public String imgUrl;
    public Bitmap bitmap;
    /**
     * Created and started in loadData; onDestroy pauses and cancels it.
     */
    public ObjectAnimator animator;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_feedback_detail_picture;
    }


    @Override
    public final void setupViews() {
        binding.setLifecycleOwner(this);
        binding.setOnClick(this);
        //默认图表颜色
        int color = getColor(R.color.color_66000000);
        //生成图标bitmap放入imageView
        int width = c0_2.dpToPxTruncated(activity, 32);
        int height = c0_2.dpToPxTruncated(activity, 32);
        float radius = c0_2.dpToPxTruncated(activity, 16);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        Path path = new Path();
        RectF rectF = new RectF(0, 0, width, height);
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
        binding.imgSaveDefaultColor.setImageBitmap(bitmap);
        BlurBehindView blurView = binding.blurView;
        // Continuous update mode makes the blur follow whatever is drawn behind it, rather than
        // blurring once.
        blurView.updateMode(BlurBehindView.UPDATE_CONTINOUSLY);
        blurView.cornerRadius(c0_2.dpToPx(activity, 16));
        blurView.blurRadius(25);
        blurView.processor(JavaStackBlurProcessor.INSTANCE);
    }

    @Override
    public final void loadData() {
        View decorView = getWindow().getDecorView();
        // With the layout-fullscreen flag, the content is laid out under the status bar.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        imgUrl = getIntent().getStringExtra("img_url");
        // The image is first requested through ImageLoadUtils, and the Glide request below then
        // targets the same photoView.
        ImageLoadUtils.loadShapedImage(imgUrl, binding.photoView);
        binding.imgLoading.setVisibility(View.VISIBLE);
        // Turns imgLoading through 0 to 360 degrees every 2000 ms and restarts it each time it
        // ends. It runs until onDestroy cancels it.
        animator = ObjectAnimator.ofFloat(binding.imgLoading, "rotation", 0f, 360f);
        animator.setDuration(2 * 1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.start();
        // While loading, and on error, photoView shows the shape_f2f2f2 drawable. dontAnimate
        // skips the crossfade when the bitmap arrives.
        Glide.with(activity).asBitmap()
                .placeholder(R.drawable.shape_f2f2f2)
                .dontAnimate()
                .error(R.drawable.shape_f2f2f2)
                .load(imgUrl)
                .listener(new FeedbackPictureCallback(this))
                .into(binding.photoView);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Any other view id reaching this listener is ignored.
        if (vId == R.id.photo_view) {
            finish();
        } else if (vId == R.id.img_save) {
            // The save work runs on Schedulers.io() and its results are delivered on the main thread. The
            // subscription is handed to addDisposable rather than dropped.
            addDisposable(Observable.create(new DelegatingListener(4, this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultDispatcher(6, this), new MultiCallback(12, this)));
        }
    }


    @Override
    public final void onDestroy() {
        // Runs before super.onDestroy so the endless rotation stops while the activity is torn
        // down.
        animator.pause();
        animator.cancel();
        super.onDestroy();
    }
}

/*
 * Stands in for com.example.clipimage.activity.CropActivity (the maker's crop module, not available):
 * the avatar crop screen. It reads the picked image and the crop request from its extras
 * (com.zensatix.smart.InputUri / OutputUri / AspectRatioX / AspectRatioY / MaxSizeX / MaxSizeY), shows
 * the image under a crop frame of that ratio with a circular mask, and wires the module's own
 * listeners (ui.crop): Save writes the cropped image to outputUri and returns it as
 * com.zensatix.smart.OutputUri; Cancel and Close leave without a result. A failure returns result 96
 * with com.zensatix.smart.Error.
 */
package com.example.clipimage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.clipimage.view.CropImageView;

import java.io.InputStream;

import ui.crop.CancelClickListener;
import ui.crop.CloseClickListener;
import ui.crop.SaveClickListener;

public class CropActivity extends Activity {
    public static final int RESULT_ERROR = 96;
    private static final String EXTRA_PREFIX = "com.zensatix.smart";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = EXTRA_PREFIX + ".MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = EXTRA_PREFIX + ".MaxSizeY";

    public CropImageView cropImageView;
    public Uri outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Uri inputUri = extras.getParcelable(EXTRA_INPUT_URI);
        outputUri = extras.getParcelable(EXTRA_OUTPUT_URI);

        cropImageView = new CropImageView(this);
        float ratioX = number(extras.get(EXTRA_ASPECT_RATIO_X));
        float ratioY = number(extras.get(EXTRA_ASPECT_RATIO_Y));
        cropImageView.setTargetAspectRatio(ratioX > 0 && ratioY > 0 ? ratioX / ratioY : 1f);
        cropImageView.setMaxResultImageSizeX((int) number(extras.get(EXTRA_MAX_SIZE_X)));
        cropImageView.setMaxResultImageSizeY((int) number(extras.get(EXTRA_MAX_SIZE_Y)));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(cropImageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = button("×");
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(getString(android.R.string.cancel));
        TextView save = button(getString(android.R.string.ok));
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(save, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        close.setOnClickListener(new CloseClickListener(this));
        cancel.setOnClickListener(new CancelClickListener(this));
        save.setOnClickListener(new SaveClickListener(this));

        if (inputUri == null || outputUri == null) {
            handleCropError(new NullPointerException("Both input and output Uri must be specified"));
            finish();
            return;
        }
        try {
            cropImageView.setImageBitmap(decode(inputUri));
        } catch (Exception e) {
            handleCropError(e);
            finish();
        }
    }

    /** Reports the failure to the caller: result 96 with the throwable as com.zensatix.smart.Error. */
    public void handleCropError(Throwable throwable) {
        setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, throwable));
    }

    private TextView button(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static float number(Object value) {
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    /** Decodes the image, sampled down so that its longer side stays near 2048 pixels. */
    private Bitmap decode(Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 2048) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("Cannot decode the image " + uri);
        }
        return bitmap;
    }
}

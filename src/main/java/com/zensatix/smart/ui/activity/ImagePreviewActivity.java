/*
 * Full-screen image viewer that pages through a list of images, shows each one's selection state
 * and reports on exit whether the user confirmed. The caller passes the image list and the current
 * selection through the two static fields, and the start position, limit and single mode through
 * intent extras. onCreate takes over the static lists and clears them. refreshSelection redraws
 * the select icon and confirm label from selectedImages, and finish always returns result code 18
 * with the confirmed flag.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.watch.listener.ImagePreviewAdapter;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.Image;
import com.zensatix.smart.ui.view.MyViewPager;
import com.zensatix.smart.utils.SessionUtils;

import java.util.ArrayList;

public class ImagePreviewActivity extends AppCompatActivity {
    /**
     * 将要预览的图片选择列表
     */
    public static ArrayList<Image> pendingImages;
    /**
     * 本次已选择的图片选择列表
     */
    public static ArrayList<Image> pendingSelected;

    public MyViewPager viewPager;
    public TextView indicator;
    public TextView confirmButton;
    public TextView selectButton;
    public RelativeLayout topBar;
    public RelativeLayout bottomBar;

    public BitmapDrawable selectedDrawable;
    public BitmapDrawable unselectedDrawable;

    public ArrayList<Image> images;
    public ArrayList<Image> selectedImages;
    public int maxSelectCount;
    public boolean isSingle;
    public boolean initialState = true;
    public boolean confirmed = false;

    /**
     * Sets the select icon for the given image and the confirm label from the total count
     * selected. Example: in multi mode with maxSelectCount 9 and three selected, the label is the
     * confirm string followed by "3/9". With maxSelectCount 0 it is followed by "3". With nothing
     * selected, the button is disabled.
     */
    public final void refreshSelection(Image image) {
        if (selectedImages.contains(image)) {
            selectButton.setCompoundDrawables(selectedDrawable, null, null, null);
        } else {
            selectButton.setCompoundDrawables(unselectedDrawable, null, null, null);
        }
        int count = selectedImages.size();
        if (count == 0) {
            confirmButton.setEnabled(false);
            confirmButton.setText(R.string.confirm);
        } else {
            confirmButton.setEnabled(true);
            if (isSingle) {
                confirmButton.setText(R.string.confirm);
            } else {
                if (maxSelectCount > 0) {
                    confirmButton.setText(getString(R.string.confirm) + count + "/" + maxSelectCount);
                } else {
                    confirmButton.setText(getString(R.string.confirm) + count);
                }
            }
        }
    }

    /**
     * enable=true sets only SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, which lays content under the status
     * bar but leaves the bar visible. false adds SYSTEM_UI_FLAG_FULLSCREEN, which hides the status
     * bar too. Each call replaces all earlier system UI flags.
     */
    public final void setFullScreen(boolean enable) {
        if (enable) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }


    /**
     * Every exit through finish reports result code 18 with is_confirm. confirmed starts false, so
     * it reports false unless it was set to true before this call.
     */
    @Override
    public final void finish() {
        Intent data = new Intent();
        data.putExtra("is_confirm", confirmed);
        setResult(18, data);
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the activity is recreated from saved state.
        if (savedInstanceState != null) {
            SessionUtils.getInstance();
            SessionUtils.handleStateRestore();
        }
        setContentView(R.layout.activity_preview);

        // The display cutout mode exists from API 28; short-edges lets the window draw into the
        // cutout along the short edges.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        setFullScreen(true);

        images = pendingImages;
        pendingImages = null;
        selectedImages = pendingSelected;
        pendingSelected = null;
        Intent intent = getIntent();
        maxSelectCount = intent.getIntExtra("max_select_count", 0);
        isSingle = intent.getBooleanExtra("is_single", false);
        Resources resources = getResources();
        Bitmap selected = BitmapFactory.decodeResource(resources, R.mipmap.icon_image_selected);
        selectedDrawable = new BitmapDrawable(resources, selected);
        selectedDrawable.setBounds(0, 0, selected.getWidth(), selected.getHeight());
        Bitmap unselected = BitmapFactory.decodeResource(resources, R.mipmap.icon_image_unselected);
        unselectedDrawable = new BitmapDrawable(resources, unselected);
        unselectedDrawable.setBounds(0, 0, unselected.getWidth(), unselected.getHeight());

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#373c3d"));

        viewPager = findViewById(R.id.vp_image);
        indicator = findViewById(R.id.tv_indicator);
        confirmButton = findViewById(R.id.tv_confirm);
        selectButton = findViewById(R.id.tv_select);
        topBar = findViewById(R.id.rl_top_bar);
        bottomBar = findViewById(R.id.rl_bottom_bar);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
        // Looks up the platform's status_bar_height dimen. An id of 0 means it was not found, and
        // the top bar then gets no margin.
        int statusHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        layoutParams.topMargin = statusHeightId > 0 ? getResources().getDimensionPixelSize(statusHeightId) : 0;
        topBar.setLayoutParams(layoutParams);

        findViewById(R.id.iv_back).setOnClickListener(new CloseClickListener(this));
        confirmButton.setOnClickListener(new ImagePreviewCloseListener(this));
        selectButton.setOnClickListener(new ImageSelectClickListener(this));

        ImagePreviewAdapter adapter = new ImagePreviewAdapter(this, images);
        viewPager.setAdapter(adapter);
        adapter.setOnItemClickListener(new ImagePreviewCallback(this));
        viewPager.addOnPageChangeListener(new ImagePagerListener(this));

        indicator.setText("1/" + images.size());
        // Requires at least one image, since get(0) throws on an empty list. The indicator and
        // selection start from the first image even when the position extra points elsewhere.
        refreshSelection(images.get(0));
        viewPager.setCurrentItem(intent.getIntExtra("position", 0));
    }
}

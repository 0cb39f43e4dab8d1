/*
 * Turns layout attributes into an ImageInfo for a photo strip. On the first measure pass with a
 * positive width, it gives the RecyclerView a horizontal grid and an AddPhotoAdapter whose clicks
 * go to a FeedbackPhotoClickHandler. getAddPhotoManage must run before that pass, because
 * onMeasure reads the handler and builds the grid through it. Detaching clears the view's context
 * and the handler's view, adapter and context references.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.ImageInfo;
import com.zensatix.smart.ui.adapter.AddPhotoAdapter;
import com.zensatix.smart.ui.adapter.FeedbackPhotoClickHandler;

public class AddPhotoView extends RecyclerView {

    public Context context;
    public FeedbackPhotoClickHandler addPhotoManager;
    public ImageInfo imageInfo;


    public AddPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context.getApplicationContext();
        // Attributes are read by index into the AddPhotoView styleable array, so each number must
        // match that array's order. Both spacing defaults are 10dp rounded to pixels, e.g. density
        // 3 gives (int)(30 + 0.5) = 30.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddPhotoView);
        float space = typedArray.getDimension(4
                , (int) (getResources().getDisplayMetrics().density * 10 + 0.5f));
        float verticalSpace = typedArray.getDimension(6
                , (int) (getResources().getDisplayMetrics().density * 10 + 0.5f));
        int show = typedArray.getInteger(5, 6);
        int chooseTotal = typedArray.getInteger(3, 4);
        boolean isEdit = typedArray.getBoolean(2, true);
        int deleteIcon = typedArray.getResourceId(1, R.mipmap.icon_delete_photo);
        int addIcon = typedArray.getResourceId(0, R.mipmap.icon_add);
        this.imageInfo = new ImageInfo(isEdit, chooseTotal, deleteIcon, addIcon, show, space, verticalSpace);
        // The TypedArray must not be read after it is recycled.
        typedArray.recycle();
    }


    /**
     * The layout params must be MarginLayoutParams, or the cast throws. Each call builds a new
     * handler and replaces the stored one, so only the latest handler gets the adapter wiring in
     * onMeasure.
     */
    public FeedbackPhotoClickHandler getAddPhotoManage() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        marginLayoutParams.leftMargin = (int) imageInfo.margin;
        setLayoutParams(marginLayoutParams);
        addPhotoManager = new FeedbackPhotoClickHandler(this, imageInfo,context);
        return addPhotoManager;
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.context = null;
        if (null != addPhotoManager) {
            addPhotoManager.recyclerView = null;
            addPhotoManager.photoAdapter = null;
            addPhotoManager.context = null;
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int width = MeasureSpec.getSize(widthSpec);
        // Setting imageInfo.width makes later passes skip this block. A pass with width 0, as
        // under an unspecified spec, leaves the setup for a later pass.
        if (width > 0 && imageInfo.width == 0) {
            imageInfo.width = width;
            // Set up the grid and its adapter once, as soon as the width is known
            if (addPhotoManager.photoAdapter == null) {
                ImageInfo info = addPhotoManager.imageInfo;
                // With horizontal orientation, itemCount sets the number of rows, and items fill
                // further columns.
                addPhotoManager.recyclerView.setLayoutManager(new GridLayoutManager(addPhotoManager.context, info.itemCount, GridLayoutManager.HORIZONTAL, false));
                if (info.isEdit) {
                    // In edit mode a fixed marker string is appended after the photos, and the
                    // adapter receives it as part of the same list.
                    addPhotoManager.photoList.add("AddPhotoManager");
                }
                AddPhotoAdapter adapter = new AddPhotoAdapter(addPhotoManager.photoList, info);
                addPhotoManager.photoAdapter = adapter;
                adapter.clickListener = addPhotoManager;
                adapter.setOnItemChildClickListener(addPhotoManager);
                addPhotoManager.photoAdapter.setOnItemClickListener(addPhotoManager);
                addPhotoManager.recyclerView.setAdapter(addPhotoManager.photoAdapter);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}

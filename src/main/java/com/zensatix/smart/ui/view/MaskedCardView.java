/*
 * A Material card that clips its own drawing to the outline of its shape appearance. The shape
 * model is read once from the card style in the constructor, onSizeChanged turns it into a path
 * matching the new size, and onDraw clips the canvas to that path before the card draws.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zensatix.smart.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;

public class MaskedCardView extends MaterialCardView {

    /**
     * Left and top stay 0; only right and bottom follow the view size.
     */
    public final RectF bounds = new RectF(0f, 0f, 0f, 0f);
    public ShapeAppearanceModel shapeModel;
    public ShapeAppearancePathProvider pathProvider = new ShapeAppearancePathProvider();
    public Path clipPath = new Path();

    public MaskedCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Before the first size change the path is empty, so nothing the card draws here shows.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        bounds.right = w;
        bounds.bottom = h;
        // Calculate the path by the target bounds.
        pathProvider.calculatePath(shapeModel, 1f, bounds, clipPath);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public MaskedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, R.attr.materialCardViewStyle);
        shapeModel = ShapeAppearanceModel.builder(context, attrs, R.attr.materialCardViewStyle, R.style.Widget_MaterialComponents_CardView).build();
    }
}

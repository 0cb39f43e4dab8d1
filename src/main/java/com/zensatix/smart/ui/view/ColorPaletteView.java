/*
 * Shows 120 colour swatches in a 12-column grid sized from the screen width, with a
 * RoundedRectView drawn over the selected cell. The constructor computes the cell size and fills a
 * DialColorPaletteAdapter with one DialColorPaletteInfo per colour resource. It routes item clicks
 * to a MultiActionCallback that is given the column count and this view. onMeasure forces the
 * precomputed size. setSelectIndex stores the index and, when the cell has a laid-out ViewHolder,
 * moves the highlight rectangle around it.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.c0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.DialColorPaletteInfo;
import com.zensatix.smart.ui.activity.MultiActionCallback;
import com.zensatix.smart.ui.adapter.watch.dial_setting.DialColorPaletteAdapter;

import java.util.ArrayList;
import java.util.List;

import app.listener.IntentListener;

public class ColorPaletteView extends FrameLayout {


    /**
     * Holds 120 entries, exactly ten rows of twelve; index i sits at row i / 12, column i % 12, so
     * index 30 is row 2, column 6.
     */
    public static final int[] colorResIds = new int[]{R.color.color_white, R.color.color_ebebeb, R.color.color_d6d6d6, R.color.color_c2c2c2, R.color.color_adadad, R.color.color_999999, R.color.color_858585,
            R.color.color_707070, R.color.color_5c5c5c, R.color.color_474747, R.color.color_333333, R.color.color_0a0a0a, R.color.color_01384c, R.color.color_001e5b, R.color.color_13043e,
            R.color.color_330240, R.color.color_42021b, R.color.color_650000, R.color.color_621600, R.color.color_5e3100, R.color.color_5b3c00, R.color.color_676100, R.color.color_4e5500,
            R.color.color_1e3f04, R.color.color_034f67, R.color.color_003080, R.color.color_1d0956, R.color.color_4c055c, R.color.color_5d0529, R.color.color_8f0000, R.color.color_862100,
            R.color.color_824700, R.color.color_7e5600, R.color.color_8f8600, R.color.color_6d7600, R.color.color_2e580a, R.color.color_077092, R.color.color_0043af, R.color.color_31067c,
            R.color.color_6a0e81, R.color.color_84093d, R.color.color_c60000, R.color.color_bc3200, R.color.color_b46400, R.color.color_ae7900, R.color.color_c6bc00, R.color.color_99a500,
            R.color.color_3f7b10, R.color.color_0d8fb8, R.color.color_0158de, R.color.color_3b189a, R.color.color_8515a4, R.color.color_a70f4f, R.color.color_f70000, R.color.color_ec4300,
            R.color.color_e07e00, R.color.color_db9a00, R.color.color_f7ec00, R.color.color_c0d200, R.color.color_539f17, R.color.color_10a4dd, R.color.color_0163ff, R.color.color_531fb9,
            R.color.color_a61bc3, R.color.color_ca145d, R.color.color_fe1c00, R.color.color_fe5c00, R.color.color_fea600, R.color.color_ffc400, R.color.color_fffb01, R.color.color_d4ed00,
            R.color.color_5dbd1f, R.color.color_17cbff, R.color.color_0889ff, R.color.color_652df4, R.color.color_cf26fc, R.color.color_fa1d7a, R.color.color_fe5245, R.color.color_fe7d33,
            R.color.color_ffb000, R.color.color_ffc800, R.color.color_fff74a, R.color.color_e1ef45, R.color.color_83d54a, R.color.color_1ad9ff, R.color.color_64a9ff, R.color.color_8f4cff,
            R.color.color_e44cff, R.color.color_fe679f, R.color.color_fe847d, R.color.color_fea074, R.color.color_ffc468, R.color.color_ffd764, R.color.color_fff984, R.color.color_e8f280,
            R.color.color_a5df81, R.color.color_77e6ff, R.color.color_9fc7ff, R.color.color_b88aff, R.color.color_ef8dff, R.color.color_fe9fc1, R.color.color_feb1ac, R.color.color_ffc2a6,
            R.color.color_ffd7a1, R.color.color_ffe3a0, R.color.color_fffbb1, R.color.color_f0f7af, R.color.color_c6e9b0, R.color.color_c1f1ff, R.color.color_cee3ff, R.color.color_dbc8ff,
            R.color.color_f6c8ff, R.color.color_ffd1e0, R.color.color_ffd8d7, R.color.color_ffe1d4, R.color.color_ffebd1, R.color.color_fff0d2, R.color.color_fdfbda, R.color.color_f5fad8,
            R.color.color_daefd2};


    public RecyclerView recyclerView;
    public DialColorPaletteAdapter adapter;

    public RoundedRectView roundedRectView;


    /**
     * Only stored here, through setOnIntentListener; nothing in this class calls it.
     */
    public IntentListener intentListener;
    /**
     * Set by setSelectIndex even when the highlight cannot be moved.
     */
    public int selectedIndex;

    public int paletteWidth;
    public int paletteHeight;
    public int cellSize;
    public int cellSpacing;
    public int cellPadding;


    public void setOnIntentListener(IntentListener intentListener) {
        this.intentListener = intentListener;
    }

    public ColorPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);

        List<DialColorPaletteInfo> dialColorPaletteInfoList = new ArrayList<>();

        View view = View.inflate(getContext(), R.layout.layout_color_palette_view, this);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        roundedRectView = (RoundedRectView) view.findViewById(R.id.rounded_rect_view);

        paletteWidth = c0_2.getScreenWidth(getContext());
        // Integer division drops the remainder: if the screen width minus the c0_2.B result leaves
        // 984, each cell is 82, and any leftover pixels stay unused.
        cellSize = (paletteWidth-c0_2.B(getContext(), 32))/12;

        // Ten rows of cellSize plus the c0_2.dpToPx result, matching the 120 swatches in 12
        // columns.
        paletteHeight = 10 * cellSize + c0_2.dpToPx(getContext(), 51.0F);

        cellSpacing = c0_2.B(getContext(), 1);
        cellPadding = c0_2.B(getContext(), 2);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 12);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new DialColorPaletteAdapter(cellSize);
        dialColorPaletteInfoList.clear();
        // Reads exactly 120 entries, the full length of colorResIds, in array order, so adapter
        // position equals array index.
        for (int i = 0; i < 120; i++) {
            dialColorPaletteInfoList.add(new DialColorPaletteInfo(colorResIds[i]));
        }
        adapter.setNewData(dialColorPaletteInfoList);
        recyclerView.setAdapter(adapter);

        // The callback receives the same column count of 12 used by the GridLayoutManager.
        adapter.setOnItemClickListener(new MultiActionCallback(12,this));

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so the children get measured; the call after it then replaces
        // this view's own size with the fixed palette size, ignoring the parent's specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(paletteWidth, paletteHeight);
    }

    /**
     * selectIndex must be 0 to 119, or the array lookup throws. findViewHolderForAdapterPosition
     * gives null for a cell that is not laid out, such as one scrolled away or before the first
     * layout; then only selectedIndex changes and the highlight stays where it was.
     */
    public void setSelectIndex(int selectIndex) {
        selectedIndex = selectIndex;
        int color = colorResIds[selectIndex];
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(selectIndex);
        if (vh != null) {
            View itemView = vh.itemView;
            RoundedRectView rectView = roundedRectView;

            // The rectangle is built back from the cell's right and bottom edges, so its width is
            // cellSize plus six spacings. With cellSize 82, spacing 3 and padding 6, left is right
            // - 85 and right is right + 15, 100 wide, all shifted by padding. Item coordinates are
            // written directly into the overlay, which is then redrawn.
            int left = itemView.getRight() - cellSpacing * 3 - cellSize + cellPadding;
            int top = itemView.getBottom() - cellSize - cellSpacing * 3 + cellPadding;
            int right = itemView.getRight() + cellSpacing * 3 + cellPadding;
            int bottom = itemView.getBottom() + cellSpacing * 3 + cellPadding;

            rectView.left = left;
            rectView.top = top;
            rectView.right = right;
            rectView.bottom = bottom;
            rectView.invalidate();
        }
    }

}

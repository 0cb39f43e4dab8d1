/*
 * Declares the abstract binding for the background-picker screen. The concrete subclass resolves
 * the inflated views and hands them to the constructor, which stores them in final fields. The
 * three bindable variables are stored here, while their setters are left to the subclass, which
 * marks dirty bits and requests a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ListViewModel;
import app.config.DefaultConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class BackgroundPickerBaseBinding extends ViewDataBinding {
    public final Group groupCircle;
    public final Group groupSquare;
    public final AppCompatImageView imgAlbum;
    public final AppCompatImageView imgColorReset;
    public final AppCompatImageView circleBackground;
    public final ShapeableImageView circleDefault;
    public final AppCompatImageView squareBackground;
    public final ShapeableImageView squareDefault;
    public final AppCompatTextView syncText;

    public BackgroundPickerBaseBinding(Object _bindingComponent, View _root, Group groupCircle, Group groupSquare,
                                       AppCompatImageView imgAlbum, AppCompatImageView imgColorReset, AppCompatImageView ivCircleBg,
                                       ShapeableImageView ivCircleDefault, AppCompatImageView ivSquareBg,
                                       ShapeableImageView ivSquareDefault, AppCompatTextView txtSync) {
        // The 1 reserves one observed-field slot; the subclass uses slot 0 for the LiveData list
        // it reads from colorViewModel.
        super(_bindingComponent, _root, 1);
        this.groupCircle = groupCircle;
        this.groupSquare = groupSquare;
        this.imgAlbum = imgAlbum;
        this.imgColorReset = imgColorReset;
        // Constructor parameters carry the layout-id names while the fields use shorter names, so
        // ivCircleBg ends up in circleBackground.
        this.circleBackground = ivCircleBg;
        this.circleDefault = ivCircleDefault;
        this.squareBackground = ivSquareBg;
        this.squareDefault = ivSquareDefault;
        this.syncText = txtSync;
    }

    /**
     * Declared as ListViewModel, yet the subclass setter assigns a DefaultConfig to it, so
     * DefaultConfig has to stay assignable to ListViewModel for that assignment to compile.
     */
    public ListViewModel colorViewModel;

    public BaseQuickAdapter adapter;

    public abstract void setAdapter(BaseQuickAdapter adapter);

    public abstract void setColorViewModel(DefaultConfig colorViewModel);

    public RecyclerView.LayoutManager layoutManager;

    public abstract void setLayoutManager(RecyclerView.LayoutManager layoutManager);
}

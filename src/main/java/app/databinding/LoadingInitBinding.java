/*
 * Abstract base for the loading-init layout that keeps the LoadingInitView and a click listener;
 * the 2 passed up reserves two observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.ui.view.LoadingInitView;

public abstract class LoadingInitBinding extends ViewDataBinding {
    public LoadingInitBinding(Object bindingComponent, View root, LoadingInitView loadingView) {
        super(bindingComponent, root, 2);
        this.loadingView = loadingView;
    }

    public View.OnClickListener clickListener;
    public final LoadingInitView loadingView;
    public abstract void setOnClick(View.OnClickListener value);
}

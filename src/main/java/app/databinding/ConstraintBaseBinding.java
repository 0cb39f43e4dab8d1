/*
 * Base binding that keeps a root ConstraintLayout supplied by subclasses and passes a local field
 * count of zero to the library.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * @Description 父类
 */
public abstract class ConstraintBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public ConstraintBaseBinding(Object component, View rootView, ConstraintLayout rootView1) {
        super(component, rootView, 0);
        this.rootLayout = rootView1;
    }
}

/*
 * Base for prompt bindings; it adds no view fields and passes zero observed local fields to the
 * library.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * @Description 父类
 */
public abstract class PromptBaseBinding extends ViewDataBinding {
    public PromptBaseBinding(Object component, View rootView) {
        super(component, rootView, 0);

    }
}

/*
 * Base for dialog bindings that add no view fields and observe no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {
    public DialogBaseBinding(Object component, View rootView) {
        super(component, rootView, 0);
    }
}

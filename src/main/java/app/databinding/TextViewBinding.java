/*
 * Declares the data-binding base for a layout whose only bound view is a title text, held in a
 * final field, with no observable fields registered.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextViewBinding extends ViewDataBinding {

    public final AppCompatTextView txtTitle;
    public TextViewBinding(Object bindingComponent, View root, AppCompatTextView txtTitle
    ) {
        super(bindingComponent, root, 0
        );
        this.txtTitle = txtTitle;
    }
}

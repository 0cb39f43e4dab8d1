/*
 * Declares the data-binding base for the feedback-reply dialog layout, holding its text input,
 * photo views, list, indicator text and cancel and submit loading buttons as final fields. The
 * static inflate builds the view tree through DataBindingUtil, which returns the concrete binding
 * for that layout. Zero is passed to ViewDataBinding, so no observable fields are registered.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.LoadingButton;

public abstract class EditContentBinding extends ViewDataBinding {

    public static final int DEFAULT;
    public final AppCompatEditText etContent;
    public final AppCompatImageView imgPhoto;
    public final RecyclerView recyclerView;
    public final LoadingButton btnCancel;
    public final AppCompatTextView txtIndicator;
    public final LoadingButton btnSubmit;
    /**
     * Typed as plain View, so callers get only View methods on it without a cast.
     */
    public final View photoContainer;

    static {
        DEFAULT = 0;
    }

    public EditContentBinding(Object bindingComponent, View root, AppCompatEditText etContent, AppCompatImageView imgPhoto, RecyclerView recyclerView, LoadingButton btnCancel, AppCompatTextView txtIndicator, LoadingButton btnSubmit, View photoContainer
    ) {
        super(bindingComponent, root, 0
        );
        this.etContent = etContent;
        this.imgPhoto = imgPhoto;
        this.recyclerView = recyclerView;
        this.btnCancel = btnCancel;
        this.txtIndicator = txtIndicator;
        this.btnSubmit = btnSubmit;
        this.photoContainer = photoContainer;
    }

    /** Inflates dialog_feedback_reply, not attached to a parent, and binds it. */
    public static EditContentBinding inflate(LayoutInflater inflater) {
        // The result type is inferred from the return type; if this layout were bound to a
        // different binding class, this line would throw ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_feedback_reply, null, false);
    }
}

/*
 * Holds final references to a post item's avatar, name, time and content texts, divider view and
 * strip of three pictures. The constructor only copies its arguments into the fields and passes
 * zero observable fields to ViewDataBinding, so the fields never change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class PostItemBindingBase extends ViewDataBinding {
    public final ShapeableImageView avatarImage;
    public final View divideLine;
    public final AppCompatTextView contentText;
    public final AppCompatImageView picOneImage;
    public final LinearLayout picContainer;
    public final AppCompatImageView picThreeImage;
    public final AppCompatImageView picTwoImage;
    public final AppCompatTextView nameText;
    public final AppCompatTextView timeText;

    /**
     * The divider arrives as a plain View and is the last parameter, even though it is declared
     * second among the fields; callers must follow this parameter list.
     */
    public PostItemBindingBase(Object _bindingComponent, View _root
        , ShapeableImageView avatarImage, AppCompatImageView picOneImage, AppCompatImageView picThreeImage
        , AppCompatImageView picTwoImage, LinearLayout picContainer, AppCompatTextView contentText
        , AppCompatTextView nameText, AppCompatTextView timeText, View divideLine
    ) {
        super(_bindingComponent, _root, 0);
        this.avatarImage = avatarImage;
        this.picOneImage = picOneImage;
        this.picThreeImage = picThreeImage;
        this.picTwoImage = picTwoImage;
        this.picContainer = picContainer;
        this.contentText = contentText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.divideLine = divideLine;
    }

}

/*
 * Holds final references to an item detail layout's three picture images, their LinearLayout and
 * four text views, for code that works on the views directly. The superclass is given zero
 * observable fields, so no data changes are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBindingBase extends ViewDataBinding {
    public final AppCompatImageView picOneImage;
    public final AppCompatImageView picThreeImage;
    public final AppCompatImageView picTwoImage;
    public final LinearLayout picContainer;
    public final AppCompatTextView problemText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView titleText;

    /**
     * The parameter order (pic one, three, two, container, then texts) differs from the subclass's
     * slot order, so callers must match these names, not view index order.
     */
    public ItemDetailBindingBase(Object _bindingComponent, View _root
        , AppCompatImageView picOneImage, AppCompatImageView picThreeImage
        , AppCompatImageView picTwoImage, LinearLayout picContainer
        , AppCompatTextView problemText, AppCompatTextView statusText, AppCompatTextView timeText
        , AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, 0);
        this.picOneImage = picOneImage;
        this.picThreeImage = picThreeImage;
        this.picTwoImage = picTwoImage;
        this.picContainer = picContainer;
        this.problemText = problemText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

}

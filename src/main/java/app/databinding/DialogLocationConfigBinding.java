/*
 * Typed base for the generated binding of the server-choice dialog: it stores the eight text views
 * handed in by the generated subclass, and inflate is the entry point. The fields are final and
 * set once, so a binding always refers to the views of the one layout instance it was inflated
 * from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.R;

/**
 * Binding base of dialog_server_url_android_location_config: the eight server choices. The
 * constructor takes them in the order of their ids' names: txt_cancel, txt_develop_china,
 * txt_develop_india, txt_production, txt_test_china, txt_test_india, txt_test_production_china,
 * txt_test_production_india.
 */
public abstract class DialogLocationConfigBinding extends ViewDataBinding {
    /**
     * Fields follow the constructor's order, which the class comment ties to the ids: firstOption
     * is txt_cancel, secondOption txt_develop_china, and so on up to eighthOption,
     * txt_test_production_india.
     */
    public final AppCompatTextView firstOption;
    public final AppCompatTextView secondOption;
    public final AppCompatTextView thirdOption;
    public final AppCompatTextView fourthOption;
    public final AppCompatTextView fifthOption;
    public final AppCompatTextView sixthOption;
    public final AppCompatTextView seventhOption;
    public final AppCompatTextView eighthOption;

    public DialogLocationConfigBinding(Object bindingComponent, View root,
            AppCompatTextView firstOption, AppCompatTextView secondOption,
            AppCompatTextView thirdOption, AppCompatTextView fourthOption,
            AppCompatTextView fifthOption, AppCompatTextView sixthOption,
            AppCompatTextView seventhOption, AppCompatTextView eighthOption) {
        // No observed fields.
        super(bindingComponent, root, 0);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.fifthOption = fifthOption;
        this.sixthOption = sixthOption;
        this.seventhOption = seventhOption;
        this.eighthOption = eighthOption;
    }

    /** Inflates the layout, not attached to a parent, and binds it. */
    public static DialogLocationConfigBinding inflate(LayoutInflater inflater) {
        // DataBindingUtil chooses the generated subclass for this layout; with a null parent and
        // attachToParent false, the root is left detached for the caller to place, for example as
        // a dialog's content.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_server_url_android_location_config,
                null, false);
    }
}

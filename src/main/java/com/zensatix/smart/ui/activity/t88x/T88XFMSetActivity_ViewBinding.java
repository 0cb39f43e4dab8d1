/*
 * Copies the FM screen's views into the activity's fields by id, and sets them back to null on
 * unbind. Each lookup uses Butter Knife's findRequiredView, which throws with the quoted field
 * name if the layout lacks the id. castView then throws if the view is not of the declared class.
 * The constructor needs the inflated layout as source, and unbind may run only once.
 */
package com.zensatix.smart.ui.activity.t88x;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.rule.RuleView;

public class T88XFMSetActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is how a second unbind is detected.
     */
    public T88XFMSetActivity target;

    public T88XFMSetActivity_ViewBinding(T88XFMSetActivity target, View source) {
        this.target = target;
        // The seek bar's id is seekBar, but it is bound to sb_volume; the quoted text names the
        // field in any failure message.
        target.sb_volume = Utils.castView(Utils.findRequiredView(source, R.id.seekBar, "field 'sb_volume'"), R.id.seekBar, "field 'sb_volume'", SeekBar.class);
        target.tv_volume = Utils.castView(Utils.findRequiredView(source, R.id.tv_volume, "field 'tv_volume'"), R.id.tv_volume, "field 'tv_volume'", TextView.class);
        target.imgFmPreviousSearch = Utils.castView(Utils.findRequiredView(source, R.id.img_fm_previous_search, "field 'imgFmPreviousSearch'"), R.id.img_fm_previous_search, "field 'imgFmPreviousSearch'", AppCompatImageView.class);
        target.imgFmMinus = Utils.castView(Utils.findRequiredView(source, R.id.img_fm_minus, "field 'imgFmMinus'"), R.id.img_fm_minus, "field 'imgFmMinus'", AppCompatImageView.class);
        target.imgFmAutoSearch = Utils.castView(Utils.findRequiredView(source, R.id.img_fm_auto_search, "field 'imgFmAutoSearch'"), R.id.img_fm_auto_search, "field 'imgFmAutoSearch'", AppCompatImageView.class);
        target.imgFmPlus = Utils.castView(Utils.findRequiredView(source, R.id.img_fm_plus, "field 'imgFmPlus'"), R.id.img_fm_plus, "field 'imgFmPlus'", AppCompatImageView.class);
        target.imgFmNextSearch = Utils.castView(Utils.findRequiredView(source, R.id.img_fm_next_search, "field 'imgFmNextSearch'"), R.id.img_fm_next_search, "field 'imgFmNextSearch'", AppCompatImageView.class);
        target.ivFmAdd = Utils.castView(Utils.findRequiredView(source, R.id.iv_fm_add, "field 'ivFmAdd'"), R.id.iv_fm_add, "field 'ivFmAdd'", AppCompatImageView.class);
        target.ivFmListOfStations = Utils.castView(Utils.findRequiredView(source, R.id.iv_fm_list_of_stations, "field 'ivFmListOfStations'"), R.id.iv_fm_list_of_stations, "field 'ivFmListOfStations'", AppCompatImageView.class);
        // No cast here: unconnectMask is a plain View, so any view type in the layout is accepted.
        target.unconnectMask = Utils.findRequiredView(source, R.id.unconnect_mask, "field 'unconnectMask'");
        target.ivConnectBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_connect_back, "field 'ivConnectBack'"), R.id.iv_connect_back, "field 'ivConnectBack'", AppCompatImageButton.class);
        target.txtHint = Utils.castView(Utils.findRequiredView(source, R.id.txt_hint, "field 'txtHint'"), R.id.txt_hint, "field 'txtHint'", AppCompatTextView.class);
        target.groupHintUi = Utils.castView(Utils.findRequiredView(source, R.id.group_hint_ui, "field 'groupHintUi'"), R.id.group_hint_ui, "field 'groupHintUi'", Group.class);
        target.groupGray = Utils.castView(Utils.findRequiredView(source, R.id.group_gray, "field 'groupGray'"), R.id.group_gray, "field 'groupGray'", Group.class);
        target.txtSearchHint = Utils.castView(Utils.findRequiredView(source, R.id.txt_search_hint, "field 'txtSearchHint'"), R.id.txt_search_hint, "field 'txtSearchHint'", AppCompatTextView.class);
        // The ruler must be a RuleView in the layout or castView throws.
        target.fmRuler = Utils.castView(Utils.findRequiredView(source, R.id.fm_ruler, "field 'fmRuler'"), R.id.fm_ruler, "field 'fmRuler'", RuleView.class);
        target.txtMhzValue = Utils.castView(Utils.findRequiredView(source, R.id.txt_mhz_value, "field 'txtMhzValue'"), R.id.txt_mhz_value, "field 'txtMhzValue'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        T88XFMSetActivity target = this.target;
        // A second call throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this the activity's view fields are null, so its view-updating methods must not
        // run after unbind.
        target.sb_volume = null;
        target.tv_volume = null;
        target.imgFmPreviousSearch = null;
        target.imgFmMinus = null;
        target.imgFmAutoSearch = null;
        target.imgFmPlus = null;
        target.imgFmNextSearch = null;
        target.ivFmAdd = null;
        target.ivFmListOfStations = null;
        target.unconnectMask = null;
        target.ivConnectBack = null;
        target.txtHint = null;
        target.groupHintUi = null;
        target.groupGray = null;
        target.txtSearchHint = null;
        target.fmRuler = null;
        target.txtMhzValue = null;
    }
}

/*
 * Binds eleven views of an Aqua10SetActivity layout to the activity's fields when it is
 * constructed, and sets those same fields back to null on unbind. The constructor needs an
 * inflated view tree that holds every listed id. A binding can be unbound only once.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.SceneSelectionView;

/**
 * target is kept only so that unbind knows which activity's fields to clear; a null target marks
 * the binding as already released.
 */
public class Aqua10SetActivity_ViewBinding implements Unbinder {
  public Aqua10SetActivity target;

  /**
   * Each id is looked up under source and cast to the field's type. ButterKnife's Utils throws
   * IllegalStateException, with the quoted field name in the message, when an id is missing or the
   * view is of another class, so a layout that does not match fails here at bind time.
   */
  public Aqua10SetActivity_ViewBinding(Aqua10SetActivity target, View source) {
    this.target = target;

    target.ivMore = Utils.castView(Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore'"), R.id.iv_more, "field 'ivMore'", ImageView.class);
    // unconnectMaskView is taken as a plain View, so no cast is done and any view class under that
    // id is accepted.
    target.unconnectMaskView = Utils.findRequiredView(source, R.id.unconnect_mask, "field 'unconnectMaskView'");
    target.tvConnectRemind = Utils.castView(Utils.findRequiredView(source, R.id.tv_unconnect, "field 'tvConnectRemind'"), R.id.tv_unconnect, "field 'tvConnectRemind'", TextView.class);
    target.tvDeviceName = Utils.castView(Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'"), R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.llPlay = Utils.castView(Utils.findRequiredView(source, R.id.ll_play, "field 'llPlay'"), R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    target.viewSceneSelection = Utils.castView(Utils.findRequiredView(source, R.id.view_scene_selection, "field 'viewSceneSelection'"), R.id.view_scene_selection, "field 'viewSceneSelection'", SceneSelectionView.class);
    target.cbHumidification = Utils.castView(Utils.findRequiredView(source, R.id.cb_humidification, "field 'cbHumidification'"), R.id.cb_humidification, "field 'cbHumidification'", CheckBox.class);
    target.sbHumidification = Utils.castView(Utils.findRequiredView(source, R.id.sb_humidification, "field 'sbHumidification'"), R.id.sb_humidification, "field 'sbHumidification'", SeekBar.class);
    target.clHumidification = Utils.castView(Utils.findRequiredView(source, R.id.cl_humidification, "field 'clHumidification'"), R.id.cl_humidification, "field 'clHumidification'", ConstraintLayout.class);
    target.clScene = Utils.castView(Utils.findRequiredView(source, R.id.cl_scene, "field 'clScene'"), R.id.cl_scene, "field 'clScene'", ConstraintLayout.class);
    target.ivSoundPic = Utils.castView(Utils.findRequiredView(source, R.id.iv_sound_pic, "field 'ivSoundPic'"), R.id.iv_sound_pic, "field 'ivSoundPic'", ImageView.class);
  }

  @Override
  public final void unbind() {
    Aqua10SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any second call throw at the check above.
    this.target = null;

    target.ivMore = null;
    target.unconnectMaskView = null;
    target.tvConnectRemind = null;
    target.tvDeviceName = null;
    target.llPlay = null;
    target.viewSceneSelection = null;
    target.cbHumidification = null;
    target.sbHumidification = null;
    target.clHumidification = null;
    target.clScene = null;
    target.ivSoundPic = null;
  }
}

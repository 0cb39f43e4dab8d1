/*
 * Binds the surround-sound switch, picture and note views of a SurroundSoundActivity from source
 * by id and checked type; unbind clears those three fields once.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class SurroundSoundActivity_ViewBinding implements Unbinder {
  public SurroundSoundActivity target;

  public SurroundSoundActivity_ViewBinding(SurroundSoundActivity target, View source) {
    this.target = target;

    // findRequiredView and castView throw IllegalStateException if the id is missing or the view
    // has another class, so each of these three views must be in the layout.
    target.cb_surround_sound = Utils.castView(Utils.findRequiredView(source, R.id.cb_surround_sound, "field 'cb_surround_sound'"), R.id.cb_surround_sound, "field 'cb_surround_sound'", CheckBox.class);
    target.iv_surround = Utils.castView(Utils.findRequiredView(source, R.id.iv_surround, "field 'iv_surround'"), R.id.iv_surround, "field 'iv_surround'", ImageView.class);
    target.tv_note_desc = Utils.castView(Utils.findRequiredView(source, R.id.tv_note_desc, "field 'tv_note_desc'"), R.id.tv_note_desc, "field 'tv_note_desc'", TextView.class);
  }

  @Override
  public final void unbind() {
    SurroundSoundActivity target = this.target;
    // A repeated unbind throws, since target is nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.cb_surround_sound = null;
    target.iv_surround = null;
    target.tv_note_desc = null;
  }
}

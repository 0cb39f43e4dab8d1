/*
 * Binds the two views of SoundPlayActivity from a root view and releases them again. The
 * constructor looks up each required id and casts it to the field's type. unbind clears the stored
 * target and both fields and may run only once; a second call throws IllegalStateException.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.MusicPlayView;

public class SoundPlayActivity_ViewBinding implements Unbinder {

  public SoundPlayActivity target;

  public SoundPlayActivity_ViewBinding(SoundPlayActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.musicPlayWidget = Utils.castView(
        Utils.findRequiredView(source, R.id.music_play_widget, "field 'musicPlayWidget'"), R.id.music_play_widget, "field 'musicPlayWidget'", MusicPlayView.class);
  }

  @Override
  public void unbind() {
    SoundPlayActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.musicPlayWidget = null;
  }
}

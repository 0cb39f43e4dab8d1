package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.MusicPlayView;

public class SoundPlayActivity_ViewBinding implements Unbinder {

  public SoundPlayActivity target;

  public SoundPlayActivity_ViewBinding(SoundPlayActivity target, View source) {
    this.target = target;

    target.tvTitle = j1.c_2.a(
        j1.c_2.b(R.id.tv_title, source, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.musicPlayWidget = j1.c_2.a(
        j1.c_2.b(R.id.music_play_widget, source, "field 'musicPlayWidget'"), R.id.music_play_widget, "field 'musicPlayWidget'", MusicPlayView.class);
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

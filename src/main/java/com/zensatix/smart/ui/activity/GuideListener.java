/*
 * Marks the sound-setting guide as seen when it finishes, both in the session flag and in stored
 * preferences, so SoundSetActivity skips it next time.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.utils.PreferenceHelper;
import ui.callback.GuideCallback;

public final class GuideListener implements GuideCallback {

  @Override
  public void onStart() {

  }

  @Override
  public void onFinish() {
    AccountSession.soundSetGuideShown = true;
    PreferenceHelper.putValue(
        AppApplication.instance, "is_show_sound_set_guide", Boolean.TRUE);
  }
}

/*
 * Abstract presenter tying PlayMusicView to the play-music contract model via BasePresenter.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.PlayMusicContract$Model;

public abstract class PlayMusicPresenter2 extends BasePresenter<PlayMusicView, PlayMusicContract$Model> {
}

/*
 * Abstract presenter tying CollectedMusicFragmentView to the collected-music fragment's contract
 * model through BasePresenter's generic parameters.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.CollectedMusicFragmentContract$Model;

public abstract class CollectedMusicFragmentPresenter2 extends BasePresenter<CollectedMusicFragmentView, CollectedMusicFragmentContract$Model> {
}

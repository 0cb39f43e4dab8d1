/*
 * Abstract presenter tying AlbumMoreView to the album-more contract model via BasePresenter.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.AlbumMoreContract$Model;

public abstract class AlbumMorePresenter2 extends BasePresenter<AlbumMoreView, AlbumMoreContract$Model> {
}

/*
 * Abstract presenter tying AlbumListView to the album-list contract model via BasePresenter.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.AlbumListContract$Model;

public abstract class AlbumListPresenter2 extends BasePresenter<AlbumListView, AlbumListContract$Model> {
}

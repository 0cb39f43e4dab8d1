package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.bean.QueryAllMusicRequest;
import com.zensatix.smart.mvp.contract.SleepMainContract$Model;

/**
 * Abstract presenter that pairs SleepMainView with its contract model: the all-music query.
 */
public abstract class SleepMainPresenter2 extends BasePresenter<SleepMainView, SleepMainContract$Model> {
    public abstract void queryAllMusic2(QueryAllMusicRequest allMusicRequest);
}

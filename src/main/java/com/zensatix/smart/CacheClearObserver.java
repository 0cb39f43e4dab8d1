/*
 * For each emitted BaseResponse whose code is 0, calls deleteAll on three DAOs of the shared app
 * database; any other code, errors and completion do nothing.
 */
package com.zensatix.smart;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.db.AppDatabase;

import io.reactivex.observers.DefaultObserver;

public final class CacheClearObserver extends DefaultObserver{
    @Override
    public final void onNext(Object objectBaseResponse) {
        // The cast assumes every emission is a BaseResponse.
        if(((BaseResponse)objectBaseResponse).getCode() == 0) {
            AppDatabase localUserDb = AppDatabase.getInstance(AppApplication.instance);
            localUserDb.appPageDao.deleteAll();
            localUserDb.appAcountTimeDao.deleteAll();
            localUserDb.userLocationDao.deleteAll();
        }
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onComplete() {
    }
}

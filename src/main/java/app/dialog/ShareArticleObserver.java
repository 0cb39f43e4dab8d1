/*
 * Consumes the share-count update response; onNext only casts the item to BaseResponse, and
 * onError and onComplete have empty bodies.
 */
package app.dialog;

import com.zensatix.smart.base.BaseResponse;

import io.reactivex.observers.DefaultObserver;

public final class ShareArticleObserver extends DefaultObserver
{
    @Override
    public void onNext(Object t)
    {
        BaseResponse ret = (BaseResponse) t;
    }

    @Override
    public void onError(Throwable e)
    {
    }

    @Override
    public void onComplete()
    {
    }
}

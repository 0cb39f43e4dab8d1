/*
 * Callbacks for paging load, refresh, retry, change and error events.
 */
package app.base;

public interface PagingCallbacks
{
    void onLoadSuccess();
    void onLoadFailed();
    void onRetry();
    void onRefreshStart();
    void onDataChanged();
    void onFinish();
    void onError();
}

/*
 * Base RxJava observer for calls that return a BaseResponse: it routes each reply by its code and
 * drives an optional loading indicator through PagingCallbacks. The indicator is shown in onStart
 * and hidden in onComplete or onError, but only when showLoading is set and a view was given.
 * Subclasses implement onSuccess and may override onFailure or onException.
 */
package app.net;

import android.widget.Toast;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.base.BaseResponse;

import app.base.PagingCallbacks;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one API call: a reply with code 0 goes to onSuccess, any other code to onFailure,
 * and a transport or parsing error to onException. The defaults of onFailure and onException
 * show the message and let the view offer a retry.
 */
public abstract class ResponseObserver<T extends BaseResponse> extends DisposableObserver<T> {
    // Private, so the presenters' own view field stays visible in their anonymous observers.
    private final PagingCallbacks callbacks;
    private final boolean showLoading;

    /**
     * view may be null; every use of it is guarded.
     */
    public ResponseObserver(PagingCallbacks view, boolean showLoading) {
        this.callbacks = view;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(T t);

    public void onFailure(T t) {
        String msg = t.getMsg();
        // A failure with no message shows no toast but still triggers the retry.
        if (msg != null && !msg.isEmpty()) {
            Toast.makeText(AppApplication.instance, msg, Toast.LENGTH_SHORT).show();
        }
        if (callbacks != null) {
            callbacks.onRetry();
        }
    }

    public void onException(Throwable e) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        Toast.makeText(AppApplication.instance, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        if (callbacks != null) {
            callbacks.onRetry();
        }
    }

    @Override
    protected void onStart() {
        if (showLoading && callbacks != null) {
            callbacks.onRefreshStart();
        }
    }

    @Override
    public void onNext(T t) {
        if (t.getCode() == 0) {
            onSuccess(t);
        } else {
            onFailure(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The indicator is hidden before onException runs, so its toast and retry come after
        // loading ends.
        if (showLoading && callbacks != null) {
            callbacks.onFinish();
        }
        onException(e);
    }

    @Override
    public void onComplete() {
        if (showLoading && callbacks != null) {
            callbacks.onFinish();
        }
    }
}

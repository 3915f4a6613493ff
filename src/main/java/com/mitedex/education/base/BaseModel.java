/*
 * Runs a request on the IO scheduler and delivers its items and errors to a listener on the main
 * thread. An optional transformer can be applied to the stream, and an optional progress dialog
 * shows msg while the request runs. The dialog is shown when the subscription starts and dismissed
 * on completion or error, through a ProgressDialogHandler.
 */
package com.mitedex.education.base;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request off the main thread, hands the parsed reply (or any failure) to the listener on the main thread,
 * with a progress dialog showing msg while it runs when showProgress is set.
 */
public class BaseModel {
    /**
     * The observable, transformer and listener are raw types, so whatever the request emits is
     * passed to the listener without a type check.
     */
    @SuppressWarnings("unchecked")
    protected void subscribe(Context context, Observable observable, final ObserverResponseListener listener,
                             ObservableTransformer transformer, boolean showProgress, boolean cancelable, String msg) {
        // The handler gets no cancel listener. Cancelling the dialog only closes it and does not
        // dispose the request.
        final ProgressDialogHandler handler = showProgress ? new ProgressDialogHandler(context, null, cancelable, msg, false) : null;
        Observable<Object> source = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The transformer is applied after the thread switch, so it wraps an upstream that already
        // delivers on the main thread.
        if (transformer != null) {
            source = source.compose(transformer);
        }
        source.subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (handler != null) {
                    handler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
                }
            }

            @Override
            public void onNext(Object o) {
                // Each item goes straight to the listener. The dialog stays open until completion
                // or error.
                listener.onNext(o);
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is dismissed before the listener sees the error, so an error screen
                // is not covered by it.
                dismiss();
                listener.onError(e);
            }

            @Override
            public void onComplete() {
                dismiss();
            }

            private void dismiss() {
                if (handler != null) {
                    handler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
                }
            }
        });
    }
}

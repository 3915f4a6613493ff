/*
 * Callback that receives each reply item and any error from a subscribed request.
 */
package com.mitedex.education.base;

public interface ObserverResponseListener<T> {
    void onNext(T t);

    void onError(Throwable e);
}

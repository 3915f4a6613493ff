/*
 * Fetches the upload token. The API service's observable goes to BaseModel.subscribe together with
 * the caller's lifecycle transformer and response listener.
 */
package com.mitedex.education.main.tab1.task.addDescription;

import android.content.Context;

import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseModel;
import com.mitedex.education.base.ObserverResponseListener;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * 封装MVP请求，装载数据
 */

public class AddDescriptionModel<T> extends BaseModel {
    public void qiniu_token(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        //调用RetrofitRxJava请求
        Observable observable = Api.getApiService().qiniu_token();
        // The token request runs with showProgress false and cancelable true, and the message text
        // is passed along unchanged.
        boolean showProgress = false, cancelable = true;
        String msg = "正在上传";
        subscribe(context, observable, listener, transformer, showProgress, cancelable, msg);
    }
}

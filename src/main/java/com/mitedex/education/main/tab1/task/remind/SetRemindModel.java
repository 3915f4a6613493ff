/*
 * Fetches the preset reminder list from the API service. It delegates to the base model's
 * subscribe, passing the caller's lifecycle transformer, the listener that receives the result,
 * and the query message "正在查询".
 */
package com.mitedex.education.main.tab1.task.remind;

import android.content.Context;

import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseModel;
import com.mitedex.education.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

public class SetRemindModel<T> extends BaseModel {
    public void common_notications(Context context,ObservableTransformer<T, T> transformer,
                          ObserverResponseListener listener){
        subscribe(context, Api.getApiService().common_notications(), listener,transformer,false,true,"正在查询");
    }
}

/*
 * Wraps the API call that fetches the relation names, passing the request, the view's lifecycle
 * transformer and the caller's listener to BaseModel.subscribe together with a progress message.
 */
package com.mitedex.education.main.user.addBaby.relations;

import android.content.Context;

import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseModel;
import com.mitedex.education.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

public class BabyRelationsModel<T> extends BaseModel {
    public void baby_relations(Context mContext, ObservableTransformer<T, T> bindLifecycle,
                                ObserverResponseListener listener) {
        subscribe(mContext, Api.getApiService().baby_relations(), listener,
                bindLifecycle, false, true, "正在加载");
    }

}

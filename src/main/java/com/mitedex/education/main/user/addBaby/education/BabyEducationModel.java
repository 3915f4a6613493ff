/*
 * Sends the education list request for a given id through BaseModel's shared subscribe helper,
 * tied to the caller's lifecycle transformer and reporting to the given listener.
 */
package com.mitedex.education.main.user.addBaby.education;

import android.content.Context;

import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseModel;
import com.mitedex.education.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

public class BabyEducationModel<T> extends BaseModel {

    public void common_educations(Context context, int id, ObservableTransformer<T, T> transformer, final ObserverResponseListener listener) {
        subscribe(context, Api.getApiService().common_educations(id), listener, transformer, false, true, "正在加载");
    }
}

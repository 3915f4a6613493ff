/*
 * Builds the quality-list request: a JSON body with the saved token, the page number and a fixed
 * page size of 10, posted through the API service and subscribed through the base model with the
 * caller's transformer and listener.
 */
package com.mitedex.education.main.tab4.qualityPlan;

import android.content.Context;

import com.google.gson.Gson;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseModel;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.utils.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class QualityPlanModel<T> extends BaseModel {
    public void quality_list(Context context, int pageno, ObservableTransformer<T, T> transformer, ObserverResponseListener mObserver) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesManager.getInstance().getToken());
        map.put("page", pageno);
        map.put("page_count", 10);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        // The transformer ties the request to the view's lifecycle.
        subscribe(context, Api.getApiService().quality_list(body), mObserver, transformer, false, true, "正在加载");
    }
}

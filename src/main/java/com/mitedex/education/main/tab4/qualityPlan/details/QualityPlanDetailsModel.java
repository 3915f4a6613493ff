/*
 * Builds JSON request bodies for the plan detail and collect endpoints and passes them to
 * BaseModel.subscribe, together with the caller's lifecycle transformer and listener. Both
 * requests include the stored token. The collect request sends the schedule id under the key
 * collect_id, along with a fixed type and the caller's status.
 */
package com.mitedex.education.main.tab4.qualityPlan.details;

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

public class QualityPlanDetailsModel<T> extends BaseModel{
    public void quality_detail(Context context, int schedule_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferencesManager.getInstance().getToken());
        params.put("schedule_id", schedule_id);
        // Gson serialises the map into the JSON body, and integer values are written as JSON
        // numbers. HashMap gives no fixed key order in the output.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        subscribe(context, Api.getApiService().quality_detail(requestBody), listener, transformer,  true, true, "正在加载");
    }
    public void user_collect(Context context, int schedule_id,int status,ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferencesManager.getInstance().getToken());
        // The server receives the id under the key collect_id, not schedule_id, even though
        // callers pass a schedule id.
        params.put("collect_id", schedule_id);
        // Every request made by this method sends the value 2 here; only status varies per call.
        params.put("type", 2);
        params.put("status", status);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        subscribe(context, Api.getApiService().user_collect(requestBody), listener, transformer,  true, true, "正在加载");
    }
}

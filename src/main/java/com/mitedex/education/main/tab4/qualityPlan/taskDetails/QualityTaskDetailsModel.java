/*
 * Sends the task-detail request to the server. It builds a JSON body holding the stored token and
 * the task id, then hands the API call, the listener and the lifecycle transformer to the base
 * model's subscribe, which returns the result through the listener.
 */
package com.mitedex.education.main.tab4.qualityPlan.taskDetails;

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

/**
 * 质量计划-->任务详情
 */
public class QualityTaskDetailsModel<T> extends BaseModel {

    public void quality_task_detail(Context context, int task_id, ObservableTransformer<T, T> transformer,
                                      ObserverResponseListener listener) {
        Map<String, Object> paramsMap = new HashMap<>();
        // The token is read from saved preferences each time a request is sent.
        paramsMap.put("token", PreferencesManager.getInstance().getToken());
        paramsMap.put("task_id", task_id);

        // Gson turns the map into a JSON object with the keys token and task_id.
        RequestBody body = RequestBody.
                create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(paramsMap));

        subscribe(context, Api.getApiService().quality_task_detail(body), listener, transformer, true, true, "正在查询");


    }


}

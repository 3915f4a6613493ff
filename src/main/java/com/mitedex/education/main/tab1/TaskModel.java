/*
 * Builds a JSON request body for each of the task screen's five endpoints and hands every call to
 * BaseModel.subscribe. Each request carries the stored login token from PreferencesManager; the
 * other keys depend on the call. The caller supplies an ObservableTransformer, which the presenter
 * takes from its view's bindLifecycle, and a listener that receives the parsed response.
 */
package com.mitedex.education.main.tab1;

import android.content.Context;
import android.text.TextUtils;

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
 * T is only the transformer's element type. The class holds no fields, so one instance can serve
 * any number of calls.
 */
public class TaskModel<T> extends BaseModel {


    public void baby_info(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesManager.getInstance().getToken());
        // get_time is always sent as 1 for this call.
        map.put("get_time", 1);
        // Gson turns the map into a flat JSON object such as {"token":"…","get_time":1}. Key order
        // follows the HashMap and is not fixed.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // baby_info, task_finish and task_cancel pass true as the first flag to subscribe, while
        // task_day and task_finish_status pass false. The last argument is the message text handed
        // along.
        subscribe(context, Api.getApiService().baby_info(body), listener, transformer,
                true, true, "正在查询");
    }

    /***
     * 获取当日任务
     */
    public void task_day(Context context, String day, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesManager.getInstance().getToken());
        // A null or empty day leaves the key out rather than sending an empty string, so the
        // request then holds only the token.
        if (!TextUtils.isEmpty(day)) {
            map.put("day", day);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        subscribe(context, Api.getApiService().task_day(body), listener, transformer,
                false, true, "正在查询");
    }

    /***
     * 该月份所有任务接口
     */
    public void task_finish_status(Context context, int year, int month, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesManager.getInstance().getToken());
        // year and month go out as JSON numbers exactly as the caller passed them; no range check
        // is made here.
        map.put("year", year);
        map.put("month", month);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        subscribe(context, Api.getApiService().task_finish_status(body), listener, transformer,
                false, true, "正在查询");
    }


    /**
     * 任务完成接口
     */
    public void task_finish(Context context, int task_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesManager.getInstance().getToken());
        // task_id is sent as a JSON number. task_cancel builds the same two-key body for its own
        // endpoint.
        map.put("task_id", task_id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        subscribe(context, Api.getApiService().task_finish(body), listener, transformer,
                true, true, "正在提交");
    }

    /**
     * 取消任务
     */
    public void task_cancel(Context context, int task_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesManager.getInstance().getToken());
        map.put("task_id", task_id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        subscribe(context, Api.getApiService().task_cancel(body), listener, transformer,
                true, true, "正在提交");
    }

}

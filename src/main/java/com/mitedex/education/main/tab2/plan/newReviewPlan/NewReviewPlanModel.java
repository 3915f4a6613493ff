/*
 * Builds JSON request bodies for the new-plan screen and hands each one to BaseModel.subscribe,
 * along with the caller's lifecycle transformer and listener. Each method fills a raw HashMap that
 * starts with the stored token. It serializes the map with Gson into a UTF-8 JSON body and passes
 * the matching ApiService call. Results reach the caller only through the listener.
 */
package com.mitedex.education.main.tab2.plan.newReviewPlan;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseModel;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.utils.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * T is the stream element type and must match the transformer the presenter gets from its view's
 * bindLifecycle.
 */
public class NewReviewPlanModel<T> extends BaseModel {

    //计划详情
    public void schedule_detail(Context context, int schedule_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){

        Map mHashMap = new HashMap();
        mHashMap.put("token", PreferencesManager.getInstance().getToken());
        // Gson writes the int as a JSON number, so for id 12 the body looks like {"token": ...,
        // "schedule_id": 12}.
        mHashMap.put("schedule_id", schedule_id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(mHashMap));
        subscribe(context, Api.getApiService().schedule_detail(body), listener, transformer , true, true, "正在加载");
    }
    //新建计划
    public void schedule_add(Context context, int category_id, int subject_id, int plan_tag , String name,
                             int supervision_id, int total_task, int days_task, String task_start_time,
                             String task_end_time, List<String> schedule_days, int notification_id,
                             String notification_time, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){

        Map mHashMap = new HashMap();
        mHashMap.put("token", PreferencesManager.getInstance().getToken());
        mHashMap.put("category_id", category_id);
        mHashMap.put("subject_id", subject_id);
        mHashMap.put("plan_tag", plan_tag);

        mHashMap.put("name", name);
        mHashMap.put("supervision_id", supervision_id);
        mHashMap.put("total_task", total_task);

        mHashMap.put("days_task", days_task);
        mHashMap.put("task_start_time", task_start_time);
        mHashMap.put("task_end_time", task_end_time);

        // Gson writes the list as a JSON array of strings, for example ["1","3"] for two entries.
        mHashMap.put("schedule_days", schedule_days);
        // a notification id takes precedence over an explicit notification time
        if (notification_id!=-1){
            // With notification_id 2 and time "07:30", only notification_id is sent. With -1 and
            // "07:30", only notification_time is sent. With -1 and a null or empty time, the body
            // has neither key.
            mHashMap.put("notification_id", notification_id);
        } else if (!TextUtils.isEmpty(notification_time)){
            mHashMap.put("notification_time", notification_time);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(mHashMap));
        subscribe(context, Api.getApiService().schedule_add(body), listener, transformer , true, true, "新建计划");
    }
}

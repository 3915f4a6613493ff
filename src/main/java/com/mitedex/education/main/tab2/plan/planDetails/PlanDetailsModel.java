/*
 * Builds the JSON request bodies for the plan-details screen: reading, editing, adding, deleting
 * and finishing a plan, and finishing or cancelling one task. Every method fills a raw HashMap
 * that starts with the stored token and serializes it with Gson into a UTF-8 JSON RequestBody. It
 * then passes the matching ApiService call, with the caller's transformer and listener, to
 * BaseModel.subscribe. The methods share no state and can be called in any order, and outcomes
 * reach the caller only through the listener.
 */
package com.mitedex.education.main.tab2.plan.planDetails;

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
 * T must match the transformer the presenter obtains from the view's bindLifecycle.
 */
public class PlanDetailsModel<T> extends BaseModel {

    //计划详情
    public void schedule_detail(Context context, int schedule_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){

        Map mHashMap = new HashMap();
        mHashMap.put("token", PreferencesManager.getInstance().getToken());
        mHashMap.put("schedule_id", schedule_id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(mHashMap));
        // Same keys, endpoint and label as the new-plan model's detail request.
        subscribe(context, Api.getApiService().schedule_detail(body), listener, transformer , true, true, "正在加载");
    }

    //编辑计划
    public void schedule_edit(Context context, int schedule_id, int plan_tag , String name,
                              int supervision_id, String task_start_time,
                              String task_end_time,
                              int notification_id,
                              String notification_time, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        Map mHashMap = new HashMap();
        mHashMap.put("token", PreferencesManager.getInstance().getToken());

        // Unlike schedule_add, this body has no category, subject, task counts or schedule days.
        mHashMap.put("schedule_id", schedule_id);
        mHashMap.put("plan_tag", plan_tag);
        mHashMap.put("name", name);
        mHashMap.put("supervision_id", supervision_id);

        mHashMap.put("task_start_time", task_start_time);
        mHashMap.put("task_end_time", task_end_time);

        // a notification id takes precedence over an explicit notification time
        if (notification_id!=-1){
            // For notification_id 4 with time "21:00", only notification_id: 4 goes out. For -1
            // with "21:00", only notification_time goes out. For -1 with a null or empty time, the
            // body has neither key.
            mHashMap.put("notification_id", notification_id);
        } else if (!TextUtils.isEmpty(notification_time)){
            mHashMap.put("notification_time", notification_time);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(mHashMap));
        // Write requests pass a submitting label here, while the detail read passes a loading
        // label.
        subscribe(context, Api.getApiService().schedule_edit(body), listener, transformer , true, true, "正在提交");
    }

    public void schedule_add(Context context, int category_id, int subject_id, int plan_tag , String name,
                             int supervision_id, int total_task, int days_task, String task_start_time,
                             String task_end_time, List<String> schedule_days, int notification_id,
                             String notification_time, int quality_plan_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){

        // Builds the same keys as the new-plan model's schedule_add, then adds quality_plan_id.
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

        // Written as a JSON array of the given strings; an empty list is sent as [].
        mHashMap.put("schedule_days", schedule_days);
        // a notification id takes precedence over an explicit notification time
        if (notification_id!=-1){
            mHashMap.put("notification_id", notification_id);
        } else if (!TextUtils.isEmpty(notification_time)){
            mHashMap.put("notification_time", notification_time);
        }

        // Sent on every add, unlike the two optional notification keys; a value of 0 still appears
        // in the body.
        mHashMap.put("quality_plan_id", quality_plan_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(mHashMap));
        subscribe(context, Api.getApiService().schedule_add(body), listener, transformer , true, true, "新建计划");
    }

    //任务完成
    public void task_finish(Context context, int task_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        // Finish and cancel send the same body, {"token": ..., "task_id": n}; only the endpoint
        // differs.
        Map mHashMap = new HashMap();
        mHashMap.put("token", PreferencesManager.getInstance().getToken());
        mHashMap.put("task_id", task_id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(mHashMap));
        subscribe(context, Api.getApiService().task_finish(body), listener, transformer , true, true, "正在提交");
    }

    //任务取消
    public void task_cancel(Context context, int task_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        Map mHashMap = new HashMap();
        mHashMap.put("token", PreferencesManager.getInstance().getToken());
        mHashMap.put("task_id", task_id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(mHashMap));
        subscribe(context, Api.getApiService().task_cancel(body), listener, transformer , true, true, "正在提交");
    }

    //删除计划
    public void schedule_delete(Context context, int schedule_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){

        // Delete and finish-plan likewise share a body keyed by schedule_id and differ only in the
        // endpoint called.
        Map mHashMap = new HashMap();
        mHashMap.put("token", PreferencesManager.getInstance().getToken());
        mHashMap.put("schedule_id", schedule_id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(mHashMap));
        subscribe(context, Api.getApiService().schedule_delete(body), listener, transformer , true, true, "正在提交");
    }

    //计划完成
    public void schedule_finish(Context context, int schedule_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        Map mHashMap = new HashMap();
        mHashMap.put("token", PreferencesManager.getInstance().getToken());
        mHashMap.put("schedule_id", schedule_id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(mHashMap));
        subscribe(context, Api.getApiService().schedule_finish(body), listener, transformer , true, true, "正在提交");
    }
}

/*
 * Builds the JSON requests for the task-detail screen and hands each one to BaseModel.subscribe
 * with the caller's transformer and listener. Every request goes through body(), which adds the
 * stored token and task_id to an optional parameter map. task_edit fills that map from its
 * arguments and applies the reminder and plan rules. The finish, cancel and delete calls share
 * submit(), so they use the same loading text.
 */
package com.mitedex.education.main.tab1.task.taskDetails;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseModel;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.DescriptionEntity;
import com.mitedex.education.enties.TaskChildEntity;
import com.mitedex.education.utils.PreferencesManager;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 任务详情: reads, edits, finishes, un-finishes and deletes one task, each keyed by task_id.
 */
public class TaskDetailsModel<T> extends BaseModel {

    /**
     * Calls quality_task_detail, not a task-detail endpoint of its own, and shows the 正在查询 loading
     * text.
     */
    public void task_detail(Context context, int task_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        subscribe(context, Api.getApiService().quality_task_detail(body(task_id, null)), listener, transformer, true, true, "正在查询");
    }

    public void task_edit(Context context, int task_id, int schedule_id, List<TaskChildEntity> details, int grade,
                          String task_plan_day, String task_start_time, String task_end_time, String real_task_day,
                          String real_start_time, String real_end_time, int supervision_id, int notification_id,
                          String notification_time, List<DescriptionEntity> task_description, String learning,
                          ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // The map built here is later passed to body(), which adds token and task_id to it.
        Map<String, Object> params = new HashMap<>();
        // -1 means no plan linked
        if (schedule_id != -1)
            params.put("schedule_id", schedule_id);
        // Gson writes the list as a JSON array of {id, name, status} objects built from
        // TaskChildEntity fields.
        params.put("details", details);
        params.put("grade", grade);
        params.put("task_plan_day", task_plan_day);
        params.put("task_start_time", task_start_time);
        params.put("task_end_time", task_end_time);
        params.put("real_task_day", real_task_day);
        params.put("real_start_time", real_start_time);
        params.put("real_end_time", real_end_time);
        // supervision_id is sent as given, with no -1 filter unlike schedule_id.
        params.put("supervision_id", supervision_id);
        // a preset reminder wins over a custom reminder time, as in task/add
        if (notification_id != -1) {
            // For example, notification_id 3 with time "08:00" sends only notification_id; -1 with
            // an empty time sends neither key.
            params.put("notification_id", notification_id);
        } else if (!TextUtils.isEmpty(notification_time))
            params.put("notification_time", notification_time);
        params.put("task_description", task_description);
        params.put("learning", learning);
        // task_id travels in the body and not in the URL.
        subscribe(context, Api.getApiService().task_edit(body(task_id, params)), listener, transformer, true, true, "正在提交");
    }

    public void task_finish(Context context, int task_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        submit(context, Api.getApiService().task_finish(body(task_id, null)), transformer, listener);
    }

    public void task_cancel(Context context, int task_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        submit(context, Api.getApiService().task_cancel(body(task_id, null)), transformer, listener);
    }

    public void task_delete(Context context, int task_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        submit(context, Api.getApiService().task_delete(body(task_id, null)), transformer, listener);
    }

    /**
     * finish, cancel and delete share one loading text and flags through this method.
     */
    private void submit(Context context, Observable observable, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        subscribe(context, observable, listener, transformer, true, true, "正在提交");
    }

    /** JSON body of token, task_id and the given params (Gson leaves out null values). */
    private RequestBody body(int task_id, Map<String, Object> params) {
        // A null map is replaced by a new one; a non-null map is filled in place.
        Map<String, Object> map = params == null ? new HashMap<>() : params;
        // The token is read on each call, so every request carries the currently stored token.
        map.put("token", PreferencesManager.getInstance().getToken());
        // task_id is put last, so it overwrites any task_id key already in params.
        map.put("task_id", task_id);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }
}

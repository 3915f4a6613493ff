/*
 * Turns the entered task fields into one JSON request body and sends it through the shared API
 * service, with BaseModel's subscribe handling the response. Optional fields are left out of the
 * JSON instead of being sent with a marker value.
 */
package com.mitedex.education.main.tab1.task.newTask;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseModel;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.DescriptionEntity;
import com.mitedex.education.utils.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewTaskModel<T> extends BaseModel {

    public void task_add(Context context, int category_id, int subject_id, int schedule_id, List<String> details,
                         String task_plan_day, String task_start_time, String task_end_time,
                         int supervision_id, int notification_id, String notification_time, List<DescriptionEntity> task_description,
                         ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener observerResponseListener) {

        // Keys go out under these exact names; Gson writes the details and task_description lists
        // as nested JSON arrays, and the token is read from stored preferences on every call.
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferencesManager.getInstance().getToken());
        params.put("category_id", category_id);
        params.put("subject_id", subject_id);
        // -1 means no plan selected
        if (schedule_id != -1)
            params.put("schedule_id", schedule_id);
        params.put("details", details);
        params.put("task_plan_day", task_plan_day);
        params.put("task_start_time", task_start_time);
        params.put("task_end_time", task_end_time);
        params.put("supervision_id", supervision_id);
        // a preset reminder wins over a custom reminder time
        if (notification_id != -1) {
            // For notification_id 2 with time "08:00" only this key is sent; with -1 and an empty
            // or null time, neither key is sent.
            params.put("notification_id", notification_id);
        } else if (!TextUtils.isEmpty(notification_time))
            params.put("notification_time", notification_time);
        params.put("task_description", task_description);
        // The map is serialized by a new Gson per call and sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        // Hands the request, the presenter's listener and its lifecycle transformer to
        // BaseModel.subscribe, which performs the call; the trailing flags and text are passed
        // through unchanged.
        subscribe(context, Api.getApiService().task_add(body),
                observerResponseListener, bindLifecycle, true, true, "正在提交");
    }

}

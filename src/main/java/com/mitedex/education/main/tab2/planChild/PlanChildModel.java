/*
 * Sends one page request for the plan list. The token, status and page are serialized with Gson
 * into a JSON body, and the body goes to the shared subscribe call together with the caller's
 * lifecycle transformer and response listener.
 */
package com.mitedex.education.main.tab2.planChild;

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

public class PlanChildModel<T> extends BaseModel {

    /**
     * 任务列表
     */
    public void schedule_list(Context context, int status,int page,
                                   ObservableTransformer<T, T> lifecycle,
                                   ObserverResponseListener responseListener) {

        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesManager.getInstance().getToken());
        map.put("status",status);
        map.put("page",page);
        // Every request asks for pages of 10 rows.
        map.put("page_count",10);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // The body is sent as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        subscribe(context, Api.getApiService().schedule_list(requestBody), responseListener, lifecycle, false, true, "正在查询");
    }
}

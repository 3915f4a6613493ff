/*
 * Builds a JSON body holding the stored token, type 2, the page number and a fixed page size of
 * 10. It posts the body to the message_tasks endpoint and passes the result stream to the
 * subscriber through BaseModel.subscribe.
 */
package com.mitedex.education.main.tab5.myMessage.plan;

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

public class PlanMessageModel<T> extends BaseModel {

    public void message_tasks(Context context, int page, ObservableTransformer<T, T> transformer, ObserverResponseListener subscriber) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferencesManager.getInstance().getToken());
        // The type value is fixed here; the system message request sends no type field.
        params.put("type", 2);
        params.put("page", page);
        // Each page holds up to 10 rows.
        params.put("page_count", 10);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        subscribe(context, Api.getApiService().message_tasks(body), subscriber, transformer, false, true, "正在查询");
    }
}

/*
 * Sends one paged task-message request. It builds a JSON body from the stored token, a fixed type,
 * the page number and a page size, posts it through the API service, and hands the call to
 * BaseModel.subscribe with the caller's lifecycle transformer and response listener.
 */
package com.mitedex.education.main.tab5.myMessage.task;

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

public class TaskMessageModel<T> extends BaseModel {

    public void message_tasks(Context context, int pageno ,ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        Map map = new HashMap();
        map.put("token", PreferencesManager.getInstance().getToken());
        map.put("type", 1);
        map.put("page", pageno);
        // Page size sent to the server: each load-more adds up to 10 rows.
        map.put("page_count", 10);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        subscribe(context, Api.getApiService().message_tasks(body), listener, transformer,false, true, "正在查询");
    }
}

/*
 * Sends the baby_supervisions request. A JSON body holding only the saved login token is posted
 * through the shared API service, and BaseModel.subscribe delivers the reply to the listener.
 */
package com.mitedex.education.main.tab1.task.babySupervisions;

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

public class BabySupervisionsModel<T> extends BaseModel{
    /**
     * 宝宝负责人接口
     */
    public void baby_supervisions(Context context,
                                  ObservableTransformer<T, T> transformer,
                                  ObserverResponseListener listener) {
        Map<String,Object> map = new HashMap<>();
        // The token is read at call time from PreferencesManager, so each refresh sends whatever
        // token is currently stored.
        map.put("token", PreferencesManager.getInstance().getToken());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // The transformer ties the request to the view's lifecycle; the last argument is the
        // message text passed to subscribe.
        subscribe(context, Api.getApiService().baby_supervisions(requestBody), listener, transformer, false, true, "正在查询");
    }
}

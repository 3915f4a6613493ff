/*
 * Builds the two account-binding requests. Each puts the stored login token into a map, plus code
 * and type for bind_change, turns the map into a JSON body and hands the API observable to
 * BaseModel.subscribe with the caller's transformer and listener.
 */
package com.mitedex.education.main.tab5.setting;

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

public class SettingModel<T> extends BaseModel {

    public void bind_info(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesManager.getInstance().getToken());
        subscribe(context, Api.getApiService().bind_info(body(map)), listener, transformer, false, true, "正在加载");
    }

    public void bind_change(Context context, String code, int type, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesManager.getInstance().getToken());
        map.put("code", code);
        map.put("type", type);
        // Differs from bind_info only in the first boolean passed to subscribe and in the progress
        // text.
        subscribe(context, Api.getApiService().bind_change(body(map)), listener, transformer, true, true, "正在提交");
    }

    private RequestBody body(Map<String, Object> map) {
        // Gson writes the map as one JSON object, e.g. {"token":…,"code":"c","type":2}; key order
        // follows the HashMap and is not fixed.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }
}

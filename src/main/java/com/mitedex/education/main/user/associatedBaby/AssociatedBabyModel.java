/*
 * Sends the baby-code lookup: the session token from PreferencesManager and the code are put in a
 * map, which Gson turns into a UTF-8 JSON body for BaseModel.subscribe, along with the caller's
 * transformer and listener.
 */
package com.mitedex.education.main.user.associatedBaby;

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

public class AssociatedBabyModel<T> extends BaseModel {
    public void baby_code_info(Context context, String code, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesManager.getInstance().getToken());
        // The code is sent exactly as passed; the activity checks only that it is not empty.
        map.put("code", code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        subscribe(context, Api.getApiService().baby_code_info(body), observerResponseListener, transformer, true, true,
                "正在查询");
    }
}

/*
 * Sends two authenticated requests, user info and home counts. Each request carries a JSON body
 * holding only the stored login token. The resulting observable goes to BaseModel.subscribe
 * together with the caller's lifecycle transformer and listener.
 */
package com.mitedex.education.main.tab5;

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

public class MyModel<T> extends BaseModel {

    public void user_info(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        subscribe(context, Api.getApiService().user_info(tokenBody()), listener, transformer, false, true, "");
    }

    public void home_number(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        subscribe(context, Api.getApiService().home_number(tokenBody()), listener, transformer, false, true, "");
    }

    /**
     * Both requests share this body. The token is read again on every call, so a later login is
     * picked up. If no token is stored, default Gson drops the null entry and sends {}.
     */
    private RequestBody tokenBody() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesManager.getInstance().getToken());
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }
}

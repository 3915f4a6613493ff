/*
 * Requests user_relevances by posting a JSON body that carries only the stored token. The
 * observable is handed to BaseModel.subscribe with the caller's transformer and listener.
 */
package com.mitedex.education.main.tab5.invite;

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

public class InviteTeammatesModel<T> extends BaseModel {

    public void user_relevances(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        Map<String, Object> map = new HashMap<>();
        // The token is read at call time. If none is stored, default Gson drops the null entry and
        // the body becomes {}.
        map.put("token", PreferencesManager.getInstance().getToken());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        subscribe(context, Api.getApiService().user_relevances(body), listener, transformer, false, true, "");
    }
}

/*
 * Builds the JSON request bodies for the list and switch calls and hands each resulting observable
 * to the base subscribe, together with the caller's transformer and listener. Both bodies carry
 * the token stored in PreferencesManager.
 */
package com.mitedex.education.main.tab1.babyList;

import android.content.Context;

import com.google.gson.Gson;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.BaseModel;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.BabyEntity;
import com.mitedex.education.utils.PreferencesManager;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BabyListModel<T> extends BaseModel {
    public void user_relevances(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", PreferencesManager.getInstance().getToken());
        // Gson serializes the map into a JSON object, which is sent with a UTF-8 JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(paramsMap));
        Observable<BaseEntity<List<BabyEntity>>> observable = Api.getApiService().user_relevances(requestBody);
        subscribe(context, observable, listener, transformer, false, true, "");
    }

    public void baby_switch(Context context, int babyId, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", PreferencesManager.getInstance().getToken());
        // The id is boxed to an Integer, so Gson writes it as a number: babyId 5 gives "baby_id":5
        // alongside the token.
        paramsMap.put("baby_id", babyId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(paramsMap));
        Observable<BaseDataEntity> observable = Api.getApiService().baby_switch(requestBody);
        // Unlike the list call, this passes true for the first flag and a text message to
        // subscribe.
        subscribe(context, observable, listener, transformer, true, true, "正在切换");
    }
}

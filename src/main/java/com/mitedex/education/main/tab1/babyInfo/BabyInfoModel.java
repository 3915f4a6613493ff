/*
 * Builds the requests for the baby-info screen and hands them to the shared subscribe helper in
 * BaseModel. The info and edit calls put the stored login token and their fields into a map, turn
 * it into a UTF-8 JSON body with Gson, and subscribe with the caller's transformer and listener.
 * The upload-token call sends no body. The type parameter only links the transformer to the
 * listener's result type.
 */
package com.mitedex.education.main.tab1.babyInfo;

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

public class BabyInfoModel<T> extends BaseModel {


    public void qiniu_token(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener observerOnNextListener) {
        // Passes false as the first flag where the other two calls pass true, so it runs with
        // different subscribe options and shows its own progress text.
        subscribe(context, Api.getApiService().qiniu_token(), observerOnNextListener, transformer, false, true, "正在上传");
    }

    public void baby_info(Context context, int baby_id, ObservableTransformer<T, T> transformer, ObserverResponseListener observerOnNextListener) {
        Map<String, Object> map = new HashMap<>();
        // The token is read at call time, so a new login applies to the next request without
        // rebuilding the model.
        map.put("token", PreferencesManager.getInstance().getToken());
        map.put("baby_id", baby_id);
        // Always sent as the fixed value 1; nothing here makes it depend on the caller.
        map.put("get_time", 1);
        // A new Gson is built on every call, and the map's keys become the JSON field names the
        // API reads.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        subscribe(context, Api.getApiService().baby_info(requestBody), observerOnNextListener, transformer, true, true, "正在查询");
    }

    public void baby_edit(Context context, int baby_id, String name, String avatar, int sex, String birthday, int education_id, String custom_education, String relationship, ObservableTransformer<T, T> transformer, ObserverResponseListener observerOnNextListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesManager.getInstance().getToken());
        map.put("baby_id", baby_id);
        map.put("name", name);
        map.put("avatar", avatar);
        map.put("sex", sex);
        map.put("birthday", birthday);
        // -1 means a custom education entered as text
        if (education_id != -1)  map.put("education_id", education_id);
        else  map.put("custom_education", custom_education);
        // Only one of the two education keys gets into the map: education_id 3 sends
        // {"education_id":3}, while -1 sends custom_education and drops the id.
        map.put("relationship", relationship);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        subscribe(context, Api.getApiService().baby_edit(requestBody), observerOnNextListener, transformer, true, true, "正在编辑");
    }
}

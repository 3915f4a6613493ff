/*
 * Builds the profile screen's network calls. user_info and user_edit send the stored login token,
 * plus the edited fields for user_edit, as a UTF-8 JSON body, while qiniu_token sends no body.
 * Each call goes to BaseModel.subscribe together with the caller's lifecycle transformer, result
 * listener and a progress message.
 */
package com.mitedex.education.main.tab5.personalDetails;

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

public class PersonalDetailsModel<T> extends BaseModel {

    public void user_info(Context context, ObservableTransformer<T, T> objectObservableTransformer, ObserverResponseListener observerResponseListener) {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("token", PreferencesManager.getInstance().getToken());
        // The body is a single JSON field, for example {"token":"abc"}.
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mMap));
        subscribe(context, Api.getApiService().user_info(mBody), observerResponseListener, objectObservableTransformer, true, true, "正在加载");
    }



    public void qiniu_token(Context context, ObservableTransformer<T, T> objectObservableTransformer, ObserverResponseListener observerResponseListener) {
        // Unlike the other two calls, this one passes false as the first of the two flags.
        subscribe(context, Api.getApiService().qiniu_token(), observerResponseListener, objectObservableTransformer, false, true, "正在上传");
    }

    public void user_edit(Context context, String avatar, String name, int sex, String area, ObservableTransformer<T, T> objectObservableTransformer, ObserverResponseListener observerResponseListener) {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("token", PreferencesManager.getInstance().getToken());
        // Gson leaves out entries whose value is null, so a null avatar, name or area is absent
        // from the body. sex is written as a number, for example "sex":1.
        mMap.put("avatar", avatar);
        mMap.put("name", name);
        mMap.put("sex", sex);
        mMap.put("area", area);
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mMap));
        subscribe(context, Api.getApiService().user_edit(mBody), observerResponseListener, objectObservableTransformer, true, true, "正在提交");
    }

}

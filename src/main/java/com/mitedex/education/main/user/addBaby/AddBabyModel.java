/*
 * Builds the add-baby requests and hands each to the inherited subscribe, together with the
 * caller's listener, transformer and a progress message. The token fetch sends no body; baby_add
 * and baby_relevance serialise a map of form values plus the stored login token to JSON and post
 * it as the request body. The model keeps no state between calls.
 */
package com.mitedex.education.main.user.addBaby;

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

/**
 * 添加宝贝信息模型
 */
public class AddBabyModel<T> extends BaseModel {
    public void qiniu_token(final Context mContext,
                            ObservableTransformer<T, T> lifecycleTransformer,
                            ObserverResponseListener mObserverResponseListener) {
        subscribe(mContext, Api.getApiService().qiniu_token(), mObserverResponseListener, lifecycleTransformer, false, true, "正在上传");
    }

    public void baby_add(final Context mContext,
                         String  name,
                         String  avatar,
                         int sex,
                         String  birthday,
                         int educationId,
                         String customEducation,
                         String relationship,
                         ObservableTransformer<T, T> lifecycleTransformer,
                         ObserverResponseListener mObserverResponseListener) {
        Map<String, Object> params = new HashMap<String, Object>();//初始化请求参数容器
        // Read from preferences on every call rather than cached, so the current login token is
        // always the one sent.
        String token = PreferencesManager.getInstance().getToken();
        params.put("token", token);
        params.put("name", name);
        params.put("avatar", avatar);
        params.put("sex", sex);
        params.put("birthday", birthday);
        // -1 means no listed education was chosen: then custom_education is sent instead of
        // education_id, so the body carries exactly one of the two; e.g. educationId 3 gives
        // "education_id":3 and drops customEducation.
        if (educationId != -1) {
            params.put("education_id", educationId);
        } else {
            params.put("custom_education", customEducation);
        }
        params.put("relationship", relationship);
        // Gson turns the map into one JSON object, ints as numbers and strings quoted; key order
        // follows the HashMap and does not matter to a JSON object.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        subscribe(mContext, Api.getApiService().baby_add(requestBody), mObserverResponseListener, lifecycleTransformer, true, true, "正在提交");
    }

    public void baby_relevance(final Context mContext,
                               String  code,
                               String relationship,
                               ObservableTransformer<T, T> lifecycleTransformer,
                               ObserverResponseListener mObserverResponseListener) {
        Map<String, Object> params = new HashMap<String, Object>();//初始化请求参数容器
        String token = PreferencesManager.getInstance().getToken();
        params.put("token", token);
        params.put("code", code);
        // Linking sends only the token, the code and the relationship; no baby details are needed.
        params.put("relationship", relationship);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        subscribe(mContext, Api.getApiService().baby_relevance(requestBody), mObserverResponseListener, lifecycleTransformer, true, true, "正在提交");
    }


}

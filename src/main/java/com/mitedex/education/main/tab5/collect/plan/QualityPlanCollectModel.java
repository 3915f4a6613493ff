/*
 * Builds the JSON body for one page of the collected-plan query and hands the API call, with the
 * caller's transformer and listener, to the base model's subscribe.
 */
package com.mitedex.education.main.tab5.collect.plan;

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

public class QualityPlanCollectModel<T> extends BaseModel {
    //分页查询质量计划收藏列表
    public void qualitys_collects(Context context, int pageno,
                                  ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // The body carries the stored token, the requested page number and a fixed page size of
        // 10, serialized with Gson.
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferencesManager.getInstance().getToken());
        params.put("page", pageno);
        params.put("page_count", 10);
        // The body is sent as UTF-8 JSON rather than form fields.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String content = new Gson().toJson(params);
        RequestBody requestBody= RequestBody.create(mediaType, content);
        // The presenter's listener receives the parsed response or the error through this
        // subscribe call.
        subscribe(context, Api.getApiService().qualitys_collects(requestBody), listener
                , transformer, false, true, "正在查询");
    }
}

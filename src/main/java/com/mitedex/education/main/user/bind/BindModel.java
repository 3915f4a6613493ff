/*
 * Turns each call's parameters into a JSON request body with Gson and hands the matching API
 * observable to BaseModel.subscribe, together with the caller's lifecycle transformer and response
 * listener.
 */
package com.mitedex.education.main.user.bind;

import android.content.Context;

import com.google.gson.Gson;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseModel;
import com.mitedex.education.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BindModel<T> extends BaseModel {
    public void send_sms(Context context, String mobile, ObservableTransformer<T, T> transformer, ObserverResponseListener l) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobile);
        // Sending a code always uses type 1, no matter which type the screen received. Only
        // sms_login forwards the caller's type.
        paramsMap.put("type", 1);
        // For example, mobile "123" becomes {"mobile":"123","type":1}. Key order follows HashMap
        // iteration, so it is not fixed.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(paramsMap));

        subscribe(context, Api.getApiService().send_sms(requestBody), l, transformer, true, true, "正在发送验证码");
    }

    public void sms_login(Context context, String mobile, String sms_code, String code, int type, ObservableTransformer<T, T> transformer, ObserverResponseListener l) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobile);
        paramsMap.put("sms_code", sms_code);
        // code may be an empty string when the activity was opened without a bundle. It is still
        // sent as the key "code".
        paramsMap.put("code", code);
        paramsMap.put("type", type);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(paramsMap));

        subscribe(context, Api.getApiService().sms_login(requestBody), l, transformer, true, true, "正在登录");
    }
}

/*
 * Builds the login server requests. Each method puts its fields in a map, serializes it with Gson
 * into a UTF-8 JSON body, and hands the matching Api call to BaseModel.subscribe together with the
 * caller's lifecycle transformer, its listener and a progress text. Results reach the caller only
 * through observerResponseListener; nothing is returned.
 */
package com.mitedex.education.main.user.login;

import android.content.Context;

import com.google.gson.Gson;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseModel;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.utils.StringUtils;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginModel<T> extends BaseModel {


    public void send_sms(Context context, String mobile, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", mobile);
        // type 1 is fixed for every code requested from this screen.
        param.put("type", 1);
        // Every request uses the same content type, application/json; charset=utf-8, and a fresh
        // Gson instance.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(param));
        subscribe(context, Api.getApiService().send_sms(body), observerResponseListener, transformer, true, true, "正在发送验证码");
    }

    public void mobile_login(Context context, String mobile, String password, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", mobile);
        // The password field carries the result of StringUtils.getMD5Str, not the text the user
        // typed.
        param.put("password", StringUtils.getMD5Str(password));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(param));
        subscribe(context, Api.getApiService().mobile_login(body), observerResponseListener, transformer, true, true, "正在登录");
    }

    public void sms_login(Context context, String mobile, String sms_code, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", mobile);
        // The code is sent as entered, alongside the phone number.
        param.put("sms_code", sms_code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(param));
        subscribe(context, Api.getApiService().sms_login(body), observerResponseListener, transformer, true, true, "正在登录");
    }

    public void third_login(Context context, String code, int type, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        Map<String, Object> param = new HashMap<>();
        // code holds the platform uid, and type holds the platform number 1, 2 or 3 set in
        // LoginActivity.
        param.put("code", code);
        param.put("type", type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(param));
        subscribe(context, Api.getApiService().third_login(body), observerResponseListener, transformer, true, true, "正在登录");
    }
}

/*
 * Builds the JSON bodies for the find-password requests and passes the API calls to the base
 * subscribe with the caller's transformer and listener. Each method serializes a map with Gson
 * into a UTF-8 JSON body. No token is added, unlike the bind request in the change-phone model.
 */
package com.mitedex.education.main.tab5.setting.findPassword;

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

public class FindPasswordModel<T> extends BaseModel {



    public void send_sms(Context context, String mobile, ObservableTransformer<T, T> transformer,
                         ObserverResponseListener observerResponseListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile",mobile);
        // The type value 2 is sent as is; the change-phone model sends 3 on the same API call.
        map.put("type",2);
        Gson gson = new Gson();
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

        subscribe(context, Api.getApiService().send_sms(body), observerResponseListener, transformer, true, true, "正在发送验证码");

    }


    public void forget_password(Context context, String mobile, String code, String password,
                                ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener){
        Map<String, Object> map = new HashMap<>();
        map.put("mobile",mobile);
        // The server keys differ from the Java names: the code goes under "sms_code" and the
        // password under "repassword".
        map.put("sms_code",code);
        // The password is sent only as the MD5 string from StringUtils, not as typed.
        map.put("repassword", StringUtils.getMD5Str(password));

        Gson gson = new Gson();
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

        subscribe(context, Api.getApiService().forget_password(body), observerResponseListener, transformer, true, true, "正在提交");
    }
}

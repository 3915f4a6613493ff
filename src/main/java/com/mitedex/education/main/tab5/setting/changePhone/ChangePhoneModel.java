/*
 * Turns the change-phone requests into JSON bodies and passes the API calls to the base subscribe,
 * which reports back to the given listener. Each method builds a map, serializes it with Gson and
 * posts it with a UTF-8 JSON media type.
 */
package com.mitedex.education.main.tab5.setting.changePhone;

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

public class ChangePhoneModel<T> extends BaseModel {



    public void send_sms(Context context, String mobile, ObservableTransformer<T, T> transformer,
                                ObserverResponseListener observerResponseListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile",mobile);
        // The type value 3 is sent as is; the find-password model sends 2 on the same API call.
        map.put("type",3);
        Gson gson = new Gson();
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

        // The view's lifecycle transformer, the two flags and the message text are passed to
        // subscribe unchanged.
        subscribe(context, Api.getApiService().send_sms(body), observerResponseListener, transformer, true, true, "正在发送验证码");

    }

    public void bind_mobile(Context context, String mobile, String code, ObservableTransformer<T, T> transformer,
                            ObserverResponseListener observerResponseListener){
        Map<String, Object> map = new HashMap<>();
        // The stored login token travels in the body, not in a header, alongside the new number
        // and the code.
        map.put("token",PreferencesManager.getInstance().getToken());
        map.put("mobile",mobile);
        map.put("code",code);
        Gson gson = new Gson();
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(map));

        subscribe(context, Api.getApiService().bind_mobile(body), observerResponseListener, transformer, true, true, "正在提交");
    }
}

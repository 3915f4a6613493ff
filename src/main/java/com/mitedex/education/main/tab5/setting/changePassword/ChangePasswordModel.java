/*
 * Builds and sends the change-password request. It reads the stored token, passes both passwords
 * through StringUtils.getMD5Str, and serializes the three values with Gson into a JSON body for
 * the API call. BaseModel.subscribe then runs the request with the caller's transformer and
 * listener.
 */
package com.mitedex.education.main.tab5.setting.changePassword;

import android.content.Context;

import com.google.gson.Gson;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseModel;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.utils.StringUtils;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * T only types the transformer parameter and is not otherwise used.
 */
public class ChangePasswordModel<T> extends BaseModel {

    /**
     * 修改密码
     *
     * @param context
     * @param oldPassword
     * @param password
     * @param transformer
     * @param listener
     */
    public void change_password(Context context, String oldPassword, String password, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        Map<String, String> map = new HashMap<>();
        // The session token comes from PreferencesManager at call time, not from the caller.
        map.put("token", PreferencesManager.getInstance().getToken());
        // The field "password" carries the old password's hash, and "replace_pw" carries the new
        // one's.
        map.put("password", StringUtils.getMD5Str(oldPassword));
        map.put("replace_pw", StringUtils.getMD5Str(password));
        // Gson writes the map as one flat JSON object with three string members. Because a HashMap
        // is used, the key order in the body is not fixed.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        // Passes the API observable, the listener, the lifecycle transformer, two flags and a
        // message text to BaseModel.subscribe.
        subscribe(context, Api.getApiService().change_password(body), listener, transformer, true, true, "正在提交");
    }
}

/*
 * Builds and sends the two add-user network requests, both through BaseModel.subscribe with the
 * caller's lifecycle transformer and listener. One fetches an upload token and sends no body; the
 * other posts a JSON body holding the session token, avatar, name and password.
 */
package com.mitedex.education.main.user.addUser;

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

public class AddUserModel<T> extends BaseModel {
    public void qiniu_token(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        subscribe(context, Api.getApiService().qiniu_token(), observerResponseListener, transformer, false, true,
                "正在上传");
    }

    /**
     * The session token is read from PreferencesManager on each call, so the request carries
     * whatever token is stored when user_add runs.
     */
    public void user_add(Context context, String avatar, String name, String password, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesManager.getInstance().getToken());
        map.put("avatar", avatar);
        map.put("name", name);
        // The password goes through StringUtils.getMD5Str before Gson turns the map into the UTF-8
        // JSON body.
        map.put("password", StringUtils.getMD5Str(password));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        subscribe(context, Api.getApiService().user_add(body), observerResponseListener, transformer, true, true,
                "正在提交");
    }
}

/*
 * Sends the baby message request: it builds a JSON body holding only the stored token, posts it to
 * the API's message_babys call and leaves subscription to BaseModel.subscribe, which reports
 * results to the listener.
 */
package com.mitedex.education.main.tab5.myMessage.aboutBaby;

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

public class AboutBabyModel<T> extends BaseModel {

    public void message_babys(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        Map<String,String> map=new HashMap<>();
        // With a token of "abc" the body becomes {"token":"abc"}; no other field is sent.
        map.put("token", PreferencesManager.getInstance().getToken());
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(map));
        // The transformer from the view is passed along with the listener, so the request follows
        // the screen's lifecycle.
        subscribe(context, Api.getApiService().message_babys(body)
                ,listener,transformer,false,true,"正在查询");
    }
}

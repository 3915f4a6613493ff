/*
 * Posts the user-tasks query as a JSON body through the shared subscribe helper, which hands the
 * result to the listener under the caller's lifecycle transformer.
 */
package com.mitedex.education.main.tab5.study;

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

public class StudyModel<T> extends BaseModel {
    public void user_tasks(Context mContext, int year, int mongth, ObservableTransformer<T, T> transformer, ObserverResponseListener mListener) {
        Map<String, Object> map = new HashMap<>();
        String token = PreferencesManager.getInstance().getToken();
        map.put("token", token);
        // -1 means no filter. With year -1 and month 3, the body holds only token and month, and
        // no year key.
        if (-1 != year) {
            map.put("year", year);
        }
        if (-1 != mongth) {
            map.put("month", mongth);
        }
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        subscribe(mContext, Api.getApiService().user_tasks(mRequestBody), mListener, transformer, false, true, "正在查询");
    }
}

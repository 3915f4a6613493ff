/*
 * Sends the schedule query for one year. The stored token and the year go into a map, which Gson
 * turns into a UTF-8 JSON body. The body is posted through the same user_schedules API call that
 * MyPlanModel uses, and the result is delivered to the listener.
 */
package com.mitedex.education.main.tab5.myPlan.details;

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

public class MyPlanDetailsModel<T> extends BaseModel {
    public void user_schedules(Context context, int year,
                                 ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesManager.getInstance().getToken());
        // Unlike in MyPlanModel, year is always sent, even when it is -1 or 0.
        map.put("year", year);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        subscribe(context, Api.getApiService().user_schedules(requestBody), listener, transformer, false, true, "正在查询");
    }
}

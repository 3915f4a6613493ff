/*
 * Builds the repeat-rule check request and sends it. The token and the entity's type, start_day,
 * total_day and choose values go into a map. Gson turns the map into a JSON body, and the base
 * subscribe sends it with the caller's lifecycle transformer and listener.
 */
package com.mitedex.education.main.tab2.plan.setPeriod;

import android.content.Context;

import com.google.gson.Gson;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseModel;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.RepetitionEntity;
import com.mitedex.education.utils.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetPeriodModel<T> extends BaseModel {

    public void judge_repet(Context context, RepetitionEntity repetitionEntity, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener listener) {
        Map<String, Object> params = new HashMap<>();
        // The token is read from PreferencesManager on each call, so the request uses the token
        // stored at that moment.
        params.put("token", PreferencesManager.getInstance().getToken());
        params.put("type", repetitionEntity.getType());
        params.put("start_day", repetitionEntity.getStart_day());
        params.put("total_day", repetitionEntity.getTotal_day());
        params.put("choose", repetitionEntity.getChoose());

        // The whole map is serialized into one JSON object, so each map key becomes a field name
        // in the request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        subscribe(context, Api.getApiService().judge_repet(requestBody), listener, observableTransformer, true, true, "正在检验");
    }
}

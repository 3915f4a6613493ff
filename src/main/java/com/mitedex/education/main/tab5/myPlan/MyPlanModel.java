/*
 * Builds and sends the three my-plan queries. Each method puts the stored login token into a map
 * and adds only the filters whose value is not -1. Gson serializes the map into a JSON request
 * body, and the matching API call is handed to BaseModel.subscribe along with the caller's
 * lifecycle transformer and response listener. Results come back asynchronously through the
 * listener rather than as a return value.
 */
package com.mitedex.education.main.tab5.myPlan;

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

public class MyPlanModel<T> extends BaseModel {
  /**
   * 获取我的计划列表
   *
   * @param context  context
   * @param category_id 阶段id
   * @param subject_id 科目id
   * @param year 年份
   * @param transformer transformer
   * @param listener listener
   */
  public void user_schedules(Context context, int category_id, int subject_id, int year,
      ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
    Map<String, Object> map = new HashMap<>();
    map.put("token", PreferencesManager.getInstance().getToken());
    // -1 means no filter, and that key is left out of the JSON entirely. For example, category_id
    // 3 with subject_id -1 and year -1 sends only token and category_id 3.
    if(category_id != -1)
    map.put("category_id", category_id);
    if(subject_id != -1)
    map.put("subject_id", subject_id);
    if(year != -1)
      map.put("year", year);
    // The JSON string is sent as the raw request body with a UTF-8 charset.
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
        new Gson().toJson(map));
    // BaseModel interprets the flags and the message passed to subscribe; every query in this file
    // passes the same values.
    subscribe(context, Api.getApiService().user_schedules(requestBody), listener, transformer, false, true, "正在查询");
  }
  /**
   * 获取全部阶段列表
   *
   * @param context  context
   * @param transformer transformer
   * @param listener listener
   */
  public void user_category_list(Context context,
                           ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
    Map<String, Object> map = new HashMap<>();
    // Only the token is sent, because the category list takes no filter.
    map.put("token", PreferencesManager.getInstance().getToken());
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
        new Gson().toJson(map));
    subscribe(context, Api.getApiService().user_category_list(requestBody), listener, transformer, false, true, "正在查询");
  }

  /**
   * 获取全部科目列表
   *
   * @param context  context
   * @param category_id 阶段id
   * @param transformer transformer
   * @param listener listener
   */
  public void user_subject_list(Context context, int category_id,
                                 ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
    Map<String, Object> map = new HashMap<>();
    map.put("token", PreferencesManager.getInstance().getToken());
    // With -1 the request carries no category_id.
    if(category_id != -1)
      map.put("category_id", category_id);
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
        new Gson().toJson(map));
    subscribe(context, Api.getApiService().user_subject_list(requestBody), listener, transformer, false, true, "正在查询");
  }
}

/*
 * Builds and sends the subject and category requests for the category editing screen. Each method
 * puts its fields into a map with the stored login token and serializes the map with Gson into a
 * JSON request body. It then passes the matching API call to the inherited subscribe, which
 * delivers the parsed response to the caller's listener under the given lifecycle transformer. No
 * state is kept between calls, so the methods can be called in any order.
 */
package com.mitedex.education.main.tab2.plan.alterCategory;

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

public class AlterCategoryModel<T> extends BaseModel {
    /**
     * 科目列表
     */
    public void user_subjects(Context context, ObservableTransformer<T, T> lifecycle,
                                      ObserverResponseListener listener) {
        // The token is the only field sent, so every call builds the same request body.
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferencesManager.getInstance().getToken());
        // A null token is left out of the JSON rather than sent as null, because Gson skips null
        // map values unless serializeNulls is enabled.
        RequestBody sendData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        // Unlike the edit, add and delete requests, this call passes false as the first flag to
        // subscribe. The remaining arguments follow the same pattern.
        subscribe(context, Api.getApiService().user_subjects(sendData), listener, lifecycle,false, true, "正在查询");
    }

    /**
     * 修改科目
     */
    public void user_subjects_edit(Context context, int subjectId, String name,
                              int type, ObservableTransformer<T, T> lifecycle,
                              ObserverResponseListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferencesManager.getInstance().getToken());
        // The subject is sent under the key "id" here, while the delete request sends it as
        // "subject_id".
        params.put("id", subjectId);
        params.put("name", name);//名称
        params.put("type", type);
        RequestBody sendData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        subscribe(context, Api.getApiService().user_subjects_edit(sendData), listener, lifecycle,true, true, "正在修改");
    }

    /**
     * 添加科目
     */
    public void user_subjects_add(Context context, int category_id, String name,
                              ObservableTransformer<T, T> lifecycle,
                              ObserverResponseListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferencesManager.getInstance().getToken());
        // Only the parent category id and the name are sent. The server's reply carries the new
        // subject's id, which the presenter reads from the response data.
        params.put("category_id", category_id);
        params.put("name", name);
        RequestBody sendData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        subscribe(context, Api.getApiService().user_subjects_add(sendData), listener, lifecycle,true, true, "正在添加");
    }

    /**
     * 添加类型
     */
    public void user_category_add(Context context, String name,
                                  ObservableTransformer<T, T> lifecycle,
                                  ObserverResponseListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferencesManager.getInstance().getToken());
        // A category is created from its name alone, with no parent id.
        params.put("name", name);
        RequestBody sendData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        subscribe(context, Api.getApiService().user_category_add(sendData), listener, lifecycle,true, true, "正在添加");
    }

    /**
     * 删除科目
     */
    public void user_subject_delete(Context context, int subjectId,
                             ObservableTransformer<T, T> lifecycle,
                             ObserverResponseListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferencesManager.getInstance().getToken());
        params.put("subject_id", subjectId);
        RequestBody sendData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        subscribe(context, Api.getApiService().user_subject_delete(sendData), listener, lifecycle,true, true, "正在删除");
    }
}

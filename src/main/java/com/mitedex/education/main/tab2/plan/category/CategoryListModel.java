/*
 * Sends the category list request. The stored token is the only field; it is serialized with Gson
 * into a JSON body and passed, with the caller's lifecycle transformer, to the inherited
 * subscribe. subscribe reports the parsed response to the listener. The request matches
 * AlterCategoryModel.user_subjects field for field.
 */
package com.mitedex.education.main.tab2.plan.category;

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

public class CategoryListModel<T> extends BaseModel {
    /**
     * 科目/类别
     */
    public void user_subjects(Context context, ObservableTransformer<T, T> lifecycle,
                                      ObserverResponseListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferencesManager.getInstance().getToken());
        RequestBody sendData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        subscribe(context, Api.getApiService().user_subjects(sendData), listener, lifecycle,false, true, "正在查询");
    }
}

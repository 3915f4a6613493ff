/*
 * Requests one page of the user's collected news. It builds a JSON body with the stored token, the
 * page number and a fixed page size. The observable then goes to BaseModel.subscribe with the
 * caller's transformer and listener.
 */
package com.mitedex.education.main.tab5.collect.consulting;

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

public class ConsultingCollectModel<T> extends BaseModel {
    //分页查询资讯收藏列表
    public void new_collects(Context context, int pageno, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferencesManager.getInstance().getToken());
        params.put("page", pageno);
        // Ten items per page. For page 2 the body holds token, page 2 and page_count 10, though
        // HashMap fixes no key order.
        params.put("page_count", 10);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        subscribe(context, Api.getApiService().new_collects(requestBody), listener, transformer, false, true, "正在查询");
    }
}

/*
 * Sends the news-list request for one page. The JSON body holds the stored token, the page number
 * and a page size of 10, and it is posted through the API service.
 */
package com.mitedex.education.main.tab4.consulting;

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

public class ConsultingModel<T> extends BaseModel {

    /**
     * 获取最新资讯列表
     *
     * @param context
     * @param page
     */
    public void news_list(Context context, int page, ObservableTransformer<T, T> transformer,
                          ObserverResponseListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesManager.getInstance().getToken());
        map.put("page", page);
        map.put("page_count", 10);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(map));
        // subscribe runs the call with the caller's listener and lifecycle transformer. The two
        // flags and the loading text are handed on to BaseModel.
        subscribe(context,Api.getApiService().news_list(body), listener, transformer,
                false, true, "正在加载");
    }

}

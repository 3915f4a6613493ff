/*
 * Issues the feedback screen's two network calls through BaseModel.subscribe: fetching an upload
 * token, and posting feedback as a JSON body. Each call passes a progress message along with the
 * caller's lifecycle transformer and listener.
 */
package com.mitedex.education.main.tab5.feedback;

import android.content.Context;

import com.google.gson.Gson;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseModel;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.utils.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackModel<T> extends BaseModel {

    public void qiniu_token(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        subscribe(context, Api.getApiService().qiniu_token(), listener, transformer, false, true, "正在上传");
    }

    public void user_feedback(Context context, String content, List<String> pics, String mobile, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // The stored login token travels inside the JSON body together with the content, the phone
        // number and the picture list, which Gson writes as a JSON array.
        Map map = new HashMap();
        map.put("token", PreferencesManager.getInstance().getToken());
        map.put("content", content);
        map.put("pics", pics);
        map.put("mobile", mobile);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        subscribe(context, Api.getApiService().user_feedback(requestBody), listener, transformer, true, true, "正在提交");
    }
}

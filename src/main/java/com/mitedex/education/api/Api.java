/*
 * Lazily builds one shared ApiService from Retrofit against HOST. It also exposes the base
 * addresses and web page addresses that the app composes requests and links from.
 */
package com.mitedex.education.api;

import com.mitedex.education.base.BaseApi;

import retrofit2.Retrofit;

public class Api {
    /**
     * volatile is needed for the double-checked locking in getApiService, so another thread never
     * sees a reference that is not fully assigned.
     */
    private volatile static ApiService apiService;

    /**
     * HOST is read only when the service is first built, so changing it after the first
     * getApiService call does not affect the cached service.
     */
    public static String HOST = "https://api.sample.example/api/";
    public static String QINIU = "https://pic.sample.example/";
    public static final String BASE_WEB_HOST = "https://webapp.sample.example/";
    /**
     * Each of these is concatenated onto BASE_WEB_HOST once, at class initialisation; the ones
     * ending in "?" or "code=" expect callers to append query text.
     */
    public static String STUDY_STATISTICS = BASE_WEB_HOST + "statistics?";//学习统计
    public static String ACCOMPANY_STATISTICS = BASE_WEB_HOST + "accompany?";//陪伴统计
    public static String INFORMATION = BASE_WEB_HOST + "details?";//家教资讯详情
    public static String SERVICE_TERM = BASE_WEB_HOST + "Service";//服务条款
    public static String PRIVACY_POLICY = BASE_WEB_HOST + "Privacy";//隐私政策
    public static String INVITE_TEAM = BASE_WEB_HOST + "share?code="; // 邀请团队
    public static String INVITE_FRIEND_DOWNLOAD_APP = BASE_WEB_HOST + "Invited"; // 邀请好友下载app

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (Api.class) {
                if (apiService == null) {
                    // The constructor assigns the static field as a side effect and the instance
                    // is discarded; the inner null check stops a thread that waited on the lock
                    // from building a second service.
                    new Api();
                }
            }
        }
        return apiService;
    }

    private Api() {
        BaseApi baseApi = new BaseApi();
        Retrofit retrofit = baseApi.getRetrofit(HOST);
        apiService = retrofit.create(ApiService.class);
    }

}

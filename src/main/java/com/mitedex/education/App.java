/*
 * Sets up process-wide state when the app process starts: it keeps itself as the global Context,
 * initialises the preferences singleton and builds the single UploadManager used for uploads. When
 * the system property mitedex.server is set, onServer rewrites the nine listed Api addresses that
 * sit on a *.sample.example host into paths under that server, and uploads are pinned to the
 * server's authority. getContext and getUploadManager return null until onCreate has run.
 */
package com.mitedex.education;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.mitedex.education.api.Api;
import com.mitedex.education.utils.PreferencesManager;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class App extends Application {
    /**
     * Set once in onCreate and read through the static getters below.
     */
    private static App sInstance;
    private static UploadManager sUploadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before any other setup, so code that runs later in onCreate can already reach
        // getContext.
        sInstance = this;
        PreferencesManager.initializeInstance(this);
        Configuration.Builder config = new Configuration.Builder().useHttps(true);
        // Setting "mitedex.server" (e.g. http://127.0.0.1:8080): the backend, web pages, picture store and upload
        // host all live there, under /api, /webapp, /pic and / respectively.
        String server = System.getProperty("mitedex.server");
        // Without the property, every Api address keeps its built-in value, and uploads keep the
        // library's default zone over HTTPS.
        if (server != null) {
            Api.HOST = onServer(server, Api.HOST);
            Api.QINIU = onServer(server, Api.QINIU);
            Api.STUDY_STATISTICS = onServer(server, Api.STUDY_STATISTICS);
            Api.ACCOMPANY_STATISTICS = onServer(server, Api.ACCOMPANY_STATISTICS);
            Api.INFORMATION = onServer(server, Api.INFORMATION);
            Api.SERVICE_TERM = onServer(server, Api.SERVICE_TERM);
            Api.PRIVACY_POLICY = onServer(server, Api.PRIVACY_POLICY);
            Api.INVITE_TEAM = onServer(server, Api.INVITE_TEAM);
            Api.INVITE_FRIEND_DOWNLOAD_APP = onServer(server, Api.INVITE_FRIEND_DOWNLOAD_APP);
            config.zone(new FixedZone(new String[]{Uri.parse(server).getAuthority()})).useHttps(false);
        }
        // Built after the optional override, so the zone and scheme chosen above are part of the
        // manager.
        sUploadManager = new UploadManager(config.build());
    }

    // https://LABEL.sample.example/PATH -> SERVER/LABEL/PATH
    static String onServer(String server, String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // Addresses on any other host, or with no host at all, are returned unchanged.
        if (host == null || !host.endsWith(".sample.example")) {
            return url;
        }
        return server + "/" + host.substring(0, host.indexOf('.')) + url.substring(url.indexOf(host) + host.length());
    }

    public static Context getContext() {
        return sInstance;
    }

    public static UploadManager getUploadManager() {
        return sUploadManager;
    }
}

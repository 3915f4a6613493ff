// Stand-in for UMeng share's UMShareAPI (com.umeng.socialize): a plain sign-in service that answers with a user id made from the platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    /** Answers on the main thread: onStart, then onComplete with {"uid": "uid_" + platform in lower case}. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> data = new HashMap<>();
        data.put("uid", "uid_" + platform.name().toLowerCase(Locale.ROOT));
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, 0, data));
    }

    /** The platform apps answer no activity here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

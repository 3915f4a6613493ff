// Stand-in for UMeng share's ShareAction (com.umeng.socialize): a plain share service that records what was shared.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    /** Every share, as "PLATFORM|title|url|description|thumb". */
    public static final List<String> SHARED = new ArrayList<>();

    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private UMWeb media;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    /** Records the share and answers onStart, then onResult. */
    public void share() {
        if (callback != null) callback.onStart(platform);
        SHARED.add(platform + "|" + media);
        if (callback != null) callback.onResult(platform);
    }
}

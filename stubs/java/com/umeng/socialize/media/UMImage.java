// Stand-in for UMeng share's UMImage (com.umeng.socialize.media): a share thumbnail from a URL or a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String source;

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int resId) {
        source = "res:" + resId;
    }

    @Override
    public String toString() {
        return source;
    }
}

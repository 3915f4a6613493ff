// Stand-in for UMeng share's SHARE_MEDIA (com.umeng.socialize.bean): the platforms the app signs in with and shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}

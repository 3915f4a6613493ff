// Stand-in for UMeng share's UMShareConfig (com.umeng.socialize): sign-in options.
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}

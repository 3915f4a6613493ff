package com.mitedex.education.enties;

/**
 * Data of setting/bind_info: the account's phone and which sign-in platforms are bound (1 = bound).
 * Read by SettingActivity.
 */
public class BindInfoEntity {
    private String mobile;
    private int wechat;
    private int qq;
    private int sina;

    public String getMobile() {
        return mobile;
    }

    public int getWechat() {
        return wechat;
    }

    public int getQq() {
        return qq;
    }

    public int getSina() {
        return sina;
    }
}

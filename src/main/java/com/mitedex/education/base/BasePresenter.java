/*
 * Holds the view contract between attachView and detachView, and gives presenters a toast helper.
 */
package com.mitedex.education.base;

import com.mitedex.education.utils.ToastUtil;

public abstract class BasePresenter<V extends BaseView> {
    public V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        // After detach mView is null, so a reply arriving later must check it before use.
        mView = null;
    }

    public void showToastMsg(String msg) {
        ToastUtil.showToastMsg(msg);
    }
}

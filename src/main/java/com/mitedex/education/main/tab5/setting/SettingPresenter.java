/*
 * Drives the binding part of the settings screen: each call takes a lifecycle transformer from the
 * attached view, passes it to SettingModel and forwards a code-1 result to the view. A view must
 * be attached at call time because mView is read right away. Replies check mView again because the
 * view may be gone by then.
 */
package com.mitedex.education.main.tab5.setting;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.BindInfoEntity;

public class SettingPresenter extends SettingContract.Presenter {
    private Context context;
    private SettingModel model;

    public SettingPresenter(Context context) {
        this.context = context;
        this.model = new SettingModel();
    }

    @Override
    public void bind_info() {
        model.bind_info(context, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<BindInfoEntity>>() {
            @Override
            public void onNext(BaseEntity<BindInfoEntity> result) {
                // Only code 1 with data reaches the view; any other reply or an error leaves the
                // view as it was.
                if (mView != null && result.getCode() == 1 && result.getData() != null) {
                    mView.bind_info(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void bind_change(String code, int type) {
        model.bind_change(context, code, type, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity result) {
                if (mView == null) {
                    return;
                }
                // The server's message is shown whatever the code, so a failed change still
                // reports why.
                showToastMsg(result.getMessage());
                if (result.getCode() == 1) {
                    mView.bind_change();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}

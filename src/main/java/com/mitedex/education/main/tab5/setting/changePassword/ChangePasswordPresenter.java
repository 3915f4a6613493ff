/*
 * Forwards a change-password request from the view to the model and turns the response into
 * feedback. The server message always shows as a toast when a view is attached, and a response
 * code of 1 also triggers the view's success callback.
 */
package com.mitedex.education.main.tab5.setting.changePassword;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.ObserverResponseListener;

public class ChangePasswordPresenter extends ChangePasswordContract.Presenter {
    /**
     * Kept from construction and handed to the model on each request.
     */
    private Context context;
    private ChangePasswordModel model;

    public ChangePasswordPresenter(Context context) {
        model = new ChangePasswordModel();
        this.context = context;
    }

    @Override
    public void change_password(String oldPassword, String password) {
        // mView.bindLifecycle() is read when the request starts, so a view must be attached at
        // that point.
        model.change_password(context, oldPassword, password, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity response) {
                // The view may have detached before the response arrives, and then nothing is
                // shown.
                if (mView != null) {
                    // The message is shown for any code. With code 0 only the toast appears, while
                    // with code 1 the screen also closes.
                    showToastMsg(response.getMessage());
                    if (response.getCode() == 1) {
                        mView.change_password();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}

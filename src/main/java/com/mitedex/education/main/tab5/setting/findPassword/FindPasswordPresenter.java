/*
 * Sends the two password-recovery requests, first the SMS code and then the reset with phone, new
 * password and code, through FindPasswordModel, passing the view's lifecycle transformer with
 * each. Each response shows the server message as a toast, and the view is called back only when
 * the response code is 1. A view must be attached before either method runs, because bindLifecycle
 * is called on mView without a null check.
 */
package com.mitedex.education.main.tab5.setting.findPassword;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.ObserverResponseListener;

public class FindPasswordPresenter extends FindPasswordContract.Presenter {

    private FindPasswordModel model;
    private Context context;

    public FindPasswordPresenter(Context context) {
        model = new FindPasswordModel();
        this.context = context;
    }

    @Override
    public void send_sms(String phone) {
        // The toast is shown for every response, success or not, so the server's message always
        // reaches the user even when the view callback is skipped.
        model.send_sms(context, phone, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity baseDataEntity) {
                showToastMsg(baseDataEntity.getMessage());
                // The null check guards the callback if the view detached while the request was
                // running.
                if (mView != null && baseDataEntity.getCode() == 1) {
                    mView.send_sms();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void forget_password(String phone, String password, String code) {
        model.forget_password(context, phone, password, code, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity baseDataEntity) {
                // Same pattern as send_sms: a code of 1 is success, and only then does the view
                // move on.
                showToastMsg(baseDataEntity.getMessage());
                if (mView != null && baseDataEntity.getCode() == 1) {
                    mView.forget_password();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}

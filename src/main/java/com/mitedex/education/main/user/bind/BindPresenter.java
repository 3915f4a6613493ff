/*
 * A presenter for the binding screen. Each request is forwarded to BindModel with the view's
 * lifecycle transformer. On a response it toasts the server message, and it calls back into the
 * view only when the response code is 1 and a view is still attached. Errors reaching onError are
 * ignored at this level.
 */
package com.mitedex.education.main.user.bind;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.LoginEntity;

public class BindPresenter extends BindContract.Presenter {
    private BindModel model = new BindModel();
    private Context context;

    public BindPresenter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void send_sms(String mobile) {
        // mView.bindLifecycle() runs when the request starts, so a view must be attached before
        // send_sms is called.
        model.send_sms(context, mobile, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity baseDataEntity) {
                // The message is shown for every response, both success and failure, before the
                // code is checked.
                showToastMsg(baseDataEntity.getMessage());
                // The null check covers a view that detached while the request was in flight, and
                // the code check keeps the countdown from starting after a rejected send.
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
    public void sms_login(String mobile, String sms_code, String code, int type) {
        model.sms_login(context, mobile, sms_code, code, type, mView.bindLifecycle(), new ObserverResponseListener<LoginEntity>() {
            @Override
            public void onNext(LoginEntity loginEntity) {
                showToastMsg(loginEntity.getMessage());
                // Only a response with code 1 reaches login(). Any other code just shows its
                // message and leaves the screen as it is.
                if (mView != null && loginEntity.getCode() == 1) {
                    mView.login(loginEntity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}

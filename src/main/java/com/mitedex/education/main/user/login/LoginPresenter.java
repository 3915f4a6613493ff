/*
 * Sends the login screen's requests: send_sms for a verification code, and three sign-in routes
 * (password, SMS code, third-party code). The three sign-in routes all share one response handler
 * built by listener. Each call reads mView.bindLifecycle() at once, so a view must be attached;
 * replies check mView again before calling it.
 */
package com.mitedex.education.main.user.login;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.LoginEntity;

/**
 * Forwards the login screen's requests to LoginModel. The view is called back only when the
 * server returns code 1.
 */
public class LoginPresenter extends LoginContract.Presenter {
    private LoginModel model = new LoginModel();
    private Context context;

    public LoginPresenter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void send_sms(String mobile) {
        model.send_sms(context, mobile, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity baseDataEntity) {
                // The server message is toasted before the view check, so it appears even if the
                // view has gone.
                showToastMsg(baseDataEntity.getMessage());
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
    public void mobile_login(String mobile, String password, boolean isThirdParty) {
        model.mobile_login(context, mobile, password, mView.bindLifecycle(), listener(isThirdParty));
    }

    @Override
    public void sms_login(String mobile, String sms_code, boolean isThirdParty) {
        model.sms_login(context, mobile, sms_code, mView.bindLifecycle(), listener(isThirdParty));
    }

    @Override
    public void third_login(String code, int type, boolean isThirdParty) {
        model.third_login(context, code, type, mView.bindLifecycle(), listener(isThirdParty));
    }

    /**
     * isThirdParty is not used here; it is captured and passed unchanged to mView.login together
     * with the entity.
     */
    private ObserverResponseListener<LoginEntity> listener(final boolean isThirdParty) {
        return new ObserverResponseListener<LoginEntity>() {
            @Override
            public void onNext(LoginEntity loginEntity) {
                // As with send_sms, every reply shows a toast; only code 1 calls login.
                showToastMsg(loginEntity.getMessage());
                if (mView != null && loginEntity.getCode() == 1) {
                    mView.login(loginEntity, isThirdParty);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        };
    }
}

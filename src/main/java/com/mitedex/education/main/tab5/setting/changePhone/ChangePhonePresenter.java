/*
 * Forwards the screen's send and bind requests to ChangePhoneModel with the view's lifecycle
 * transformer. It then turns each response into a toast and, when the response code is 1, into a
 * view callback. onError takes no action here.
 */
package com.mitedex.education.main.tab5.setting.changePhone;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.ObserverResponseListener;

public class ChangePhonePresenter extends ChangePhoneContract.Presenter {


    private ChangePhoneModel model;
    private Context context;

    public ChangePhonePresenter(Context context) {
        this.model = new ChangePhoneModel();
        this.context = context;
    }


    @Override
    public void send_sms(String mobile) {
        model.send_sms(context, mobile, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity baseEntity) {
                // The server message is shown for every response, success or not; only code 1 with
                // a view still attached goes on to start the button helper.
                showToastMsg(baseEntity.getMessage());
                if (mView != null && baseEntity.getCode() == 1) {
                    mView.send_sms();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }


    @Override
    public void bind_mobile(String mobile, String code) {
        model.bind_mobile(context, mobile, code, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity baseEntity) {
                showToastMsg(baseEntity.getMessage());
                // Code 1 with a view still attached closes the screen through bind_mobile; any
                // other code leaves it open with only the message shown.
                if (mView != null && baseEntity.getCode() == 1) {
                    mView.bind_mobile();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}

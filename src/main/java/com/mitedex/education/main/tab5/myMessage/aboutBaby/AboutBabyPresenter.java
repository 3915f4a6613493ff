/*
 * Turns the model's response into view calls. Code 1 passes getData to message_babys, while any
 * other code or a JSON parse failure gives getError(2). Any other thrown error gives getError(1).
 * Callbacks check mView for null because the answer arrives after the request and the view may be
 * gone.
 */
package com.mitedex.education.main.tab5.myMessage.aboutBaby;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.BabyMessageEntity;

public class AboutBabyPresenter extends AboutBabyContract.Presenter {

    private AboutBabyModel model = new AboutBabyModel();
    private Context context;

    public AboutBabyPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void message_babys() {
        // mView is used here without a check, so this must be called while the view is attached.
        model.message_babys(context, mView.bindLifecycle(), new ObserverResponseListener<BabyMessageEntity>() {
            @Override
            public void onNext(BabyMessageEntity entity) {
                if (mView != null) {
                    if (entity.getCode() == 1) {
                        /*
                         * 查询成功
                         * */
                        mView.message_babys(entity.getData());
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A response that cannot be parsed is treated like a bad code, showing the
                    // no-data view rather than the error view.
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }
}

/*
 * Loads the user's linked babies through InviteTeammatesModel and turns each outcome into one view
 * callback. A code 1 result delivers its list, and any other code reports a data error of type 2.
 * A failed request reports type 2 when the response could not be parsed as JSON, and type 1
 * otherwise.
 */
package com.mitedex.education.main.tab5.invite;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.BabyEntity;

import java.util.List;

public class InviteTeammatesPresenter extends InviteTeammatesContract.Presenter {

    private Context context;
    private InviteTeammatesModel model;

    public InviteTeammatesPresenter(Context context) {
        this.model = new InviteTeammatesModel();
        this.context = context;
    }

    @Override
    public void user_relevances() {
        model.user_relevances(context, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<List<BabyEntity>>>() {
            @Override
            public void onNext(BaseEntity<List<BabyEntity>> result) {
                // Responses arriving while mView is null are dropped, in both onNext and onError.
                if (mView == null) {
                    return;
                }
                if (result.getCode() == 1) {
                    mView.user_relevances(result.getData());
                } else {
                    //数据异常
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                if (e instanceof JsonSyntaxException) {
                    //数据异常
                    mView.getError(2);
                } else {
                    //网络异常
                    mView.getError(1);
                }
            }
        });
    }
}

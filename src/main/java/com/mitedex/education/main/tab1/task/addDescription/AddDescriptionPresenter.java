/*
 * Requests the qiniu_token value through AddDescriptionModel and hands it to the view. Request
 * failures reach the view as getError(1), and a reply is passed on only when its code is 1.
 */
package com.mitedex.education.main.tab1.task.addDescription;

import android.content.Context;

import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;

public class AddDescriptionPresenter extends AddDescriptionContract.Presenter{

    private AddDescriptionModel model = new AddDescriptionModel();
    private Context context;

    public AddDescriptionPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void qiniu_token() {
        // The view's lifecycle transformer goes to the model so the request is tied to the view's
        // lifecycle. Each callback checks mView for null before using it.
        model.qiniu_token(context, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<String>>() {
            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.getError(1);
                }
            }

            @Override
            public void onNext(BaseEntity<String> response) {
                if (mView != null) {
                    // Replies with any other code are dropped without a view callback.
                    if (response.getCode() == 1) {
                        mView.qiniu_token(response.getData());
                    }
                }
            }
        });
    }
}

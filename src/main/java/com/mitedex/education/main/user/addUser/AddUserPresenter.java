/*
 * Connects the add-user view to AddUserModel. Each call passes the view's lifecycle transformer
 * and a listener. The listener forwards the response data to the view only when the code is 1 and
 * the view is still attached.
 */
package com.mitedex.education.main.user.addUser;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;

public class AddUserPresenter extends AddUserContract.Presenter {
    private AddUserModel model = new AddUserModel();
    private Context context;

    public AddUserPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void qiniu_token() {
        // mView is used here without a check, so this method must only be called while a view is
        // attached.
        model.qiniu_token(context, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<String>>() {
            @Override
            public void onNext(BaseEntity<String> entity) {
                // Code 1 is the only case that reaches the view; any other code, and any error,
                // ends with no callback and no message.
                if (mView != null && entity.getCode() == 1) {
                    mView.qiniu_token(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void user_add(String avatar, String name, String password) {
        model.user_add(context, avatar, name, password, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity entity) {
                // Unlike the token request, the server message is toasted for every response,
                // success or not, before the code is checked.
                showToastMsg(entity.getMessage());
                if (mView != null && entity.getCode() == 1) {
                    mView.user_add();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}

/*
 * Drives the personal details screen with three requests through its model: loading the user,
 * fetching the qiniu_token, and saving edited profile fields. Each reply reaches the view only if
 * the view is still attached, and for the first two only on code 1. Failures are dropped without
 * telling the view. A save always shows the server's message as a toast, but signals the view only
 * on success.
 */
package com.mitedex.education.main.tab5.personalDetails;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.UserEntity;

public class PersonalDetailsPresenter extends PersonalDetailsContract.Presenter {
    private Context context;
    private PersonalDetailsModel model;

    public PersonalDetailsPresenter(Context context) {
        this.model = new PersonalDetailsModel();
        this.context = context;
    }

    @Override
    public void user_info() {
        // mView must be attached here, because its transformer is read before the request starts.
        model.user_info(context, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<UserEntity>>() {
            @Override
            public void onNext(BaseEntity<UserEntity> result) {
                // Code 1 with null data is still passed on, so the view's user_info has to cope
                // with null.
                if (mView != null && result.getCode() == 1) {
                    mView.user_info(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void qiniu_token() {
        model.qiniu_token(context, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<String>>() {
            @Override
            public void onNext(BaseEntity<String> result) {
                if (mView != null && result.getCode() == 1) {
                    // Only the token string is forwarded. Any upload that uses it happens in the
                    // view.
                    mView.qiniu_token(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void user_edit(String avatar, String name, int sex, String area) {
        model.user_edit(context, avatar, name, sex, area, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity result) {
                if (mView == null) {
                    return;
                }
                // The toast comes before the code check, so a failed save still shows the server's
                // reason.
                showToastMsg(result.getMessage());
                if (result.getCode() == 1) {
                    mView.user_edit();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}

/*
 * Carries out the add-baby contract by calling the model with the stored context and the view's
 * transformer, then turning each response into a view callback. A response code of 1 counts as
 * success. For adding and linking the server message is shown as a toast whatever the code, and
 * both successes end in the view's baby_add.
 */
package com.mitedex.education.main.user.addBaby;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;

public class AddBabyPresenter extends AddBabyContract.Presenter {

    private AddBabyModel model;
    private Context context;

    public AddBabyPresenter(Context mContext) {
        this.model = new AddBabyModel();
        this.context = mContext;
    }

    @Override
    public void qiniu_token() {
        model.qiniu_token(context, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<String>>() {
            @Override
            public void onNext(BaseEntity<String> mBaseEntity) {
                // mView is checked again when the response arrives; only code 1 passes the token
                // string to the view.
                if (mView != null && mBaseEntity.getCode() == 1) {
                    mView.qiniu_token(mBaseEntity.getData());
                }
            }
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void baby_add(String  name,
                         String  avatar,
                         int sex,
                         String  birthday,
                         int educationId,
                         String customEducation,
                         String relationship) {
        model.baby_add(context, name, avatar, sex, birthday, educationId, customEducation, relationship, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity mBaseDataEntity) {
                // Shown before the code check, so failure messages from the server reach the user
                // too.
                showToastMsg(mBaseDataEntity.getMessage());
                if (mView != null && mBaseDataEntity.getCode() == 1) {
                    mView.baby_add();
                }
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void baby_relevance(String  code, String relationship) {
        model.baby_relevance(context, code, relationship, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity mBaseDataEntity) {
                showToastMsg(mBaseDataEntity.getMessage());
                if (mView != null && mBaseDataEntity.getCode() == 1) {
                    // Linking an existing baby reports success through the same baby_add callback
                    // as adding one, so the view cannot tell the two apart.
                    mView.baby_add();
                }
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }

}

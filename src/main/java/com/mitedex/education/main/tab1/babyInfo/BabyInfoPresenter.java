/*
 * Connects the baby-info view to the model. Each method passes the presenter's stored context and
 * the view's lifecycle transformer to the matching model call, then forwards the data to the view
 * method of the same name only when the reply code is 1. Network errors are ignored, so the view
 * gets no callback when a request fails.
 */
package com.mitedex.education.main.tab1.babyInfo;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.BabyEntity;

public class BabyInfoPresenter extends BabyInfoContract.Presenter {

    /**
     * Raw type: the listener's result type is not checked against the transformer at compile time.
     */
    private BabyInfoModel model = new BabyInfoModel<>();
    private Context context;

    public BabyInfoPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void qiniu_token() {
        // mView is read at once to get the transformer, so the view must be attached before any of
        // these methods is called.
        model.qiniu_token(context, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<String>>() {
            @Override
            public void onNext(BaseEntity<String> data) {
                // The null check covers a view that detaches while the request runs; any code
                // other than 1 is dropped with no message.
                if (mView != null && data.getCode() == 1) {
                    mView.qiniu_token(data.getData());
                }
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }

    @Override
    public void baby_info(int baby_id) {
        model.baby_info(context, baby_id, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<BabyEntity>>() {
            @Override
            public void onNext(BaseEntity<BabyEntity> data) {
                if (mView != null && data.getCode() == 1) {
                    mView.baby_info(data.getData());
                }
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }

    @Override
    public void baby_edit(int baby_id, String name, String avatar, int sex, String birthday, int education_id, String custom_education, String relationship) {
        model.baby_edit(context, baby_id, name, avatar, sex, birthday,  education_id, custom_education, relationship, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity data) {
                // The server message is shown even when the edit fails, so the user sees the
                // reason for the failure; only code 1 goes on to tell the view the edit succeeded.
                showToastMsg(data.getMessage());
                if (mView != null && data.getCode() == 1) {
                    mView.baby_edit();
                }
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }
}

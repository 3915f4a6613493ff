/*
 * Connects the baby list view to BabyListModel. Each method passes the view's lifecycle
 * transformer and an anonymous listener to the model, and that listener reports back to the view.
 * The view must be attached when a method is called, because mView is used there without a null
 * check.
 */
package com.mitedex.education.main.tab1.babyList;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.BabyEntity;

import java.util.List;

/**
 * Forwards results to the view only when mView is non-null and the response code is 1. A failed
 * list request reaches the view's getError.
 */
public class BabyListPresenter extends BabyListContract.Presenter {
    private Context context;
    private BabyListModel model;

    public BabyListPresenter(Context context) {
        this.context = context;
        model = new BabyListModel<>();
    }

    @Override
    public void user_relevances() {
        // mView is checked again inside the callbacks because the response can arrive after the
        // view has detached.
        model.user_relevances(context, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<List<BabyEntity>>>() {
            @Override
            public void onNext(BaseEntity<List<BabyEntity>> listBaseEntity) {
                if (null != mView && listBaseEntity.getCode() == 1) {
                    mView.user_relevances(listBaseEntity.getData());
                }
            }

            // A failed request is reported as 1, the error view.
            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    mView.getError(1);
                }
            }
        });
    }

    @Override
    public void baby_switch(int babyId) {
        model.baby_switch(context, babyId, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity baseEntity) {
                if (null != mView && baseEntity.getCode() == 1) {
                    // The view then posts the change event and closes; for a code other than 1,
                    // nothing is forwarded to the view.
                    mView.baby_switch();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}

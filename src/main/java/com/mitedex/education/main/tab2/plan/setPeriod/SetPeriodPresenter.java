/*
 * Sends a repeat rule to SetPeriodModel and passes the server's date strings back to the view. The
 * server message is shown on every reply. mView.judge_repet is called only when the view is
 * attached and the code is 1. Errors are ignored, so on failure the activity stays open with no
 * result.
 */
package com.mitedex.education.main.tab2.plan.setPeriod;

import android.content.Context;

import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.RepetitionEntity;

import java.util.List;

public class SetPeriodPresenter extends SetPeriodContract.Presenter {

    private SetPeriodModel model = new SetPeriodModel();
    private Context context;

    public SetPeriodPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void judge_repet(RepetitionEntity repetitionEntity) {
        // mView must be attached here, because its lifecycle transformer is read before the
        // request starts.
        model.judge_repet(context, repetitionEntity, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<List<String>>>() {
            @Override
            public void onNext(BaseEntity<List<String>> entity) {
                showToastMsg(entity.getMessage());
                if (mView!=null && entity.getCode() == 1) {
                    mView.judge_repet(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}

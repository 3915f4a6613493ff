/*
 * Runs the baby-code lookup through AssociatedBabyModel and forwards the found BabyEntity to the
 * view.
 */
package com.mitedex.education.main.user.associatedBaby;

import android.content.Context;

import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.BabyEntity;

public class AssociatedBabyPresenter extends AssociatedBabyContract.Presenter {
    private AssociatedBabyModel model = new AssociatedBabyModel();
    private Context context;

    public AssociatedBabyPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void baby_code_info(String code) {
        // mView.bindLifecycle() is called at once, so a view must be attached when baby_code_info
        // is invoked.
        model.baby_code_info(context, code, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<BabyEntity>>() {
            @Override
            public void onNext(BaseEntity<BabyEntity> entity) {
                // Every response message is toasted first; only code 1 with a view still attached
                // reaches baby_code_info, and errors produce nothing.
                showToastMsg(entity.getMessage());
                if (mView != null && entity.getCode() == 1) {
                    mView.baby_code_info(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}

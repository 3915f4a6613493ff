/*
 * Runs the baby_supervisions request through BabySupervisionsModel and turns its outcome into view
 * calls. A reply with code 1 delivers its list, a JSON parse failure becomes getError(2), and any
 * other failure becomes getError(1).
 */
package com.mitedex.education.main.tab1.task.babySupervisions;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.BabySupervisionsEntity;

import java.util.List;

public class BabySupervisionsPresenter extends BabySupervisionsContract.Presenter {

    private BabySupervisionsModel model = new BabySupervisionsModel();
    private Context context;

    public BabySupervisionsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void baby_supervisions() {
        model.baby_supervisions(context, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<List<BabySupervisionsEntity>>>() {
            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Code 2 makes the activity show its no-data view and code 1 its error view,
                    // so a malformed reply reads as empty rather than as a failed request.
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }

            @Override
            public void onNext(BaseEntity<List<BabySupervisionsEntity>> response) {
                if (mView != null) {
                    // Only code 1 reaches the view; other codes produce no callback.
                    if (response.getCode() == 1) {
                        mView.baby_supervisions(response.getData());
                    }
                }
            }
        });
    }
}

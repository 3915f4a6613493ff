/*
 * Runs the preset reminder request through SetRemindModel and passes the result to the view. A
 * response reaches the view only when its code is 1. A JSON parse failure is reported as error
 * flag 2, and any other failure as flag 1.
 */
package com.mitedex.education.main.tab1.task.remind;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.RemindEntity;

import java.util.List;

public class SetRemindPresenter extends SetRemindContract.Presenter{
    private SetRemindModel model;
    private Context context;

    public SetRemindPresenter(Context context) {
        this.model = new SetRemindModel();
        this.context = context;
    }

    @Override
    public void common_notications() {
        // The view's lifecycle transformer is read at call time, so the view must already be
        // attached when this runs.
        model.common_notications(context, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<List<RemindEntity>>>() {
            @Override
            public void onNext(BaseEntity<List<RemindEntity>> response) {
                // The null check skips delivery if the view has gone; a response with any code
                // other than 1 is dropped without reaching the view.
                if (mView!=null&&response.getCode() == 1){
                    mView.common_notications(response.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView!=null) {
                    if (e instanceof JsonSyntaxException) {
                        //json解析异常
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }
}

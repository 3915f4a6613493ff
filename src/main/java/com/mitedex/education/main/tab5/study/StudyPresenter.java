/*
 * Connects the study view to StudyModel: user_tasks forwards the year and month with the view's
 * lifecycle transformer and maps the outcome to a view callback. A code of 1 passes the whole
 * entity to the view; every other result or failure becomes getError with 1 or 2.
 */
package com.mitedex.education.main.tab5.study;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.StudyEntity;

public class StudyPresenter extends StudyContract.Presenter {
    private Context context;
    private StudyModel model = new StudyModel();

    public StudyPresenter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void user_tasks(int year, int month) {
        model.user_tasks(context, year, month, mView.bindLifecycle(), new ObserverResponseListener<StudyEntity>() {
            @Override
            public void onNext(StudyEntity baseEntity) {
                // Results that arrive after the view is detached are dropped. A code other than 1
                // shows the no-data view (type 2), which also stops the spinner.
                if (mView == null) {
                    return;
                }
                if (baseEntity.getCode() != 1) {
                    mView.getError(2);
                    return;
                }
                mView.user_tasks(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                // A JSON parse failure counts as no data (2), and any other throwable shows the
                // error view (1).
                if (e instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    mView.getError(1);
                }
            }
        });
    }
}

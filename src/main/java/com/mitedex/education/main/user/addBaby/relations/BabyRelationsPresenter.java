/*
 * Starts the relation request through the model and turns its outcome into view calls. A response
 * with code 1 delivers its data list, while any other code or a JSON parse failure becomes
 * getError(2), and every other error becomes getError(1). Each callback first checks mView and
 * does nothing when it is null.
 */
package com.mitedex.education.main.user.addBaby.relations;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;

import java.util.List;

public class BabyRelationsPresenter extends BabyRelationsContract.Presenter {

    private BabyRelationsModel model = new BabyRelationsModel();
    private Context context;

    public BabyRelationsPresenter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void baby_relations() {
        // mView.bindLifecycle() is called at once, so this method needs an attached view when it
        // starts.
        model.baby_relations(context, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<List<String>>>() {
            @Override
            public void onNext(BaseEntity<List<String>> response) {
                if (mView != null) {
                    if (response.getCode() == 1) {
                        mView.baby_relations(response.getData());
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }
}

/*
 * Fetches education entries for an id through BabyEducationModel and passes the result to the
 * view. It returns the isChild flag unchanged, so the view can tell a top-level list from
 * children. Replies are delivered only while a view is attached.
 */
package com.mitedex.education.main.user.addBaby.education;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.EducationEntity;

import java.util.List;

public class BabyEducationPresenter extends BabyEducationContract.Presenter {

    private Context context;
    private BabyEducationModel model = new BabyEducationModel();

    public BabyEducationPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void common_educations(final boolean isChild, int id) {
        model.common_educations(context, id, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<List<EducationEntity>>>() {
            @Override
            public void onNext(BaseEntity<List<EducationEntity>> entity) {
                if (mView != null) {
                    // Code 1 marks success. Any other code is reported as error 2, the same code
                    // used for a reply that fails to parse.
                    if (entity.getCode() == 1) {
                        mView.common_educations(isChild, entity.getData());
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Parse failures map to 2, and every other throwable maps to 1.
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

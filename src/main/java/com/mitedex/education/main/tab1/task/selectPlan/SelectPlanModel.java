/*
 * Builds the plan-list request from the category id, subject id and the stored login token, and
 * hands it with the listener and lifecycle transformer to the base class's subscribe.
 */
package com.mitedex.education.main.tab1.task.selectPlan;

import android.content.Context;

import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.BaseModel;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.HomePlanChildEntity;
import com.mitedex.education.utils.PreferencesManager;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class SelectPlanModel<T> extends BaseModel {

    public void schedule_creates(Context context, int category_id, int subject_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // The token is read on every call, so each request carries the one saved at that moment.
        Observable<BaseEntity<List<HomePlanChildEntity>>> observable = Api.getApiService()
                .schedule_creates(category_id, subject_id, PreferencesManager.getInstance().getToken());
        subscribe(context,
                observable,
                listener,
                transformer,
                false,
                true,
                "正在查询");

    }
}

/*
 * Turns each news-list answer into a view callback. A response with code 1 goes to news_list, and
 * anything else goes to getError with a type that the fragment uses to choose its empty view.
 */
package com.mitedex.education.main.tab4.consulting;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.ConsultingEntity;

public class ConsultingPresenter extends ConsultingContract.Presenter{

    private ConsultingModel model;
    private Context context;

    public ConsultingPresenter(Context context) {
        this.model = new ConsultingModel();
        this.context = context;
    }

    @Override
    public void news_list(int page) {
        // mView supplies the transformer when the call is made, so it must be set before news_list
        // runs.
        model.news_list(context, page, mView.bindLifecycle(), new ObserverResponseListener<BaseListEntity<ConsultingEntity>>() {
            @Override
            public void onNext(BaseListEntity<ConsultingEntity> data) {
                if (mView != null) {
                    // Code 1 marks success. Any other code is reported as type 2, the same type as
                    // a parse failure.
                    if (data.getCode() == 1) {
                        mView.news_list(data);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A JsonSyntaxException means the body could not be parsed and counts as type
                    // 2. Every other throwable is type 1.
                    if(e instanceof JsonSyntaxException){
                        mView.getError(2);
                    }else{
                        mView.getError(1);
                    }
                }
            }
        });
    }


}

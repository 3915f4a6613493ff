/*
 * Loads the category list for CategoryListActivity and sorts every outcome into one of two view
 * calls: user_subjects with the data when the response code is 1, and getError otherwise.
 */
package com.mitedex.education.main.tab2.plan.category;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.CategoryEntity;

public class CategoryListPresenter extends CategoryListContract.Presenter {
    private CategoryListModel model = new CategoryListModel();
    private Context context;
    public CategoryListPresenter(Context context){
        this.context =context;
    }

    @Override
    public void user_subjects() {
        model.user_subjects(context, mView.bindLifecycle(), new ObserverResponseListener<CategoryEntity>() {
            @Override
            public void onNext(CategoryEntity categoryEntity) {
                if (mView!=null){
                    if (categoryEntity.getCode()==1){
                        mView.user_subjects(categoryEntity);
                    }else{
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (mView!=null){
                    // A JsonSyntaxException counts as no data (2), the same as a code other than
                    // 1. Any other failure, such as a network error, is type 1, which the activity
                    // shows as the error view.
                    if(throwable instanceof JsonSyntaxException){
                        mView.getError(2);
                    }else{
                        mView.getError(1);
                    }
                }
            }

        });
    }
}

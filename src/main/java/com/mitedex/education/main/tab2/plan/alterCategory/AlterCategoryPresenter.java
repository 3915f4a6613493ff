/*
 * Connects the category editing view to AlterCategoryModel. Each method starts one request with
 * the view's lifecycle transformer. When the response code is 1, it forwards the result to the
 * matching view method, along with the positions or names captured from the call. Other codes and
 * transport errors never reach the view, although the write operations still toast the server's
 * message whatever the code. mView must be attached when a method is called, because bindLifecycle
 * is read from it before the request starts.
 */
package com.mitedex.education.main.tab2.plan.alterCategory;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.AlterCategoryEntity;
import com.mitedex.education.enties.CategoryEntity;

public class AlterCategoryPresenter extends AlterCategoryContract.Presenter {
    /**
     * One model instance serves every request; the model keeps no fields of its own.
     */
    private AlterCategoryModel model = new AlterCategoryModel();
    private Context context;
    public AlterCategoryPresenter(Context context){
        this.context =context;
    }
    @Override
    public void user_subjects() {
        model.user_subjects(context, mView.bindLifecycle(), new ObserverResponseListener<CategoryEntity>() {
            @Override
            public void onNext(CategoryEntity categoryEntity) {
                // The view is checked again here because the response can arrive after the view
                // has been detached.
                if (mView!=null){
                    if (categoryEntity.getCode()==1){
                        mView.user_subjects(categoryEntity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void user_subjects_edit(final int selectParentPosition, final int selectPosition, int subjectId, final String name, final int type) {
        model.user_subjects_edit(context, subjectId, name, type, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity dataEntity) {
                // The message is toasted before the view and code checks, so a toast appears even
                // when the code is not 1.
                showToastMsg(dataEntity.getMessage());
                if (mView!=null){
                    if (dataEntity.getCode()==1){
                        mView.user_subjects_edit(selectParentPosition,selectPosition,0,name,type);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void user_subjects_add(final int selectParentPosition,final int category_id, final String name) {
        model.user_subjects_add(context, category_id, name, mView.bindLifecycle(), new ObserverResponseListener<AlterCategoryEntity>() {
            @Override
            public void onNext(AlterCategoryEntity categoryEntity) {
                showToastMsg(categoryEntity.getMessage());
                if (mView!=null){
                    if (categoryEntity.getCode()==1){
                        // Passes the new subject's id (the response data) and name, so the view can
                        // insert the row without refetching.
                        mView.user_subjects_add(selectParentPosition,categoryEntity.getData(),name,category_id);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void user_category_add(final String name) {
        model.user_category_add(context, name, mView.bindLifecycle(), new ObserverResponseListener<AlterCategoryEntity>() {
            @Override
            public void onNext(AlterCategoryEntity categoryEntity) {
                showToastMsg(categoryEntity.getMessage());
                if (mView!=null){
                    if (categoryEntity.getCode()==1){
                        // The new category's id comes from the response data, while the name is
                        // the one the caller sent, not one read back from the server.
                        mView.user_category_add(name,categoryEntity.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void user_subject_delete(final int selectParentPosition,final int selectPosition,int subjectId) {
        model.user_subject_delete(context, subjectId, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity dataEntity) {
                showToastMsg(dataEntity.getMessage());
                if (mView!=null){
                    if (dataEntity.getCode()==1){
                        mView.delete_subjects(selectParentPosition,selectPosition);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }
}

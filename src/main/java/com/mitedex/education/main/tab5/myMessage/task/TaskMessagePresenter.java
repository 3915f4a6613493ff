/*
 * Runs the model's request for one page, bound to the view's lifecycle, and turns the outcome into
 * a view call. A reply with code 1 goes to message_tasks. A reply with any other code, or a
 * JsonSyntaxException, gives getError(2), and any other failure gives getError(1). Both callbacks
 * check mView for null, since the view may have detached before the reply arrives.
 */
package com.mitedex.education.main.tab5.myMessage.task;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.MessageEntity;

public class TaskMessagePresenter extends TaskMessageContract.Presenter {

    private TaskMessageModel model = new TaskMessageModel();
    private Context context;
    public TaskMessagePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void message_tasks(int pageno) {
        // mView.bindLifecycle() is read without a null check, so this must be called while the
        // view is attached.
        model.message_tasks(context, pageno ,mView.bindLifecycle(), new ObserverResponseListener<BaseListEntity<MessageEntity>>() {
            @Override
            public void onNext(BaseListEntity<MessageEntity> entity) {
                if (mView != null) {
                    if(entity.getCode()==1){
                        mView.message_tasks(entity);
                    }else{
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

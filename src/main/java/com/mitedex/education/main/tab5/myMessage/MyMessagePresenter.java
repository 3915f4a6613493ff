/*
 * Loads the message overview through the model and passes its data to the view only if three
 * things hold: the view is attached, the code is 1 and data is present. Any other reply is dropped
 * silently, and so is every failure, so the view keeps what it last showed.
 */
package com.mitedex.education.main.tab5.myMessage;

import android.content.Context;

import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.MessageHomeEntity;

public class MyMessagePresenter extends MyMessageContract.Presenter {
    private Context context;
    private MyMessageModel model;

    public MyMessagePresenter(Context context) {
        this.context = context;
        this.model = new MyMessageModel();
    }

    @Override
    public void message_home() {
        // A view must be attached when this is called, because its lifecycle transformer is read
        // right away.
        model.message_home(context, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<MessageHomeEntity>>() {
            @Override
            public void onNext(BaseEntity<MessageHomeEntity> result) {
                if (mView != null && result.getCode() == 1 && result.getData() != null) {
                    mView.message_home(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}

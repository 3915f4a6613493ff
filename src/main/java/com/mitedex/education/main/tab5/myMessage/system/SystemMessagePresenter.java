/*
 * Requests one page of system messages and routes the outcome to the view. A response with code 1
 * is passed to message_systems. Any other code, or a JSON parse error, becomes getError(2), and
 * every other failure becomes getError(1). Both callbacks check mView first, so a detached view
 * receives nothing.
 */
package com.mitedex.education.main.tab5.myMessage.system;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.MessageEntity;

public class SystemMessagePresenter extends SystemMessageContract.Presenter {
    private SystemMessageModel model = new SystemMessageModel();
    private Context context;

    public SystemMessagePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void message_systems(int page) {
        // mView is read here without a check, so a request may only start while the view is
        // attached.
        model.message_systems(context, page, mView.bindLifecycle(), new ObserverResponseListener<BaseListEntity<MessageEntity>>() {
            @Override
            public void onNext(BaseListEntity<MessageEntity> result) {
                if (mView != null) {
                    if (result.getCode() == 1) {
                        mView.message_systems(result);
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

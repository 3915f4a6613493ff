/*
 * Runs the feedback requests for the view. Each method passes the view's lifecycle transformer to
 * FeedbackModel, and its response listener forwards only results with code 1 to the view. Errors
 * reach onError, which is empty here, so the view gets no callback when a request fails.
 */
package com.mitedex.education.main.tab5.feedback;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;

import java.util.List;

public class FeedbackPresenter extends FeedbackContract.Presenter {
    private Context context;
    private FeedbackModel model;

    public FeedbackPresenter(Context context) {
        this.model = new FeedbackModel();
        this.context = context;
    }

    @Override
    public void qiniu_token() {
        model.qiniu_token(context, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<String>>() {
            @Override
            public void onNext(BaseEntity<String> result) {
                // Results that arrive while mView is null are dropped.
                if (mView == null) {
                    return;
                }
                if (result.getCode() == 1) {
                    mView.qiniu_token(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void user_feedback(String content, List<String> pics, String mobile) {
        model.user_feedback(context, content, pics, mobile, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity result) {
                if (mView == null) {
                    return;
                }
                // The server's message is shown whether or not the submission succeeded; only code
                // 1 notifies the view.
                showToastMsg(result.getMessage());
                if (result.getCode() == 1) {
                    mView.user_feedback();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}

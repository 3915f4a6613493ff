/*
 * Pairs the feedback view's callbacks with the presenter's requests: the presenter fetches an
 * upload token and submits feedback. The view receives the token, or a bare notice that the
 * submission succeeded.
 */
package com.mitedex.education.main.tab5.feedback;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface FeedbackContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void qiniu_token(String token);

        void user_feedback();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void qiniu_token();

        public abstract void user_feedback(String content, List<String> pics, String mobile);
    }
}

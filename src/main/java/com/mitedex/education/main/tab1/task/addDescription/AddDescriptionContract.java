/*
 * Pairs the screen's view and presenter for the upload token. The presenter's qiniu_token()
 * fetches it, and the view receives it through qiniu_token(String).
 */
package com.mitedex.education.main.tab1.task.addDescription;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface AddDescriptionContract {
    interface View extends BaseView {
        //RetrofitRxJava请求成功的数据
        void qiniu_token(String qiniuToken);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<AddDescriptionContract.View> {
        //上传图片token
        public abstract void qiniu_token();
    }
}

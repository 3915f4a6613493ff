package com.mitedex.education.main.tab5.setting;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.BindInfoEntity;

import io.reactivex.ObservableTransformer;

public interface SettingContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void bind_info(BindInfoEntity entity);

        void bind_change();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void bind_info();

        /**
         * code: the uid the sign-in service hands back; type: 1 WeChat, 2 QQ, 3 Sina (as LoginActivity).
         */
        public abstract void bind_change(String code, int type);
    }
}

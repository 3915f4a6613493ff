/*
 * Loads the profile and home counters through MyModel, passing the stored context and the view's
 * lifecycle transformer, and relays only responses with code 1 to the view. Other codes and all
 * errors are dropped without notice, so the screen keeps what it already showed.
 */
package com.mitedex.education.main.tab5;

import android.content.Context;

import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.HomeNumberEntity;
import com.mitedex.education.enties.UserEntity;

public class MyPresenter extends MyContract.Presenter {
  private MyModel model = new MyModel();
  private Context context;

  public MyPresenter(Context context) {
    this.context = context;
  }

  @Override
  public void user_info() {
    // mView must be attached when this is called, since bindLifecycle is invoked on it directly;
    // only the later response re-checks it for null.
    model.user_info(
        context,
        mView.bindLifecycle(),
        new ObserverResponseListener<BaseEntity<UserEntity>>() {
          @Override
          public void onNext(BaseEntity<UserEntity> entity) {
            // The view may have detached before the response arrives, so it is checked again here.
            if (null != mView) {
              if (entity.getCode() == 1) {
                mView.user_info(entity.getData());
              }
            }
          }

          @Override
          public void onError(Throwable e) {}
        });
  }

  @Override
  public void home_number() {
    model.home_number(
        context,
        mView.bindLifecycle(),
        new ObserverResponseListener<BaseEntity<HomeNumberEntity>>() {
          @Override
          public void onNext(BaseEntity<HomeNumberEntity> entity) {
            if (null != mView) {
              if (entity.getCode() == 1) {
                mView.home_number(entity.getData());
              }
            }
          }

          @Override
          public void onError(Throwable e) {}
        });
  }
}

/*
 * Runs the my-plan queries for the view. Each method asks MyPlanModel to send its request, bound
 * to the view's lifecycle, and forwards a response only while the view is still attached and the
 * response code is 1. Only the schedule request reports failures to the view, through getError.
 */
package com.mitedex.education.main.tab5.myPlan;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.MyPlanEntity;
import com.mitedex.education.enties.MyPlanMenuEntity;

public class MyPlanPresenter extends MyPlanContract.Presenter {
  private MyPlanModel model = new MyPlanModel();
  private Context context;

  public MyPlanPresenter(Context context) {
    this.context = context;
  }

  @Override
  public void user_schedules(int category_id, int subject_id, int year) {
    // mView is read here without a null check, so the view must be attached before any request
    // method is called.
    model.user_schedules(context, category_id, subject_id, year, mView.bindLifecycle(), new ObserverResponseListener<MyPlanEntity>() {
      @Override
      public void onNext(MyPlanEntity entity) {
        // A response whose code is not 1 is ignored, and the view gets no callback for it.
        if (mView != null && entity.getCode() == 1) {
          mView.user_schedules(entity);
        }
      }

      @Override
      public void onError(Throwable e) {
        if (mView != null) {
          // Error type 2 marks a response body that Gson could not parse; every other failure is
          // type 1.
          if (e instanceof JsonSyntaxException) {
            mView.getError(2);
          } else {
            mView.getError(1);
          }
        }
      }
    });
  }

  @Override
  public void user_category_list() {
    model.user_category_list(context, mView.bindLifecycle(), new ObserverResponseListener<MyPlanMenuEntity>() {
      @Override
      public void onNext(MyPlanMenuEntity entity) {
        if (mView != null && entity.getCode() == 1) {
          mView.user_category_list(entity);
        }
      }

      @Override
      public void onError(Throwable e) {

      }
    });
  }

  @Override
  public void user_subject_list(int category_id) {
    model.user_subject_list(context, category_id, mView.bindLifecycle(), new ObserverResponseListener<MyPlanMenuEntity>() {
      @Override
      public void onNext(MyPlanMenuEntity entity) {
        if (mView != null && entity.getCode() == 1) {
          mView.user_subject_list(entity);
        }
      }

      @Override
      public void onError(Throwable e) {

      }
    });
  }
}

/*
 * Wires MyFragment to its inflated layout: the constructor looks up each annotated view in source,
 * stores it in the fragment's field, and attaches a debouncing click listener that forwards to
 * onViewClicked for every id the fragment routes. The clickable views are also kept here so unbind
 * can detach their listeners. unbind clears every field and listener and may run only once; a
 * second call throws.
 */
package com.mitedex.education.main.tab5;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private MyFragment target;

  /**
   * One reference per clickable view, held only so unbind can remove the listener set in the
   * constructor.
   */
  private View constraintLayoutView;
  private View tvLearningView;
  private View tvPlanView;
  private View tvAccompanyStatisticalView;
  private View tvLearningStatisticalView;
  private View llyMessageView;
  private View llyCollectView;
  private View tvSettingView;
  private View tvAddBabyView;
  private View tvAssociatedBabyView;
  private View tvInviteView;
  private View tvFeedbackView;

  /**
   * Every lookup is required: if an id is absent from source or a view has the wrong type, the
   * lookup throws, and the description string names the field or method that needed it.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one call.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.topView, "field 'mTopView'");
    // Views that are both a field and a click target are found once, cast separately into the
    // field, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.constraintLayout, "field 'mConstraintLayout' and method 'onViewClicked'");
    target.mConstraintLayout = Utils.castView(view, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    constraintLayoutView = view;
    // The debouncing listener ignores clicks that follow an accepted one until it is re-enabled on
    // the next main-thread pass, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked picks the target screen by its id.
        target.onViewClicked(p0);
      }
    });
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'mIvCover'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLearning, "field 'mTvLearning' and method 'onViewClicked'");
    target.mTvLearning = Utils.castView(view, R.id.tvLearning, "field 'mTvLearning'", TextView.class);
    tvLearningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPlan, "field 'mTvPlan' and method 'onViewClicked'");
    target.mTvPlan = Utils.castView(view, R.id.tvPlan, "field 'mTvPlan'", TextView.class);
    tvPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccompanyStatistical, "field 'mTvAccompanyStatistical' and method 'onViewClicked'");
    target.mTvAccompanyStatistical = Utils.castView(view, R.id.tvAccompanyStatistical, "field 'mTvAccompanyStatistical'", TextView.class);
    tvAccompanyStatisticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLearningStatistical, "field 'mTvLearningStatistical' and method 'onViewClicked'");
    target.mTvLearningStatistical = Utils.castView(view, R.id.tvLearningStatistical, "field 'mTvLearningStatistical'", TextView.class);
    tvLearningStatisticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as a plain View because the fragment only toggles its visibility.
    target.mVHaveMessage = Utils.findRequiredView(source, R.id.vHaveMessage, "field 'mVHaveMessage'");
    view = Utils.findRequiredView(source, R.id.llyMessage, "field 'mLlyMessage' and method 'onViewClicked'");
    target.mLlyMessage = Utils.castView(view, R.id.llyMessage, "field 'mLlyMessage'", LinearLayout.class);
    llyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyCollect, "field 'mLlyCollect' and method 'onViewClicked'");
    target.mLlyCollect = Utils.castView(view, R.id.llyCollect, "field 'mLlyCollect'", LinearLayout.class);
    llyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display only: it receives the collection count text and gets no listener.
    target.mTvCollectNumber = Utils.findRequiredViewAsType(source, R.id.tvCollectNumber, "field 'mTvCollectNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSetting, "field 'mTvSetting' and method 'onViewClicked'");
    target.mTvSetting = Utils.castView(view, R.id.tvSetting, "field 'mTvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This and the next three ids have no field in the fragment; they are looked up only to carry
    // the click handler.
    view = Utils.findRequiredView(source, R.id.tvAddBaby, "method 'onViewClicked'");
    tvAddBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAssociatedBaby, "method 'onViewClicked'");
    tvAssociatedBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvite, "method 'onViewClicked'");
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedback, "method 'onViewClicked'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Reading target into a local first lets a second unbind fail fast with this exception instead
    // of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the fragment so it holds no views past this point.
    target.mFrameLayout = null;
    target.mTopView = null;
    target.mConstraintLayout = null;
    target.mIvCover = null;
    target.mTvName = null;
    target.mTvLearning = null;
    target.mTvPlan = null;
    target.mTvAccompanyStatistical = null;
    target.mTvLearningStatistical = null;
    target.mVHaveMessage = null;
    target.mLlyMessage = null;
    target.mLlyCollect = null;
    target.mTvCollectNumber = null;
    target.mTvSetting = null;

    // Each listener is removed before its reference is dropped, since the view may outlive this
    // binding and would otherwise still call into the fragment.
    constraintLayoutView.setOnClickListener(null);
    constraintLayoutView = null;
    tvLearningView.setOnClickListener(null);
    tvLearningView = null;
    tvPlanView.setOnClickListener(null);
    tvPlanView = null;
    tvAccompanyStatisticalView.setOnClickListener(null);
    tvAccompanyStatisticalView = null;
    tvLearningStatisticalView.setOnClickListener(null);
    tvLearningStatisticalView = null;
    llyMessageView.setOnClickListener(null);
    llyMessageView = null;
    llyCollectView.setOnClickListener(null);
    llyCollectView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvAddBabyView.setOnClickListener(null);
    tvAddBabyView = null;
    tvAssociatedBabyView.setOnClickListener(null);
    tvAssociatedBabyView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
  }
}

/*
 * Connects the activity's view fields to the layout and routes clicks to onViewClicked, using
 * ButterKnife's Utils to look up views by id. The constructor assigns every field and attaches a
 * DebouncingOnClickListener to each of the eight clickable views, keeping a reference to each one.
 * unbind later nulls the fields and detaches those listeners, and it can be called only once.
 */
package com.mitedex.education.main.tab2.plan.newReviewPlan;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class NewReviewPlanActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the binding as released.
   */
  private NewReviewPlanActivity target;

  /**
   * Kept only so unbind can remove their click listeners; the three layout rows and the add button
   * have no field in the activity.
   */
  private View tvCategoryView;
  private View tvSubjectView;
  private View tvPrincipalView;
  private View ivExpansionView;
  private View llPlanDayView;
  private View llPlanTimeView;
  private View llRemindView;
  private View btnAddView;

  public NewReviewPlanActivity_ViewBinding(NewReviewPlanActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public NewReviewPlanActivity_ViewBinding(final NewReviewPlanActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the given field when the id is absent or the
    // view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Views that are both fields and click targets are found once, then cast, stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tvCategory, "field 'mTvCategory' and method 'onViewClicked'");
    target.mTvCategory = Utils.castView(view, R.id.tvCategory, "field 'mTvCategory'", TextView.class);
    tvCategoryView = view;
    // Ignores further clicks on any debounced view until the main thread has handled the one just
    // accepted, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubject, "field 'mTvSubject' and method 'onViewClicked'");
    target.mTvSubject = Utils.castView(view, R.id.tvSubject, "field 'mTvSubject'", TextView.class);
    tvSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLogo = Utils.findRequiredViewAsType(source, R.id.tvLogo, "field 'mTvLogo'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvPrincipal, "field 'mTvPrincipal' and method 'onViewClicked'");
    target.mTvPrincipal = Utils.castView(view, R.id.tvPrincipal, "field 'mTvPrincipal'", TextView.class);
    tvPrincipalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtTotalTask = Utils.findRequiredViewAsType(source, R.id.etTotalTask, "field 'mEtTotalTask'", EditText.class);
    target.mEtDaysTask = Utils.findRequiredViewAsType(source, R.id.etDaysTask, "field 'mEtDaysTask'", EditText.class);
    target.mTvPlanDay = Utils.findRequiredViewAsType(source, R.id.tvPlanDay, "field 'mTvPlanDay'", TextView.class);
    target.mTvPlanTime = Utils.findRequiredViewAsType(source, R.id.tvPlanTime, "field 'mTvPlanTime'", TextView.class);
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'mTvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivExpansion, "field 'mIvExpansion' and method 'onViewClicked'");
    target.mIvExpansion = Utils.castView(view, R.id.ivExpansion, "field 'mIvExpansion'", ImageButton.class);
    ivExpansionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerViewTaskPreview = Utils.findRequiredViewAsType(source, R.id.recyclerViewTaskPreview, "field 'mRecyclerViewTaskPreview'", RecyclerView.class);
    target.mLlTask = Utils.findRequiredViewAsType(source, R.id.llTask, "field 'mLlTask'", LinearLayout.class);
    // The layout rows and the add button are click targets only and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.llPlanDay, "method 'onViewClicked'");
    llPlanDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPlanTime, "method 'onViewClicked'");
    llPlanTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRemind, "method 'onViewClicked'");
    llRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onViewClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewReviewPlanActivity target = this.target;
    // A second call throws, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the activity holds no views after unbinding.
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvCategory = null;
    target.mTvSubject = null;
    target.mTvLogo = null;
    target.mEtName = null;
    target.mTvPrincipal = null;
    target.mEtTotalTask = null;
    target.mEtDaysTask = null;
    target.mTvPlanDay = null;
    target.mTvPlanTime = null;
    target.mTvRemind = null;
    target.mIvExpansion = null;
    target.mRecyclerViewTaskPreview = null;
    target.mLlTask = null;

    // Detaches each listener before dropping the reference, so these views no longer call back
    // into the activity.
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    tvSubjectView.setOnClickListener(null);
    tvSubjectView = null;
    tvPrincipalView.setOnClickListener(null);
    tvPrincipalView = null;
    ivExpansionView.setOnClickListener(null);
    ivExpansionView = null;
    llPlanDayView.setOnClickListener(null);
    llPlanDayView = null;
    llPlanTimeView.setOnClickListener(null);
    llPlanTimeView = null;
    llRemindView.setOnClickListener(null);
    llRemindView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}

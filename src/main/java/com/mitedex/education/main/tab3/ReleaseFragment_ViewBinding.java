/*
 * Finds the date labels and card in a fragment's layout, assigns them to its fields, and sends
 * clicks on the card, task and plan entries to onViewClicked. unbind reverses this by clearing the
 * fields and the click listeners.
 */
package com.mitedex.education.main.tab3;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class ReleaseFragment_ViewBinding implements Unbinder {
  private ReleaseFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners. The task and plan entries
   * have no field in the fragment.
   */
  private View constraintLayoutView;
  private View tvTaskView;
  private View tvPlanView;

  public ReleaseFragment_ViewBinding(final ReleaseFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.constraintLayout, "field 'mConstraintLayout' and method 'onViewClicked'");
    target.mConstraintLayout = Utils.castView(view, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    constraintLayoutView = view;
    // The debouncing listener drops a click that comes too close after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'mTvWeek'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'mTvMonth'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'mTvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTask, "method 'onViewClicked'");
    tvTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPlan, "method 'onViewClicked'");
    tvPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseFragment target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayout = null;
    target.mTvWeek = null;
    target.mTvMonth = null;
    target.mTvDay = null;

    // Removing the listeners stops later clicks from reaching the unbound fragment.
    constraintLayoutView.setOnClickListener(null);
    constraintLayoutView = null;
    tvTaskView.setOnClickListener(null);
    tvTaskView = null;
    tvPlanView.setOnClickListener(null);
    tvPlanView = null;
  }
}

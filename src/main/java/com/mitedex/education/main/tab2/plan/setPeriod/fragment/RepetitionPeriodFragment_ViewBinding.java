package com.mitedex.education.main.tab2.plan.setPeriod.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;
import com.mitedex.education.widget.niceSpinner.NiceSpinner;

/**
 * Binds the views of RepetitionPeriodFragment by id and routes clicks on tvAbort to its
 * onViewClicked. unbind clears the fields, removes that click listener and drops the stored view.
 */
public class RepetitionPeriodFragment_ViewBinding implements Unbinder {
  private RepetitionPeriodFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view after the fragment's fields
   * have been cleared.
   */
  private View tvAbortView;

  public RepetitionPeriodFragment_ViewBinding(final RepetitionPeriodFragment target,
      View source) {
    this.target = target;

    View view;
    target.mNiceSpinnerRepetition = Utils.findRequiredViewAsType(source, R.id.niceSpinnerRepetition, "field 'mNiceSpinnerRepetition'", NiceSpinner.class);
    target.mRecyclerViewWeek = Utils.findRequiredViewAsType(source, R.id.recyclerViewWeek, "field 'mRecyclerViewWeek'", RecyclerView.class);
    target.mRecyclerViewMonth = Utils.findRequiredViewAsType(source, R.id.recyclerViewMonth, "field 'mRecyclerViewMonth'", RecyclerView.class);
    target.mLlRepetition = Utils.findRequiredViewAsType(source, R.id.llRepetition, "field 'mLlRepetition'", LinearLayout.class);
    // findRequiredView locates the view once. castView then checks its type for the field, so the
    // same view serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.tvAbort, "field 'mTvAbort' and method 'onViewClicked'");
    target.mTvAbort = Utils.castView(view, R.id.tvAbort, "field 'mTvAbort'", TextView.class);
    tvAbortView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked,
    // which keeps the date picker from opening twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'mTvDay'", TextView.class);
  }

  @Override
  public void unbind() {
    RepetitionPeriodFragment target = this.target;
    // target is set to null by the first unbind, so a second call throws rather than touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNiceSpinnerRepetition = null;
    target.mRecyclerViewWeek = null;
    target.mRecyclerViewMonth = null;
    target.mLlRepetition = null;
    target.mTvAbort = null;
    target.mTvDay = null;

    // Removing the listener releases the anonymous click handler, which holds the fragment as its
    // captured target.
    tvAbortView.setOnClickListener(null);
    tvAbortView = null;
  }
}

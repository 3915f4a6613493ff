/*
 * Binds a TaskFragment's view fields to views found under a layout root and routes clicks from two
 * of those views to the fragment's onViewClicked. unbind undoes this by nulling the fields and
 * detaching the listeners. The constructor must run against an inflated view that holds every
 * listed id. Each lookup is required, so a missing id or a view of the wrong type fails at bind
 * time rather than later. unbind may be called only once; a second call throws
 * IllegalStateException.
 */
package com.mitedex.education.main.tab1;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;
import com.mitedex.education.widget.calender.calendar.Miui10Calendar;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  /**
   * Kept only so unbind can detach the click listener; the fragment's own mConstraintLayout field
   * is nulled separately.
   */
  private View constraintLayoutView;

  private View btnChangeView;

  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.topView, "field 'mTopView'");
    // Looked up once as a plain View, so the same instance serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.constraintLayout, "field 'mConstraintLayout' and method 'onViewClicked'");
    target.mConstraintLayout = Utils.castView(view, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    constraintLayoutView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'mIvCover'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'mTvAge'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'mIvSex'", ImageView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'mTvClass'", TextView.class);
    target.mTvSemester = Utils.findRequiredViewAsType(source, R.id.tvSemester, "field 'mTvSemester'", TextView.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'mTvMinute'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'mTvMonth'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMiuiCalendar = Utils.findRequiredViewAsType(source, R.id.miuiCalendar, "field 'mMiuiCalendar'", Miui10Calendar.class);
    // btnChange has no field on the fragment. Only its click is bound, so this class alone holds
    // the view.
    view = Utils.findRequiredView(source, R.id.btnChange, "method 'onViewClicked'");
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    // Guards against a double unbind. target is cleared before the fields, so any later call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.mTopView = null;
    target.mConstraintLayout = null;
    target.mIvCover = null;
    target.mTvNickName = null;
    target.mTvAge = null;
    target.mIvSex = null;
    target.mTvClass = null;
    target.mTvSemester = null;
    target.mTvMinute = null;
    target.mTvMonth = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mMiuiCalendar = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listener classes.
    constraintLayoutView.setOnClickListener(null);
    constraintLayoutView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}

/*
 * Fills the fragment's three view fields from a root view and clears them on unbind. Each lookup
 * is required and type-checked, so a missing id or wrong view class fails at bind time rather than
 * later at use.
 */
package com.mitedex.education.main.tab2.plan.setPeriod.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitedex.education.R;
import com.mitedex.education.widget.calender.calendar.MonthCalendar;

public class StartStopPeriodFragment_ViewBinding implements Unbinder {
  private StartStopPeriodFragment target;

  public StartStopPeriodFragment_ViewBinding(StartStopPeriodFragment target, View source) {
    this.target = target;

    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'mTvMonth'", TextView.class);
    target.mMiuiCalendar = Utils.findRequiredViewAsType(source, R.id.miuiCalendar, "field 'mMiuiCalendar'", MonthCalendar.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'mTvDay'", TextView.class);
  }

  @Override
  public void unbind() {
    StartStopPeriodFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMonth = null;
    target.mMiuiCalendar = null;
    target.mTvDay = null;
  }
}

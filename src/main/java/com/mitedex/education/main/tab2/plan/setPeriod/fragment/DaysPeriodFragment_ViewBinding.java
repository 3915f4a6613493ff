/*
 * Binds the three views of DaysPeriodFragment by id from the inflated layout into its fields, then
 * sets them to null again when unbind is called.
 */
package com.mitedex.education.main.tab2.plan.setPeriod.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitedex.education.R;
import com.mitedex.education.widget.calender.calendar.MonthCalendar;

public class DaysPeriodFragment_ViewBinding implements Unbinder {
  private DaysPeriodFragment target;

  public DaysPeriodFragment_ViewBinding(DaysPeriodFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class,
    // and names the quoted field in the message.
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'mTvMonth'", TextView.class);
    target.mMiuiCalendar = Utils.findRequiredViewAsType(source, R.id.miuiCalendar, "field 'mMiuiCalendar'", MonthCalendar.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'mTvDay'", TextView.class);
  }

  @Override
  public void unbind() {
    DaysPeriodFragment target = this.target;
    // target is cleared after the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMonth = null;
    target.mMiuiCalendar = null;
    target.mTvDay = null;
  }
}

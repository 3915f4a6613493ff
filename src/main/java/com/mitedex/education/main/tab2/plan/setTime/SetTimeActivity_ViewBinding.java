/*
 * Connects the activity's seven view fields to views under a root and routes clicks on the confirm
 * button and the two time labels to onViewClicked, which branches on view id. Views that get a
 * click listener are also held here so unbind can remove those listeners. unbind clears the
 * fields, detaches the listeners and drops the held views.
 */
package com.mitedex.education.main.tab2.plan.setTime;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;
import com.mitedex.education.widget.cityPicker.wheel.WheelView;

public class SetTimeActivity_ViewBinding implements Unbinder {
  private SetTimeActivity target;

  private View ivRightView;
  private View tvStartTimeView;
  private View tvEndTimeView;

  /**
   * Binds against the activity's window decor view as root.
   */
  public SetTimeActivity_ViewBinding(SetTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetTimeActivity_ViewBinding(final SetTimeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // Found and cast in two steps so the same view can keep its listener and be held for unbind.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.ivRight, "field 'mIvRight'", ImageButton.class);
    ivRightView = view;
    // Debounced, so rapid repeated taps are collapsed rather than each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'mTvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'mTvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWheelViewHour = Utils.findRequiredViewAsType(source, R.id.wheelViewHour, "field 'mWheelViewHour'", WheelView.class);
    target.mWheelViewMinute = Utils.findRequiredViewAsType(source, R.id.wheelViewMinute, "field 'mWheelViewMinute'", WheelView.class);
  }

  @Override
  public void unbind() {
    SetTimeActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvRight = null;
    target.mToolbar = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mWheelViewHour = null;
    target.mWheelViewMinute = null;

    // The listeners capture the activity; removing them and dropping the held views stops these
    // views from keeping it reachable after unbind.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
  }
}

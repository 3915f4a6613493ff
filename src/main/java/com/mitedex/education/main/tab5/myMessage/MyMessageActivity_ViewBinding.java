/*
 * Connects MyMessageActivity to its layout. Six toolbar and text fields are looked up by id. The
 * four row containers get debounced click listeners that forward the tapped view to onViewClicked.
 * The row views are kept in fields only so that unbind can remove their listeners. Unbind nulls
 * every field and may run only once.
 */
package com.mitedex.education.main.tab5.myMessage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  private View llTaskView;
  private View llPlanView;
  private View llSystemView;
  private View llBabyView;

  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // The lookup starts from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    // One local is reused for each row before being stored in that row's own field.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvTask = Utils.findRequiredViewAsType(source, R.id.tvTask, "field 'mTvTask'", TextView.class);
    target.mTvPlan = Utils.findRequiredViewAsType(source, R.id.tvPlan, "field 'mTvPlan'", TextView.class);
    target.mTvSystem = Utils.findRequiredViewAsType(source, R.id.tvSystem, "field 'mTvSystem'", TextView.class);
    target.mTvBaby = Utils.findRequiredViewAsType(source, R.id.tvBaby, "field 'mTvBaby'", TextView.class);
    // Throws if the row id is absent; the message names onViewClicked as the binding that needed
    // it.
    view = Utils.findRequiredView(source, R.id.llTask, "method 'onViewClicked'");
    llTaskView = view;
    // Drops taps that arrive before the main thread re-enables it after a click, so a fast double
    // tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the row itself, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPlan, "method 'onViewClicked'");
    llPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSystem, "method 'onViewClicked'");
    llSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBaby, "method 'onViewClicked'");
    llBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvTask = null;
    target.mTvPlan = null;
    target.mTvSystem = null;
    target.mTvBaby = null;

    // Removing the listeners cuts the path from the row views back to the old activity.
    llTaskView.setOnClickListener(null);
    llTaskView = null;
    llPlanView.setOnClickListener(null);
    llPlanView = null;
    llSystemView.setOnClickListener(null);
    llSystemView = null;
    llBabyView.setOnClickListener(null);
    llBabyView = null;
  }
}

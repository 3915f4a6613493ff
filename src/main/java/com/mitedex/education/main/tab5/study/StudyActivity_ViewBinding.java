/*
 * Butter Knife binding that fills StudyActivity's six view fields from a root view and sets them
 * back to null on unbind. No click listeners are bound here; StudyActivity wires its own listeners
 * in code.
 */
package com.mitedex.education.main.tab5.study;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class StudyActivity_ViewBinding implements Unbinder {
  private StudyActivity target;

  public StudyActivity_ViewBinding(StudyActivity target) {
    // With only the activity given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public StudyActivity_ViewBinding(StudyActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of the wrong type fails binding at once
    // instead of leaving a null field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudyActivity target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbind.
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}

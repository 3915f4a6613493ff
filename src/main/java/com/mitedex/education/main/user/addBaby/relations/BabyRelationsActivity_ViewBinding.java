/*
 * Binds the four views that the activity marks with BindView by looking up each id under a root
 * view and casting it to the field's type, and clears them again on unbind. The one-argument
 * constructor uses the window's decor view as that root. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.mitedex.education.main.user.addBaby.relations;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class BabyRelationsActivity_ViewBinding implements Unbinder {

  private BabyRelationsActivity target;

  public BabyRelationsActivity_ViewBinding(BabyRelationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BabyRelationsActivity_ViewBinding(BabyRelationsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another type, so the layout must
    // contain all four views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BabyRelationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so it is this null check that rejects a repeated unbind.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}

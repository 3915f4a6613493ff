/*
 * Binds InviteTeammatesActivity's title, toolbar, list and refresh layout fields by id from a root
 * view, and unbind nulls them again. Lookups throw if a view is missing or has the wrong type.
 */
package com.mitedex.education.main.tab5.invite;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class InviteTeammatesActivity_ViewBinding implements Unbinder {
  private InviteTeammatesActivity target;

  public InviteTeammatesActivity_ViewBinding(InviteTeammatesActivity target) {
    // The decor view root lets ids resolve anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public InviteTeammatesActivity_ViewBinding(InviteTeammatesActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InviteTeammatesActivity target = this.target;
    // Clearing target before the fields makes any second unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}

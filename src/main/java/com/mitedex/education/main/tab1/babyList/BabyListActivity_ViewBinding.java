/*
 * Binds BabyListActivity's title, toolbar and recycler fields to their views and routes clicks on
 * the add, associate and invite views to onViewClicked; unbind undoes all of it. The three click
 * views are kept in fields so that unbind can remove their listeners.
 */
package com.mitedex.education.main.tab1.babyList;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class BabyListActivity_ViewBinding implements Unbinder {
  private BabyListActivity target;

  private View tvAddBabyView;
  private View tvAssociatedBabyView;
  private View tvInviteView;

  /**
   * With no explicit root, views are looked up under the activity window's decor view.
   */
  public BabyListActivity_ViewBinding(BabyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BabyListActivity_ViewBinding(final BabyListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another type; the quoted text names the field
    // in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvAddBaby, "method 'onViewClicked'");
    tvAddBabyView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAssociatedBaby, "method 'onViewClicked'");
    tvAssociatedBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvite, "method 'onViewClicked'");
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BabyListActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRecyclerView = null;

    tvAddBabyView.setOnClickListener(null);
    tvAddBabyView = null;
    tvAssociatedBabyView.setOnClickListener(null);
    tvAssociatedBabyView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
  }
}

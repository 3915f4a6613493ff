/*
 * Binds AlterCategoryActivity's title, toolbar and list fields to views found under the given
 * root, failing if any is missing, and routes taps on btnAdd to onViewClicked through a debouncing
 * click listener. unbind clears those references and the listener, and a second call throws
 * IllegalStateException.
 */
package com.mitedex.education.main.tab2.plan.alterCategory;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class AlterCategoryActivity_ViewBinding implements Unbinder {
  private AlterCategoryActivity target;

  private View btnAdd;

  public AlterCategoryActivity_ViewBinding(AlterCategoryActivity target) {
    // The one-argument form searches the whole decor view, so it must run after the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public AlterCategoryActivity_ViewBinding(final AlterCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onViewClicked'");
    // The button is kept so unbind can remove its click listener later.
    btnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlterCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRecyclerView = null;

    btnAdd.setOnClickListener(null);
    btnAdd = null;
  }
}

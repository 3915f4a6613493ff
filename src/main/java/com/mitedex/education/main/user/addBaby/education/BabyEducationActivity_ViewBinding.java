/*
 * Connects BabyEducationActivity's four @BindView fields to views found by id under a root view,
 * and nulls them again on unbind.
 */
package com.mitedex.education.main.user.addBaby.education;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class BabyEducationActivity_ViewBinding implements Unbinder {
  private BabyEducationActivity target;

  public BabyEducationActivity_ViewBinding(BabyEducationActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BabyEducationActivity_ViewBinding(BabyEducationActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the string names the
    // field in that failure.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'mBtnRight'", Button.class);
  }

  @Override
  public void unbind() {
    BabyEducationActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mBtnRight = null;
  }
}

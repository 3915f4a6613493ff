/*
 * Connects the views of a MyPlanActivity layout to the activity's fields and sends clicks on the
 * category, subject and year rows to the activity's onViewClicked. The constructor looks up each
 * required view under the source view, casts it to the field's type and stores it on the target.
 * The three clickable rows are also kept here so that unbind can later detach their listeners.
 * unbind may run only once: it clears every bound field and listener, and a second call throws
 * IllegalStateException.
 */
package com.mitedex.education.main.tab5.myPlan;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class MyPlanActivity_ViewBinding implements Unbinder {
  private MyPlanActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the category row; the subject and
   * year fields below do the same for their rows.
   */
  private View categoryClickView;

  private View subjectClickView;

  private View yearClickView;

  public MyPlanActivity_ViewBinding(MyPlanActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public MyPlanActivity_ViewBinding(final MyPlanActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'mTvCategory'", TextView.class);
    // The view is required, and the text names the field and the method that depend on it so a
    // missing id can be reported.
    view = Utils.findRequiredView(source, R.id.llCategory, "field 'mLlCategory' and method 'onViewClicked'");
    target.mLlCategory = Utils.castView(view, R.id.llCategory, "field 'mLlCategory'", LinearLayout.class);
    categoryClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. All three
    // rows share the one onViewClicked handler, which receives the clicked view v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'mTvSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSubject, "field 'mLlSubject' and method 'onViewClicked'");
    target.mLlSubject = Utils.castView(view, R.id.llSubject, "field 'mLlSubject'", LinearLayout.class);
    subjectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'mTvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llYear, "field 'mLlYear' and method 'onViewClicked'");
    target.mLlYear = Utils.castView(view, R.id.llYear, "field 'mLlYear'", LinearLayout.class);
    yearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyPlanActivity target = this.target;
    // target is nulled straight after this check, so a repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvCategory = null;
    target.mLlCategory = null;
    target.mTvSubject = null;
    target.mLlSubject = null;
    target.mTvYear = null;
    target.mLlYear = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listeners drops the anonymous classes' references to target, so the row views
    // no longer hold the activity.
    categoryClickView.setOnClickListener(null);
    categoryClickView = null;
    subjectClickView.setOnClickListener(null);
    subjectClickView = null;
    yearClickView.setOnClickListener(null);
    yearClickView = null;
  }
}

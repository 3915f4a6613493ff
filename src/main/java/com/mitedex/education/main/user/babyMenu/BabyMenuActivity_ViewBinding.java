/*
 * A ButterKnife binder for BabyMenuActivity. The constructor finds the toolbar and both text views
 * under the source view, writes them into the activity's fields and attaches debounced click
 * listeners that forward to onViewClicked. unbind reverses this exactly once: it nulls the fields,
 * detaches the listeners and drops its references.
 */
package com.mitedex.education.main.user.babyMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class BabyMenuActivity_ViewBinding implements Unbinder {
  private BabyMenuActivity target;

  private View tvAddBabyView;
  private View tvAssociatedBabyView;

  @UiThread
  public BabyMenuActivity_ViewBinding(BabyMenuActivity target) {
    // With no source view given, views are looked up from the window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyMenuActivity_ViewBinding(final BabyMenuActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView throws if the id is absent. The description string only serves to name the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvAddBaby, "field 'mTvAddBaby' and method 'onViewClicked'");
    target.mTvAddBaby = Utils.castView(view, R.id.tvAddBaby, "field 'mTvAddBaby'", TextView.class);
    // This reference is kept only so unbind can detach the listener later, because the field on
    // the target is nulled separately.
    tvAddBabyView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one,
    // which stops a double tap from launching two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAssociatedBaby, "field 'mTvAssociatedBaby' and method 'onViewClicked'");
    target.mTvAssociatedBaby = Utils.castView(view, R.id.tvAssociatedBaby, "field 'mTvAssociatedBaby'", TextView.class);
    tvAssociatedBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyMenuActivity target = this.target;
    // Calling unbind a second time fails fast, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvAddBaby = null;
    target.mTvAssociatedBaby = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, so the
    // view no longer holds it.
    tvAddBabyView.setOnClickListener(null);
    tvAddBabyView = null;
    tvAssociatedBabyView.setOnClickListener(null);
    tvAssociatedBabyView = null;
  }
}

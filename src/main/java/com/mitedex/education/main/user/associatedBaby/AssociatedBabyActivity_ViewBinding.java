/*
 * Binds AssociatedBabyActivity to its layout. The constructor fills the toolbar and code input
 * fields and routes btnSubmit clicks to onViewClicked. unbind clears those fields and the
 * listener, and throws if called a second time.
 */
package com.mitedex.education.main.user.associatedBaby;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;
import com.mitedex.education.widget.EditTextField;

public class AssociatedBabyActivity_ViewBinding implements Unbinder {
  private AssociatedBabyActivity target;

  private View view2131230789;

  /**
   * The one-argument form searches from the window's decor view, so the content view must already
   * be set.
   */
  public AssociatedBabyActivity_ViewBinding(AssociatedBabyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssociatedBabyActivity_ViewBinding(final AssociatedBabyActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'mEtNumber'", EditTextField.class);
    // btnSubmit has no field on the activity; the view is kept only so unbind can remove its
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AssociatedBabyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtNumber = null;

    view2131230789.setOnClickListener(null);
    view2131230789 = null;
  }
}

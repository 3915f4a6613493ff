/*
 * Connects an AddUserActivity to its layout. The constructor looks up the toolbar, cover image,
 * name and password fields and the show-password button, and stores them in the activity's fields.
 * Clicks on the cover, the show-password button and btnCodeLogin all go to the one onViewClicked
 * method. unbind reverses this and may be called only once.
 */
package com.mitedex.education.main.user.addUser;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;
import com.mitedex.education.widget.EditTextField;

public class AddUserActivity_ViewBinding implements Unbinder {
  private AddUserActivity target;

  private View view2131230766;

  private View view2131230977;

  private View view2131230789;

  /**
   * With only the activity given, views are searched from the window's decor view, so the
   * activity's layout must already be set.
   */
  public AddUserActivity_ViewBinding(AddUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // One lookup serves both the field and the click listener; the description string appears only
    // in the exception thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivCover, "field 'mIvCover' and method 'onViewClicked'");
    target.mIvCover = Utils.castView(view, R.id.ivCover, "field 'mIvCover'", ImageView.class);
    // The view is kept so unbind can detach its listener later.
    view2131230766 = view;
    // All three listeners call the same onViewClicked, which must tell them apart by view id; the
    // debouncing listener ignores a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditTextField.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditTextField.class);
    view = Utils.findRequiredView(source, R.id.ivShowPassword, "field 'mIvShowPassword' and method 'onViewClicked'");
    target.mIvShowPassword = Utils.castView(view, R.id.ivShowPassword, "field 'mIvShowPassword'", ImageButton.class);
    view2131230977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnCodeLogin gets no activity field, only the click route.
    view = Utils.findRequiredView(source, R.id.btnCodeLogin, "method 'onViewClicked'");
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
    AddUserActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvCover = null;
    target.mEtName = null;
    target.mEtPassword = null;
    target.mIvShowPassword = null;

    // Listeners are removed before the views are dropped, so the views no longer hold the activity
    // through the anonymous listeners.
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
  }
}

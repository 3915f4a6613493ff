/*
 * Connects ChangePasswordActivity's annotated fields to views in a layout and routes clicks on
 * five views to its onViewClicked. The constructor looks up each view by id and assigns it to the
 * activity. The clickable views are also kept here so unbind can detach their listeners. unbind
 * clears everything once and throws if called again.
 */
package com.mitedex.education.main.tab5.setting.changePassword;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;
import com.mitedex.education.widget.EditTextField;

/**
 * Implements Unbinder so the owner can release the views and listeners through a single unbind
 * call.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * These hold the clicked views only so unbind can remove their listeners. btnSubmit has no
   * activity field, so viewSubmit is its only reference here.
   */
  private View viewOldShowPassword;
  private View viewNewShowPassword;
  private View viewReShowPassword;
  private View viewForget;
  private View viewSubmit;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Binds against the window's decor view, so the layout must already be set on the activity
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'mEtOldPassword'", EditTextField.class);
    // The view is looked up once, then cast for the field and reused as the listener target. This
    // way a single lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.ivOldShowPassword, "field 'mIvOldShowPassword' and method 'onViewClicked'");
    target.mIvOldShowPassword = Utils.castView(view, R.id.ivOldShowPassword, "field 'mIvOldShowPassword'", ImageButton.class);
    viewOldShowPassword = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'mEtNewPassword'", EditTextField.class);
    view = Utils.findRequiredView(source, R.id.ivNewShowPassword, "field 'mIvNewShowPassword' and method 'onViewClicked'");
    target.mIvNewShowPassword = Utils.castView(view, R.id.ivNewShowPassword, "field 'mIvNewShowPassword'", ImageButton.class);
    viewNewShowPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRePassword = Utils.findRequiredViewAsType(source, R.id.etRePassword, "field 'mEtRePassword'", EditTextField.class);
    view = Utils.findRequiredView(source, R.id.ivReShowPassword, "field 'mIvReShowPassword' and method 'onViewClicked'");
    target.mIvReShowPassword = Utils.castView(view, R.id.ivReShowPassword, "field 'mIvReShowPassword'", ImageButton.class);
    viewReShowPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'mTvForget' and method 'onViewClicked'");
    target.mTvForget = Utils.castView(view, R.id.tvForget, "field 'mTvForget'", TextView.class);
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click method is bound here, because the activity declares no field for btnSubmit.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call is detected as already
    // unbound.
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mEtOldPassword = null;
    target.mIvOldShowPassword = null;
    target.mEtNewPassword = null;
    target.mIvNewShowPassword = null;
    target.mEtRePassword = null;
    target.mIvReShowPassword = null;
    target.mTvForget = null;

    // Removing each listener drops its reference to the activity. The stored views are then nulled
    // as well.
    viewOldShowPassword.setOnClickListener(null);
    viewOldShowPassword = null;
    viewNewShowPassword.setOnClickListener(null);
    viewNewShowPassword = null;
    viewReShowPassword.setOnClickListener(null);
    viewReShowPassword = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

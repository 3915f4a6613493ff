/*
 * Connects FindPasswordActivity to its layout. The constructor finds each view by id, assigns the
 * activity's fields, and sends clicks from the code button, both eye buttons and the submit button
 * to onViewClicked; unbind undoes all of it. Views with listeners are also kept here, because
 * unbind must detach their listeners after it clears the activity's fields. The submit button has
 * no activity field and is held only here.
 */
package com.mitedex.education.main.tab5.setting.findPassword;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;
import com.mitedex.education.widget.EditTextField;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the binding has already been
   * undone.
   */
  private FindPasswordActivity target;

  private View btnCodeView;
  private View ivNewShowPasswordView;
  private View ivReShowPasswordView;
  private View btnSubmitView;

  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // The decor view of the activity's window is the root under which all ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw at bind time, with the field named
    // in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditTextField.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditTextField.class);
    // One lookup serves both the field and the listener, so the same view object is cast, stored
    // and given the click handler.
    view = Utils.findRequiredView(source, R.id.btnCode, "field 'mBtnCode' and method 'onViewClicked'");
    target.mBtnCode = Utils.castView(view, R.id.btnCode, "field 'mBtnCode'", Button.class);
    btnCodeView = view;
    // Debouncing drops repeat taps that land before the listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'mEtNewPassword'", EditTextField.class);
    view = Utils.findRequiredView(source, R.id.ivNewShowPassword, "field 'mIvNewShowPassword' and method 'onViewClicked'");
    target.mIvNewShowPassword = Utils.castView(view, R.id.ivNewShowPassword, "field 'mIvNewShowPassword'", ImageButton.class);
    ivNewShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRePassword = Utils.findRequiredViewAsType(source, R.id.etRePassword, "field 'mEtRePassword'", EditTextField.class);
    view = Utils.findRequiredView(source, R.id.ivReShowPassword, "field 'mIvReShowPassword' and method 'onViewClicked'");
    target.mIvReShowPassword = Utils.castView(view, R.id.ivReShowPassword, "field 'mIvReShowPassword'", ImageButton.class);
    ivReShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit needs only a listener, so it is found without a cast and no field is set.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled through the local copy, because this.target has already been cleared.
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnCode = null;
    target.mEtNewPassword = null;
    target.mIvNewShowPassword = null;
    target.mEtRePassword = null;
    target.mIvReShowPassword = null;

    // Each stored view loses its listener, which held a reference to the activity.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    ivNewShowPasswordView.setOnClickListener(null);
    ivNewShowPasswordView = null;
    ivReShowPasswordView.setOnClickListener(null);
    ivReShowPasswordView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

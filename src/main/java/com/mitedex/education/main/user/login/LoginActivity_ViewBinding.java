/*
 * Connects LoginActivity's annotated fields to the views under a given root and sends clicks on
 * eleven of them to onViewClicked. Each clickable view is also kept in a field of its own so
 * unbind() can remove its listener later. unbind() nulls the activity's thirteen view fields,
 * clears those listeners, and throws if called a second time. Every lookup is required, so binding
 * must happen after the layout containing all these views has been set.
 */
package com.mitedex.education.main.user.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;
import com.mitedex.education.widget.EditTextField;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() uses it being null to detect a second
   * call.
   */
  private LoginActivity target;

  /**
   * Each of these eleven fields holds one clickable view so unbind() can remove its listener;
   * view2131231286 holds tvCode.
   */
  private View view2131231286;

  private View view2131231307;

  private View view2131231308;

  private View view2131231273;

  private View view2131230781;

  private View view2131231362;

  private View view2131230782;

  private View view2131230946;

  private View view2131230786;

  private View view2131231335;

  private View view2131231345;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name in the message if the view is missing or is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A view that is both a field and a click target is looked up once, cast into the field, saved
    // for unbinding, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tvCode, "field 'mTvCode'", TextView.class);
    view2131231286 = view;
    // Debounced listener, so a quick second tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccount, "field 'mTvAccount' and method 'onViewClicked'");
    target.mTvAccount = Utils.castView(view, R.id.tvAccount, "field 'mTvAccount'", TextView.class);
    view2131231273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The phone and code fields are only bound, not clicked; LoginActivity reads their text inside
    // onViewClicked.
    target.mEtPhone1 = Utils.findRequiredViewAsType(source, R.id.etPhone1, "field 'mEtPhone1'", EditTextField.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditTextField.class);
    view = Utils.findRequiredView(source, R.id.btnCode, "field 'mBtnCode' and method 'onViewClicked'");
    target.mBtnCode = Utils.castView(view, R.id.btnCode, "field 'mBtnCode'", Button.class);
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.llCode, "field 'mLlCode'", LinearLayout.class);
    target.mEtPhone2 = Utils.findRequiredViewAsType(source, R.id.etPhone2, "field 'mEtPhone2'", EditTextField.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditTextField.class);
    view = Utils.findRequiredView(source, R.id.ivShowPassword, "field 'mIvShowPassword' and method 'onViewClicked'");
    target.mIvShowPassword = Utils.castView(view, R.id.ivShowPassword, "field 'mIvShowPassword'", ImageButton.class);
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlAccount = Utils.findRequiredViewAsType(source, R.id.llAccount, "field 'mLlAccount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvForget1, "field 'mTvForget1' and method 'onViewClicked'");
    target.mTvForget1 = Utils.castView(view, R.id.tvForget1, "field 'mTvForget1'", TextView.class);
    view2131231307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget2, "field 'mTvForget2' and method 'onViewClicked'");
    target.mTvForget2 = Utils.castView(view, R.id.tvForget2, "field 'mTvForget2'", TextView.class);
    view2131231308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnCodeLogin, btnLogin and the three third-party views have no field on the activity; they
    // exist here only as click targets.
    view = Utils.findRequiredView(source, R.id.btnCodeLogin, "method 'onViewClicked'");
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeChat, "method 'onViewClicked'");
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQQ, "method 'onViewClicked'");
    view2131231335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSina, "method 'onViewClicked'");
    view2131231345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the activity fields, so the guard above trips on any later call.
    this.target = null;

    // Nulls every bound field so the activity no longer holds views after unbinding.
    target.mToolbar = null;
    target.mTvCode = null;
    target.mTvAccount = null;
    target.mEtPhone1 = null;
    target.mEtCode = null;
    target.mBtnCode = null;
    target.mLlCode = null;
    target.mEtPhone2 = null;
    target.mEtPassword = null;
    target.mIvShowPassword = null;
    target.mLlAccount = null;
    target.mTvForget1 = null;
    target.mTvForget2 = null;

    // Removes each stored listener so the views stop calling back into the activity, then drops
    // the reference.
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131231307.setOnClickListener(null);
    view2131231307 = null;
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231335.setOnClickListener(null);
    view2131231335 = null;
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
  }
}

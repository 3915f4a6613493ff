/*
 * A ButterKnife binder for BindActivity. The constructor looks up the toolbar, the two input
 * fields and the code button, assigns them to the activity's fields and routes clicks on the code
 * and bind buttons through debounced listeners to onViewClicked. unbind clears the fields and both
 * listeners and may be called only once.
 */
package com.mitedex.education.main.user.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;
import com.mitedex.education.widget.EditTextField;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  private View btnCodeView;
  private View btnBindView;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    // The default root is the decor view, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredViewAsType both locates each view and checks its type, throwing if either check
    // fails.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditTextField.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditTextField.class);
    view = Utils.findRequiredView(source, R.id.btnCode, "field 'mBtnCode' and method 'onViewClicked'");
    target.mBtnCode = Utils.castView(view, R.id.btnCode, "field 'mBtnCode'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bind button has no field on the activity, only a click handler, so it is found but never
    // cast or assigned.
    view = Utils.findRequiredView(source, R.id.btnBind, "method 'onViewClicked'");
    // This is the only reference to the bind button, and unbind needs it to remove the listener.
    btnBindView = view;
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
    BindActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnCode = null;

    // The listeners are detached before the view references are dropped, so neither button keeps a
    // path back to the activity.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}

/*
 * Butter Knife binding that looks up NetworkDiagnoseActivity's views under a root view, stores
 * them in its fields and routes clicks on the button to onViewClicked. unbind reverses all of it
 * and may run once.
 */
package com.mitedex.education.main.tab5.setting.networkDiagnose;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class NetworkDiagnoseActivity_ViewBinding implements Unbinder {
  private NetworkDiagnoseActivity target;

  private View btnView;

  public NetworkDiagnoseActivity_ViewBinding(NetworkDiagnoseActivity target) {
    // With only the activity given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public NetworkDiagnoseActivity_ViewBinding(final NetworkDiagnoseActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'mTvMessage'", TextView.class);
    // One lookup serves both the mBtn field and the click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    // Kept so unbind can detach the listener after the activity's field has been cleared.
    btnView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NetworkDiagnoseActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvMessage = null;
    target.mBtn = null;

    // Removing the listener stops the button from holding the activity after unbind.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}

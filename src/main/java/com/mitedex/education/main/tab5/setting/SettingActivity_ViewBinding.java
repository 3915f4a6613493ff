/*
 * Wires SettingActivity to its layout: it finds the toolbar and five text views and stores them in
 * the activity's fields. It then finds nine clickable views and sends every click to the
 * activity's single onViewClicked handler. The clickable views are kept in fields only so that
 * unbind can detach their listeners later. The constructor needs the activity's content view to be
 * set already, because every lookup is required. unbind may run once, and it clears both the
 * fields and the listeners.
 */
package com.mitedex.education.main.tab5.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-cleared marker.
   */
  private SettingActivity target;

  /**
   * One field per clickable view, kept so that unbind can call setOnClickListener(null) on exactly
   * the views that got a listener.
   */
  private View llChangePasswordView;
  private View llChangePhoneView;
  private View llWeixinView;
  private View llQQView;
  private View llSinaView;
  private View tvNetworkView;
  private View tvServiceTermView;
  private View tvPrivacyView;
  private View btnLogOutView;

  /**
   * Uses the decor view as the root, so the whole window is searched.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a Toolbar; the quoted
    // text only names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvWeixin = Utils.findRequiredViewAsType(source, R.id.tvWeixin, "field 'mTvWeixin'", TextView.class);
    target.mTvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'mTvQQ'", TextView.class);
    target.mTvSina = Utils.findRequiredViewAsType(source, R.id.tvSina, "field 'mTvSina'", TextView.class);
    // The local view is reused for each clickable id, and each is looked up as a plain View
    // because only its click listener is needed.
    view = Utils.findRequiredView(source, R.id.llChangePassword, "method 'onViewClicked'");
    llChangePasswordView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click's
    // posted re-enable has run, and this is shared across all such listeners, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine views call the same handler, which has to tell them apart by the clicked view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChangePhone, "method 'onViewClicked'");
    llChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWeixin, "method 'onViewClicked'");
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQQ, "method 'onViewClicked'");
    llQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSina, "method 'onViewClicked'");
    llSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNetwork, "method 'onViewClicked'");
    tvNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceTerm, "method 'onViewClicked'");
    tvServiceTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'onViewClicked'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogOut, "method 'onViewClicked'");
    btnLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the views.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvPhone = null;
    target.mTvWeixin = null;
    target.mTvQQ = null;
    target.mTvSina = null;

    // Removing each listener drops the anonymous listeners, which hold the activity through the
    // final target.
    llChangePasswordView.setOnClickListener(null);
    llChangePasswordView = null;
    llChangePhoneView.setOnClickListener(null);
    llChangePhoneView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
    llQQView.setOnClickListener(null);
    llQQView = null;
    llSinaView.setOnClickListener(null);
    llSinaView = null;
    tvNetworkView.setOnClickListener(null);
    tvNetworkView = null;
    tvServiceTermView.setOnClickListener(null);
    tvServiceTermView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    btnLogOutView.setOnClickListener(null);
    btnLogOutView = null;
  }
}

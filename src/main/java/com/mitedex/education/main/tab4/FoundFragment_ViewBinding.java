/*
 * Connects FoundFragment's three view fields to views found by id in the given root, and clears
 * them again on unbind.
 */
package com.mitedex.education.main.tab4;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  public FoundFragment_ViewBinding(FoundFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when the id is absent, naming the field in
    // the message.
    target.mTopView = Utils.findRequiredView(source, R.id.topView, "field 'mTopView'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FoundFragment target = this.target;
    // The target is dropped before the fields are nulled, so unbind works once and a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

/*
 * Binds SetPeriodActivity's views and its check-button click, then clears them in unbind. The
 * constructor looks up five views by id in the given root, which defaults to the window's decor
 * view, and fails if any view is missing or has the wrong type. The ivRight view is kept so unbind
 * can detach its listener. unbind nulls the target's fields and can run only once; a second call
 * throws IllegalStateException.
 */
package com.mitedex.education.main.tab2.plan.setPeriod;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;
import com.mitedex.education.widget.flycoTablayout.SlidingTabLayout;

public class SetPeriodActivity_ViewBinding implements Unbinder {
  private SetPeriodActivity target;

  private View mIvRightView;

  public SetPeriodActivity_ViewBinding(SetPeriodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPeriodActivity_ViewBinding(final SetPeriodActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.ivRight, "field 'mIvRight'", ImageButton.class);
    mIvRightView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap does not send two
    // checks or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SetPeriodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvRight = null;
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // The listener is removed from the stored view, because the target's field has already been
    // nulled above.
    mIvRightView.setOnClickListener(null);
    mIvRightView = null;
  }
}

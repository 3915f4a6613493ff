/*
 * Connects the add-baby activity's fields to views in its layout and sends clicks on five views to
 * the activity's single onViewClicked handler. The constructor looks up each view by id and
 * assigns it to the matching field of the target, so the layout must already be inflated when it
 * runs. unbind reverses this, clearing the fields and the click listeners. The binding keeps the
 * target and the clickable views only until unbind.
 */
package com.mitedex.education.main.user.addBaby;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;
import com.mitedex.education.widget.EditTextField;

public class AddBabyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AddBabyActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; ivRight, llBirthday and
   * llEducation have no field on the activity.
   */
  private View ivCoverView;
  private View rBtnOtherView;
  private View ivRightView;
  private View llBirthdayView;
  private View llEducationView;

  public AddBabyActivity_ViewBinding(AddBabyActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole content of an
    // activity whose layout is already set.
    this(target, target.getWindow().getDecorView());
  }

  public AddBabyActivity_ViewBinding(final AddBabyActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Required lookup: a missing id fails here with a message naming the field and method, instead
    // of leaving a null field to fail later.
    view = Utils.findRequiredView(source, R.id.ivCover, "field 'mIvCover' and method 'onViewClicked'");
    target.mIvCover = Utils.castView(view, R.id.ivCover, "field 'mIvCover'", ImageView.class);
    ivCoverView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap on the cover calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same method, which has to tell the views apart by the view
        // it is given.
        target.onViewClicked(p0);
      }
    });
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'mEtNickName'", EditTextField.class);
    target.mRgpSex = Utils.findRequiredViewAsType(source, R.id.rgpSex, "field 'mRgpSex'", RadioGroup.class);
    target.mRBtnBoy = Utils.findRequiredViewAsType(source, R.id.rBtnBoy, "field 'mRBtnBoy'", RadioButton.class);
    target.mRBtnGirl = Utils.findRequiredViewAsType(source, R.id.rBtnGirl, "field 'mRBtnGirl'", RadioButton.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'mTvBirthday'", TextView.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tvEducation, "field 'mTvEducation'", TextView.class);
    target.mRgpRelationship = Utils.findRequiredViewAsType(source, R.id.rgpRelationship, "field 'mRgpRelationship'", RadioGroup.class);
    target.mRBtnDad = Utils.findRequiredViewAsType(source, R.id.rBtnDad, "field 'mRBtnDad'", RadioButton.class);
    target.mRBtnMother = Utils.findRequiredViewAsType(source, R.id.rBtnMother, "field 'mRBtnMother'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rBtnOther, "field 'mRBtnOther' and method 'onViewClicked'");
    target.mRBtnOther = Utils.castView(view, R.id.rBtnOther, "field 'mRBtnOther'", RadioButton.class);
    rBtnOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBirthday, "method 'onViewClicked'");
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEducation, "method 'onViewClicked'");
    llEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBabyActivity target = this.target;
    // Guards against unbinding twice; the target field is cleared before any other step so a
    // repeated call always hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvCover = null;
    target.mTextView = null;
    target.mEtNickName = null;
    target.mRgpSex = null;
    target.mRBtnBoy = null;
    target.mRBtnGirl = null;
    target.mTvBirthday = null;
    target.mTvEducation = null;
    target.mRgpRelationship = null;
    target.mRBtnDad = null;
    target.mRBtnMother = null;
    target.mRBtnOther = null;

    // Clearing the listeners means the views no longer reach the activity through the anonymous
    // click handlers.
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    rBtnOtherView.setOnClickListener(null);
    rBtnOtherView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    llEducationView.setOnClickListener(null);
    llEducationView = null;
  }
}

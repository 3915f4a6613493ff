/*
 * Connects the baby-info activity to its layout: it looks up each widget by id, stores it in the
 * activity's fields, and routes clicks on six views to the activity's single onViewClicked. The
 * constructor must run after the layout is set, because every lookup is required and fails with an
 * exception if the id is missing. unbind reverses this once, clearing the activity's fields and
 * the click listeners kept in this object.
 */
package com.mitedex.education.main.tab1.babyInfo;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class BabyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private BabyInfoActivity target;

    /**
     * The clickable views are kept here, not only on the activity, because three of them have no
     * activity field and unbind still has to detach their listeners.
     */
    private View ivRightView;
    private View ivCoverView;
    private View rBtnOtherView;
    private View llSexView;
    private View llBirthdayView;
    private View llEducationView;

    public BabyInfoActivity_ViewBinding(BabyInfoActivity target) {
        // Uses the window's decor view as the search root, so the content view has to be in place
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BabyInfoActivity_ViewBinding(final BabyInfoActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);


        // The description string appears in the error message if the view is missing, naming both
        // the field and the click method that depend on it.
        View view1 = Utils.findRequiredView(source, R.id.ivRight, "field 'mIvRight' and method 'onViewClicked'");
        target.mIvRight = Utils.castView(view1, R.id.ivRight, "field 'mIvRight'", ImageButton.class);

        ivRightView = view1;
        // The debouncing listener drops a repeat click that comes before the earlier one has
        // finished dispatching, so a fast double tap calls onViewClicked only once. Every listener
        // calls the same onViewClicked, which has to tell the views apart by id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);


        View view2 = Utils.findRequiredView(source, R.id.ivCover, "field 'mIvCover' and method 'onViewClicked'");
        target.mIvCover = Utils.castView(view2, R.id.ivCover, "field 'mIvCover'", ImageView.class);

        ivCoverView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);

        target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);

        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'mTvSex'", TextView.class);

        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'mTvBirthday'", TextView.class);

        target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tvEducation, "field 'mTvEducation'", TextView.class);

        target.mRgpRelationship = Utils.findRequiredViewAsType(source, R.id.rgpRelationship, "field 'mRgpRelationship'", RadioGroup.class);

        target.mRBtnDad = Utils.findRequiredViewAsType(source, R.id.rBtnDad, "field 'mRBtnDad'", RadioButton.class);

        target.mRBtnMother = Utils.findRequiredViewAsType(source, R.id.rBtnMother, "field 'mRBtnMother'", RadioButton.class);


        // Only the third radio button gets a click handler; dad and mother are bound as fields
        // only.
        View view3 = Utils.findRequiredView(source, R.id.rBtnOther, "field 'mRBtnOther' and method 'onViewClicked'");
        target.mRBtnOther = Utils.castView(view3, R.id.rBtnOther, "field 'mRBtnOther'", RadioButton.class);

        rBtnOtherView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        // The section rows are bound just for their clicks and leave no field on the activity.
        View view4 = Utils.findRequiredView(source, R.id.llSex, "method 'onViewClicked'");
        llSexView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        View view5 = Utils.findRequiredView(source, R.id.llBirthday, "method 'onViewClicked'");
        llBirthdayView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        View view6 = Utils.findRequiredView(source, R.id.llEducation, "method 'onViewClicked'");
        llEducationView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copy to a local before nulling the field, so the view fields below can still be cleared
        // after the instance is marked unbound.
        BabyInfoActivity target = this.target;
        // A second call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvRight = null;

        target.mToolbar = null;
        target.mIvCover = null;


        target.mTvName = null;

        target.mEtName = null;

        target.mTvSex = null;

        target.mTvBirthday = null;

        target.mTvEducation = null;

        target.mRgpRelationship = null;

        target.mRBtnDad = null;

        target.mRBtnMother = null;

        target.mRBtnOther = null;


        // Detaching each listener drops its anonymous class, which holds the activity, so the
        // views no longer keep the screen alive.
        ivRightView.setOnClickListener(null);
        ivRightView = null;


        ivCoverView.setOnClickListener(null);
        ivCoverView = null;


        rBtnOtherView.setOnClickListener(null);
        rBtnOtherView = null;


        llSexView.setOnClickListener(null);
        llSexView = null;


        llBirthdayView.setOnClickListener(null);
        llBirthdayView = null;


        llEducationView.setOnClickListener(null);
        llEducationView = null;

    }
}

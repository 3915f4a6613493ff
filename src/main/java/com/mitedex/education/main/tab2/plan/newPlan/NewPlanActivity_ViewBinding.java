/*
 * Binds NewPlanActivity's layout views into its fields and sends taps on ten of them to the
 * activity's single onViewClicked handler, then undoes all of it on unbind. The constructor looks
 * up each view by id under a root view and fails at once if an id is absent or has the wrong type.
 * It keeps its own reference to every clickable view, including four the activity has no field
 * for, so unbind can detach their listeners. unbind may run only once after construction; a second
 * call throws.
 */
package com.mitedex.education.main.tab2.plan.newPlan;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class NewPlanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and so also serves as the marker that the bindings
   * are still live.
   */
  private NewPlanActivity target;

  /**
   * The clickable views kept here are the only handle unbind has on llPlanDay, llPlanTime,
   * llRemind and btnAdd, because the activity stores no field for those.
   */
  private View viewBtnRight;

  private View viewTvCategory;

  private View viewTvLogo;

  private View viewTvSubject;

  private View viewIvExpansion;

  private View viewBtnAdd;

  private View viewTvPrincipal;

  private View viewLlPlanDay;

  private View viewLlPlanTime;

  private View viewLlRemind;

  public NewPlanActivity_ViewBinding(NewPlanActivity target) {
    // Views are searched under the window's decor view, so the activity's content must already be
    // set before this constructor runs or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public NewPlanActivity_ViewBinding(final NewPlanActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view in turn, so each must be saved into its
    // field before the next lookup overwrites it.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView throws instead of returning null when the id is missing, and the quoted
    // description goes into that exception's message.
    view = Utils.findRequiredView(source, R.id.tvCategory, "field 'mTvCategory' and method 'onViewClicked'");
    target.mTvCategory = Utils.castView(view, R.id.tvCategory, "field 'mTvCategory'", TextView.class);
    viewTvCategory = view;
    // The debouncing listener drops a repeated tap that arrives before the previous one finishes,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler, so onViewClicked has to tell the views apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubject, "field 'mTvSubject' and method 'onViewClicked'");
    target.mTvSubject = Utils.castView(view, R.id.tvSubject, "field 'mTvSubject'", TextView.class);
    viewTvSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogo, "field 'mTvLogo' and method 'onViewClicked'");
    target.mTvLogo = Utils.castView(view, R.id.tvLogo, "field 'mTvLogo'", TextView.class);
    viewTvLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvPrincipal, "field 'mTvPrincipal' and method 'onViewClicked'");
    target.mTvPrincipal = Utils.castView(view, R.id.tvPrincipal, "field 'mTvPrincipal'", TextView.class);
    viewTvPrincipal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtTotalTask = Utils.findRequiredViewAsType(source, R.id.etTotalTask, "field 'mEtTotalTask'", EditText.class);
    target.mEtDaysTask = Utils.findRequiredViewAsType(source, R.id.etDaysTask, "field 'mEtDaysTask'", EditText.class);
    target.mTvPlanDay = Utils.findRequiredViewAsType(source, R.id.tvPlanDay, "field 'mTvPlanDay'", TextView.class);
    target.mTvPlanTime = Utils.findRequiredViewAsType(source, R.id.tvPlanTime, "field 'mTvPlanTime'", TextView.class);
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'mTvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivExpansion, "field 'mIvExpansion' and method 'onViewClicked'");
    target.mIvExpansion = Utils.castView(view, R.id.ivExpansion, "field 'mIvExpansion'", ImageButton.class);
    viewIvExpansion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerViewTaskPreview = Utils.findRequiredViewAsType(source, R.id.recyclerViewTaskPreview, "field 'mRecyclerViewTaskPreview'", RecyclerView.class);
    target.mLlTask = Utils.findRequiredViewAsType(source, R.id.llTask, "field 'mLlTask'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, R.id.btnRight, "field 'mBtnRight'", Button.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound only for its click, so the description names just the method and nothing
    // is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.llPlanDay, "method 'onViewClicked'");
    viewLlPlanDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPlanTime, "method 'onViewClicked'");
    viewLlPlanTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRemind, "method 'onViewClicked'");
    viewLlRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onViewClicked'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the activity's fields can still be cleared after this.target has
    // been nulled.
    NewPlanActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the activity no longer holds its views once it is unbound.
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvCategory = null;
    target.mTvSubject = null;
    target.mTvLogo = null;
    target.mEtName = null;
    target.mTvPrincipal = null;
    target.mEtTotalTask = null;
    target.mEtDaysTask = null;
    target.mTvPlanDay = null;
    target.mTvPlanTime = null;
    target.mTvRemind = null;
    target.mIvExpansion = null;
    target.mRecyclerViewTaskPreview = null;
    target.mLlTask = null;
    target.mBtnRight = null;

    // Each listener captures the activity, so removing it breaks the reference from the view back
    // to the activity.
    viewTvCategory.setOnClickListener(null);
    viewTvCategory = null;
    viewTvSubject.setOnClickListener(null);
    viewTvSubject = null;
    viewTvLogo.setOnClickListener(null);
    viewTvLogo = null;
    viewTvPrincipal.setOnClickListener(null);
    viewTvPrincipal = null;
    viewIvExpansion.setOnClickListener(null);
    viewIvExpansion = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewLlPlanDay.setOnClickListener(null);
    viewLlPlanDay = null;
    viewLlPlanTime.setOnClickListener(null);
    viewLlPlanTime = null;
    viewLlRemind.setOnClickListener(null);
    viewLlRemind = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}

/*
 * Binds PlanDetailsActivity's layout views into its fields with ButterKnife and routes clicks on
 * eleven of them to the activity's onViewClicked. The constructor looks up each view by id under
 * the source view and casts it to its field's type. For clickable views it also keeps a reference
 * and installs a debouncing listener. unbind reverses this once: it clears the activity's 22 view
 * fields and removes each installed listener, and a second call throws.
 */
package com.mitedex.education.main.tab2.plan.planDetails;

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

public class PlanDetailsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private PlanDetailsActivity target;

  /**
   * Clickable views are held here as well as in the activity's fields. This lets unbind remove
   * their listeners after the activity fields are cleared.
   */
  private View btnRightView;
  private View tvCategoryView;
  private View tvSubjectView;
  private View tvLogoView;
  private View tvPrincipalView;
  private View llPlanDayView;
  private View llPlanTimeView;
  private View llRemindView;
  private View ivExpansionView;
  private View btnDelView;
  private View tvCompleteView;

  public PlanDetailsActivity_ViewBinding(PlanDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must already be in the
    // activity's content when this runs. Otherwise the first lookup that misses throws.
    this(target, target.getWindow().getDecorView());
  }

  public PlanDetailsActivity_ViewBinding(final PlanDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View first, then cast for the field
    // and stored for unbind.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // findRequiredView throws IllegalStateException with this description if the id is not found.
    // A layout missing any bound id therefore fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'mBtnRight' and method 'onViewClicked'");
    // castView throws if the found view is not a Button, and the description names the field in
    // that message.
    target.mBtnRight = Utils.castView(view, R.id.btnRight, "field 'mBtnRight'", Button.class);
    btnRightView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onViewClicked with itself, so the passed view is the
        // only thing that identifies the source of the click.
        target.onViewClicked(v);
      }
    });
    // Non-clickable views use findRequiredViewAsType, which does the lookup and cast in one step
    // and keeps no extra reference.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tvCategory, "field 'mTvCategory' and method 'onViewClicked'");
    target.mTvCategory = Utils.castView(view, R.id.tvCategory, "field 'mTvCategory'", TextView.class);
    tvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubject, "field 'mTvSubject' and method 'onViewClicked'");
    target.mTvSubject = Utils.castView(view, R.id.tvSubject, "field 'mTvSubject'", TextView.class);
    tvSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogo, "field 'mTvLogo' and method 'onViewClicked'");
    target.mTvLogo = Utils.castView(view, R.id.tvLogo, "field 'mTvLogo'", TextView.class);
    tvLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both etName and tvName are required ids; if either is missing, binding throws.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPrincipal, "field 'mTvPrincipal' and method 'onViewClicked'");
    target.mTvPrincipal = Utils.castView(view, R.id.tvPrincipal, "field 'mTvPrincipal'", TextView.class);
    tvPrincipalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These count views are display-only and get no click listener, unlike the rows further down.
    target.mTvTotalTask = Utils.findRequiredViewAsType(source, R.id.tvTotalTask, "field 'mTvTotalTask'", TextView.class);
    target.mTvDaysTask = Utils.findRequiredViewAsType(source, R.id.tvDaysTask, "field 'mTvDaysTask'", TextView.class);
    target.mTvPlanDay = Utils.findRequiredViewAsType(source, R.id.tvPlanDay, "field 'mTvPlanDay'", TextView.class);
    // The LinearLayout row is the click target. tvPlanDay is bound separately and has no listener.
    view = Utils.findRequiredView(source, R.id.llPlanDay, "field 'mLlPlanDay' and method 'onViewClicked'");
    target.mLlPlanDay = Utils.castView(view, R.id.llPlanDay, "field 'mLlPlanDay'", LinearLayout.class);
    llPlanDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPlanTime = Utils.findRequiredViewAsType(source, R.id.tvPlanTime, "field 'mTvPlanTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPlanTime, "field 'mLlPlanTime' and method 'onViewClicked'");
    target.mLlPlanTime = Utils.castView(view, R.id.llPlanTime, "field 'mLlPlanTime'", LinearLayout.class);
    llPlanTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'mTvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llRemind, "field 'mLlRemind' and method 'onViewClicked'");
    target.mLlRemind = Utils.castView(view, R.id.llRemind, "field 'mLlRemind'", LinearLayout.class);
    llRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerViewTaskPreview = Utils.findRequiredViewAsType(source, R.id.recyclerViewTaskPreview, "field 'mRecyclerViewTaskPreview'", RecyclerView.class);
    // Cast to ImageButton, so the layout's ivExpansion must be an ImageButton or a subclass of it.
    view = Utils.findRequiredView(source, R.id.ivExpansion, "field 'mIvExpansion' and method 'onViewClicked'");
    target.mIvExpansion = Utils.castView(view, R.id.ivExpansion, "field 'mIvExpansion'", ImageButton.class);
    ivExpansionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlTask = Utils.findRequiredViewAsType(source, R.id.llTask, "field 'mLlTask'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnDel, "field 'mBtnDel' and method 'onViewClicked'");
    target.mBtnDel = Utils.castView(view, R.id.btnDel, "field 'mBtnDel'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvComplete is a TextView, yet it gets the same click routing as the buttons.
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tvComplete, "field 'mTvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Usable once per binding; calling it again throws because target is already null.
   */
  @Override
  public void unbind() {
    PlanDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above instead of
    // touching the fields again.
    this.target = null;

    // Nulls the same 22 fields the constructor set, so the activity holds no view references after
    // unbinding.
    target.mTvTitle = null;
    target.mBtnRight = null;
    target.mToolbar = null;
    target.mTvCategory = null;
    target.mTvSubject = null;
    target.mTvLogo = null;
    target.mEtName = null;
    target.mTvName = null;
    target.mTvPrincipal = null;
    target.mTvTotalTask = null;
    target.mTvDaysTask = null;
    target.mTvPlanDay = null;
    target.mLlPlanDay = null;
    target.mTvPlanTime = null;
    target.mLlPlanTime = null;
    target.mTvRemind = null;
    target.mLlRemind = null;
    target.mRecyclerViewTaskPreview = null;
    target.mIvExpansion = null;
    target.mLlTask = null;
    target.mBtnDel = null;
    target.mTvComplete = null;

    // Each anonymous listener captured the final target. Removing the listeners breaks the link
    // from these views back to the activity.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    tvSubjectView.setOnClickListener(null);
    tvSubjectView = null;
    tvLogoView.setOnClickListener(null);
    tvLogoView = null;
    tvPrincipalView.setOnClickListener(null);
    tvPrincipalView = null;
    llPlanDayView.setOnClickListener(null);
    llPlanDayView = null;
    llPlanTimeView.setOnClickListener(null);
    llPlanTimeView = null;
    llRemindView.setOnClickListener(null);
    llRemindView = null;
    ivExpansionView.setOnClickListener(null);
    ivExpansionView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}

/*
 * Connects the task-details activity to its layout: each view is looked up by id from the given
 * root and stored in the matching activity field, and thirteen of them also get a click listener
 * that forwards to the activity's onViewClicked. The views that receive listeners are kept in this
 * object's own fields so unbind can detach them later. unbind clears every activity field, removes
 * all thirteen listeners and drops the target, after which a second call throws.
 */
package com.mitedex.education.main.tab1.task.taskDetails;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;
import com.mitedex.education.widget.xrichtext.RichTextEditor;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TaskDetailsActivity_ViewBinding implements Unbinder {
  private TaskDetailsActivity target;

  /**
   * One field per clickable view, held only so unbind can remove its listener; tvDetails has a
   * field here but none on the activity.
   */
  private View btnRightView;
  private View llyBelongPlanView;
  private View tvBelongPlanView;
  private View tvAddView;
  private View tvPlanDayView;
  private View tvPlanTimeView;
  private View tvCompleteDayView;
  private View tvCompleteTimeView;
  private View tvPrincipalView;
  private View tvRemindView;
  private View tvCompleteView;
  private View btnDelView;
  private View tvDetailsView;

  public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target) {
    // Starts lookups from the window's decor view, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TaskDetailsActivity_ViewBinding(final TaskDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps because the raw view is also kept and given a listener;
    // either step throws with the quoted description if the id is absent or the view has another
    // type.
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, R.id.btnRight, "field 'mBtnRight'", Button.class);
    btnRightView = view;
    // The debouncing listener keeps one flag shared by all such listeners and re-enables it in a
    // post to the main thread, so a fast double tap, even on two different views, reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler, passing itself, so the activity tells them
        // apart by that view.
        target.onViewClicked(p0);
      }
    });
    // Views that only display data are looked up and cast in one call and get no listener.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'mTvCategory'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'mTvSubject'", TextView.class);
    target.mTvPlan = Utils.findRequiredViewAsType(source, R.id.tvPlan, "field 'mTvPlan'", TextView.class);
    target.mTvPlanType = Utils.findRequiredViewAsType(source, R.id.tvPlanType, "field 'mTvPlanType'", TextView.class);
    // Both the belong-plan row and its text get listeners; a tap on the text goes to the text
    // view's listener, because Android hands the click to the innermost clickable view.
    view = Utils.findRequiredView(source, R.id.llyBelongPlan, "field 'mLlyBelongPlan' and method 'onViewClicked'");
    target.mLlyBelongPlan = Utils.castView(view, R.id.llyBelongPlan, "field 'mLlyBelongPlan'", LinearLayout.class);
    llyBelongPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBelongPlan, "field 'mTvBelongPlan' and method 'onViewClicked'");
    target.mTvBelongPlan = Utils.castView(view, R.id.tvBelongPlan, "field 'mTvBelongPlan'", TextView.class);
    tvBelongPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tvAdd, "field 'mTvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rating bar, the edit box and the rich-text editor are bound without listeners, so any
    // input they take is not reported through onViewClicked.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", MaterialRatingBar.class);
    view = Utils.findRequiredView(source, R.id.tvPlanDay, "field 'mTvPlanDay' and method 'onViewClicked'");
    target.mTvPlanDay = Utils.castView(view, R.id.tvPlanDay, "field 'mTvPlanDay'", TextView.class);
    tvPlanDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPlanTime, "field 'mTvPlanTime' and method 'onViewClicked'");
    target.mTvPlanTime = Utils.castView(view, R.id.tvPlanTime, "field 'mTvPlanTime'", TextView.class);
    tvPlanTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCompleteDay, "field 'mTvCompleteDay' and method 'onViewClicked'");
    target.mTvCompleteDay = Utils.castView(view, R.id.tvCompleteDay, "field 'mTvCompleteDay'", TextView.class);
    tvCompleteDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCompleteTime, "field 'mTvCompleteTime' and method 'onViewClicked'");
    target.mTvCompleteTime = Utils.castView(view, R.id.tvCompleteTime, "field 'mTvCompleteTime'", TextView.class);
    tvCompleteTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrincipal, "field 'mTvPrincipal' and method 'onViewClicked'");
    target.mTvPrincipal = Utils.castView(view, R.id.tvPrincipal, "field 'mTvPrincipal'", TextView.class);
    tvPrincipalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRemind, "field 'mTvRemind' and method 'onViewClicked'");
    target.mTvRemind = Utils.castView(view, R.id.tvRemind, "field 'mTvRemind'", TextView.class);
    tvRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtExperience = Utils.findRequiredViewAsType(source, R.id.etExperience, "field 'mEtExperience'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tvComplete, "field 'mTvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRichTextEditor = Utils.findRequiredViewAsType(source, R.id.richTextEditor, "field 'mRichTextEditor'", RichTextEditor.class);
    view = Utils.findRequiredView(source, R.id.btnDel, "field 'mBtnDel' and method 'onViewClicked'");
    target.mBtnDel = Utils.castView(view, R.id.btnDel, "field 'mBtnDel'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as a plain View because no type is asked for, so no cast check is made.
    target.mVDetails = Utils.findRequiredView(source, R.id.vDetails, "field 'mVDetails'");
    // tvDetails is bound only for its click; the description names just the method since no field
    // receives it.
    view = Utils.findRequiredView(source, R.id.tvDetails, "method 'onViewClicked'");
    tvDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskDetailsActivity target = this.target;
    // Clearing target first marks the bindings as released, so calling unbind twice throws instead
    // of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the twenty-three activity fields so the activity no longer points at views of
    // its finished layout.
    target.mBtnRight = null;
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvCategory = null;
    target.mTvSubject = null;
    target.mTvPlan = null;
    target.mTvPlanType = null;
    target.mLlyBelongPlan = null;
    target.mTvBelongPlan = null;
    target.mRecyclerView = null;
    target.mTvAdd = null;
    target.mRatingBar = null;
    target.mTvPlanDay = null;
    target.mTvPlanTime = null;
    target.mTvCompleteDay = null;
    target.mTvCompleteTime = null;
    target.mTvPrincipal = null;
    target.mTvRemind = null;
    target.mEtExperience = null;
    target.mTvComplete = null;
    target.mRichTextEditor = null;
    target.mBtnDel = null;
    target.mVDetails = null;

    // Each listener is an anonymous class holding the activity as target, so it is removed from
    // its view before the reference is dropped; these thirteen pairs follow the order the views
    // were bound.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    llyBelongPlanView.setOnClickListener(null);
    llyBelongPlanView = null;
    tvBelongPlanView.setOnClickListener(null);
    tvBelongPlanView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvPlanDayView.setOnClickListener(null);
    tvPlanDayView = null;
    tvPlanTimeView.setOnClickListener(null);
    tvPlanTimeView = null;
    tvCompleteDayView.setOnClickListener(null);
    tvCompleteDayView = null;
    tvCompleteTimeView.setOnClickListener(null);
    tvCompleteTimeView = null;
    tvPrincipalView.setOnClickListener(null);
    tvPrincipalView = null;
    tvRemindView.setOnClickListener(null);
    tvRemindView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    tvDetailsView.setOnClickListener(null);
    tvDetailsView = null;
  }
}

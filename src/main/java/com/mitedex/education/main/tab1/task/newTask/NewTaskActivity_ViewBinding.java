/*
 * Wires the new-task screen's views to its activity: the two-argument constructor looks up each
 * required view by id, stores it in the activity's fields, and attaches click listeners that all
 * forward to the activity's single onViewClicked(View) handler. The clickable views are also kept
 * in this object's own fields so that unbind() can later detach their listeners. unbind() clears
 * both the activity's fields and those listeners, and may run only once per binding, because it
 * drops its reference to the activity and throws on any second call.
 */
package com.mitedex.education.main.tab1.task.newTask;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding keeps the object and calls
 * unbind() when the views are no longer needed.
 */
public class NewTaskActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; set to null by unbind(), which is how a repeated unbind
     * is detected.
     */
    private NewTaskActivity target;

    /**
     * Each of these holds a view that received a click listener, kept here so unbind() can still
     * remove the listener after it has nulled the matching activity field.
     */
    private View tvCategoryClickView;
    private View tvSubjectClickView;
    private View llyBelongPlanClickView;
    private View tvBelongPlanClickView;
    private View tvStartDayClickView;
    private View tvStartTimeClickView;
    private View tvEndDayClickView;
    private View tvEndTimeClickView;
    private View ivMoreClickView;
    private View llPrincipalClickView;
    private View llRemindClickView;
    private View llDescribeClickView;
    /**
     * btnAdd and tvAdd follow the same pattern but have no activity field at all, so these are the
     * only references the binding has to them.
     */
    private View btnAdd;
    private View tvAdd;

    /**
     * Binds against the activity's window decor view, so every id must already be in the
     * activity's content; call it only after the layout has been set, or the required lookups
     * fail.
     */
    public NewTaskActivity_ViewBinding(NewTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the view tree searched for every id; a lookup that finds nothing, or finds a view
     * of another class, throws IllegalStateException carrying the quoted field or method
     * description, so the layout and these fields must change together.
     */
    public NewTaskActivity_ViewBinding(final NewTaskActivity target, View source) {
        this.target = target;

        // Display-only views use findRequiredViewAsType, which finds and casts in one step and
        // attaches no listener.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Clickable views are found first as a plain View, then cast for the activity field, and
        // the same instance gets the listener; the local view variable is reused for every
        // clickable view below.
        View view = Utils.findRequiredView(source, R.id.tvCategory, "field 'mTvCategory' and method 'onViewClicked'");
        target.mTvCategory = Utils.castView(view, R.id.tvCategory, "field 'mTvCategory'", TextView.class);
        tvCategoryClickView = view;
        // DebouncingOnClickListener drops clicks that arrive before the re-enable step it posts
        // after a click has run, and that state is shared by all its instances, so two quick taps
        // on different rows produce one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener passes the clicked view itself, so onViewClicked has to tell the
                // cases apart by the view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubject, "field 'mTvSubject' and method 'onViewClicked'");
        target.mTvSubject = Utils.castView(view, R.id.tvSubject, "field 'mTvSubject'", TextView.class);
        tvSubjectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This row is bound as a LinearLayout, so the layout must declare llyBelongPlan as a
        // LinearLayout or a subclass; the same holds for llPrincipal, llRemind and llDescribe.
        view = Utils.findRequiredView(source, R.id.llyBelongPlan, "field 'mLlyBelongPlan' and method 'onViewClicked'");
        target.mLlyBelongPlan = Utils.castView(view, R.id.llyBelongPlan, "field 'mLlyBelongPlan'", LinearLayout.class);
        llyBelongPlanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mTvPlan and mTvPlanType are only assigned here and receive no listener.
        target.mTvPlan = Utils.findRequiredViewAsType(source, R.id.tvPlan, "field 'mTvPlan'", TextView.class);
        target.mTvPlanType = Utils.findRequiredViewAsType(source, R.id.tvPlanType, "field 'mTvPlanType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvBelongPlan, "field 'mTvBelongPlan' and method 'onViewClicked'");
        target.mTvBelongPlan = Utils.castView(view, R.id.tvBelongPlan, "field 'mTvBelongPlan'", TextView.class);
        tvBelongPlanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The RecyclerView is only bound; no adapter or layout manager is set in this class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mIvStartTime = Utils.findRequiredViewAsType(source, R.id.ivStartTime, "field 'mIvStartTime'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvStartDay, "field 'mTvStartDay' and method 'onViewClicked'");
        target.mTvStartDay = Utils.castView(view, R.id.tvStartDay, "field 'mTvStartDay'", TextView.class);
        tvStartDayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime' and method 'onViewClicked'");
        target.mTvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'mTvStartTime'", TextView.class);
        tvStartTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvEndTime = Utils.findRequiredViewAsType(source, R.id.ivEndTime, "field 'mIvEndTime'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvEndDay, "field 'mTvEndDay' and method 'onViewClicked'");
        target.mTvEndDay = Utils.castView(view, R.id.tvEndDay, "field 'mTvEndDay'", TextView.class);
        tvEndDayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'mTvEndTime' and method 'onViewClicked'");
        target.mTvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'mTvEndTime'", TextView.class);
        tvEndTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivMore is the only ImageView given a click listener; ivStartTime and ivEndTime are bound
        // for display only.
        view = Utils.findRequiredView(source, R.id.ivMore, "field 'mIvMore' and method 'onViewClicked'");
        target.mIvMore = Utils.castView(view, R.id.ivMore, "field 'mIvMore'", ImageView.class);
        ivMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'mLlMore'", LinearLayout.class);
        target.mTvPrincipal = Utils.findRequiredViewAsType(source, R.id.tvPrincipal, "field 'mTvPrincipal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llPrincipal, "field 'mLlPrincipal' and method 'onViewClicked'");
        target.mLlPrincipal = Utils.castView(view, R.id.llPrincipal, "field 'mLlPrincipal'", LinearLayout.class);
        llPrincipalClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'mTvRemind'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llRemind, "field 'mLlRemind' and method 'onViewClicked'");
        target.mLlRemind = Utils.castView(view, R.id.llRemind, "field 'mLlRemind'", LinearLayout.class);
        llRemindClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llDescribe, "field 'mLlDescribe' and method 'onViewClicked'");
        target.mLlDescribe = Utils.castView(view, R.id.llDescribe, "field 'mLlDescribe'", LinearLayout.class);
        llDescribeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlSpread = Utils.findRequiredViewAsType(source, R.id.llSpread, "field 'mLlSpread'", LinearLayout.class);
        // tvAdd and btnAdd get listeners but no activity field, which is why their descriptions
        // name only the method.
        view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClicked'");
        tvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onViewClicked'");
        btnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the field into a local before nulling it, so the activity's fields can still be
        // cleared after this binding has let go of it.
        NewTaskActivity target = this.target;
        // A second unbind() reaches here with a null target and throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so an exception in a later step still leaves this binding
        // marked as unbound.
        this.target = null;

        // After this, any activity code that runs and touches these view fields sees null.
        target.mTvTitle = null;
        target.mToolbar = null;
        target.mTvCategory = null;
        target.mTvSubject = null;
        target.mLlyBelongPlan = null;
        target.mTvPlan = null;
        target.mTvPlanType = null;
        target.mTvBelongPlan = null;
        target.mRecyclerView = null;
        target.mIvStartTime = null;
        target.mTvStartDay = null;
        target.mTvStartTime = null;
        target.mIvEndTime = null;
        target.mTvEndDay = null;
        target.mTvEndTime = null;
        target.mIvMore = null;
        target.mLlMore = null;
        target.mTvPrincipal = null;
        target.mLlPrincipal = null;
        target.mTvRemind = null;
        target.mLlRemind = null;
        target.mLlDescribe = null;
        target.mLlSpread = null;

        // Listeners are removed one by one because each anonymous listener captures the activity;
        // leaving them set would keep the activity reachable from the views.
        tvCategoryClickView.setOnClickListener(null);
        tvCategoryClickView = null;
        tvSubjectClickView.setOnClickListener(null);
        tvSubjectClickView = null;
        llyBelongPlanClickView.setOnClickListener(null);
        llyBelongPlanClickView = null;
        tvBelongPlanClickView.setOnClickListener(null);
        tvBelongPlanClickView = null;
        tvStartDayClickView.setOnClickListener(null);
        tvStartDayClickView = null;
        tvStartTimeClickView.setOnClickListener(null);
        tvStartTimeClickView = null;
        tvEndDayClickView.setOnClickListener(null);
        tvEndDayClickView = null;
        tvEndTimeClickView.setOnClickListener(null);
        tvEndTimeClickView = null;
        ivMoreClickView.setOnClickListener(null);
        ivMoreClickView = null;
        llPrincipalClickView.setOnClickListener(null);
        llPrincipalClickView = null;
        llRemindClickView.setOnClickListener(null);
        llRemindClickView = null;
        llDescribeClickView.setOnClickListener(null);
        llDescribeClickView = null;
        tvAdd.setOnClickListener(null);
        tvAdd = null;
        btnAdd.setOnClickListener(null);
        btnAdd = null;
    }
}

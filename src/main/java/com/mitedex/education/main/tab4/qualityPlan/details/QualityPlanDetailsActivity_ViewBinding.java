/*
 * Attaches the views of a QualityPlanDetailsActivity layout to the activity's fields and sends
 * clicks on the ivRight and ivExpansion buttons to its onViewClicked method. The constructor finds
 * each view by id under a root view, checks its class and stores it on the target. unbind then
 * reverses all of this. The binding keeps the target and the two clickable views so that unbind
 * can detach their listeners, and unbind may succeed only once per binding.
 */
package com.mitedex.education.main.tab4.qualityPlan.details;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class QualityPlanDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private QualityPlanDetailsActivity target;

    /**
     * Kept only so unbind can remove the click listener installed on this view.
     */
    private View ivRightView;
    private View ivExpansionView;

    @android.support.annotation.UiThread
    public QualityPlanDetailsActivity_ViewBinding(QualityPlanDetailsActivity target) {
        // The window's decor view is the root, so each id is searched for across the activity's
        // whole window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @android.support.annotation.UiThread
    public QualityPlanDetailsActivity_ViewBinding(final QualityPlanDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field if the id is missing from the
        // layout, and castView throws if the view is not of the expected class. A layout change
        // therefore fails here at bind time rather than leaving a null field to be hit later.
        view = Utils.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
        target.mTvTitle = Utils.castView(view, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'mIvRight' and method 'onViewClicked'");
        target.mIvRight = Utils.castView(view, R.id.ivRight, "field 'mIvRight'", ImageButton.class);
        // Held so unbind can clear this listener; only the field is nulled on the target.
        ivRightView = view;
        // The debouncing listener drops a click that arrives too soon after another, so rapid taps
        // reach onViewClicked once. The clicked view is passed through so the activity can tell
        // the two buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = Utils.castView(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tvCategory, "field 'mTvCategory'");
        target.mTvCategory = Utils.castView(view, R.id.tvCategory, "field 'mTvCategory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSubject, "field 'mTvSubject'");
        target.mTvSubject = Utils.castView(view, R.id.tvSubject, "field 'mTvSubject'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvLogo, "field 'mTvLogo'");
        target.mTvLogo = Utils.castView(view, R.id.tvLogo, "field 'mTvLogo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvName, "field 'mTvName'");
        target.mTvName = Utils.castView(view, R.id.tvName, "field 'mTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvPrincipal, "field 'mTvPrincipal'");
        target.mTvPrincipal = Utils.castView(view, R.id.tvPrincipal, "field 'mTvPrincipal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvTotalTask, "field 'mTvTotalTask'");
        target.mTvTotalTask = Utils.castView(view, R.id.tvTotalTask, "field 'mTvTotalTask'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDaysTask, "field 'mTvDaysTask'");
        target.mTvDaysTask = Utils.castView(view, R.id.tvDaysTask, "field 'mTvDaysTask'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvPlanDay, "field 'mTvPlanDay'");
        target.mTvPlanDay = Utils.castView(view, R.id.tvPlanDay, "field 'mTvPlanDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llPlanDay, "field 'mLlPlanDay'");
        target.mLlPlanDay = Utils.castView(view, R.id.llPlanDay, "field 'mLlPlanDay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvPlanTime, "field 'mTvPlanTime'");
        target.mTvPlanTime = Utils.castView(view, R.id.tvPlanTime, "field 'mTvPlanTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llPlanTime, "field 'mLlPlanTime'");
        target.mLlPlanTime = Utils.castView(view, R.id.llPlanTime, "field 'mLlPlanTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvRemind, "field 'mTvRemind'");
        target.mTvRemind = Utils.castView(view, R.id.tvRemind, "field 'mTvRemind'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llRemind, "field 'mLlRemind'");
        target.mLlRemind = Utils.castView(view, R.id.llRemind, "field 'mLlRemind'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.recyclerViewTaskPreview, "field 'mRecyclerViewTaskPreview'");
        target.mRecyclerViewTaskPreview = Utils.castView(view, R.id.recyclerViewTaskPreview, "field 'mRecyclerViewTaskPreview'", RecyclerView.class);
        // A second button wired to the same onViewClicked handler as ivRight, so the handler must
        // branch on the view it receives.
        view = Utils.findRequiredView(source, R.id.ivExpansion, "field 'mIvExpansion' and method 'onViewClicked'");
        target.mIvExpansion = Utils.castView(view, R.id.ivExpansion, "field 'mIvExpansion'", ImageButton.class);
        ivExpansionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llTask, "field 'mLlTask'");
        target.mLlTask = Utils.castView(view, R.id.llTask, "field 'mLlTask'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QualityPlanDetailsActivity target = this.target;
        // Guards against a double unbind, because after the first call target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer keeps the activity reachable even if
        // a later step throws.
        this.target = null;

        target.mTvTitle = null;
        target.mIvRight = null;
        target.mToolbar = null;
        target.mTvCategory = null;
        target.mTvSubject = null;
        target.mTvLogo = null;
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

        // The views may outlive this call, so their listeners are removed; otherwise the anonymous
        // listeners would still capture the target.
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivExpansionView.setOnClickListener(null);
        ivExpansionView = null;
    }
}

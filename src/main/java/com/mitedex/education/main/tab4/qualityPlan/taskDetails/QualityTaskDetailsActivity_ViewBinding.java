/*
 * Connects the activity's view fields to the views in its layout. Each constructor looks up every
 * field's view by id under a root view, checks its type and assigns it to the activity. unbind
 * later sets all of those fields back to null and detaches the binder from the activity.
 */
package com.mitedex.education.main.tab4.qualityPlan.taskDetails;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitedex.education.R;
import com.mitedex.education.widget.xrichtext.RichTextEditor;

/**
 *   质量计划-->任务详情
* */
public class QualityTaskDetailsActivity_ViewBinding implements Unbinder {
    private QualityTaskDetailsActivity target;


    public QualityTaskDetailsActivity_ViewBinding(QualityTaskDetailsActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public QualityTaskDetailsActivity_ViewBinding(QualityTaskDetailsActivity target, View source) {
        this.target = target;

        // Throws if a view with this id is missing or has another type; the quoted field name goes
        // into the exception message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvPlan = Utils.findRequiredViewAsType(source, R.id.tvPlan, "field 'mTvPlan'", TextView.class);
        target.mTvPlanType = Utils.findRequiredViewAsType(source, R.id.tvPlanType, "field 'mTvPlanType'", TextView.class);
        target.mLlyBelongPlan = Utils.findRequiredViewAsType(source, R.id.llyBelongPlan, "field 'mLlyBelongPlan'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvPlanTime = Utils.findRequiredViewAsType(source, R.id.tvPlanTime, "field 'mTvPlanTime'", TextView.class);
        target.mRichTextEditor = Utils.findRequiredViewAsType(source, R.id.richTextEditor, "field 'mRichTextEditor'", RichTextEditor.class);
    }


    @Override
    public void unbind() {
        QualityTaskDetailsActivity target = this.target;
        // Unbinding twice throws, since the target has already been cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops the binder's own reference before clearing the fields, so the activity is no
        // longer held here.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvPlan = null;
        target.mTvPlanType = null;
        target.mLlyBelongPlan = null;
        target.mRecyclerView = null;
        target.mTvPlanTime = null;
        target.mRichTextEditor = null;
    }
}

/*
 * Attaches the title, toolbar and rich text editor of a DescriptionDetailsActivity layout to the
 * activity's fields, and clears them again in unbind. No listeners are installed, so unbinding
 * only nulls the three fields.
 */
package com.mitedex.education.main.tab4.qualityPlan.taskDetails;

import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitedex.education.R;
import com.mitedex.education.widget.xrichtext.RichTextEditor;

public class DescriptionDetailsActivity_ViewBinding implements Unbinder {
    private DescriptionDetailsActivity target;


    @android.support.annotation.UiThread
    public DescriptionDetailsActivity_ViewBinding(DescriptionDetailsActivity target) {
        // Binds against the window's decor view, so the ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @android.support.annotation.UiThread
    public DescriptionDetailsActivity_ViewBinding(DescriptionDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing or the view is of
        // another class.
        view = Utils.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
        target.mTvTitle = Utils.castView(view, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = Utils.castView(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.etContent, "field 'mEtContent'");
        target.mEtContent = Utils.castView(view, R.id.etContent, "field 'mEtContent'", RichTextEditor.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DescriptionDetailsActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mToolbar = null;
        // Once this is null, the null check in the activity's onNext stops any queued description
        // blocks from being added.
        target.mEtContent = null;
    }
}

/*
 * Connects SetRemindActivity's four view fields to views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view; the two-argument constructor
 * looks up each id in the given view and casts it to the field's type. unbind may run only once.
 */
package com.mitedex.education.main.tab1.task.remind;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitedex.education.R;

public class SetRemindActivity_ViewBinding implements Unbinder {
    private SetRemindActivity target;
    public SetRemindActivity_ViewBinding(SetRemindActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public SetRemindActivity_ViewBinding(SetRemindActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing or has another type, and it names the
        // field in its message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'mIvRight'", ImageButton.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SetRemindActivity target = this.target;
        // A second unbind call throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvRight = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
    }
}
